/*
 * Bean Validation constraint checked by DateTimeValidator, configured with a pattern, a
 * mustBeforeNow flag and a nullable flag.
 */
package com.cyvedex.validation.constraints;

import com.cyvedex.validation.SortableAnnotation;
import com.cyvedex.validation.validators.DateTimeValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = {DateTimeValidator.class})
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@SortableAnnotation(sort = 1)
public @interface DateTime {
	
	String message() default "错误的日期/时间";
	
	String pattern() default "yyyy-MM-dd HH:mm:ss";
	
	boolean mustBeforeNow() default false;
	
	boolean nullable() default true;
	
	// groups and payload are the members every Bean Validation constraint must declare; empty
	// defaults place it in the Default group.
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
