/*
 * Accepts a string holding an int that is zero or more and within the annotation's inclusive
 * min..max range. For blank input, defaultValue is checked against the same rules when
 * regardBlankAsDefaultValue is set.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.UnsignedInteger;
import com.google.common.primitives.Ints;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class UnsignedIntegerValidator implements ConstraintValidator<UnsignedInteger, String> {
	private boolean regardBlankAsDefaultValue;
	private int defaultValue;
	private int min;
	private int max;

	@Override
	public void initialize(UnsignedInteger annotation) {
		this.regardBlankAsDefaultValue=annotation.regardBlankAsDefaultValue();
		this.defaultValue=annotation.defaultValue();
		this.min=annotation.min();
		this.max=annotation.max();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// 如果为空
		if(StringUtil.isBlank(value)){
			if(regardBlankAsDefaultValue){
				// Unlike the positive-integer rule, a default of 0 passes here if min allows it.
				return defaultValue>=0 && defaultValue>=min && defaultValue<=max;
			}else{
				return false;
			}
		}
		
		// Input must pass StringUtil.isNumeric before any conversion is attempted.
		boolean isNumeric=StringUtil.isNumeric(value);
		if(!isNumeric){
			return false;
		}
		// 超出int范围时为null
		Integer intValue=Ints.tryParse(value);
		// Ints.tryParse gives null above Integer.MAX_VALUE, which fails. Example: min=0, max=100
		// gives "0" true and "101" false.
		return intValue!=null && intValue>=0 && intValue>=min && intValue<=max;
	}
}
