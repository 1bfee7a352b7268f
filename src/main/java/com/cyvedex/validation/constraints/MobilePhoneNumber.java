/*
 * Declares a Bean Validation constraint for fields and parameters, checked by
 * MobilePhoneNumberValidator. nullable defaults to false. Its sort value of 2 is higher than the 1
 * carried by the other constraints here.
 */
package com.cyvedex.validation.constraints;

import com.cyvedex.validation.SortableAnnotation;
import com.cyvedex.validation.validators.MobilePhoneNumberValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = {MobilePhoneNumberValidator.class})
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@SortableAnnotation(sort = 2)
public @interface MobilePhoneNumber {
	
	String message() default "手机号码格式不正确";

	Class<?>[] groups() default {};

	boolean nullable() default false;
	
	Class<? extends Payload>[] payload() default {};

}
