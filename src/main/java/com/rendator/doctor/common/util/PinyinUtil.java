package com.rendator.doctor.common.util;

import net.sourceforge.pinyin4j.format.b;
import net.sourceforge.pinyin4j.format.c;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
	/**
	 * Syllables are separated by a single space.
	 */
	public static String toPinyin(String value){
		return toPinyinWithSeparator(value, " ");
	}

	/**
	 * Null is treated as "". If the output format is rejected, the trace is printed and "" is
	 * returned.
	 */
	public static String toPinyinWithSeparator(String value, String seperator){
		String strValue = value == null ? "" : value;
		b defaultFormat = new b();
		defaultFormat.a(net.sourceforge.pinyin4j.format.a_2.b);
		defaultFormat.a(c.a);

		String pinyin = "";
		try {
			String strPinyin = net.sourceforge.pinyin4j.e.a(strValue, defaultFormat, seperator);
			pinyin = strPinyin;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}

		return pinyin;
	}
}
