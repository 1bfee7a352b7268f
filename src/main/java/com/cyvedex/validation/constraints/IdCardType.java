/*
 * Enumerates ID card kinds, each with a string code and a Chinese description. A static block
 * fills two HashMaps keyed by code, so isValid tests a code and get returns the matching constant,
 * or null for an unknown code.
 */
package com.cyvedex.validation.constraints;

import java.util.HashMap;
import java.util.Map;

public enum IdCardType {

	CN("zh-cn", "中华人民共和国居民身份证"),
	HK("zh-hk", "香港永久性居民身份证"),
	MAINLAND_TRAVEL("mainland-travel", "港澳居民来往内地通行证");

	private String value;
	private String description;

	private static final Map<String, String> valueMapping = new HashMap<>();
	private static final Map<String, IdCardType> objectMapping = new HashMap<>();
	static {
		for(IdCardType i: IdCardType.values()) {
			valueMapping.put(i.value(), i.description());
			objectMapping.put(i.value(), i);
		}
	}

	IdCardType(String value, String description) {
		this.value = value;
		this.description = description;
	}

	public String value() {
		return value;
	}

	public String description() {
		return description;
	}

	public static boolean isValid(String value) {
		return valueMapping.containsKey(value);
	}

	public static IdCardType get(String key) {
		return objectMapping.get(key);
	}

	/**
	 * Prints each code=description pair on one line, separated by full-width commas.
	 */
	public static void main(String[] args) {
		for(IdCardType e : IdCardType.values()) {
			System.out.print(e.value + "=" + e.description + "，");
		}
	}


}
