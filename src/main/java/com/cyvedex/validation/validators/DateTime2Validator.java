/*
 * Accepts a string when it parses with the annotation's SimpleDateFormat pattern, with no
 * comparison against the current time.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.DateTime2;

import java.text.SimpleDateFormat;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class DateTime2Validator implements ConstraintValidator<DateTime2, String> {
	
	private String pattern;
	private boolean nullable;

	@Override
	public void initialize(DateTime2 annotation) {
		this.pattern = annotation.pattern();
		this.nullable=annotation.nullable();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// 如果为空
        if(nullable){
            if(StringUtil.isBlank(value)){
                return true;
            }
        }else{
            if (StringUtil.isBlank(value)) {
                return false;
            }
        }

		try{
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			formatter.parse(value);
			return true;
		}catch(Exception e){
			return false;
		}
	}
}
