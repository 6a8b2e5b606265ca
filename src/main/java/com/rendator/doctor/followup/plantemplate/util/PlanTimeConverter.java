/*
 * Static unit arithmetic for plan templates, built on daysOf, which maps each recognised unit name
 * to a fixed day count and anything else, including null, to 0. The other methods carry that 0
 * through, so an unknown unit yields a factor, day count or item count of 0 instead of an
 * exception.
 */
package com.rendator.doctor.followup.plantemplate.util;

import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;

/**
 * 计划模板的时间换算：天、周、月、年之间按 1、7、30、365 天折算，
 * 并由间隔和总时间算出自动生成的随访项数。
 */
public class PlanTimeConverter {

	/**
	 * 一个单位合多少天；单位不合法时为0
	 */
	private static int daysOf(String unit) {
		if ("天".equals(unit)) {
			return 1;
		} else if ("周".equals(unit)) {
			return 7;
		} else if ("月".equals(unit) || "个月".equals(unit)) {
			return 30;
		} else if ("年".equals(unit)) {
			return 365;
		}
		return 0;
	}

	public static boolean isValidUnit(String unit) {
		return daysOf(unit) > 0;
	}

	/**
	 * 一个unit合多少个base单位（取整），如 getUnitFactor("天", "周") = 7；单位不合法时为0
	 */
	public static int getUnitFactor(String base, String unit) {
		int baseDays = daysOf(base);
		// Integer division: getUnitFactor("天", "周") is 7 / 1 = 7, but getUnitFactor("月", "周") is 7
		// / 30 = 0.
		return baseDays == 0 ? 0 : daysOf(unit) / baseDays;
	}

	/**
	 * 把时间折算为天数，不足一天的部分舍去；时间为空或单位不合法时为0
	 */
	public static int convertToDays(Double time, String unit) {
		if (time == null) {
			return 0;
		}
		// The cast truncates, so 1.5 周 (10.5 days) becomes 10.
		return (int) (time * daysOf(unit));
	}

	/**
	 * Gives the same result as convertToDays.
	 */
	public static int toDays(Double time, String unit) {
		return convertToDays(time, unit);
	}

	/**
	 * 总时间内按间隔能排下的随访项数，如每2周、共3个月（90天）为6项；规则不完整时为0
	 */
	public static int calcItemCount(PlanTemplateItemGenerateRule rule) {
		if (rule == null) {
			return 0;
		}
		int intervalDays = convertToDays(rule.getIntervalTime(), rule.getIntervalTimeUnit());
		if (intervalDays <= 0) {
			return 0;
		}
		// Integer division drops a partial interval: a total of 3 月 (90 days) with an interval of
		// 4 周 (28 days) gives 3.
		return convertToDays(rule.getTotalTime(), rule.getTotalUnit()) / intervalDays;
	}
}
