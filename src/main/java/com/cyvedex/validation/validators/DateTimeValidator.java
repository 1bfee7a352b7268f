/*
 * Validates a date-time string against the annotation's SimpleDateFormat pattern and, if
 * mustBeforeNow is set, requires it to be strictly earlier than the moment of validation. Blank
 * values pass or fail by nullable.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.DateTime;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class DateTimeValidator implements ConstraintValidator<DateTime, String> {
	
	private String pattern;
	private boolean nullable;
	private boolean mustBeforeNow;

	@Override
	public void initialize(DateTime annotation) {
		this.pattern = annotation.pattern();
		this.nullable=annotation.nullable();
		this.mustBeforeNow=annotation.mustBeforeNow();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// 如果为空
        if(nullable){
            if(StringUtil.isBlank(value)){
                return true;
            }
        }else{
            if(StringUtil.isBlank(value)){
                return false;
            }
        }

		try{
			// Inside the try, so an invalid pattern becomes a false result rather than an
			// exception.
			SimpleDateFormat formatter = new SimpleDateFormat(pattern);
			Date date=formatter.parse(value);
			if(mustBeforeNow){
				// Compares epoch milliseconds; a parsed value exactly equal to now is rejected,
				// and a future value is rejected.
				if(date.getTime()<new Date().getTime()){
					return true;
				}else{
					return false;
				}
			}else{
				return true;
			}
		}catch(Exception e){
			return false;
		}
	}
}
