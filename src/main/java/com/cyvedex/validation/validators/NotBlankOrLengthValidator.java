/*
 * Lets blank strings through without any length check and requires any other string's length to
 * lie within the inclusive min..max range. A blank value therefore passes even when min is above
 * zero.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.NotBlankOrLength;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NotBlankOrLengthValidator implements ConstraintValidator<NotBlankOrLength, String> {
	
    private int maxLength;
    private int minLength;

	@Override
	public void initialize(NotBlankOrLength annotation) {
        this.minLength=annotation.min();
        this.maxLength=annotation.max();
    }

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
        // 如果为空
        if(StringUtil.isBlank(value)){
            return true;
        }

        // Example: min=3, max=5 gives "ab" false, "abc" true and "abcdef" false.
        int length=value.length();
        return length>=minLength&&length<=maxLength;
    }
}
