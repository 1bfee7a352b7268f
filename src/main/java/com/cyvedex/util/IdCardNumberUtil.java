/*
 * Validates mainland 18-character resident ID numbers by pattern, birth date and weighted check
 * code, and Hong Kong identity card numbers by pattern and a modulo-11 checksum.
 */
package com.cyvedex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 身份证号校验
 */
public class IdCardNumberUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";
    private static final Pattern HONG_KONG_PATTERN = Pattern.compile("^([A-Z]{1,2})(\\d{6})\\(?([0-9A])\\)?$");

    /**
     * 校验18位内地居民身份证号：出生日期及校验码
     */
    public static boolean checkIdCardNum(String idCardNum) {
        if (idCardNum == null || !idCardNum.matches("^\\d{17}[0-9X]$")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as month 13 instead of rolling them into
        // the next year.
        format.setLenient(false);
        try {
            // Characters at indexes 6 to 13 hold the birth date as yyyyMMdd.
            format.parse(idCardNum.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        // Only the first 17 digits are weighted; the remainder of the sum by 11 indexes
        // CHECK_CODES, so a remainder of 2 expects 'X', and a lowercase x already failed the
        // regex.
        for (int i = 0; i < WEIGHTS.length; i++) {
            sum += (idCardNum.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11) == idCardNum.charAt(17);
    }

    /**
     * 校验香港身份证号，如 A123456(3)
     */
    public static boolean checkHongKongIdCardNum(String idCardNum) {
        if (idCardNum == null) {
            return false;
        }
        Matcher matcher = HONG_KONG_PATTERN.matcher(idCardNum);
        if (!matcher.matches()) {
            return false;
        }
        String letters = matcher.group(1);
        // Single-letter numbers get a leading space so every number has 8 weighted positions;
        // A123456 becomes " A123456".
        String places = (letters.length() == 1 ? " " : "") + letters + matcher.group(2);
        int sum = 0;
        for (int i = 0; i < places.length(); i++) {
            char c = places.charAt(i);
            // A space counts 36, letters A to Z count 10 to 35 and digits their own value,
            // weighted from 9 down to 2 across the 8 positions.
            int value = c == ' ' ? 36 : Character.isLetter(c) ? c - 'A' + 10 : c - '0';
            sum += value * (9 - i);
        }
        char check = matcher.group(3).charAt(0);
        // The check character weighs 1, with A meaning 10. For A123456(3):
        // 36*9+10*8+1*7+2*6+3*5+4*4+5*3+6*2 = 481, plus 3 gives 484 = 11*44, so it is valid; the
        // brackets are optional.
        sum += check == 'A' ? 10 : check - '0';
        return sum % 11 == 0;
    }
}
