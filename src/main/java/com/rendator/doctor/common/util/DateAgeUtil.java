/*
 * Converts between birth dates in yyyy-MM-dd form and short age strings made of a number plus a
 * year, month or day unit, or the newborn marker. formatAge computes the full difference but keeps
 * only its largest nonzero unit. parseAgeToDate steps today's date back by the number in such a
 * string.
 */
package com.rendator.doctor.common.util;

import android.text.TextUtils;

import com.rendator.widgets.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateAgeUtil {

	public static String formatAge(String birthDate) {
		String result = "";
		// A null birth date gives an empty string. A date that fails to parse also leaves the
		// result empty, through the ParseException handler.
		if (birthDate == null) {
			return result;
		}
		String[] unit = { "岁", "个月", "天" };
		int birth[] = new int[3];
		try {
			String wordsDateFormat = "yyyy-MM-dd";
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(wordsDateFormat);
			String nowTime = simpleDateFormat.format(new Date());
			simpleDateFormat.parse(nowTime);// 当前日期
			// Parsing birthDate here makes malformed input throw before any calendar work.
			simpleDateFormat.parse(birthDate);// 生日
			// Both calendars are set from date-only strings, so the time of day plays no part in
			// the difference.
			Calendar now = Calendar.getInstance();
			Calendar birthday = Calendar.getInstance();
			now.setTime(simpleDateFormat.parse(nowTime));
			birthday.setTime(simpleDateFormat.parse(birthDate));
			// When today's day of month is smaller, one month is borrowed and the days add the
			// length of the birth month. Example: born on day 25 of a 31-day month with index 2,
			// today day 10 of index 0, four calendar years later. Days are 31+10-25=16, months
			// 0-2-1+12=9, years 4-1=3, so the result is 3 with the year unit.
			if (now.get(Calendar.DATE) - birthday.get(Calendar.DATE) < 0) {
				birth[2] = birthday.getActualMaximum(Calendar.DATE) + now.get(Calendar.DATE)
						- birthday.get(Calendar.DATE);
				int j = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
				// A j of zero also needs a year borrowed, because the borrowed month makes the
				// month difference -1.
				if (j <= 0) {
					birth[1] = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH) - 1 + 12;
					birth[0] = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR) - 1;// 因为多算了一个月
				} else {
					birth[1] = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH) - 1;
					birth[0] = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
				}
			} else {
				birth[2] = now.get(Calendar.DATE) - birthday.get(Calendar.DATE);
				int m = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
				if (m < 0) {
					birth[1] = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH) + 12;
					birth[0] = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR) - 1;
				} else {
					birth[1] = now.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
					birth[0] = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
				}
			}
			// Scans years, then months, then days, and stops at the first nonzero value; if all
			// are zero, the birth date is today.
			boolean isNewBorn = true;
			int index = 0;
			for (index = 0; index < birth.length; index++) {
				if (birth[index] == 0) {
					continue;
				} else {
					isNewBorn = false;
					unit[index] = birth[index] + unit[index];
					break;
				}
			}
			if (isNewBorn) {
				result = "新生儿";
			} else {
				result = unit[index];
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 字符串格式的年龄 ----》0000-00-00格式的生日
	 */
	public static String parseAgeToDate(String ageString) {
		String result = "";
		Calendar date = Calendar.getInstance();
		// ageString must be non-null past this check. Units are tested in the order day, month,
		// year, and the text before the unit must be an integer, or parseInt throws out of the
		// method.
		if (TextUtils.equals("新生儿", ageString)) {
			result = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
		} else if (ageString.contains("天")) {
			int count = Integer.parseInt(ageString.substring(0, ageString.indexOf("天")));
			// Calendar is lenient by default, so a day or month below its range rolls back into
			// earlier months or years.
			date.set(Calendar.DAY_OF_MONTH, date.get(Calendar.DAY_OF_MONTH) - count);
			result = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
		} else if (ageString.contains("个月")) {
			int count = Integer.parseInt(ageString.substring(0, ageString.indexOf("个月")));
			date.set(Calendar.MONTH, date.get(Calendar.MONTH) - count);
			result = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
		} else if (ageString.contains("岁")) {
			int count = Integer.parseInt(ageString.substring(0, ageString.indexOf("岁")));
			date.set(Calendar.YEAR, date.get(Calendar.YEAR) - count);
			result = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
		} else {
			// A bare number is taken as years. Anything unparsable leaves today's date.
			int y;
			try {
				y = Integer.parseInt(ageString);
				date.set(Calendar.YEAR, date.get(Calendar.YEAR) - y);
			} catch (NumberFormatException e) {

			}
			result = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
		}
		return result;
	}
}
