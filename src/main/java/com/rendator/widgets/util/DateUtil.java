/*
 * Static helpers that convert between Chinese-labelled period units (天, 周, 月, 年) and day counts,
 * parse and format date strings, and render dates as Chinese relative labels such as 今天, 昨天 or 刚刚.
 * Day boundaries come from getToday, which yields local midnight. getTomorrow, getYesterday and
 * getDayAfterTomorrow offset that midnight, and isToday, isYesterday and isTomorrow test half-open
 * ranges between them, which formatDisplay relies on. The relative timestamp formatters instead
 * count calendar days back through daysBefore. Several string inputs choose their parse pattern by
 * length, treating more than ten characters as carrying a time.
 */
package com.rendator.widgets.util;

import android.util.Log;

import com.rendator.widgets.wheelview.math.NumberMath;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateUtil {

	/**
	 * Replaced with a new " HH:mm" formatter on every formatDisplay call; no other method reads
	 * it.
	 */
	private static SimpleDateFormat timeFmt;

	/** 星期名称，从星期日开始 */
	public static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

	/**
	 * 转换为天数
	 * 
	 * @param count
	 * @param unit
	 * @return
	 */
	public static int toDays(int count, String unit) {
		// Unknown units keep the factor 1, so the count passes through unchanged. Months are
		// matched here as "个月", not "月", and use 30 days, so 2 with "个月" gives 60.
		int result = 1;
		if (unit.equals("年")) {
			result = 365;
		} else if (unit.equals("个月")) {
			result = 30;
		} else if (unit.equals("周")) {
			result = 7;
		} else if (unit.equals("天")) {
			result = 1;
		}
		result = result * count;
		return result;
	}

	/**
	 * convert to specified unit value
	 * 
	 * @param value
	 * @param unit
	 * @return
	 */
	public static Double convertToUnit(NumericValue value, String unit) {
		// The day count is truncated to an int first, so fractional days are lost before
		// conversion; any unit other than 天, 周, 月 or 年 returns 0.0.
		Integer days = toDayCount(value);

		Double result = 0D;
		if ("天".equals(unit)) {
			result = days.doubleValue();
		} else if ("周".equals(unit)) {
			Double week = days / 7.0;
			// The whole part is kept and only the fraction goes to NumberMath.nearestValue, here
			// with candidates 0 and 1; the month branch offers 0, 0.5 and 1, and the year branch
			// quarter steps. Example: 45 days in 月 is 1.5, whole part 1, fraction 0.5.
			double wd = Math.floor(week);
			week = wd + NumberMath.nearestValue(week - wd, Double.valueOf(0),
					Double.valueOf(1));
			result = week;
		} else if ("月".equals(unit)) {
			Double month = days / 30.0;
			double md = Math.floor(month);
			month = md
					+ NumberMath.nearestValue(month - md, Double.valueOf(0),
							Double.valueOf(0.5), Double.valueOf(1));
			result = month;
		} else if ("年".equals(unit)) {
			Double year = days / 365.0;
			double yd = Math.floor(year);
			year = yd
					+ NumberMath.nearestValue(year - yd, Double.valueOf(0),
							Double.valueOf(0.25), Double.valueOf(0.5),
							Double.valueOf(0.75), Double.valueOf(1));
			result = year;
		}
		return result;
	}

	/**
	 * 转换为天数
	 * 
	 * @param value
	 * @return
	 */
	public static Integer toDayCount(NumericValue value) {
		// Units outside 天, 周, 月 and 年, including null, leave 0. The product is truncated by
		// intValue, so 1.5 周 is 10.5 and becomes 10.
		Double result = 0D;
		if ("天".equals(value.getUnit())) {
			result = value.getNumber();
		} else if ("周".equals(value.getUnit())) {
			result = value.getNumber() * 7;
		} else if ("月".equals(value.getUnit())) {
			result = value.getNumber() * 30;
		} else if ("年".equals(value.getUnit())) {
			result = value.getNumber() * 365;
		}
		return result.intValue();
	}

	/**
	 * 格式化时间段为自然语言表达
	 * 
	 * @param value
	 *            每个周期对应的数量
	 * @param unit
	 *            时间周期
	 * @return 如：2月15天
	 */
	public static String formatDuration(double value, String unit) {
		String result = "";
		// A whole value prints without decimals, so 2 with 月 gives "2月".
		if (NumberMath.hasFraction(value) == false) {
			result = String.format("%.0f", value) + unit;
		} else {
			StringBuffer duration = new StringBuffer();
			int floor = (int) Math.floor(value);
			// A zero whole part is omitted, so 0.5 年 yields only "6月".
			if (floor != 0) {
				duration.append(String.valueOf(floor) + unit);
			}
			double point = value - floor;
			// Only 月 and 年 render the fraction, as days of a 30-day month or months of a year, so
			// 2.5 月 gives "2月15天". For other units the fraction is dropped, and a value below 1
			// yields an empty string.
			if ("月".equals(unit)) {
				duration.append(String.format("%.0f", point * 30) + "天");
			} else if ("年".equals(unit)) {
				duration.append(String.format("%.0f", point * 12) + "月");
			}
			result = duration.toString();
		}
		return result;
	}

	/**
	 * 将时间戳格式化为相对时间
	 * 
	 * 刚刚
	 * 
	 * 下午15:37
	 * 
	 * 昨天 上午 11:34
	 * 
	 * 前天 晚上20:10
	 * 
	 * 9月6日 凌晨 03:12
	 * 
	 * @return
	 */
	public static String formatTimestamp(String timestamp) {
		Long now = System.currentTimeMillis();
		// Timestamp.valueOf requires the form yyyy-mm-dd hh:mm:ss[.fffffffff] and throws
		// IllegalArgumentException otherwise.
		Long time = Timestamp.valueOf(timestamp).getTime();
		Date date = new Date(time);
		Date today = new Date(now);
		long differ = now - time;
		// Calendar-day distance: 0, 1 or 2, or -1 for anything older, or for anything later than
		// today.
		int daysAgo = daysBefore(today, date);
		String longago = "";
		// Anything under a minute old, and any future time (a negative difference), is 刚刚 before
		// the day checks run.
		if (differ < 1000 * 60) {
			longago = "刚刚";
		} else if (daysAgo == 0) {
			// Hour bands use the Date's local hour: below 6 is 凌晨, below 12 上午, below 18 下午, else
			// 晚上.
			if (date.getHours() < 6) {
				longago = "凌晨 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 12) {
				longago = "上午 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 18) {
				longago = "下午" + formatDate(date, "HH:mm");
			} else {
				longago = "晚上" + formatDate(date, "HH:mm");
			}
		} else if (daysAgo == 1) {
			if (date.getHours() < 6) {
				longago = "昨天 凌晨 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 12) {
				longago = "昨天 上午 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 18) {
				longago = "昨天 下午" + formatDate(date, "HH:mm");
			} else {
				longago = "昨天 晚上" + formatDate(date, "HH:mm");
			}
		} else if (daysAgo == 2) {
			if (date.getHours() < 6) {
				longago = "前天 凌晨 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 12) {
				longago = "前天 上午 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 18) {
				longago = "前天 下午" + formatDate(date, "HH:mm");
			} else {
				longago = "前天 晚上" + formatDate(date, "HH:mm");
			}
		} else {
			// Three or more days ago gets the month and day in front, such as "9月6日 凌晨 03:12".
			if (date.getHours() < 6) {
				longago = formatDate(date, "M月d日") + " 凌晨 "
						+ formatDate(date, "HH:mm");
			} else if (date.getHours() < 12) {
				longago = formatDate(date, "M月d日") + " 上午 "
						+ formatDate(date, "HH:mm");
			} else if (date.getHours() < 18) {
				longago = formatDate(date, "M月d日") + " 下午"
						+ formatDate(date, "HH:mm");
			} else {
				longago = formatDate(date, "M月d日") + " 晚上"
						+ formatDate(date, "HH:mm");
			}
		}
		return longago;
	}

	/**
	 * format
	 * 
	 * @param date
	 * @param pattern
	 * @return
	 */
	public static String formatDate(Date date, String pattern) {
		// A new formatter is built on each call; Locale.CHINESE affects only locale-sensitive
		// fields, and the time zone is the default one.
		SimpleDateFormat simple = new SimpleDateFormat(pattern, Locale.CHINESE);
		return simple.format(date);
	}

	private static int daysBefore(Date today, Date date) {
		Calendar day = Calendar.getInstance();
		day.setTime(today);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Steps today back one calendar day per pass and compares year and day of year, so 23:59
		// yesterday against 00:01 today counts as 1, not 0.
		for (int i = 0; i <= 2; i++) {
			if (day.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
					&& day.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
				return i;
			}
			day.add(Calendar.DATE, -1);
		}
		return -1;
	}

	/**
	 * 将日期转化为用于显示的格式
	 * 
	 * 昨天 11:35
	 * 
	 * 08:43
	 * 
	 * 12月16日
	 * 
	 * 12月16日 11:41
	 * 
	 * @param date
	 * @param time 是否附加时分
	 * @return
	 */
	public static String formatDisplay(Date date, boolean time) {
		if (date == null) {
			Log.e("DateUtil", "displayFormat param date is null");
			return "";
		}
		StringBuffer result = new StringBuffer();
		timeFmt = new SimpleDateFormat(" HH:mm");
		SimpleDateFormat fmt = new SimpleDateFormat("M月d日");
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Order matters: the today, tomorrow and yesterday labels take precedence over the
		// year-relative labels below.
		if (isToday(date)) {//今天
			result.append("今天");
		}else if(isTomorrow(date)){//明天
			result.append("明天");
		}else if (isYesterday(date)) {//昨天
			result.append("昨天");
		} else {
			Calendar ystd = Calendar.getInstance();
			ystd.setTime(new Date());
			// Other dates are labelled against the current year: the same year gives "12月16日", the
			// next year is prefixed 明年, the previous year 去年, and otherwise the year number and 年
			// precede the month and day.
			if (cal.get(Calendar.YEAR) == ystd.get(Calendar.YEAR)) {
				result.append(fmt.format(cal.getTime()));
			} else if (cal.get(Calendar.YEAR) - ystd.get(Calendar.YEAR) == 1) {
				result.append("明年" + fmt.format(cal.getTime()));
			} else if (cal.get(Calendar.YEAR) - ystd.get(Calendar.YEAR) == -1){
				result.append("去年" + fmt.format(cal.getTime()));
			} else {
				result.append(cal.get(Calendar.YEAR) + "年" + fmt.format(cal.getTime()));
			}
		}
		if(time == true){
			result = result.append(timeFmt.format(cal.getTime()));
			// The appended time starts with a space, so removing "今天 " turns "今天 08:43" into
			// "08:43", while 明天 and 昨天 keep their label.
			result = new StringBuffer(result.toString().replace("今天 ", ""));
		}
		return result.toString();
	}

	/**
	 * 获得昨天的日期
	 * 
	 * @return
	 */
	public static Date getYesterday() {
		Date today = getToday();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(today);
		calendar.add(Calendar.DATE, -1);
		return calendar.getTime();
	}

	public static Date parseDate(String pattern, String date) {
		// The first argument is the text parsed and the second is the SimpleDateFormat pattern. A
		// ParseException prints its stack trace and yields null, which callers must handle.
		SimpleDateFormat simple = new SimpleDateFormat(date, Locale.CHINESE);
		Date result = null;
		try {
			result = simple.parse(pattern);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static Date minusMinutes(Date date, int day, int minute) {
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		// Only the minute argument is subtracted.
		calendar.add(Calendar.MINUTE, -minute);
		return calendar.getTime();
	}

	/**
	 * 生成日期序列
	 * 
	 * @param startDate
	 *            起始日期
	 * @param count
	 *            数量
	 * @param interval
	 *            间隔
	 * @return 日期序列
	 */
	public static List<String> generateDates(String startDate, int count,
			int interval) {
		List<String> result = new ArrayList<String>();
		String formater = "yyyy-MM-dd";
		if (startDate.length() > 10) {
			formater = "yyyy-MM-dd HH:mm";
		}
		Date start = parseDate(startDate, formater);
		// The last allowed date is count - 1 days after the start, whatever the interval.
		long stopTimestamp = start.getTime() + ((count - 1) * 24 * 60 * 60 * 1000L);
		Date stop = new Date(stopTimestamp);
		long timestamp = start.getTime();
		for (int i = 0; i < count; i++) {
			// The timestamp advances before the first add, so the start date itself is never
			// included. With count 3 and interval 1 the result holds start + 1 and start + 2, then
			// start + 3 passes stop and ends the loop.
			timestamp = timestamp + (interval * 24 * 60 * 60 * 1000L);
			Date date = new Date(timestamp);
			if (date.after(stop)) {
				break;
			}
			result.add(formatDate(date, formater));
		}
		return result;
	}

	/**
	 * 是否是今天
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isToday(Date date) {
		Date today = getToday();
		Date tomorrow = getTomorrow();
		// Half-open range: today's midnight inclusive up to tomorrow's midnight exclusive.
		return date.before(tomorrow) && (date.after(today) || date.equals(today));
	}

	/**
	 * 比较两日期大小
	 * 
	 * @param date1
	 * @param date2
	 * @return
	 */
	public static int compareDateTime(String date1, String date2) {
		int result = 0;
		// A null string, or one that fails to parse with seconds, sorts before any valid value;
		// two such values compare equal.
		if (date1 == null && date2 == null) {
			return result;
		} else if (date1 == null) {
			result = -1;
		} else if (date2 == null) {
			result = 1;
		} else {
			Date d1 = parseDate(date1, "yyyy-MM-dd HH:mm:ss");
			Date d2 = parseDate(date2, "yyyy-MM-dd HH:mm:ss");
			if (d1 == null && d2 == null) {
				result = 0;
			} else if (d1 == null) {
				result = -1;
			} else if (d2 == null) {
				result = 1;
			} else {
				result = d1.compareTo(d2);
			}
		}
		return result;
	}

	/**
	 * 提取时分
	 * 
	 * @param datetime
	 * @return
	 */
	public static String extractTime(String datetime) {
		String result = "00:00";
		// A date without a time (ten characters or fewer) reports 00:00.
		if (datetime.length() > 10) {
			result = formatDate(parseDate(datetime, "yyyy-MM-dd HH:mm"),
					"HH:mm");
		}
		return result;
	}

	/**
	 * 获得今天的日期
	 * 
	 * @return
	 */
	public static Date getToday() {
		Date result = null;
		// Formatting now without the time and parsing it back yields local midnight; a parse
		// failure returns null.
		SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
		String today = simple.format(new Date());
		try {
			result = simple.parse(today);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 是否在今天之前
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isBeforeToday(Date date) {
		boolean result = true;
		// A null date is logged and still reported as before today.
		if (date == null) {
			Log.e("DateUtil", "beforeToday param is null");
		} else {
			// Today's midnight itself counts as not before today.
			if (date.before(getToday()) == false) {
				result = false;
			}
		}
		return result;
	}

	/**
	 * 获取周期单位编码
	 * 
	 * @param unit
	 *            单位
	 * @return 编码
	 *         <ul>
	 *         <li>1：年</li>
	 *         <li>2：月</li>
	 *         <li>3：周</li>
	 *         <li>6：日</li>
	 *         </ul>
	 */
	public static Integer getUnitCode(String unit) {
		// Both 天 and 日 map to 6; any other unit, including null, returns null.
		Integer result = null;
		if ("年".equals(unit)) {
			result = 1;
		} else if ("月".equals(unit)) {
			result = 2;
		} else if ("周".equals(unit)) {
			result = 3;
		} else if ("天".equals(unit)) {
			result = 6;
		} else if ("日".equals(unit)) {
			result = 6;
		}
		return result;
	}

	/**
	 * 获得明天的日期
	 * 
	 * @return
	 */
	public static Date getTomorrow() {
		Date today = getToday();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(today);
		calendar.add(Calendar.DATE, 1);
		return calendar.getTime();
	}

	/**
	 * 是否是昨天
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isYesterday(Date date) {
		Date today = getToday();
		Date yesterday = getYesterday();
		return date.before(today) && (date.after(yesterday) || date.equals(yesterday));
	}

	/**
	 * 将时间戳格式化为短格式
	 * 
	 * 刚刚
	 * 
	 * 下午15:37 今天
	 * 
	 * 昨天
	 * 
	 * 前天
	 * 
	 * 9月6日 更早
	 * 
	 * @return
	 */
	public static String formatTimestampShort(String timestamp) {
		Long now = System.currentTimeMillis();
		Long time = Timestamp.valueOf(timestamp).getTime();
		Date date = new Date(time);
		Date today = new Date(now);
		long differ = now - time;
		int daysAgo = daysBefore(today, date);
		String longago = "";
		if (differ < 1000 * 60) {
			longago = "刚刚";
		} else if (daysAgo == 0) {
			if (date.getHours() < 6) {
				longago = "凌晨 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 12) {
				longago = "上午 " + formatDate(date, "HH:mm");
			} else if (date.getHours() < 18) {
				longago = "下午" + formatDate(date, "HH:mm");
			} else {
				longago = "晚上" + formatDate(date, "HH:mm");
			}
		} else if (daysAgo == 1) {
			longago = "昨天 ";
		} else if (daysAgo == 2) {
			longago = "前天 ";
		} else {
			longago = formatDate(date, "M月d日");
		}
		return longago;
	}


	/**
	 * 获得后天的日期
	 * 
	 * @return
	 */
	public static Date getDayAfterTomorrow() {
		Date today = getToday();
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(today);
		calendar.add(Calendar.DATE, 2);
		return calendar.getTime();
	}

	/**
	 * 是否是明天（明天零点至后天零点之间）
	 * 
	 * @param date
	 * @return
	 */
	public static boolean isTomorrow(Date date) {
		Date dayAfterTomorrow = getDayAfterTomorrow();
		Date tomorrow = getTomorrow();
		// Half-open range: tomorrow's midnight inclusive up to the following midnight exclusive.
		return date.before(dayAfterTomorrow)
				&& (date.after(tomorrow) || date.equals(tomorrow));
	}

	/**
	 * 格式化为短日期，今年的日期省略年份
	 * 
	 * @param startDate
	 * @return
	 */
	public static String formatShortDate(String startDate) {
		String result = "";
		Calendar today = Calendar.getInstance();
		// Same-year dates drop the year, as in "03月05日 14:20"; other years are printed in the
		// input pattern.
		if (startDate.length() > 10) {
			Date date = parseDate(startDate, "yyyy-MM-dd HH:mm");
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
				result = formatDate(date, "MM月dd日 HH:mm");
			} else {
				result = formatDate(date, "yyyy-MM-dd HH:mm");
			}
		} else {
			Date date = parseDate(startDate, "yyyy-MM-dd");
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
				result = formatDate(date, "MM月dd日");
			} else {
				result = formatDate(date, "yyyy-MM-dd");
			}
		}
		return result;
	}

	/**
	 * 自动判断格式化，零点时不显示时分
	 * 
	 * @param date
	 * @return
	 */
	public static String formatDateAuto(Date date) {
		// A date at exactly 00:00:00 is treated as date-only and gets no time suffix.
		if (isMidnight(date)) {
			return formatDisplay(date, false);
		}
		return formatDisplay(date, true);
	}

	/**
	 * formatDateAuto for a stored time: "yyyy-MM-dd HH:mm[:ss]", or a bare "yyyy-MM-dd".
	 */
	public static String formatDateAuto(String date) {
		// Longer strings are parsed to the minute; SimpleDateFormat ignores the text after
		// "HH:mm", so any seconds are dropped.
		return formatDateAuto(parseDate(date, date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd"));
	}

	/**
	 * 当前时间
	 * 
	 * @return
	 */
	public static Date now() {
		return new Date();
	}

	/**
	 * 当前时间戳
	 * 
	 * @return 格式：yyyy-MM-dd HH:mm:ss.SSSSSS
	 */
	public static String currentTimestamp() {
		SimpleDateFormat format = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss.SSSSSS");
		return format.format(new Date());
	}

	/**
	 * 给定的时间是否是未来时间
	 * 
	 * @param datetime
	 * @return
	 */
	public static boolean isFuture(String datetime) {
		String formater = "yyyy-MM-dd";
		if (datetime.length() > 10) {
			formater = "yyyy-MM-dd HH:mm";
		}
		Date date = parseDate(datetime, formater);
		// The date is compared with the current instant, so a date-only string for today counts as
		// past once midnight has gone.
		return date.after(new Date());
	}

	/**
	 * 是否零点
	 * 
	 * @return 时间部分为 00:00:00 时返回 true
	 */
	public static boolean isMidnight(Date date) {
		// Milliseconds are not in the pattern, so 00:00:00.500 still counts as midnight.
		String dateString = formatDate(date, "yyyy-MM-dd HH:mm:ss");
		if (dateString.endsWith("00:00:00")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 计算机的纪元
	 * 
	 * @return
	 */
	public static Date getEpoch() {
		Calendar epoch = new GregorianCalendar();
		epoch.setTime(new Date());
		epoch.set(Calendar.YEAR, 1970);
		epoch.set(Calendar.MONTH, 1);
		epoch.set(Calendar.DAY_OF_YEAR, 1);
		return epoch.getTime();
	}

}
