/*
 * Static string helpers: null-aware blank, empty and equality tests, search and replace, case and
 * naming conversions, trimming and cutting, random digits, file-name cleanup and joining. Blank
 * means null, empty or only whitespace as judged by Character.isWhitespace, and several helpers
 * build on isBlank, isEmpty and equals. Argument checks go through Checker.checkCondition with a
 * message, passing the condition that marks the input as unacceptable.
 */
package com.cyvedex.util;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class StringUtil {
	/**
	 * Matches each of the characters \ / : * ? " < > | that asFileName removes.
	 */
	private static Pattern fileNamePattern = Pattern.compile("[\\\\/:*?\"<>|]");
	private static final SecureRandom RANDOM = new SecureRandom();
	public static boolean isBlank(String string) {
        int stringLength;
        if ((string==null) || ((stringLength = string.length()) == 0)) {
            return true;
        }
        for (int i = 0; i < stringLength; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }
	
	public static boolean areAllBlank(String... array) {
		// A null array or no arguments counts as all blank.
		if((array==null) || (array.length == 0)) {
			return true;
		}
		
		for(String string : array) {
			boolean isNotBlank = isNotBlank(string);
			if(isNotBlank) {
				return false;
			}
		}
		
		return true;
	}
	
	public static boolean isNotBlank(String string) {
		return !isBlank(string);
	}
	
	/**
     * Checks if a string is null or empty ("").
     * 
     * @param string
     *            string
     * @return boolean <code>true</code> if null or empty
     */
    public static boolean isEmpty(String string) {
        return (string == null) || (string.length() == 0);
    }
	
    /**
     * Compares two strings for equality; same as String.equals()
     * 
     * @param string1
     *            string1
     * @param string2
     *            string2
     * @return true if same, false if different
     */
    public static boolean equals(String string1, String string2) {
        // Two nulls are equal; null and any string are not.
        return (string1 == null) ? (string2 == null) : string1.equals(string2);
    }
    
    /**
     * 搜索项是否在数组中
     * 
     * @param searchString
     * @param stringArray
     * @return
     */
    public static boolean in(String searchString, String... stringArray) {
    	// The array must hold at least one entry; a null searchString matches a null entry.
    	Checker.checkCondition((stringArray==null) || (stringArray.length==0), "搜索项不能为空");
    	
    	for(String key: stringArray) {
    		if(equals(searchString, key)) {
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * 字符串是否以数组中任一后缀结尾
     * 
     * @param string
     * @param suffixArray
     * @return
     */
    public static boolean endsWith(String string, String... suffixArray) {
    	Checker.checkCondition((suffixArray==null) || (suffixArray.length==0), "搜索项不能为空");
    	// The string must not be blank; each suffix is tested with String.endsWith, so an empty
    	// suffix always matches.
    	Checker.checkCondition(isBlank(string), "字符串不能为空");
    	
    	for(String suffix: suffixArray) {
    		if(string.endsWith(suffix)) {
    			return true;
    		}
    	}
    	
    	return false;
    }
    
    /**
     * Compares two strings for equality, ignoring case; same as String.equalsIgnoreCase()
     * 
     * @param string1
     *            string1
     * @param string2
     *            string2
     * @return boolean true if equal, otherwise false
     */
    public static boolean equalsIgnoreCase(String string1, String string2) {
        return (string1 == null) ? (string2 == null) : string1
            .equalsIgnoreCase(string2);
    }
    
    public static boolean isNumeric(String string) {
    	if(isBlank(string)) {
    		return false;
    	}
    	
    	int length = string.length();
    	for (int i = 0; i < length; i++) {
			// Accepts an optional leading minus followed by digits: "-12" is true, while "-" and
			// "1.5" are false; Character.isDigit also accepts non-ASCII decimal digits.
			if(i==0) {
				// A lone "-" does not take this continue because its length is 1, and then it
				// fails the digit test.
				if(string.charAt(0)=='-'&&length>1) continue;
				if(!Character.isDigit(string.charAt(i))) {
					return false;
				}
			}else {
				if(!Character.isDigit(string.charAt(i))) {
					return false;
				}
			}
		}
    	return true;
    }
    
    public static String replace(String text, String searchString,
            String replacement) {
        // A max of -1 means every occurrence is replaced, because the decrement goes -2, -3 and
        // never reaches zero.
        int max = -1;
        
        if (isEmpty(text) || isEmpty(searchString) || (replacement == null)
            || (max == 0)) {
            return text;
        }

        int start = 0;
        int end = text.indexOf(searchString, start);

        if (end == -1) {
            return text;
        }

        int replLength = searchString.length();
        int increase = replacement.length() - replLength;
        increase = (increase < 0) ? 0 : increase;
        // Capacity estimate: replacing "a" with "bbb" in "aXa" gives an increase of 2 times 16, so
        // the buffer starts at 3 + 32 = 35.
        increase *= (max < 0) ? 16 : (max > 64) ? 64 : max;

        StringBuffer buf = new StringBuffer(text.length() + increase);

        while ((end != -1)) {
            buf.append(text.substring(start, end)).append(replacement);
            // The search resumes after the match, so matches never overlap: replacing "aa" in
            // "aaa" does one replacement and keeps the trailing "a".
            start = end + replLength;

            if (--max == 0) {
                break;
            }

            end = text.indexOf(searchString, start);
        }

        // Appends the text after the last match.
        buf.append(text.substring(start));

        return buf.toString();
    }
    
    /**
     * 判断字符串中是否包含指定字符序列。
     * @param string 字符序列
     * @param searchString 搜索的指定字符串
     * @return boolean false if string argument is null or searchString argument is null; otherwise whether string contains searchString
     */
    public static boolean contains(String string, String searchString){
        if(string == null || searchString == null){
            return false;
        }
        return (string.indexOf(searchString) >= 0);
    }
    
    /**
     * 去除字符串首尾空格，如果<code>str</code>为null，返回null
     * 
     * @param str
     * @return
     */
    public static String trim(String str) {
        return (str == null ? null : str.trim());
    }
    
    /**
     * 首字母大写
     * @param string
     * @return
     */
    public static String capitalize(String string){
    	int strLen;
        if(string == null || (strLen = string.length()) == 0){
            return string;
        }
        // Applies Character.toTitleCase to the first char and keeps the rest, so "name" gives
        // "Name".
        return new StringBuffer(strLen).append(Character.toTitleCase(string.charAt(0))).append(string.substring(1)).toString();
    }
    
     /**
     * 首字母小写
     * @param string
     * @return
     */
    public static String deCapitalize(String string){
        int strLen;
        if(string == null || (strLen = string.length()) == 0){
            return string;
        }
        return new StringBuffer(strLen).append(Character.toLowerCase(string.charAt(0))).append(string.substring(1)).toString();
    }
    
    public static String convertUnderscore2Camel(String underscore){
        if(contains(underscore, "_")){
            StringBuffer buffer = new StringBuffer();
            // split drops trailing empty parts and capitalize leaves empty parts empty, so
            // "user_name" gives "userName", "a__b" gives "aB" and "_id" gives "Id".
            String[] parts = underscore.split("_");
            for(int i=0; i<parts.length; i++){
                if(i==0){
                    buffer.append(parts[i]);
                }else{
                    buffer.append(StringUtil.capitalize(parts[i]));
                }
            }
            return buffer.toString();
        }else{
            return underscore;
        }
    }
    
    public static String convertCamel2Underscore(String camel){
        StringBuffer buffer = new StringBuffer();
        // A null argument throws NullPointerException here.
        for(int i=0; i<camel.length(); i++){
            char letter = camel.charAt(i);
            if(letter >= 'A' && letter <= 'Z'){
                // Adding 32 maps ASCII A-Z to a-z, so "userName" gives "user_name" and a leading
                // capital gives a leading underscore, as "Id" becomes "_id"; other characters pass
                // through unchanged.
                char smallLetter = (char) (letter + 32);
                buffer.append('_').append(smallLetter);
            }else{
                buffer.append(letter);
            }
        }
        return buffer.toString();
    }
    
    /**
     * 生成不超过16位的随机数字序列
     * 
     * @param length 序列长度
     * @return
     */
    public static String createRandomNumberSequence(int length) {
    	// Clamped to 1 to 16 digits: 0 yields one digit and 40 yields sixteen.
    	if(length > 16) {
    		length = 16;
    	}
    	
    	if(length < 1) {
    		length = 1;
    	}
    	
    	StringBuilder builder = new StringBuilder(length);
    	for (int i = 0; i < length; i++) {
    		builder.append(RANDOM.nextInt(10));
    	}
    	return builder.toString();
    }
    
    /**
     * 移除 [空字符串,全角空格,半角空格,\s]
     * 
     * @param string 字符串，当前字符串
     * @return String 字符串，移除后字符串
     */
    public static String removeAllBlank(String string) {
        // Blank input, null included, returns an empty string rather than null.
        if (isNotBlank(string)) {
            // Removes the ideographic space U+3000, the ASCII space and anything \s matches; the *
            // also matches empty runs, which are replaced with nothing.
            String regex = "[\u3000 \\s]*";
            return string.replaceAll(regex, "");
        } else {
            return "";
        }
    }
    
    /**
     * 删除最后一个字符并返回字符串
     * @param sb
     * @return
     */
    public static String deleteLastCharAndToString(StringBuffer sb) {
        // Changes the passed buffer in place; an empty buffer throws
        // StringIndexOutOfBoundsException.
        return sb.deleteCharAt(sb.length() - 1).toString();
    }
    
    /**
     * if string length over by length,sub a part of string from the first characters to be kept to length
     * @param string original string value
     * @param length maximum size which lenght string can hold
     * @return new string
     */
    public static String cutTailIfOverLength(String string, int length){
        // Blank strings come back unchanged whatever their length; "abcdef" with 3 gives "abc".
        if(isNotBlank(string) && string.length()>length){
            return string.substring(0, length);
        } else{
            return string;
        }
    }
    
    public static String cutTail(String string, int length) {
    	return cutTail(string, length, "字符串非法");
    }
    
    /**
     * 保留尾部指定长度的字符
     * 
     * @param string 需要切割的字符串
     * @param length 保留的尾部字符长度
     * @return 
     */
    public static String cutTail(String string, int length, String message) {
    	// The failing condition is a blank string while at least one char is asked for; a length
    	// of 0 or less skips this check.
    	Checker.checkCondition((isBlank(string)&&length>0), message);
    	int stringLength = string.length();
    	if(length>=stringLength) return string;
    	// Keeps the last length chars: "abcdef" with 2 starts at index 4 and gives "ef", and a
    	// length at least the string's size returns it whole.
    	int index = stringLength-length;
    	return string.substring(index);
    }
    
    /**
     * Compares the arrays as multisets, ignoring order but requiring matching counts, so [a, b, a]
     * equals [a, a, b] but not [a, b, b].
     */
    public static boolean arrayEquals(String[] array1, String[] array2) {
        if (array1 == null && array2 == null) {
            return true;
        }
        if (array1 == null || array2 == null) {
            return false;
        }
        // 长度不同认为两个数组不相同
        if (!IntegerUtil.equals(array1.length, array2.length)) {
            return false;
        }

        // 统计各字符串的出现次数后进行对比
        Map<String, Integer> map = new HashMap<>();
        for (String string1 : array1) {
            Integer quantity = map.get(string1);
            if(quantity == null) quantity = 0;
            map.put(string1, ++quantity);
        }
        
        for (String string2 : array2) {
            Integer quantity = map.get(string2);
            // A string absent from array1 ends the comparison at once; surplus copies drive a
            // count below zero, which the final loop catches.
            if(quantity == null) return false;
            map.put(string2, --quantity);
        }
        
        for(Map.Entry<String, Integer> entry : map.entrySet()) {
            Integer quantity = entry.getValue();
            if(!IntegerUtil.equals(quantity, 0)) {
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * 获取合法的文件名
     * 
     * @param rawFileName
     * @return
     */
    public static String asFileName(String rawFileName) {
    	// "a/b:c.txt" becomes "abc.txt", and null stays null.
    	return rawFileName == null? null: fileNamePattern.matcher(rawFileName).replaceAll("");
    }
    
    /**
     * 是否中文字符
     * 
     * @param character
     * @return
     */
    public static boolean isChineseCharacter(char character) {
    	// Tests only the range U+4E00 to U+9FA5 of the CJK Unified Ideographs.
    	return String.valueOf(character).matches("[\\u4E00-\\u9FA5]");
    }
    
    /**
     * 是否中文字符
     * 
     * @param character
     * @return
     */
    public static boolean isChineseCharacter(String character) {
    	// Only a string of exactly one such character matches; null throws NullPointerException.
    	return character.matches("[\\u4E00-\\u9FA5]");
    }
    
    /**
     * 用备用字符串替代
     * 
     * @param main
     * @param vice
     * @return
     */
    public static String useViceIfMainIsBlank(String main, String vice) {
    	// A blank main, whitespace-only included, falls back to vice even when vice is blank too.
    	if(isNotBlank(main)) {
    		return main;
    	}
    	
    	return vice;
    }
    
    public static String join(List<String> list) {
    	return join(list, ",");
    }
    
    public static String join(List<String> list, String separator) {
    	// When Checker.listIsEmpty reports the list empty, the result is null rather than an empty
    	// string.
    	if(Checker.listIsEmpty(list)) {
    		return null;
    	}
    	
    	Checker.checkCondition(isEmpty(separator), "separator can not be empty");
    	StringBuffer buffer = new StringBuffer();
    	// Each element, a null one as the text null, is followed by the separator, and the last
    	// separator is then cut: [a, b] with ", " builds "a, b, " and returns "a, b".
    	for(String string : list) {
    		buffer.append(string).append(separator);
    	}
    	
    	// A one-char separator is removed with deleteCharAt instead of a substring.
    	if(separator.length() == 1) {
    		return deleteLastCharAndToString(buffer);
    	}
    	
    	String join = buffer.toString();
    	
		return join.substring(0, join.length() - separator.length());
    }
}
