/*
 * Maps text to an index letter: the first character after trimming, uppercased if it is an ASCII
 * letter, otherwise "#". Null or blank input also gives "#", and " apple" gives "A".
 */
package com.rendator.doctor.common.util;

import java.util.regex.Pattern;

public class LetterIndexUtil {

	public static String getFirstLetter(String theme) {
		if (theme == null) {
			return "#";
		}
		if (theme.trim().length() == 0) {
			return "#";
		}
		String firstLetter = theme.trim().substring(0, 1);
		firstLetter = firstLetter.charAt(0) + "";
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");// 正则表达式，判断首字母是否是英文字母
		if (pattern.matcher(firstLetter).matches()) {
			firstLetter = firstLetter.toUpperCase();
		} else {
			firstLetter = "#";
		}
		return firstLetter;
	}
}
