/*
 * Produces random identifiers: UUID strings from UUID.randomUUID, and digit or letter strings
 * drawn one character at a time from a shared SecureRandom. The letter and letter-digit generators
 * choose their alphabet from a three-way Boolean: true means upper case, false lower case and null
 * both. The fixed-case helpers just forward to that method with true, false or null. Digit
 * sequences are clamped to 1 to 16 characters, while letter sequences use the length as given.
 */
package com.cyvedex.util;

import java.security.SecureRandom;
import java.util.UUID;

public class SequenceUtil {
	
	/**
	 * Single source for every random character the class draws.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	
	public static String createUuid() {
        // Removing the four hyphens of the 36-character form leaves 32 hex characters.
        return createUuid36().replaceAll("-", "");
    }

    public static String createUuid36() {
        return UUID.randomUUID().toString();
    }
    
    /**
     * 生成不超过16位的随机数字序列
     * @param length
     * @return
     */
    public static String createRandomNumberSequence(int length) {
    	// Clamps the length, so 20 gives 16 digits and 0 or a negative value gives one digit; each
    	// digit is drawn on its own, so leading zeros occur.
    	if(length > 16) {
    		length = 16;
    	}
    	
    	if(length < 1) {
    		length = 1;
    	}
    	
    	StringBuilder randomNumber = new StringBuilder(length);
    	for (int i = 0; i < length; i++) {
    		randomNumber.append(RANDOM.nextInt(10));
    	}
    	
    	return randomNumber.toString();
    }
    
    /**
     * 生成随机字符序列
     * @param length 长度
     * @param capitalize true-大写字母 false-小写字母 null-大小写
     * @return
     */
    public static String createRandomLetterSequence(int length, Boolean capitalize) {
		String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		if(capitalize != null && capitalize) {
			s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		} else if(capitalize != null && !capitalize) {
			s = "abcdefghijklmnopqrstuvwxyz";
		}
		char[] c = s.toCharArray();
		// A negative length throws NegativeArraySizeException here, and zero gives an empty
		// string.
		char[] resultCharArray = new char[length]; 
		for (int i = 0; i < length; i++) {
			// Each position draws uniformly from the chosen alphabet, which has 52 letters for
			// null and 26 for true or false.
			resultCharArray[i] = c[RANDOM.nextInt(c.length)];
		}
		return new String(resultCharArray);
    }
	
    public static String createRandomLetterAndNumberSequence(int length, Boolean capitalize) {
		String s = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		if(capitalize != null && capitalize) {
			s = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		} else if(capitalize != null && !capitalize) {
			s = "abcdefghijklmnopqrstuvwxyz0123456789";
		}
		char[] c = s.toCharArray();
		// The alphabet has 62 characters for null and 36 for a fixed case; as above, a negative
		// length fails at this allocation.
		char[] resultCharArray = new char[length]; 
		for (int i = 0; i < length; i++) {
			resultCharArray[i] = c[RANDOM.nextInt(c.length)];
		}
		return new String(resultCharArray);
    }
    
    /**
     * 生成随机字符和数字序列（大写和小写混合）
     * @param length
     * @return
     */
    public static String createRandomLetterAndNumberSequence(int length) {
		return createRandomLetterAndNumberSequence(length, null);
    }
    
    /**
     * 生成随机字符和数字序列（大写）
     * @param length
     * @return
     */
    public static String createRandomUpperCaseLetterAndNumberSequence(int length) {
		return createRandomLetterAndNumberSequence(length, true);
    }
    
    /**
     * 生成随机字符和数字序列（小写）
     * @param length
     * @return
     */
    public static String createRandomLowerCaseLetterAndNumberSequence(int length) {
		return createRandomLetterAndNumberSequence(length, false);
    }
    
    /**
     * Prints thirteen sample 32-character ids to standard output.
     */
    public static void main(String[] args) {
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
    	System.out.println(SequenceUtil.createUuid());
	}
}
