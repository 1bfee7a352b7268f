/*
 * Delegates mobile number checking to Checker.checkMobilePhoneNumber: returning normally means
 * valid, and any exception means invalid.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.Checker;
import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.MobilePhoneNumber;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class MobilePhoneNumberValidator implements ConstraintValidator<MobilePhoneNumber, String> {
    private boolean nullable;

    @Override
    public void initialize(MobilePhoneNumber annotation) {
        nullable=annotation.nullable();
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        // 如果为空
        if(StringUtil.isBlank(value)&&nullable){
            return true;
        }

        try {
            Checker.checkMobilePhoneNumber(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
