/*
 * Rejects blank strings and requires every other string to have a length within the annotation's
 * inclusive min..max range.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.NotBlankAndLength;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class NotBlankAndLengthValidator implements ConstraintValidator<NotBlankAndLength, String> {
    
    private int minLength;
    private int maxLength;

    @Override
    public void initialize(NotBlankAndLength annotation) {
        minLength=annotation.min();
        maxLength=annotation.max();
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // 如果为空
        if(StringUtil.isBlank(value)){
            return false;
        }

        // Counts UTF-16 chars of the untrimmed value. Example: min=2, max=5 gives " ab " a length
        // of 4, so it passes.
        int length=value.length();
        return length>=minLength&&length<=maxLength;

    }
}
