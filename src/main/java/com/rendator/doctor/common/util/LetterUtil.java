/*
 * Reports whether a string starts with an ASCII Latin letter, giving false for null or empty
 * input.
 */
package com.rendator.doctor.common.util;

public class LetterUtil {
	public static String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public static boolean startsWithLetter(String value){
		if(value == null || value.length() == 0)
			return false;

		String first = value.substring(0, 1);
		return letters.contains(first);
	}
}
