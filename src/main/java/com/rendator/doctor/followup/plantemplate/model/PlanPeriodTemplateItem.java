/*
 * One time point in a period template, holding its offset from the base date and its gap from the
 * previous point, each as a number plus unit, along with reminder settings and ids. Static helpers
 * build a new point from a neighbour and renumber a list. Instance methods derive the gap, fill
 * blank fields and set the default reminder from the gap. Unit arithmetic goes through
 * PlanTimeConverter's day counts, so units must be names that PlanTimeConverter recognises. Unset
 * values are -1 or null, and the no* checks decide what counts as missing.
 */
package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.io.Serializable;
import java.util.List;

/**
 * 随访周期（时间段模板）中的一个时间点。与PlanSolutionTemplateItem的规则相同，
 * 另带服务器给出的templateId和templateDetailId。itemIndex从1开始。
 */
public class PlanPeriodTemplateItem implements Serializable {

	private static final long serialVersionUID = 4571538626311962012L;
	/**
	 * Same constant as PlanSolutionTemplateItem.DAY, so units compare equal across both item
	 * types.
	 */
	public static final String DAY = PlanSolutionTemplateItem.DAY;

	private Long templateId;
	private Long templateDetailId;
	private int itemIndex;
	// -1 表示未设置
	private Double timeToPrevious = -1d;
	private String unitToPrevious;
	private Double timeToBase = -1d;
	private String unitToBase;
	private Integer needVisitFlag;
	private Long archiveTemplateId = 0L;
	private String archiveTemplateName;
	private String todoTitle;
	private String comments;
	/**
	 * Reminder lead times are in minutes, and -1 means no reminder.
	 */
	private Integer remindPatientPrecedingMinute = -1;
	private Integer remindDoctorPrecedingMinute = -1;

	public PlanPeriodTemplateItem() {
	}

	/**
	 * Only the index and the two offsets are set; both reminders keep -1 until they are
	 * calculated.
	 */
	public PlanPeriodTemplateItem(int index, Double timeToPrevious, String unitToPrevious,
			double timeToBase, String unitToBase) {
		this.itemIndex = index;
		this.timeToPrevious = timeToPrevious;
		this.unitToPrevious = unitToPrevious;
		this.timeToBase = timeToBase;
		this.unitToBase = unitToBase;
	}

	/**
	 * 在位置position（从1开始）新建一项：空列表时为1天的第一项；位置1以原第一项为准，
	 * 间隔等于距基准日的时间；其余位置在前一项之后再加前一项的间隔。超过末尾按追加处理。
	 */
	public static PlanPeriodTemplateItem createPlanTemplateItemAtIndex(int position,
			List<PlanPeriodTemplateItem> list) {
		if (list == null || list.size() == 0) {
			// A null or empty list ignores position and gives item 1, one DAY from the base with a
			// one-DAY gap; the reminder then follows calcRemindPatientPrecedingMinute for that
			// gap.
			PlanPeriodTemplateItem first = new PlanPeriodTemplateItem(1, 1d, DAY, 1d, DAY);
			first.calcRemindPatientPrecedingMinute();
			return first;
		}
		// The clamp comes before the lower check: position 0 or less still returns null, while
		// position 9 on a 3-item list becomes 4 and appends after the last item.
		if (position > list.size() + 1) {
			position = list.size() + 1;
		}
		if (position < 1) {
			return null;
		}
		// Position 1 copies from the current first item; any other position copies from the item
		// just before it, so position 3 reads list.get(1).
		PlanPeriodTemplateItem source = list.get(position == 1 ? 0 : position - 2);
		// A source without a positive base time and a non-blank base unit cannot anchor the new
		// point, so null is returned.
		if (source.noTimeToBase() || source.noUnitToBase()) {
			return null;
		}
		PlanPeriodTemplateItem item = new PlanPeriodTemplateItem();
		if (position == 1) {
			// The new first point takes the old first index, so two items share it until the list
			// is renumbered, for example with reCalcItemIndex.
			item.itemIndex = source.itemIndex;
			item.setTimeAndUnitToBase(preventOutOfBounds(source.timeToBase, source.unitToBase));
			item.timeToPrevious = item.timeToBase;
			item.unitToPrevious = item.unitToBase;
		} else {
			item.itemIndex = source.itemIndex + 1;
			// A base offset is computed only when the source has a gap in a valid unit; otherwise
			// the base time stays -1, the base unit stays null and the gap stays unset.
			if (!source.noTimeToPrevious() && PlanTimeConverter.isValidUnit(source.unitToPrevious)) {
				// With DAY counting as one day, 2 weeks from the base plus a 1-week gap gives 14 +
				// 7 = 21 days; DateUtil.convertToUnit then restates that total in the source's
				// base unit.
				double days = source.timeToBase * PlanTimeConverter.getUnitFactor(DAY, source.unitToBase)
						+ source.timeToPrevious * PlanTimeConverter.getUnitFactor(DAY, source.unitToPrevious);
				NumericValue next = new NumericValue(DateUtil.convertToUnit(new NumericValue(days, DAY),
						source.unitToBase), source.unitToBase);
				item.setTimeAndUnitToBase(preventOutOfBounds(next.getNumber(), next.getUnit()));
				item.timeToPrevious = source.timeToPrevious;
				item.unitToPrevious = source.unitToPrevious;
			}
			// The archive name is copied only in this branch; at position 1 it stays null even
			// though archiveTemplateId is copied below.
			item.archiveTemplateName = source.archiveTemplateName;
		}
		item.todoTitle = source.todoTitle;
		item.needVisitFlag = source.needVisitFlag;
		item.archiveTemplateId = source.archiveTemplateId;
		// The patient reminder is recomputed from the new gap, while the doctor reminder is copied
		// unchanged.
		item.calcRemindPatientPrecedingMinute();
		item.remindDoctorPrecedingMinute = source.remindDoctorPrecedingMinute;
		return item;
	}

	/**
	 * 超出滚轮范围时换成更大的单位：天、周超过365，月超过120；年最多20
	 */
	private static NumericValue preventOutOfBounds(double time, String unit) {
		// Only one step is taken: 400 DAY becomes WEEK, and the result is not checked again
		// against the WEEK limit. A null unit matches no branch and is returned unchanged.
		NumericValue nv = new NumericValue(time, unit);
		String bigger = null;
		if ((DAY.equals(unit) && time > 365)) {
			bigger = PlanSolutionTemplateItem.WEEK;
		} else if (PlanSolutionTemplateItem.WEEK.equals(unit) && time > 365) {
			bigger = PlanSolutionTemplateItem.MONTH;
		} else if (PlanSolutionTemplateItem.MONTH.equals(unit) && time > 120) {
			bigger = PlanSolutionTemplateItem.YEAR;
		} else if (PlanSolutionTemplateItem.YEAR.equals(unit) && time > 20) {
			// Years have no larger unit, so the value is capped at 20 instead.
			nv.setNumber(20d);
		}
		if (bigger != null) {
			nv.setNumber(DateUtil.convertToUnit(nv, bigger));
			nv.setUnit(bigger);
		}
		return nv;
	}

	/**
	 * 按列表顺序重新编号，从1开始
	 */
	public static void reCalcItemIndex(List<PlanPeriodTemplateItem> list) {
		// A null list is ignored; indexes are rewritten in place, so the item at position i gets
		// i+1 whatever its old value.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setItemIndex(i + 1);
			}
		}
	}

	/**
	 * 按与前一项的间隔（天）给出默认的提醒患者时间：超过30天提前1周，8至30天提前3天，0至7天提前1天；
	 * 没有间隔或单位不合法时不提醒（-1）
	 */
	public void calcRemindPatientPrecedingMinute() {
		// Resetting first means a missing gap or an invalid unit leaves -1 instead of a stale
		// value.
		remindPatientPrecedingMinute = -1;
		if (noTimeToPrevious() || !PlanTimeConverter.isValidUnit(unitToPrevious)) {
			return;
		}
		// convertToDays truncates. Negative gaps have already returned, so days is at least 0
		// here. For example, 2 WEEK is 14 days and gives 4320 minutes (3 days), 45 days gives
		// 10080 and 5 days gives 1440.
		int days = PlanTimeConverter.convertToDays(timeToPrevious, unitToPrevious);
		if (days > 30) {
			remindPatientPrecedingMinute = 60 * 24 * 7;
		} else if (days > 7) {
			remindPatientPrecedingMinute = 60 * 24 * 3;
		} else if (days >= 0) {
			remindPatientPrecedingMinute = 60 * 24;
		}
	}

	/**
	 * 由列表中前一项（位置itemIndex-2）算出与前一项的间隔，单位为天；第一项的间隔为距基准日的时间
	 */
	public void calcTimeAndUnitToPrevious(List<PlanPeriodTemplateItem> list) {
		// Index 1 or lower copies the base offset as the gap.
		if (itemIndex <= 1) {
			timeToPrevious = timeToBase;
			unitToPrevious = unitToBase;
		} else if (list != null && itemIndex <= list.size() + 1) {
			PlanPeriodTemplateItem previous = list.get(itemIndex - 2);
			// The gap is the difference of whole-day offsets; for example, base 3 WEEK (21) minus
			// a previous base of 2 WEEK (14) gives 7.0 DAY. The gap is zero or negative when the
			// points are out of order.
			timeToPrevious = (double) (PlanTimeConverter.convertToDays(timeToBase, unitToBase)
					- PlanTimeConverter.convertToDays(previous.timeToBase, previous.unitToBase));
			unitToPrevious = DAY;
		}
	}

	/**
	 * 间隔或其单位为空时补上：没有前一项时用距基准日的时间，否则取前一项的
	 */
	public void fillBlankTimeAndUnitToPrevious(PlanPeriodTemplateItem previous) {
		// Here a gap counts only when it is positive, while noTimeToPrevious also accepts 0; a
		// unit that is null or only whitespace counts as blank.
		boolean hasTime = timeToPrevious != null && timeToPrevious > 0;
		boolean hasUnit = unitToPrevious != null && unitToPrevious.trim().length() > 0;
		if (hasTime && hasUnit) {
			return;
		}
		// With no previous item, both fields are overwritten from the base offset, even if one of
		// them was already set.
		if (previous == null) {
			timeToPrevious = timeToBase;
			unitToPrevious = unitToBase;
			return;
		}
		// Each missing part is copied separately from previous, whose values may themselves be
		// null or -1.
		if (!hasTime) {
			timeToPrevious = previous.timeToPrevious;
		}
		if (!hasUnit) {
			unitToPrevious = previous.unitToPrevious;
		}
	}

	private boolean noTimeToPrevious() {
		return timeToPrevious == null || timeToPrevious < 0;
	}

	private boolean noTimeToBase() {
		return timeToBase == null || timeToBase <= 0;
	}

	private boolean noUnitToBase() {
		return unitToBase == null || unitToBase.trim().length() == 0;
	}

	public void setTimeAndUnitToBase(NumericValue value) {
		// A null value is ignored and both fields stay unchanged.
		if (value != null) {
			timeToBase = value.getNumber();
			unitToBase = value.getUnit();
		}
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public Long getTemplateDetailId() {
		return templateDetailId;
	}

	public void setTemplateDetailId(Long templateDetailId) {
		this.templateDetailId = templateDetailId;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public void setItemIndex(int itemIndex) {
		this.itemIndex = itemIndex;
	}

	public Double getTimeToPrevious() {
		return timeToPrevious;
	}

	public void setTimeToPrevious(Double timeToPrevious) {
		this.timeToPrevious = timeToPrevious;
	}

	public String getUnitToPrevious() {
		return unitToPrevious;
	}

	public void setUnitToPrevious(String unitToPrevious) {
		this.unitToPrevious = unitToPrevious;
	}

	public Double getTimeToBase() {
		return timeToBase;
	}

	public void setTimeToBase(Double timeToBase) {
		this.timeToBase = timeToBase;
	}

	public String getUnitToBase() {
		return unitToBase;
	}

	public void setUnitToBase(String unitToBase) {
		this.unitToBase = unitToBase;
	}

	public Integer getNeedVisitFlag() {
		return needVisitFlag;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public String getTodoTitle() {
		return todoTitle;
	}

	public String getComments() {
		return comments;
	}

	public Integer getRemindPatientPrecedingMinute() {
		return remindPatientPrecedingMinute;
	}

	public Integer getRemindDoctorPrecedingMinute() {
		return remindDoctorPrecedingMinute;
	}
}
