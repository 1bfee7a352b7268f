/*
 * Static validation helpers for request parameters: the check methods throw, while the valid and
 * is methods only return true or false. Missing or blank input raises NullObjectException carrying
 * the offending name. Length, format, range and custom conditions raise ParameterInvalidException
 * with a code from ErrorConstant and a message. Some checks chain, for example checkBlankAndLength
 * runs checkBlank before checkLength. The class holds no state.
 */
package com.cyvedex.util;

import com.cyvedex.exception.NullObjectException;
import com.cyvedex.exception.ParameterInvalidException;
import com.cyvedex.web.response.ErrorConstant;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Checker {

	public static void checkNull(Object object, String objectName){
		if(object == null){
			throw new NullObjectException(new Object[]{objectName});
		}

	}

	/**
	 * Treats null as false, which also avoids the NullPointerException that unboxing a null
	 * Boolean would throw.
	 */
	public static boolean isTruthy(Boolean b) {
		return b != null && b;
	}

	public static boolean listIsEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	public static boolean listNotEmpty(List<?> list) {
		return !listIsEmpty(list);
	}

	public static void checkBlank(String string, String stringName){
		if(validBlank(string)){
			throw new NullObjectException(new Object[]{stringName});
		}
	}

	public static boolean validBlank(String string){
		return StringUtil.isBlank(string);
	}

	/**
	 * Throws only when validLength reports the string as too long, with a message formatted from
	 * the name and the limit; a null string counts as length zero and passes.
	 */
	public static void checkLength(String string, String stringName, int length){
		if(validLength(string, length)){
			int code = ErrorConstant.OBJECT_TOO_LONG_CODE;
			String exceptionMessage = String.format(ErrorConstant.OBJECT_TOO_LONG_MESSAGE, stringName, length);
			throw new ParameterInvalidException(code, exceptionMessage);

		}
	}

	/**
	 * Returns true when the string is over the limit, not when it is valid: "abcdef" with length 5
	 * gives 6 > 5, so true, and exactly 5 chars gives false.
	 */
	public static boolean validLength(String string, int length) {
		int stringLength = string == null ? 0 : string.length();
		return stringLength > length;
	}

	public static void checkBlankAndLength(String string, String stringName, int length){
		// The blank check must come first, or a null value would pass the length check as length
		// zero.
		checkBlank(string, stringName);
		checkLength(string, stringName, length);
	}


	/**
	 * True only for a non-blank string within the limit; here blank is invalid, unlike
	 * validBlankOrLength.
	 */
	public static boolean validBlankAndLength(String string, int length) {
		boolean blank = validBlank(string);
		if(blank){
			return false;
		}
		boolean overLength = validLength(string, length);
		if(overLength) {
			return false;
		}
		return true;
	}



	/**
	 * For optional values: a blank string is accepted outright and only a non-blank one is held to
	 * the limit.
	 */
	public static void checkBlankOrLength(String string, String stringName, int length){

		if(StringUtil.isNotBlank(string)){
			checkLength(string, stringName, length);
		}
	}

	public static boolean validBlankOrLength(String string, int length){
		boolean blank = validBlank(string);
		if(blank){
			return true;
		}
		boolean overLength =validLength(string, length);
		if(overLength){
			return false;
		}
		return true;
	}

	/**
	 * Names are matched to parameters by position, so parameterNames must be at least as long as
	 * parameters or indexing throws ArrayIndexOutOfBoundsException; the first blank parameter
	 * stops the check.
	 */
	public static void checkBlank(String[] parameters, String[] parameterNames) {
		int index = 0;
		for(String parameter : parameters){
			if(StringUtil.isBlank(parameter)){
				throw new NullObjectException(new Object[]{parameterNames[index]});
			}
			index++;
		}
	}
	
	/**
	 * Throws when the two strings are equal, with PARAMETER_NOT_IN_RANGE_CODE and the caller's
	 * message unchanged.
	 */
	public static void checkStringEquals(String string1, String string2, String message){
		if(StringUtil.equals(string1, string2)) {
			int code = ErrorConstant.PARAMETER_NOT_IN_RANGE_CODE;
			throw new ParameterInvalidException(code, message);
		}
	}
	
	/**
	 * Throws when the two strings differ, with the same code as checkStringEquals.
	 */
	public static void checkStringNotEquals(String string1, String string2, String message){
		if(!StringUtil.equals(string1, string2)) {
			int code = ErrorConstant.PARAMETER_NOT_IN_RANGE_CODE;
			throw new ParameterInvalidException(code, message);
		}
	}
	
	public static int checkStringIsUnsignedInteger(String string, String name) {
		return checkUnsignedInteger(string, name);
	}
	
	/**
	 * Non-numeric text fails with the positive-integer code; after that Ints.tryParse gives null
	 * beyond int range, so "99999999999" or "0" fail through checkCondition, which uses
	 * PARAMETER_NOT_IN_RANGE_CODE with the same message.
	 */
	public static int checkStringIsPositiveInteger(String string, String name) {
		String message = String.format(ErrorConstant.INVALID_POSITIVE_INTEGER_MESSAGE, name);
		if(!StringUtil.isNumeric(string)) {
			int code = ErrorConstant.INVALID_POSITIVE_INTEGER_CODE;
			throw new ParameterInvalidException(code, message);
		}
		Integer integer = Ints.tryParse(string);
		checkCondition(integer == null || integer <= 0, message);
		return integer;
	}
	
	public static void checkPositiveInteger(Integer integer, String integerName) {
		checkNull(integer, integerName);
		
		if(integer <= 0) {
			int code = ErrorConstant.INVALID_POSITIVE_INTEGER_CODE;
			String message = String.format(ErrorConstant.INVALID_POSITIVE_INTEGER_MESSAGE, integerName);
			throw new ParameterInvalidException(code, message);
		}
		
	}
	
	/**
	 * Same as checkPositiveInteger except zero is accepted.
	 */
	public static void checkUnsignedInteger(Integer integer, String integerName) {
		checkNull(integer, integerName);
		
		if(integer < 0) {
			int code = ErrorConstant.INVALID_UNSIGNED_INTEGER_CODE;
			String message = String.format(ErrorConstant.INVALID_UNSIGNED_INTEGER_MESSAGE, integerName);
			throw new ParameterInvalidException(code, message);
		}
		
	}
	
	/**
	 * Returns the parsed value; text beyond int range, such as "4294967296", makes Ints.tryParse
	 * return null and is rejected with the same code and message as non-numeric text.
	 */
	public static int checkUnsignedInteger(String string, String stringName) {
		int code = ErrorConstant.INVALID_UNSIGNED_INTEGER_CODE;
		String message = String.format(ErrorConstant.INVALID_UNSIGNED_INTEGER_MESSAGE, stringName);
		
		if(!StringUtil.isNumeric(string)) {
			throw new ParameterInvalidException(code, message);
		}
		Integer number = Ints.tryParse(string);
		if(number == null || number < 0) {
			throw new ParameterInvalidException(code, message);
		}
		return number;
	}
	
	/**
	 * Accepts only strings that StringUtil.equals matches to "true" or "false", the values of
	 * Boolean.TRUE.toString() and Boolean.FALSE.toString().
	 */
	public static void checkBooleanString(String string, String stringName) {
		if(!StringUtil.equals(string, Boolean.TRUE.toString()) && !StringUtil.equals(string, Boolean.FALSE.toString()) ) {
			int code = ErrorConstant.INVALID_BOOLEAN_CODE;
			String exceptionMessage = String.format(ErrorConstant.INVALID_BOOLEAN_MESSAGE, stringName);
			throw new ParameterInvalidException(code, exceptionMessage);
		}
	}
	
	public static void checkMobilePhoneNumber(String mobilePhoneNumber) {
		checkBlank(mobilePhoneNumber, "手机号码");
		
		int code = ErrorConstant.MUST_BE_MOBILE_PHONE_NUMBER_CODE;
		String message = ErrorConstant.MUST_BE_MOBILE_PHONE_NUMBER_MESSAGE;
		// The length test rejects early; the pattern then needs a leading 1, a second digit from 3
		// to 9 and nine more digits, so "13800000000" passes and "12800000000" fails.
		if(mobilePhoneNumber.length() != 11) {
			throw new ParameterInvalidException(code, message);
		}
		
		String regex = "^1[3-9]{1}[0-9]{9}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(mobilePhoneNumber);
		if(!m.matches()) {
		    throw new ParameterInvalidException(code, message);
		}
	}


	/**
	 * Same rule as the one-argument version, but both messages are built from the caller's name
	 * instead of fixed text.
	 */
	public static void checkMobilePhoneNumber(String phone, String name) {
		checkBlank(phone, name);
		int code = ErrorConstant.MUST_BE_MOBILE_PHONE_NUMBER_CODE;
		if(phone.length() != 11) {
			throw new ParameterInvalidException(code, name + "格式不正确");
		}

		String regex = "^1[3-9]{1}[0-9]{9}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(phone);
		if(!m.matches()) {
			throw new ParameterInvalidException(code, name + "格式不正确");
		}
	}

	
	/**
	 * The error names only the array, not the failing position; a null array throws
	 * NullPointerException from the loop.
	 */
	public static void checkBooleanStringArray(String[] stringArray, String stringArrayName) {
		for(String string : stringArray) {
			checkBooleanString(string, stringArrayName);
		}
	}
	
	
	/**
	 * A null array, an empty array and any blank element all raise the same NullObjectException
	 * naming the array.
	 */
	public static void checkEmptyStringArray(String[] stringArray, String arrayName) {
		checkNull(stringArray, arrayName);
		int length = stringArray.length;
		if(length == 0) {
			throw new NullObjectException(new Object[]{arrayName});
		}
		
		for(String string : stringArray) {
			if(StringUtil.isBlank(string)) {
				throw new NullObjectException(new Object[]{arrayName});
			}
		}
	}

	
	/**
	 * Elements are only checked for null, so zero or negative values pass.
	 */
	public static void checkEmptyIntegerArray(Integer[] integerArray, String arrayName) {
		checkNull(integerArray, arrayName);
		int length = integerArray.length;
		if(length == 0) {
			throw new NullObjectException(new Object[]{arrayName});
		}
		
		for(Integer integer : integerArray) {
			checkNull(integer, arrayName);
		}
	}
	
	/**
	 * At least one array must follow the message, since args[0] is read directly; the loops also
	 * test the first array against itself. Example: lengths 3, 3 and 2 fail on the third; null
	 * with null passes, null with an array fails.
	 */
	public static void checkSameLengthStringArray(String exceptionMessage, String[]... args) {
		if(args == null) {
			return;
		}
		int code = ErrorConstant.ARRAY_LENGTH_NOT_EQUALS;
		String[] theFirstArray = args[0];
		// 第一个数组为空，则其它数组都必须为空
		if(theFirstArray == null) {
			for(String[] stringArray : args) {
				if(stringArray != null) {
					throw new ParameterInvalidException(code, exceptionMessage);
				}
			}
		}
		// 第一个数组不为空，则其它数组所有都必须与第一个数组长度相同
		else {
			int theFirstArrayLength = theFirstArray.length;
			for(String[] stringArray : args) {
				if(stringArray == null || stringArray.length != theFirstArrayLength) {
					throw new ParameterInvalidException(code, exceptionMessage);
				}
			}
		}
	}
	
	public static void checkSameLengthObjectArray(String exceptionMessage, Object[]... args) {
		if(args == null) {
			return;
		}
		int code = ErrorConstant.ARRAY_LENGTH_NOT_EQUALS;
		Object[] theFirstArray = args[0];
		// 第一个数组为空，则其它数组都必须为空
		if(theFirstArray == null) {
			for(Object[] objectArray : args) {
				if(objectArray != null) {
					throw new ParameterInvalidException(code, exceptionMessage);
				}
			}
		}
		// 第一个数组不为空，则其它数组所有都必须与第一个数组长度相同
		else {
			int theFirstArrayLength = theFirstArray.length;
			for(Object[] objectArray : args) {
				if(objectArray == null || objectArray.length != theFirstArrayLength) {
					throw new ParameterInvalidException(code, exceptionMessage);
				}
			}
		}
	}
	
	/**
	 * A null value passes only if range contains null; otherwise membership uses equals, so
	 * Integer 2 matches Integer 2 but not Long 2L. A null range throws NullPointerException.
	 */
	public static <T> void checkParameterInRange(T value, T[] range, String message) {
		int code = ErrorConstant.PARAMETER_NOT_IN_RANGE_CODE;
		if(value == null) {
			for(T rangeValue : range) {
				if(rangeValue == null) {
					return;
				}
			}
			throw new ParameterInvalidException(code, message);
		}
		else {
			for(T rangeValue : range) {
				if(value.equals(rangeValue)) {
					return;
				}
			}
			throw new ParameterInvalidException(code, message);
		}
	}
	public static <T> void checkInRange(T value, T[] range, String message) {
		checkParameterInRange(value, range, message);
	}
	
	public static void checkEmptyList(List<?> list, String listName) {
		if(list == null || list.size() == 0) {
			throw new NullObjectException(new Object[]{listName});
		}
	}
	
	/**
	 * The condition states the failure, so checkCondition(age < 0, msg) throws when age is
	 * negative.
	 */
	public static void checkCondition(boolean condition, String message) {
		int code = ErrorConstant.PARAMETER_NOT_IN_RANGE_CODE;
		checkCondition(condition, message, code);
	}
	
	public static void checkCondition(boolean condition, String message, int code) {
		if(condition) {
			throw new ParameterInvalidException(code, message);
		}
	}
	
	/**
	 * Attaches data to the exception through setData before throwing.
	 */
	public static void checkCondition(boolean condition, String message, int code, Object data) {
		if(condition) {
			ParameterInvalidException e = new ParameterInvalidException(code, message);
			e.setData(data);
			throw e;
		}
	}
	
	private Checker() {}

}
