/*
 * Declares a Bean Validation constraint for fields and parameters, checked by
 * IdCardNumberValidator. accept lists the permitted IdCardType values and defaults to CN alone.
 * Unlike the date constraints, nullable defaults to false.
 */
package com.cyvedex.validation.constraints;

import com.cyvedex.validation.SortableAnnotation;
import com.cyvedex.validation.validators.IdCardNumberValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Constraint(validatedBy = {IdCardNumberValidator.class})
@Target({ ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@SortableAnnotation(sort = 1)
public @interface IdCardNumber {
	
	String message() default "错误的身份证号格式";
	
	IdCardType[] accept() default IdCardType.CN;
	
	boolean nullable() default false;
	
	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};

}
