package com.rendator.widgets.util;

public class StringUtil {
	
	/**
	 * 字符首字母大写
	 * 
	 * @param source 原字符
	 * @return 返回字符，首字母大写
	 */
	public static String capitalize(String source){
		String result = "";
		// An empty string throws StringIndexOutOfBoundsException, and null throws
		// NullPointerException.
		if(Character.isUpperCase(source.charAt(0))){
			result = source;
		}else{
			result = Character.toUpperCase(source.charAt(0)) + source.substring(1);
		}
		return result;
	}

	/**
	 * Index of the first case-insensitive match of part in text, as a position in text itself, or
	 * -1. Unlike lower-casing both strings, it stays right when lower case changes a length.
	 */
	public static int indexOfIgnoreCase(String text, String part) {
		for (int i = 0; i + part.length() <= text.length(); i++) {
			if (text.regionMatches(true, i, part, 0, part.length())) {
				return i;
			}
		}
		return -1;
	}
}
