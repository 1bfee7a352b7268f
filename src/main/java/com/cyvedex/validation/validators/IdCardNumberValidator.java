/*
 * Accepts an identity number if it passes the check for any card type listed in the annotation's
 * accept array. Types are tried in array order, and a successful CN or HK check ends the loop.
 * Blank input passes only when nullable.
 */
package com.cyvedex.validation.validators;

import com.cyvedex.util.IdCardNumberUtil;
import com.cyvedex.util.StringUtil;
import com.cyvedex.validation.constraints.IdCardNumber;
import com.cyvedex.validation.constraints.IdCardType;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

public class IdCardNumberValidator implements ConstraintValidator<IdCardNumber, String> {
	
	private boolean nullable;
	private IdCardType[] accept;

	@Override
	public void initialize(IdCardNumber annotation) {
		this.nullable=annotation.nullable();
		this.accept=annotation.accept();
	}

	@Override
	public boolean isValid(String value, ConstraintValidatorContext context) {
		// 如果为空
        if(StringUtil.isBlank(value)){
            if(nullable){
                return true;
            }else{
                return false;
            }
        }
        
        // Stays false when accept is empty or nothing matches, so an empty array rejects every
        // non-blank value.
        boolean valid=false;
        // Example: accept = {CN, HK} with a number that passes only the HK check: the CN check
        // fails and the loop continues, then the HK check passes, valid becomes true and the loop
        // breaks.
        for(IdCardType idCardType: accept){
        	// Types are compared by their value() strings, and a type matching none of the three
        	// branches is skipped.
        	if(StringUtil.equals(idCardType.value(), IdCardType.CN.value())){
        		// 验证内地居民身份证
        		boolean validCn=IdCardNumberUtil.checkIdCardNum(value);
        		if(validCn){
        			valid=true;
        			break;
        		}else{
        			continue;
        		}
        	}else if(StringUtil.equals(idCardType.value(), IdCardType.HK.value())){
        		// 验证香港身份证
        		boolean validHk=IdCardNumberUtil.checkHongKongIdCardNum(value);
        		if(validHk){
        			valid=true;
        			break;
        		}else{
        			continue;
        		}
        	}else if(StringUtil.equals(idCardType.value(), IdCardType.MAINLAND_TRAVEL.value())){
        		// 大陆回乡证，不做校验直接通过
        		valid=true;
        		// MAINLAND_TRAVEL marks the value valid without checking it, so listing it lets
        		// any non-blank value through; later types cannot reset valid.
        		continue;
        	}
        }

		return valid;
	}
}
