package com.rendator.doctor.followup.form.model;

/**
 * One option row of a single-select question being edited.
 */
public class SingleSelectItemModel {

	private String initVlaue; //空选项的提示前缀

	private String displayValue; //选项显示值

	private String realValue; //选项写入数据库的编码

	public String getInitVlaue() {
		return initVlaue;
	}

	public void setInitVlaue(String initVlaue) {
		this.initVlaue = initVlaue;
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public String getRealValue() {
		return realValue;
	}

	public void setRealValue(String realValue) {
		this.realValue = realValue;
	}

	/**
	 * An option with no display text is blank and is not saved.
	 */
	public boolean isEmptyValue() {
		return displayValue == null || displayValue.trim().length() == 0;
	}
}
