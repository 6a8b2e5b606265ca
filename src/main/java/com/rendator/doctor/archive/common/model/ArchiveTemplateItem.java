/*
 * Holds the settings of one form item: its names, item and widget type codes, value rules,
 * precondition and analysis fields. Besides plain accessors, it derives three answers from these
 * fields: whether the item can be identified, whether it shows an order number, and the widget
 * kind's display name. ArchiveRecord(ArchiveTemplate) copies most fields one by one into a new
 * record item, so a field added here reaches new records only if that constructor copies it too.
 */
package com.rendator.doctor.archive.common.model;

import android.content.Context;
import android.text.TextUtils;

import com.rendator.doctor.R;

import java.io.Serializable;

/**
 * One item of an archive template: its name, widget, value rules, precondition and analysis
 * settings. ArchiveRecordItem adds what was recorded for it.
 */
public class ArchiveTemplateItem implements Serializable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 4471316045329841527L;
	private String analyseCategory;
	private String analyseName;
	private int analyseType;
	private Long archiveTemplateId;
	private Long archiveTemplateSubId;
	private String comments;
	private String defaultValue;
	/**
	 * Starts at 0 rather than null, but the full constructor stores whatever Integer it gets, null
	 * included.
	 */
	private Integer disable = 0;
	private String displayName;
	private String engAbbr;
	private String fieldValueGenerator;
	private String hintWords;
	private int itemIndex;
	private Long itemIndexCache;
	private String itemName;
	private int itemType;
	private String optionSource;
	private String orderNumber;
	private long preconditionIndex;
	private String preconditionValue;
	private String realDefaultValue;
	private String referenceRange;
	private int requiredFlag;
	/**
	 * Starts true and is only read through isShownItem.
	 */
	private boolean shownItem = true;
	/**
	 * Kept as an int, although the full constructor takes it as a String.
	 */
	private int valueType;
	private String valueUnit;
	private String valueValidator;
	private int widgetType;

	public ArchiveTemplateItem() {
	}

	/**
	 * Does not set displayName, orderNumber, itemIndexCache or realDefaultValue, so they stay
	 * null, and shownItem stays true.
	 */
	public ArchiveTemplateItem(Long archiveTemplateSubId, int itemIndex, String analyseCategory, Long archiveTemplateId,
			String analyseName, int analyseType, Integer disable, String comments, String defaultValue, int itemType,
			int requiredFlag, String engAbbr, String fieldValueGenerator, String hintWords, String itemName,
			String referenceRange, String valueUnit, int widgetType, String valueType, int preconditionIndex,
			String preconditionValue, String optionSource, String valueValidator) {
		this.archiveTemplateSubId = archiveTemplateSubId;
		this.itemIndex = itemIndex;
		this.analyseCategory = analyseCategory;
		this.archiveTemplateId = archiveTemplateId;
		this.analyseName = analyseName;
		this.analyseType = analyseType;
		this.disable = disable;
		this.comments = comments;
		this.defaultValue = defaultValue;
		this.itemType = itemType;
		this.requiredFlag = requiredFlag;
		this.engAbbr = engAbbr;
		this.fieldValueGenerator = fieldValueGenerator;
		this.hintWords = hintWords;
		this.itemName = itemName;
		this.referenceRange = referenceRange;
		this.valueUnit = valueUnit;
		this.widgetType = widgetType;
		// A null or empty string gives 0 and "12" gives 12. Any other non-numeric text, such as
		// "abc", throws NumberFormatException out of the constructor, so no item is created.
		this.valueType = TextUtils.isEmpty(valueType) ? 0 : Integer.parseInt(valueType);
		// The int argument widens to the long field, so any int value fits.
		this.preconditionIndex = preconditionIndex;
		this.preconditionValue = preconditionValue;
		this.optionSource = optionSource;
		this.valueValidator = valueValidator;
	}

	/**
	 * Items are told apart by itemIndex (ArchiveRecordItem.equals, preconditions and [#n] function
	 * references), so an item without a positive index cannot be handled.
	 */
	public boolean identifiable() {
		// Zero and negative indexes both fail. An item left at the field's default of 0 is
		// therefore never identifiable.
		return itemIndex > 0;
	}

	/**
	 * OrderNumbering gives a number to every item but section headers (type 1) and sub-item
	 * adders (type 2).
	 */
	public boolean needShowOrderNumber() {
		// An order number is also required. Item type 3 with orderNumber "2" gives true, item type
		// 1 with "2" gives false, and item type 5 with a null or empty orderNumber gives false.
		return itemType != 1 && itemType != 2 && !TextUtils.isEmpty(orderNumber);
	}

	/**
	 * The name of the widget kind, as the form editor lists them; type 0 is named only for a
	 * section header (item type 1).
	 */
	public String getWidgetTypeDisplay(Context context) {
		// Each code from 1 to 8 maps to one string resource, whatever the item type. Only code 0
		// depends on the item type as well.
		switch (widgetType) {
		case 0:
			// Widget 0 with item type 1 gives the section header name. Widget 0 with any other
			// item type, for example 4, gives an empty string.
			return itemType == 1 ? context.getString(R.string.followup_form_template_widget_normal_section_header) : "";
		case 1:
			return context.getString(R.string.followup_form_template_widget_normal_single_select);
		case 2:
			return context.getString(R.string.followup_form_template_widget_normal_picture);
		case 3:
			return context.getString(R.string.followup_form_template_widget_yy_mm_dd);
		case 4:
			return context.getString(R.string.followup_form_template_widget_normal_text_line);
		case 5:
			return context.getString(R.string.followup_form_template_widget_normal_text_area);
		case 6:
			return context.getString(R.string.followup_form_template_widget_normal_switch_button);
		case 7:
			return context.getString(R.string.followup_form_template_widget_yymmdd_hhmm);
		case 8:
			return context.getString(R.string.followup_form_template_widget_normal_number_input);
		default:
			// Any code outside 0 to 8 gives an empty string, so the caller gets blank text rather
			// than an exception.
			return "";
		}
	}

	public String getAnalyseCategory() {
		return analyseCategory;
	}

	public void setAnalyseCategory(String analyseCategory) {
		this.analyseCategory = analyseCategory;
	}

	public String getAnalyseName() {
		return analyseName;
	}

	public void setAnalyseName(String analyseName) {
		this.analyseName = analyseName;
	}

	public int getAnalyseType() {
		return analyseType;
	}

	public void setAnalyseType(int analyseType) {
		this.analyseType = analyseType;
	}

	public Long getArchiveTemplateId() {
		return archiveTemplateId;
	}

	public void setArchiveTemplateId(Long archiveTemplateId) {
		this.archiveTemplateId = archiveTemplateId;
	}

	public Long getArchiveTemplateSubId() {
		return archiveTemplateSubId;
	}

	public void setArchiveTemplateSubId(Long archiveTemplateSubId) {
		this.archiveTemplateSubId = archiveTemplateSubId;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Integer getDisable() {
		return disable;
	}

	public void setDisable(Integer disable) {
		this.disable = disable;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getEngAbbr() {
		return engAbbr;
	}

	public void setEngAbbr(String engAbbr) {
		this.engAbbr = engAbbr;
	}

	public String getFieldValueGenerator() {
		return fieldValueGenerator;
	}

	public void setFieldValueGenerator(String fieldValueGenerator) {
		this.fieldValueGenerator = fieldValueGenerator;
	}

	public String getHintWords() {
		return hintWords;
	}

	public void setHintWords(String hintWords) {
		this.hintWords = hintWords;
	}

	public int getItemIndex() {
		return itemIndex;
	}

	public void setItemIndex(int itemIndex) {
		// The int is stored as given. identifiable counts only values above 0 as usable.
		this.itemIndex = itemIndex;
	}

	public Long getItemIndexCache() {
		return itemIndexCache;
	}

	public void setItemIndexCache(Long itemIndexCache) {
		this.itemIndexCache = itemIndexCache;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public String getOptionSource() {
		return optionSource;
	}

	public void setOptionSource(String optionSource) {
		this.optionSource = optionSource;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public long getPreconditionIndex() {
		return preconditionIndex;
	}

	public void setPreconditionIndex(long preconditionIndex) {
		this.preconditionIndex = preconditionIndex;
	}

	public String getPreconditionValue() {
		return preconditionValue;
	}

	public void setPreconditionValue(String preconditionValue) {
		this.preconditionValue = preconditionValue;
	}

	public void setRealDefaultValue(String realDefaultValue) {
		this.realDefaultValue = realDefaultValue;
	}

	public String getReferenceRange() {
		return referenceRange;
	}

	public void setReferenceRange(String referenceRange) {
		this.referenceRange = referenceRange;
	}

	public int getRequiredFlag() {
		return requiredFlag;
	}

	public void setRequiredFlag(int requiredFlag) {
		this.requiredFlag = requiredFlag;
	}

	public boolean isShownItem() {
		return shownItem;
	}

	public int getValueType() {
		return valueType;
	}

	public void setValueType(int valueType) {
		// This setter takes the int directly, so no string parsing happens here, unlike in the
		// full constructor.
		this.valueType = valueType;
	}

	public String getValueUnit() {
		return valueUnit;
	}

	public void setValueUnit(String valueUnit) {
		this.valueUnit = valueUnit;
	}

	public String getValueValidator() {
		return valueValidator;
	}

	public void setValueValidator(String valueValidator) {
		this.valueValidator = valueValidator;
	}

	public int getWidgetType() {
		return widgetType;
	}

	public void setWidgetType(int widgetType) {
		this.widgetType = widgetType;
	}
}
