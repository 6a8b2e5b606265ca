package com.rendator.doctor.followup.plantemplate.model;

import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.io.Serializable;
import java.util.List;

/**
 * 随访计划模板item
 */
public class PlanTemplateItem implements Serializable, Comparable<PlanTemplateItem> {
	/**
	 * formatValuePreventOutOfBounds matches units against these strings with equals, so any other
	 * spelling passes through it unchanged.
	 */
	public static final String YEAR = "年";
	public static final String MONTH = "月";
	public static final String WEEK = "周";
	public static final String DAY = "天";
	public static final String MONTH_FOR_READ = "个月";
	
	public static final int NEED_VISIT_FLAG_FALSE = 0;
	public static final int NEED_VISIT_FLAG_TRUE = 1;
	
	public static final long NO_ARCHIVE_TEMPLATE_ID = 0;
	
	/**
	 * Changing this id makes streams written with the old value unreadable.
	 */
	private static final long serialVersionUID = -6083711331630897429L;
	
	private int itemIndex;
	// 与前一个随访时间间隔
	private Double timeToPrevious = -1d;
	private String unitToPrevious;

	// 距离基准日的时间
	private Double timeToBase = -1d;
	private String unitToBase;
	
	// 待办项描述
	private String todoTitle;

	// 需要复诊的标志
	private Integer needVisitFlag;
	private String comments;

	private Long archiveTemplateId;
	private String archiveTemplateName;

	// 提醒医生
	private Integer remindDoctorPrecedingMinute = -1;

	// 提醒患者
	private Integer remindPatientPrecedingMinute = -1;
	
	/**
	 * 计算下一个item的时间和单位
	 */
	private NumericValue calcTimeAndUnitToBaseOfNextItem(){
		//如果本item缺少时间或单位，返回null
		if(noTimeToBase() || noUnitToBase() || noTimeToPrevious() || noUnitToPrevious()){
			// A base time of 0 also counts as missing, since noTimeToBase rejects values at or
			// below 0.
			return null;
		}
		// With all four values present, the base time and the gap are each turned into days,
		// added, and converted back into this step's base unit, which the result also carries.
		NumericValue result = null;
		//将距离基准日的时间转换为“天”
		
		//本item，距离“基准日”的时间
		Double timeToBaseByDay = timeToBase * PlanTimeConverter.getUnitFactor(DAY, unitToBase);
		
		//下一个item，距离本item的时间，转换单位为“天”
		Double timeToPreviousByDay = timeToPrevious * PlanTimeConverter.getUnitFactor(DAY, unitToPrevious);
		
		
		//下一个item，距离“基准日”的时间，转换单位为“天”
		result = new NumericValue();
		// Example: a base of 10 天 plus a gap of 5 天 gives 15 days from base for the next step.
		Double timeToBaseByDayForNext =  timeToBaseByDay + timeToPreviousByDay;
		
		//下一个item距离“基准日”的天数转换为本item单位制
		result.setNumber(DateUtil.convertToUnit(new NumericValue(timeToBaseByDayForNext, DAY), 
				unitToBase));
		//以本item单位制作为下一个item的单位制
		result.setUnit(unitToBase);
		return result;
	}
	
	/**
	 * Leaves both times and both reminders at -1 and every other object field null. The factories
	 * fill it through setters.
	 */
	public PlanTemplateItem(){
		
	}
	
	/**
	 * Sets only the position and the two time/unit pairs. Reminders stay -1, and the flag, form
	 * and title stay null.
	 */
	public PlanTemplateItem(int index,
			Double timeToPrevious, String unitToPrevious,
			Double timeToBase,
			String unitToBase) {
		this.itemIndex = index;
		this.timeToPrevious = timeToPrevious;
		this.unitToPrevious = unitToPrevious;
		this.timeToBase = timeToBase;
		this.unitToBase = unitToBase;
	}

	/**
	 * 以原第一个Item为基础，创建位于第一个位置的Item
	 */
	private static PlanTemplateItem createAtIndex1(PlanTemplateItem first){
		// Builds a step placed before the current first one. It keeps first's index until
		// reCalcItemIndex renumbers the list, and takes first's bounded base time as both its base
		// and its gap, as a first step's gap equals its base. A null first, or one without base
		// time or unit, gives null.
		PlanTemplateItem result = null;
		
		if(null==first || first.noTimeToBase() || first.noUnitToBase()){
			return result;
		}
		
		result = new PlanTemplateItem();
		result.setItemIndex(first.itemIndex);
		//防止timeToBase的值越界
		NumericValue bbb = formatValuePreventOutOfBounds(first.getTimeToBase(), first.getUnitToBase());
		result.setTimeToBase(bbb.getNumber());
		result.setUnitToBase(bbb.getUnit());
		result.setTimeToPrevious(result.getTimeToBase());
		result.setUnitToPrevious(result.getUnitToBase());
		result.setTodoTitle(first.getTodoTitle());
		result.setNeedVisitFlag(first.getNeedVisitFlag());
		result.setArchiveTemplateId(first.getArchiveTemplateId());
		result.setArchiveTemplateName(first.getArchiveTemplateName());
		// Must follow the gap assignment, because the patient reminder is derived from
		// timeToPrevious.
		result.calcRemindPatientPrecedingMinute();
		result.setRemindDoctorPrecedingMinute(first.getRemindDoctorPrecedingMinute());
		
		return result;
	}
	
	/**
	 * 基于上一个Item，创建下一个新的Item，新增的Item将采用上一个Item的设置
	 * @param previous 上一个Item
	 * @return 新的Item，上一个Item缺少距离基准日的时间或单位时为null
	 */
	private static PlanTemplateItem createFromPrevious(PlanTemplateItem previous){
		// The new step gets index previous + 1, a base of previous's base plus its gap (after
		// bounding), and the same gap as previous, so spacing repeats. For example, previous at 14
		// 天 with a 7 天 gap yields a step at 21 天 with a 7 天 gap.
		PlanTemplateItem newItem = null;
		if(null==previous || previous.noTimeToBase() || previous.noUnitToBase()){
			return newItem;
		}
		newItem = new PlanTemplateItem();
		newItem.setItemIndex(previous.itemIndex + 1);
		
		NumericValue timeAndUnitToBaseOfNewItem = previous.calcTimeAndUnitToBaseOfNextItem();
		//防止timeToBase的值越界
		if(timeAndUnitToBaseOfNewItem != null){
			NumericValue bbb = formatValuePreventOutOfBounds(timeAndUnitToBaseOfNewItem.getNumber(), 
					timeAndUnitToBaseOfNewItem.getUnit());
			newItem.setTimeToBase(bbb.getNumber());
			newItem.setUnitToBase(bbb.getUnit());
			//新的Item与前置Item的“时间间隔”，就是前置item的“时间间隔”
			newItem.setTimeToPrevious(previous.getTimeToPrevious());
			newItem.setUnitToPrevious(previous.getUnitToPrevious());
		}
		
		
		
		
		newItem.setTodoTitle(previous.getTodoTitle());
		newItem.setNeedVisitFlag(previous.getNeedVisitFlag());
		newItem.setArchiveTemplateId(previous.getArchiveTemplateId());
		newItem.setArchiveTemplateName(previous.getArchiveTemplateName());
		// Computed after the gap is copied, since it depends on timeToPrevious.
		newItem.calcRemindPatientPrecedingMinute();
		newItem.setRemindDoctorPrecedingMinute(previous.getRemindDoctorPrecedingMinute());
		
		return newItem;
	}
	
	
	
	/**
	 * 按列表顺序重新编号，从1开始
	 */
	public static void reCalcItemIndex(List<PlanTemplateItem> list) {
		// List position i gets index i + 1. An empty list is left as is.
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setItemIndex(i + 1);
		}
	}

	/**
	 * Makes a step for 1-based position indexOfItem. An empty or null list gets the default first
	 * step, and a position past the end is clamped to size + 1: in a list of 3, both 4 and 9 build
	 * from the third item. Position 1 builds from the current first item, position 2 or more from
	 * the item just before, and zero or a negative position returns null.
	 */
	public static PlanTemplateItem createPlanTemplateItemAtIndex(int indexOfItem, List<PlanTemplateItem> list){
		if(null==list || list.size()==0){
			return createTheFirstItem();
		}
		PlanTemplateItem  result = null;
		//如果要创建的Item的Index大于size+1，也就是超过了最后一个元素的Index，超过的都按size + 1计算
		if(indexOfItem > list.size() + 1){
			indexOfItem = list.size() + 1;
		}
		//1.当为创建第一个item时，以第一个Item的“距离基准日的时间”为新建item的“与前一个随访项时间间隔”
		if(indexOfItem == 1){
			result = createAtIndex1(list.get(indexOfItem - 1));
		}
		//非第一个Item时，创建过程为
		//1.以上一个Item的“距离基准日的时间计算出下一个item的“与基准日的时间”
		//2.上一个Item的“与前一个随访项时间间隔”将作为新建Item的“与前一个随访项时间间隔”
		else if(indexOfItem >= 2){
			result = createFromPrevious(list.get(indexOfItem - 2));
		}
		return result;
	}
	
	/**
	 * 创建第一个Item，第一个Item，默认设置为: "与基准时间的时间"和"与前一个随访项的时间间隔"都为
	 * 1天
	 */
	private static PlanTemplateItem createTheFirstItem(){
		PlanTemplateItem item = new PlanTemplateItem(1, 
				(double)1, DAY, 
				(double)1, DAY);
		//计算默认的提醒患者的时间
		item.calcRemindPatientPrecedingMinute();
		return item;
	}
	
	/**
	 * 当值超出当前单位的范围时（天、周超过365，月超过120），折算为下一个更大的单位；
	 * 年超过20时，限定为20年
	 * 
	 * @param value
	 * @param unit
	 * @return timeToBase；unitToBase
	 */
	private static NumericValue formatValuePreventOutOfBounds(double value, String unit){
		// Converts only one step: 400 天 becomes weeks and 400 周 becomes months, but the converted
		// value is not checked again. 25 年 is cut to 20 年. Values at or below each limit, and
		// unknown units, come back unchanged.
		NumericValue result = new NumericValue(value, unit);
		if(DAY.equals(unit)){
			if(value > 365){
				result.setNumber(DateUtil.convertToUnit(new NumericValue(value, unit), WEEK));
				result.setUnit(WEEK);
			}
		}
		else if(WEEK.equals(unit)){
			if(value > 365){
				result.setNumber(DateUtil.convertToUnit(new NumericValue(value, unit), MONTH));
				result.setUnit(MONTH);
			}
		}
		else if(MONTH.equals(unit)){
			if(value > 120){
				result.setNumber(DateUtil.convertToUnit(new NumericValue(value, unit), YEAR));
				result.setUnit(YEAR);
			}
		}
		else if(YEAR.equals(unit)){
			if(value > 20){
				result.setNumber(20d);
				result.setUnit(YEAR);
			}
		}
		return result;
	}
	
	
	
	/**
	 * 根据复诊和表单的设置生成默认的待办标题
	 */
	public void generateTodoTitle(){
		//如果用户自定义title设置，则不做修改
		if(isUserDefinedTitle()){
			return;
		}
		// A null flag or null form id fails every check and falls to the final else, giving 普通事项.
		// Flag 1 with form 0 gives 复诊, and flag 0 with a non-zero form gives 填写表单.
		if(noNeedVisitAndArchive()){
			todoTitle = "普通事项";
		}
		else if(needVisitAndArchive()){
			todoTitle = "复诊并填写表单";
		}
		else if(justNeedFillArchive()){
			todoTitle = "填写表单";
		}
		else if(justNeedVisit()){
			todoTitle = "复诊";
		}
		else{
			todoTitle = "普通事项";
		}
	}
	
	
	private boolean isUserDefinedTitle() {
		if(!hasTodoTitle()){
			return false;
		}
		
		// Only the four generated titles count as not user-defined, so generateTodoTitle may
		// overwrite them when the visit or form setting changes. Any other non-blank text is kept.
		switch (todoTitle) {
		case "复诊并填写表单":
			return false;
		case "复诊":
			return false;
		case "填写表单":
			return false;
		case "普通事项":
			return false;
		default:
			return true;
		}
	}

	/**
	 * Flag values other than 0 and 1 match none of the four checks.
	 */
	private boolean needVisitAndArchive(){
		if (needVisitFlag != null
				&& 1==needVisitFlag
				&& archiveTemplateId != null &&
				archiveTemplateId != PlanTemplateItem.NO_ARCHIVE_TEMPLATE_ID) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean justNeedFillArchive(){
		if (needVisitFlag != null
				&& 0==needVisitFlag
				&& archiveTemplateId != null &&
				archiveTemplateId != PlanTemplateItem.NO_ARCHIVE_TEMPLATE_ID) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean justNeedVisit(){
		if (needVisitFlag != null
				&& 1==needVisitFlag
				&& archiveTemplateId != null &&
				archiveTemplateId == PlanTemplateItem.NO_ARCHIVE_TEMPLATE_ID) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean noNeedVisitAndArchive(){
		if (needVisitFlag != null
				&& 0==needVisitFlag
				&& archiveTemplateId != null &&
				archiveTemplateId == PlanTemplateItem.NO_ARCHIVE_TEMPLATE_ID) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Two null ids count as equal and one null as unequal. Otherwise the ids are compared by long
	 * value rather than by boxed identity.
	 */
	public boolean archiveTemplateIdEquals(Long otherArchiveTemplateId){
		if(archiveTemplateId == null && otherArchiveTemplateId == null){
			return true;
		}
		if(archiveTemplateId == null || otherArchiveTemplateId == null){
			return false;
		}
		return archiveTemplateId.longValue() == otherArchiveTemplateId.longValue();
	}
	
	public void calcRemindPatientPrecedingMinute() {
		// 1.如果timeToPrevious为空或小于0，或单位非法，初始提醒患者为-1
		if (noTimeToPrevious()) {
			remindPatientPrecedingMinute = -1;
		} else if (!(PlanTimeConverter.isValidUnit(unitToPrevious))) {
			remindPatientPrecedingMinute = -1;
		} else {
			// 2.否则，进行计算处理，求出"与前一项的时间间隔"的“天”数
			int dayAmount = (int) (timeToPrevious * PlanTimeConverter
					.getUnitFactor("天", unitToPrevious));
			// 3.天数如果大于30，则默认提醒时间为“提前1周”，10080分钟；如果大于7，小于等于30，则默认提醒时间为“提前3天”，4320分钟
			if (dayAmount > 30) {
				// The int cast truncates, so a day count of 30.9 becomes 30 and gets 4320 rather
				// than 10080. A negative count matches no branch and leaves the previous value in
				// place.
				remindPatientPrecedingMinute = 10080;
			} else if (dayAmount > 7 && dayAmount <= 30) {
				remindPatientPrecedingMinute = 4320;
			} else if (dayAmount >= 0 && dayAmount <= 7) {
				// 4.如果大于等于0，小于等于7，则默认提醒时间为“提前1天”，1440分钟
				remindPatientPrecedingMinute = 1440;
			}
		}
	}

	/**
	 * For index 1 or lower, the base time and unit are copied as the gap, and indexes past size +
	 * 1 are ignored. Otherwise both base times become whole days through PlanTimeConverter.toDays
	 * and are subtracted, so the gap is stored in 天. For example, this step at 21 days and the
	 * previous one at 14 days give a 7 天 gap.
	 */
	public void calcTimeAndUnitToPrevious(List<PlanTemplateItem> list) {
		if(getItemIndex() > list.size() + 1){
			return;
		}
		if (getItemIndex() != 1
				&& (null == list || list.size() == 0)) {
			return;
		}
		//如果为第一个Item，与前一个的时间间隔等于距离基准日的时间
		if(getItemIndex() <= 1){
			setTimeToPrevious(timeToBase);
			setUnitToPrevious(unitToBase);
			return;
		}

		// The list must be in index order, with the predecessor at index - 2; index 3, for
		// example, reads list.get(1).
		PlanTemplateItem previousBaseItem = list.get(getItemIndex() - 1 - 1);
		
		//将本Item与上一个Item距离基准日的时间转换为“天”
		int baseInDay = PlanTimeConverter.toDays(getTimeToBase(),
				getUnitToBase());
		int previousInDay = PlanTimeConverter
				.toDays(previousBaseItem.getTimeToBase(),
						previousBaseItem.getUnitToBase());
		//得到距离前一个Item的时间间隔
		setTimeToPrevious(new Double(baseInDay - previousInDay));
		setUnitToPrevious(DAY);
	}

	/**
	 * Orders by itemIndex only, so steps with equal indexes compare as 0 even if they differ
	 * otherwise.
	 */
	@Override
	public int compareTo(PlanTemplateItem another) {

		return itemIndex > another.itemIndex ? 1 : 
			(itemIndex == another.itemIndex ? 0 : -1);
	}

	/**
	 * 以“与前一个时间间隔”及其单位作为Item是否相同的标准
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof PlanTemplateItem){
			PlanTemplateItem anotherItem = (PlanTemplateItem)o;
			if(timeToPrevious == anotherItem.timeToPrevious && unitToPrevious.equals(anotherItem.unitToPrevious)){
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * 当“与前一时间项的时间间隔”或其单位为空时，使用这个方法对其进行填充
	 * 
	 * @param item 参照的Item，为null时以距离基准日的时间填充
	 */
	public void fillBlankTimeAndUnitToPrevious(PlanTemplateItem item) {
		// hasTimeToPrevious treats 0 as missing and noTimeToPrevious a negative (unset) gap, so
		// both are refilled here.
		if (hasTimeToPrevious() && !noTimeToPrevious() && hasUnitToPrevious()) {
			return;
		}
		// Without a reference step, the gap copies the base time, as for a first step. With one,
		// only the missing gap or missing unit is copied, and any part already present is kept.
		if (item == null) {
			setTimeToPrevious(timeToBase);
			setUnitToPrevious(unitToBase);
		} else {
			if (!hasTimeToPrevious() || noTimeToPrevious()) {
				setTimeToPrevious(item.getTimeToPrevious());
			}
			if (!hasUnitToPrevious()) {
				setUnitToPrevious(item.getUnitToPrevious());
			}
		}
	}

	/**
	 * Returns an empty string when no doctor reminder is set. Otherwise it returns the label
	 * followed by RemindPrecedingMinuteModel's display text for the minutes.
	 */
	public String genRemindMeSettingDiscription() {
		return remindMe() ? "提醒我："
				+ RemindPrecedingMinuteModel
						.convert2Display(remindDoctorPrecedingMinute.intValue()) : "";
	}
	
	public String genRemindPatientSettingDiscription() {
		return remindPatient() ? 
				"提醒患者："
						+ RemindPrecedingMinuteModel
								.convert2Display(remindPatientPrecedingMinute.intValue()) : "";
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public String getArchiveTemplateName() {
		return archiveTemplateName;
	}

	public String getComments() {
		return comments;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public Integer getNeedVisitFlag() {
		return needVisitFlag;
	}

	public Integer getRemindDoctorPrecedingMinute() {
		return remindDoctorPrecedingMinute;
	}

	public Integer getRemindPatientPrecedingMinute() {
		return remindPatientPrecedingMinute;
	}

	public Double getTimeToBase() {
		return timeToBase;
	}

	public Double getTimeToPrevious() {
		return timeToPrevious;
	}

	public String getTodoTitle() {
		return todoTitle;
	}
	

	public String getUnitToBase() {
		return unitToBase;
	}

	public String getUnitToPrevious() {
		return unitToPrevious;
	}

	/**
	 * An id of 0 counts as no form, matching NO_ARCHIVE_TEMPLATE_ID.
	 */
	public boolean hasArchiveTemplateId() {
		return getArchiveTemplateId() == null ? false : 
			(getArchiveTemplateId().longValue() == 0 ? false : true);
	}

	/**
	 * Treats 0 as missing, unlike noTimeToPrevious, which rejects only null or negative values. A
	 * 0 gap therefore passes noTimeToPrevious but fails this check.
	 */
	public boolean hasTimeToPrevious() {
		return timeToPrevious == null || timeToPrevious == 0 ? false : true;
	}

	public boolean hasTodoTitle() {
		return todoTitle == null || todoTitle.trim().equals("") ? false : true;
	}

	public boolean hasUnitToPrevious() {
		return unitToPrevious == null || unitToPrevious.trim().equals("") ? false
				: true;
	}

	public boolean needVisit() {
		return needVisitFlag == null ? false : 
			(needVisitFlag == 1 ? true : false);
	}

	/**
	 * A base time of 0 counts as missing, so a step on the base day itself cannot seed new steps
	 * in the factories.
	 */
	public boolean noTimeToBase() {
		return timeToBase == null || timeToBase <= 0;
	}

	public boolean noTimeToPrevious() {
		return timeToPrevious == null || timeToPrevious < 0 ? true : false;
	}

	public boolean noUnitToBase() {
		return unitToBase == null || unitToBase.trim().equals("");
	}

	public boolean noUnitToPrevious() {
		return unitToPrevious == null || unitToPrevious.trim().equals("") ? true
				: false;
	}

	private boolean remindPatient() {
		return remindPatientPrecedingMinute != null && remindPatientPrecedingMinute != -1;
	}

	public boolean remindMe() {
		return getRemindDoctorPrecedingMinute() != null && getRemindDoctorPrecedingMinute() != -1;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public void setArchiveTemplateName(String archiveTemplateName) {
		this.archiveTemplateName = archiveTemplateName;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setItemIndex(int index) {
		this.itemIndex = index;
	}

	
	public void setNeedVisitFlag(Integer needVisitFlag) {
		this.needVisitFlag = needVisitFlag;
	}

	/**
	 * Maps true to 1 and false to 0.
	 */
	public void setNeedVisitFlag(boolean needVisit) {
		if (needVisit) 
			needVisitFlag = NEED_VISIT_FLAG_TRUE;
		else 
			needVisitFlag = NEED_VISIT_FLAG_FALSE;
	}
	
	

	/**
	 * 提前提醒医生时间
	 */
	public void setRemindDoctorPrecedingMinute(Integer remindDoctorPrecedingMinute) {
		this.remindDoctorPrecedingMinute = remindDoctorPrecedingMinute;
	}

	/**
	 * 提前提醒患者时间
	 */
	public void setRemindPatientPrecedingMinute(Integer remindPatientPrecedingMinute) {
		this.remindPatientPrecedingMinute = remindPatientPrecedingMinute;
	}

	/**
	 * A null value leaves both base fields unchanged.
	 */
	public void setTimeAndUnitToBase(NumericValue bbb) {
		if(null!=bbb){
			this.timeToBase = bbb.getNumber();
			this.unitToBase = bbb.getUnit();
		}
	}

	public void setTimeToBase(Double timeToBase) {
		this.timeToBase = timeToBase;
	}

	public void setTimeToPrevious(Double timeToPrevious) {
		this.timeToPrevious = timeToPrevious;
	}

	public void setTodoTitle(String todoTitle) {
		this.todoTitle = todoTitle;
	}

	public void setUnitToBase(String unitToBase) {
		this.unitToBase = unitToBase;
	}

	public void setUnitToPrevious(String unitToPrevious) {
		this.unitToPrevious = unitToPrevious;
	}
	
	/**
	 * 根据天数计算出系统给出的默认提醒患者时间
	 * @param dayAmount 
	 * 		按天折算的时间
	 * @return 提前提醒的分钟数，不需提醒时为-1
	 */
	public static int getDefaultRemindPatientMinuteByDay(int dayAmount){
		// 天数大于等于30，提前1周（10080分钟）；大于7小于30，提前3天（4320分钟）；大于0小于等于7，提前1天（1440分钟）
		if(dayAmount < 0){
			return -1;
		}
		// The edges differ from calcRemindPatientPrecedingMinute: here 30 days gives 10080 and 0
		// days gives -1, where that method gives 4320 and 1440.
		if(dayAmount >= 30) {
			return 10080;
		}
		if (dayAmount > 7 && dayAmount < 30) {
			return 4320;
		} 
		if (dayAmount > 0 && dayAmount <= 7) {
			return 1440;
		}
		// Reached only for 0, since negatives return earlier and every positive count matches a
		// branch above.
		return -1;
	}
}
