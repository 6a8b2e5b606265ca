/*
 * Converts Chinese text to lowercase Hanyu pinyin with tone numbers, joining syllables with a
 * separator that defaults to a space.
 */
package com.rendator.doctor.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {
	public static String toPinyin(String value){
		return toPinyinWithSeparator(value, " ");
	}

	public static String toPinyinWithSeparator(String value, String seperator){
		String strValue = value == null ? "" : value;
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		// With these settings, "中国" and separator " " give "zhong1 guo2".
		defaultFormat.setToneType(HanyuPinyinToneType.WITH_TONE_NUMBER);

		String pinyin = "";
		try {
			String strPinyin = PinyinHelper.toHanyuPinyinString(strValue, defaultFormat, seperator);
			pinyin = strPinyin;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}

		return pinyin;
	}
}
