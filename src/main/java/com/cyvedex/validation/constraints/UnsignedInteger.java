/*
 * Declares a Bean Validation constraint for fields and parameters, checked by
 * UnsignedIntegerValidator. It matches PositiveInteger except that min defaults to 0, so zero
 * falls inside the default range; defaultValue is 0 and regardBlankAsDefaultValue is true.
 */
package com.cyvedex.validation.constraints;

import com.cyvedex.validation.SortableAnnotation;
import com.cyvedex.validation.validators.UnsignedIntegerValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = {UnsignedIntegerValidator.class})
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@SortableAnnotation(sort = 1)
public @interface UnsignedInteger {

	String message() default "";

	int min() default 0;

	int max() default Integer.MAX_VALUE;

	int defaultValue() default 0;

	boolean regardBlankAsDefaultValue() default true;

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
