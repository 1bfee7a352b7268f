/*
 * Null-tolerant Integer equality: two nulls are equal, while a null and a value are not.
 */
package com.cyvedex.util;

public class IntegerUtil {

    public static boolean equals(Integer integer1, Integer integer2) {
        return (integer1 == null) ? (integer2 == null) : integer1.equals(integer2);
    }
}
