/*
 * Describes an automatic plan as a fixed interval and a total span, each with its own unit.
 * createItemListDataByRule turns the rule into evenly spaced entries, and the number of entries
 * comes from PlanTimeConverter.calcItemCount.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**定制规则
 * 此类为自动计划中计划选项的定制
 * */
public class PlanTemplateItemGenerateRule implements Serializable {

	private static final long serialVersionUID = -8035235788421013178L;
	// 间隔 从个项计划开始 间隔时间大小
	private Double intervalTime;
	// 间隔 单位
	private String intervalTimeUnit;
	// 总时间大小
	private Double totalTime;
	// 总时间单位
	private String totalUnit;

	public List<PlanPeriodTemplateItem> createItemListDataByRule() {
		List<PlanPeriodTemplateItem> itemList = new ArrayList<PlanPeriodTemplateItem>();
		PlanPeriodTemplateItem ptItem;
		int tmptitle = PlanTimeConverter.calcItemCount(this);
		// Entry k sits k intervals from the base, with a gap of one interval, all in the interval
		// unit. Example: an interval of 2 天 makes the third entry 6 天 from base with a 2 天 gap.
		// intervalTime must be set, because the multiplication unboxes it.
		for (int k = 1; k <= tmptitle; k++) {
			ptItem = new PlanPeriodTemplateItem(k, getIntervalTime(),
					getIntervalTimeUnit(), getIntervalTime() * k,
					getIntervalTimeUnit());
			// Each patient reminder is derived from the interval gap, so all generated entries
			// share the same reminder.
			ptItem.calcRemindPatientPrecedingMinute();
			itemList.add(ptItem);
		}
		return itemList;
	}

	public Double getIntervalTime() {
		return intervalTime;
	}

	public String getIntervalTimeUnit() {
		return intervalTimeUnit;
	}

	public Double getTotalTime() {
		return totalTime;
	}

	public String getTotalUnit() {
		return totalUnit;
	}

	public void setIntervalTime(Double intervalTime) {
		this.intervalTime = intervalTime;
	}

	public void setIntervalTimeUnit(String intervalTimeUnit) {
		this.intervalTimeUnit = intervalTimeUnit;
	}

	public void setTotalTime(Double totalTime) {
		this.totalTime = totalTime;
	}

	public void setTotalUnit(String totalUnit) {
		this.totalUnit = totalUnit;
	}
}
