/*
 * Bean Validation constraint checked by NotBlankOrLengthValidator, carrying min and max lengths
 * that both default to 32.
 */
package com.cyvedex.validation.constraints;

import com.cyvedex.validation.SortableAnnotation;
import com.cyvedex.validation.validators.NotBlankOrLengthValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = {NotBlankOrLengthValidator.class})
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@SortableAnnotation(sort = 1)
public @interface NotBlankOrLength {
	
	// The default text names the 32-character default, so it no longer fits if min or max change
	// and message is not set as well.
	String message() default "id的长度必须是32字符";
	
	int min() default 32;
	
	int max() default 32;
	
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
