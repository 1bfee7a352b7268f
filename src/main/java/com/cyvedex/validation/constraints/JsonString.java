/*
 * Bean Validation constraint checked by JsonStringValidator, with a blankEnabled flag that
 * defaults to true.
 */
package com.cyvedex.validation.constraints;

import com.cyvedex.validation.SortableAnnotation;
import com.cyvedex.validation.validators.JsonStringValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = {JsonStringValidator.class})
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@SortableAnnotation(sort = 1)
public @interface JsonString {
	
	String message() default "错误的JSON格式";
	
	boolean blankEnabled() default true;
	
	// groups and payload are the members every Bean Validation constraint must declare; empty
	// defaults place it in the Default group.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
