/*
 * Accepts a string when SimpleJackson.toMap converts it without throwing, and treats any exception
 * as invalid JSON. Blank strings pass only if blankEnabled is set.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.SimpleJackson;
import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.JsonString;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class JsonStringValidator implements ConstraintValidator<JsonString, String> {
    private boolean blankEnabled;

    @Override
    public void initialize(JsonString annotation) {
        blankEnabled= annotation.blankEnabled();
    }

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        if(StringUtil.isBlank(value)){
            if(blankEnabled){
                return true;
            }else{
                return false;
            }
        }

        // 匹配json格式
        try {
            // The resulting map is discarded; only whether conversion throws decides the result.
            SimpleJackson.toMap(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
