package com.rendator.doctor.followup.plantemplate.model;

import android.text.TextUtils;

import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.io.Serializable;
import java.util.List;

public class PlanSolutionTemplateItem implements Serializable, Comparable<PlanSolutionTemplateItem> {

	private static final long serialVersionUID = -6083711331630897429L;
	private int itemIndex;
	/**
	 * -1 means the gap is not set: noTimeToPrevious accepts null or any negative value as missing.
	 */
	private Double timeToPrevious = -1d;
	private String unitToPrevious;
	/**
	 * -1 means the base offset is not set; noTimeToBase also treats 0 as missing.
	 */
	private Double timeToBase = -1d;
	private String unitToBase;
	public static final int NEED_VISIT_FLAG_FALSE = 0;
	public static final int NEED_VISIT_FLAG_TRUE = 1;
	/**
	 * archiveTemplateId uses this 0 to mean no archive form is attached; the four visit/archive
	 * checks and hasArchiveTemplateId compare against it.
	 */
	public static final long NO_ARCHIVE_TEMPLATE_ID = 0l;
	/**
	 * Units are matched by String.equals in formatValuePreventOutOfBounds and passed to
	 * PlanTimeConverter and DateUtil, so stored unit strings must equal these constants exactly.
	 */
	public static final String MONTH = "月";
	public static final String MONTH_FOR_READ = "个月";
	public static final String WEEK = "周";
	public static final String DAY = "天";
	public static final String YEAR = "年";

	// 任务类型： 0-普通；1-复诊; 2-随访
	private int todoType = 0;
	private Long archiveTemplateId = 0l;
	private Integer needVisitFlag;
	private String archiveTemplateName;
	// 提醒方案具体名称
	private String todoTitle;
	/**
	 * -1, like null, makes remindPatient and remindMe report no reminder.
	 */
	private Integer remindPatientPrecedingMinute = -1;// 默认no remind
	private Integer remindDoctorPrecedingMinute = -1;// 默认no remind

	private String comments;

	/**
	 * Builds the entry to insert at position 1 from the entry now at position 1. Because nothing
	 * comes before it, its gap is set equal to its clamped base offset. Returns null when that
	 * entry has no usable base time or unit.
	 */
	private static PlanSolutionTemplateItem createAtIndex1(
			PlanSolutionTemplateItem previous) {
		PlanSolutionTemplateItem ptItem = null;

		if (previous != null && !previous.noTimeToBase()
				&& !previous.noUnitToBase()) {
			ptItem = new PlanSolutionTemplateItem();

			// Takes over the old first entry's index, so reCalcItemIndex must run after insertion
			// to separate the two.
			ptItem.setItemIndex(previous.itemIndex);
			NumericValue nv = formatValuePreventOutOfBounds(
					previous.getTimeToBase(), previous.getUnitToBase());
			ptItem.setTimeToBase(nv.getNumber());
			ptItem.setUnitToBase(nv.getUnit());

			ptItem.setTimeToPrevious(ptItem.getTimeToBase());
			ptItem.setUnitToPrevious(ptItem.getUnitToBase());
			ptItem.setTodoType(previous.getTodoType());
			ptItem.setTodoTitle(previous.getTodoTitle());
			// 复诊处理相关的处置,create的item注意从previous继承下来
			ptItem.setNeedVisitFlag(previous.getNeedVisitFlag());
			ptItem.setArchiveTemplateId(previous.getArchiveTemplateId());
			ptItem.setArchiveTemplateName(previous.getArchiveTemplateName());

			// Must come after the gap is set, because the default patient reminder is computed
			// from timeToPrevious and unitToPrevious.
			ptItem.calcRemindPatientPrecedingMinute();
			ptItem.setRemindDoctorPrecedingMinute(previous
					.getRemindDoctorPrecedingMinute());

		}
		return ptItem;
	}

	/**
	 * Builds the entry that follows previous. Its index is one higher, its base offset is
	 * previous's offset plus previous's gap, and its gap is copied from previous, on the
	 * assumption of even spacing. If previous has no gap, the new entry keeps its -1 times and
	 * null units, and the reminder step then sets -1.
	 */
	private static PlanSolutionTemplateItem createFromPrevious(
			PlanSolutionTemplateItem previous) {
		PlanSolutionTemplateItem ptItem = null;

		// 总时间不空才创建
		if (previous != null && !previous.noTimeToBase()
				&& !previous.noUnitToBase()) {
			ptItem = new PlanSolutionTemplateItem();

			ptItem.setItemIndex(previous.getItemIndex() + 1);
			// Example: base 10 天 with a gap of 5 天 gives 15 天, expressed in previous's base unit.
			NumericValue nv = previous.calcTimeAndUnitToBaseOfNextItem();
			if (nv != null) {
				nv = formatValuePreventOutOfBounds(nv.getNumber(),
						nv.getUnit());
				ptItem.setTimeToBase(nv.getNumber());
				ptItem.setUnitToBase(nv.getUnit());

				ptItem.setTimeToPrevious(previous.getTimeToPrevious());
				ptItem.setUnitToPrevious(previous.getUnitToPrevious());
			}

			ptItem.setTodoType(previous.getTodoType());
			ptItem.setTodoTitle(previous.getTodoTitle());
			// 复诊处理相关的处置,create的item注意从previous继承下来
			ptItem.setNeedVisitFlag(previous.getNeedVisitFlag());
			ptItem.setArchiveTemplateId(previous.getArchiveTemplateId());
			ptItem.setArchiveTemplateName(previous.getArchiveTemplateName());

			ptItem.calcRemindPatientPrecedingMinute();
			ptItem.setRemindDoctorPrecedingMinute(previous
					.getRemindDoctorPrecedingMinute());
		}
		return ptItem;
	}

	/**
	 * The default for an empty list is 1 天 from the base and 1 天 from the previous entry. With a
	 * factor of 1 for days, the 0–7 day rule gives a 1440-minute patient reminder.
	 */
	private static PlanSolutionTemplateItem createTheFirstItem() {
		PlanSolutionTemplateItem ptItem0 = new PlanSolutionTemplateItem(1,
				1d, DAY, 1d, DAY);
		ptItem0.calcRemindPatientPrecedingMinute();
		return ptItem0;
	}

	/**
	 * gotoPosaition is 1-based. A null or empty list always gives the default first entry. A
	 * position past the end is clamped to size + 1, which appends. Position 1 is built from the
	 * current first entry, and later positions from the entry just before them. Example: with 3
	 * entries, position 7 becomes 4 and is built from list.get(2). A position of 0 or less returns
	 * null.
	 */
	public static PlanSolutionTemplateItem createPlanTemplateItemAtIndex(
			int gotoPosaition, List<PlanSolutionTemplateItem> datalist) {
		PlanSolutionTemplateItem ptItem = null;

		if (datalist == null || datalist.size() == 0) {
			// 空列表
			ptItem = createTheFirstItem();
		} else {
			if (gotoPosaition > datalist.size() + 1) {
				gotoPosaition = datalist.size() + 1;
			}
			if (gotoPosaition == 1) {
				ptItem = createAtIndex1(datalist.get(gotoPosaition - 1));
			} else if (gotoPosaition >= 2) {
				ptItem = createFromPrevious(datalist.get(gotoPosaition - 2));
			}
		}
		return ptItem;
	}

	/**
	 * Keeps a time within a fixed range for its unit: more than 365 天 becomes weeks, more than 365
	 * 周 becomes months, more than 120 月 becomes years, and more than 20 年 is capped at 20 年. Only
	 * one step is applied, and the converted value is not checked again. Any other unit is
	 * returned unchanged.
	 */
	private static NumericValue formatValuePreventOutOfBounds(double time,
			String unit) {
		NumericValue nv = new NumericValue(time, unit);
		if (DAY.equals(unit)) {
			if (time > 365) {
				nv.setNumber(DateUtil.convertToUnit(
						new NumericValue(time, unit), WEEK));
				nv.setUnit(WEEK);
			}
		} else if (WEEK.equals(unit)) {
			if (time > 365) {
				nv.setNumber(DateUtil.convertToUnit(
						new NumericValue(time, unit), MONTH));
				nv.setUnit(MONTH);
			}
		} else if (MONTH.equals(unit)) {
			if (time > 120) {
				nv.setNumber(DateUtil.convertToUnit(
						new NumericValue(time, unit), YEAR));
				nv.setUnit(YEAR);
			}
		} else if (YEAR.equals(unit)) {
			if (time > 20) {
				nv.setNumber(20d);
				nv.setUnit(YEAR);
			}
		}
		return nv;
	}

	/**
	 * Maps a day count to a default patient lead time: 30 or more gives 10080 minutes (7 days),
	 * 8–29 gives 4320 (3 days), 1–7 gives 1440 (1 day), and 0 or a negative value gives -1. These
	 * bounds differ from calcRemindPatientPrecedingMinute, where 30 days falls into the 3-day band
	 * and 0 days into the 1-day band.
	 */
	public static int getDefaultRemindPatientMinuteByDay(int timeDay) {
		int defaultReminPatientMinute = -1;
		if (timeDay >= 0) {
			if (timeDay >= 30) {
				// 超过一个月，提前七天提醒
				defaultReminPatientMinute = 60 * 24 * 7;
			} else if (timeDay > 7 && timeDay < 30) {
				// 超过一周，提前三天提醒
				defaultReminPatientMinute = 60 * 24 * 3;
			} else if (timeDay > 0 && timeDay <= 7) {
				// 不到一周，提前一天提醒
				defaultReminPatientMinute = 60 * 24 * 1;
			}
		}
		return defaultReminPatientMinute;
	}

	/**
	 * Only 2 and 1 have their own titles; 0 and any other value give the ordinary title.
	 */
	public static String getDisplayTitleByTodoType(int todoTypeIntValue) {
		String todoTitle;
		if (todoTypeIntValue == 2) {
			todoTitle = "随访表日程";
		} else if (todoTypeIntValue == 1) {
			todoTitle = "复诊日程";
		} else {
			todoTitle = "普通日程";
		}
		return todoTitle;
	}

	/**
	 * A title counts as custom only if it is non-blank and is not one of the four titles that
	 * generateTodoTitle writes. Generated titles are therefore replaced when the settings change,
	 * while custom titles are kept.
	 */
	private boolean isUserDefinedTitle() {
		return hasTodoTitle()
				&& !(TextUtils.equals("填写表单", todoTitle)
						|| TextUtils.equals("普通事项", todoTitle)
						|| TextUtils.equals("复诊", todoTitle) || TextUtils
							.equals("复诊并填写表单", todoTitle));
	}

	/**
	 * Together with the next three checks, this covers the four combinations of visit flag and
	 * attached archive form. Each returns false when either field is null or the flag has another
	 * value, which sends generateTodoTitle to its fallback.
	 */
	private boolean justNeedFillArchive() {
		return needVisitFlag != null
				&& needVisitFlag == NEED_VISIT_FLAG_FALSE
				&& archiveTemplateId != null
				&& archiveTemplateId != PlanSolutionTemplateItem.NO_ARCHIVE_TEMPLATE_ID;
	}

	private boolean justNeedVisit() {
		return needVisitFlag != null
				&& needVisitFlag == NEED_VISIT_FLAG_TRUE
				&& archiveTemplateId != null
				&& archiveTemplateId == PlanSolutionTemplateItem.NO_ARCHIVE_TEMPLATE_ID;
	}

	private boolean needVisitAndArchive() {
		return needVisitFlag != null
				&& needVisitFlag == NEED_VISIT_FLAG_TRUE
				&& archiveTemplateId != null
				&& archiveTemplateId != PlanSolutionTemplateItem.NO_ARCHIVE_TEMPLATE_ID;
	}

	private boolean noNeedVisitAndArchive() {
		return needVisitFlag != null
				&& needVisitFlag == NEED_VISIT_FLAG_FALSE
				&& archiveTemplateId != null
				&& archiveTemplateId == PlanSolutionTemplateItem.NO_ARCHIVE_TEMPLATE_ID;
	}

	/**根据需要复诊、填表、不需要复诊填表，
	 * 生成提醒事项标题
	 * */
	public void generateTodoTitle() {
		// Example: needVisitFlag 1 with archiveTemplateId 5 gives 复诊并填写表单; a null flag gives 普通事项.
		if (!this.isUserDefinedTitle()) {
			if (noNeedVisitAndArchive()) {
				this.todoTitle = "普通事项";
			} else if (needVisitAndArchive()) {
				this.todoTitle = "复诊并填写表单";
			} else if (justNeedFillArchive()) {
				this.todoTitle = "填写表单";
			} else if (justNeedVisit()) {
				this.todoTitle = "复诊";
			} else { // 兜底
				this.todoTitle = "普通事项";
			}
		}
	}

	/**
	 * 按列表顺序重新编号，从1开始
	 * */
	public static void reCalcItemIndex(List<PlanSolutionTemplateItem> list) {
		// The factories give the inserted entry an index that overlaps its neighbours, so the list
		// should be renumbered after any insertion and before calcTimeAndUnitToPrevious is used.
		if (list != null && list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setItemIndex(i + 1);
			}
		}
	}

	private boolean remindPatient() {
		return remindPatientPrecedingMinute != null
				&& remindPatientPrecedingMinute != -1;
	}

	public PlanSolutionTemplateItem() {

	}

	public PlanSolutionTemplateItem(int index, Double timeToPrevious,
			String unitToPrevious, Double timeToBase, String unitToBase) {

		this.itemIndex = index;
		this.timeToPrevious = timeToPrevious;
		this.unitToPrevious = unitToPrevious;
		this.timeToBase = timeToBase;
		this.unitToBase = unitToBase;
	}

	/**
	 * 
	 * @return 下一项距基准的时间，单位与unitToBase相同
	 */
	private NumericValue calcTimeAndUnitToBaseOfNextItem() {
		NumericValue nv = null;
		if (!noTimeToBase() && !noUnitToBase() && !noTimeToPrevious()
				&& !noUnitToPrevious()) {
			Double baseInDay = timeToBase
					* PlanTimeConverter.getUnitFactor(DAY, unitToBase);
			Double previousInDay = timeToPrevious
					* PlanTimeConverter.getUnitFactor(DAY, unitToPrevious);

			nv = new NumericValue();
			nv.setNumber(DateUtil.convertToUnit(new NumericValue(previousInDay
					+ baseInDay, DAY), unitToBase));
			nv.setUnit(unitToBase);
		}
		return nv;
	}

	/**
	 * 间隔时间与间隔单位相同即视为相等
	 * */
	@Override
	public boolean equals(Object another) {
		boolean b = false;
		if (another instanceof PlanSolutionTemplateItem) {
			PlanSolutionTemplateItem anotherOne = (PlanSolutionTemplateItem) another;

			if (this.timeToPrevious == anotherOne.timeToPrevious
					&& this.unitToPrevious.equals(anotherOne.unitToPrevious)) {

				b = true;
			}
		}
		return b;
	}

	/***
	 * 当前没有选择日期，自动以之前选择日期填充为默认值
	 * 
	 * @param previous
	 */
	public void fillBlankTimeAndUnitToPrevious(
			PlanSolutionTemplateItem previous) {
		if (!hasTimeToPrevious() || noTimeToPrevious() || !hasUnitToPrevious()) {
			// 为第一项时，以距基准的时间填充
			if (previous == null) {
				this.setTimeToPrevious(timeToBase);
				this.setUnitToPrevious(unitToBase);
			} else {
				// 类型继承
				this.setTodoType(previous.getTodoType());

				if (!hasTimeToPrevious() || noTimeToPrevious()) {
					this.setTimeToPrevious(previous.getTimeToPrevious());
				}
				if (!hasUnitToPrevious()) {
					this.setUnitToPrevious(previous.getUnitToPrevious());
				}
			}
		}
	}

	/*
	 * 获取提醒描述的显示字符串
	 * */
	public String genRemindSettingDiscription() {
		// Joins the patient part and the doctor part with a full-width semicolon. Either part can
		// appear alone, and the result is an empty string when neither reminder is set.
		String remindDescriptionForPatient = "";
		String remindDescriptionForDoctor = "";

		if (remindPatient()) {
			remindDescriptionForPatient = RemindPrecedingMinuteModel
					.convert2Display(remindPatientPrecedingMinute) + "提醒患者";
		}
		if (remindMe()) {
			remindDescriptionForDoctor = RemindPrecedingMinuteModel
					.convert2Display(remindDoctorPrecedingMinute) + "提醒我";
		}
		String remindDescription = "";
		if (!remindDescriptionForPatient.equals("")) {
			remindDescription += remindDescriptionForPatient;
			if (!remindDescriptionForDoctor.equals("")) {
				remindDescription += "；" + remindDescriptionForDoctor;
			}
		} else if(!remindDescriptionForDoctor.equals("")){
			remindDescription += remindDescriptionForDoctor;
		}
		return remindDescription;
	}

	/**
	 * The gap is converted to whole days, with the fraction dropped by the int cast. More than 30
	 * days gives 10080 minutes, 8–30 gives 4320, and 0–7 gives 1440. Example: 10 天 gives 4320, and
	 * 7.9 天 truncates to 7 and gives 1440. An unrecognised unit gives -1.
	 */
	public void calcRemindPatientPrecedingMinute() {
		if (noTimeToPrevious()) {
			this.remindPatientPrecedingMinute = -1;
			return;
		}
		// 默认提醒规则和间隔相关
		if (PlanTimeConverter.isValidUnit(unitToPrevious)) {
			int factor = PlanTimeConverter.getUnitFactor(DAY, unitToPrevious);
			int timeInDay = (int) (timeToPrevious * factor);
			if (timeInDay > 30) {
				// 超过一个月，提前七天提醒
				this.remindPatientPrecedingMinute = 60 * 24 * 7;
			} else if (timeInDay > 7 && timeInDay <= 30) {
				// 超过一周，提前三天提醒
				this.remindPatientPrecedingMinute = 60 * 24 * 3;
			} else if (timeInDay >= 0 && timeInDay <= 7) {
				// 不到一周，提前一天提醒
				this.remindPatientPrecedingMinute = 60 * 24 * 1;
			}
		} else {
			this.remindPatientPrecedingMinute = -1;
		}
	}

	/**
	 * 根据列表中前一项计算与前一项的间隔，单位为天
	 */
	public void calcTimeAndUnitToPrevious(List<PlanSolutionTemplateItem> list) {
		// Runs only when the index is at most size + 1, and either the index is 1 or the list is
		// non-empty. Index size + 1 covers an entry that is not yet in the list, whose predecessor
		// is the last element.
		if ((list == null || getItemIndex() <= list.size() + 1)
				&& (getItemIndex() == 1 || list != null && list.size() != 0)) {
			if (getItemIndex() <= 1) {
				setTimeToPrevious(timeToBase);
				setUnitToPrevious(unitToBase);
			} else {
				// Takes the entry at position itemIndex - 1, so the list must be in index order.
				// Example: this entry at 20 天 and the previous at 14 天 give a gap of 6 天. A later
				// base offset that is smaller than the previous one gives a negative gap.
				PlanSolutionTemplateItem previous = list.get(getItemIndex() - 1 - 1);
				int daysOfThis = PlanTimeConverter.convertToDays(getTimeToBase(), getUnitToBase());
				int daysOfPrevious = PlanTimeConverter.convertToDays(previous.getTimeToBase(),
						previous.getUnitToBase());
				setTimeToPrevious((double) (daysOfThis - daysOfPrevious));
				setUnitToPrevious(DAY);
			}
		}
	}

	/**
	 * Two nulls count as equal, and one null is unequal. Otherwise the values are compared with
	 * longValue rather than by Long identity.
	 */
	public boolean archiveTemplateIdEquals(Long anotherPlanArchiveTemplateId) {
		boolean equals = true;
		if (this.archiveTemplateId != null || anotherPlanArchiveTemplateId != null) {
			if (this.archiveTemplateId != null && anotherPlanArchiveTemplateId != null) {
				equals = (this.archiveTemplateId.longValue() == anotherPlanArchiveTemplateId.longValue());
			} else {
				equals = false;
			}
		}
		return equals;
	}
	
	public boolean hasTimeToPrevious() {
		// Zero is treated as absent here, but noTimeToPrevious rejects only negative values, so a
		// zero gap passes neither check.
		return timeToPrevious != null && timeToPrevious != 0;

	}

	public boolean hasUnitToPrevious() {
		return unitToPrevious != null && !unitToPrevious.trim().equals("");

	}

	public boolean noTimeToPrevious() {
		return timeToPrevious == null || timeToPrevious < 0;

	}

	public boolean noUnitToPrevious() {
		return unitToPrevious == null || unitToPrevious.trim().equals("");

	}

	/**
	 * 做时间间隔变动比较 为0表示用户未填写总计划 ,时间解析均是不可能为0
	 */
	public boolean noTimeToBase() {
		return timeToBase == null || timeToBase <= 0;
	}

	public boolean noUnitToBase() {
		return unitToBase == null || unitToBase.trim().equals("");

	}

	public boolean needVisit() {
		return needVisitFlag != null && needVisitFlag == NEED_VISIT_FLAG_TRUE;
	}

	/**
	 * 是否提醒自己
	 */
	public boolean remindMe() {
		return getRemindDoctorPrecedingMinute() != null
				&& getRemindDoctorPrecedingMinute() != -1;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public void setItemIndex(int index) {
		this.itemIndex = index;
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

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public Integer getNeedVisitFlag() {
		return needVisitFlag;
	}

	public void setNeedVisitFlag(Integer needVisitFlag) {
		this.needVisitFlag = needVisitFlag;
	}

	/**
	 * Convenience overload that stores the boolean as NEED_VISIT_FLAG_TRUE or
	 * NEED_VISIT_FLAG_FALSE.
	 */
	public void setNeedVisitFlag(boolean needVisit) {
		if (needVisit) {
			this.needVisitFlag = NEED_VISIT_FLAG_TRUE;
		} else {
			this.needVisitFlag = NEED_VISIT_FLAG_FALSE;
		}
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setTimeAndUnitToBase(NumericValue numericValue) {
		// A null argument leaves both base fields unchanged.
		if (numericValue != null) {
			this.timeToBase = numericValue.getNumber();
			this.unitToBase = numericValue.getUnit();
		}
	}

	/**
	 * 提前提醒患者的分钟数，-1表示不提醒
	 */
	public Integer getRemindPatientPrecedingMinute() {
		return remindPatientPrecedingMinute;
	}

	/**
	 * 提前提醒患者的分钟数
	 * 
	 * @param remindPatientPrecedingMinute
	 */
	public void setRemindPatientPrecedingMinute(
			Integer remindPatientPrecedingMinute) {
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
	}

	public Integer getRemindDoctorPrecedingMinute() {
		return remindDoctorPrecedingMinute;
	}

	public void setRemindDoctorPrecedingMinute(
			Integer remindDoctorPrecedingMinute) {
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
	}

	public int getTodoType() {
		return todoType;
	}

	public void setTodoType(int todoType) {
		this.todoType = todoType;
	}

	public String getTodoTitle() {
		return todoTitle;
	}

	public void setTodoTitle(String todoTitle) {
		this.todoTitle = todoTitle;
	}

	/**
	 * 是否有提醒事项标题
	 */
	public boolean hasTodoTitle() {
		return todoTitle != null && !todoTitle.trim().equals("");
	}

	@Override
	public int compareTo(PlanSolutionTemplateItem another) {
		int result = 0;
		if (this.itemIndex > another.itemIndex) {
			result = 1;
		} else if (this.itemIndex == another.itemIndex) {
			result = 0;
		} else {
			result = -1;
		}
		return result;

	}

	/**
	 * Uses the same 0 test as NO_ARCHIVE_TEMPLATE_ID, so a null id and a 0 id both count as no
	 * archive form.
	 */
	public boolean hasArchiveTemplateId() {
		return getArchiveTemplateId() != null && getArchiveTemplateId() != 0;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
