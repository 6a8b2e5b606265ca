/*
 * One option of a single-select item: the text shown, the code stored for it, an int type, and
 * whether it is chosen. It is Serializable, with a fixed serialVersionUID so that serialized
 * instances stay compatible.
 */
package com.rendator.doctor.followup.form.model;

import java.io.Serializable;

public class CopySingleSelectItemChildModel implements Serializable{

	private static final long serialVersionUID = -8816742731941994810L;
	
	private String displayValue; //选项值
	
	private String itemValue; //选项写入数据库的编码
	
	private int type; //选项类型
	
	/**
	 * Starts false, and is exposed as the boolean property selected through isSelected and
	 * setSelected.
	 */
	private boolean isSelected = false;

	public String getDisplayValue() {
		return displayValue;
	}

	public String getItemValue() {
		return itemValue;
	}

	public int getType() {
		return type;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public void setItemValue(String itemValue) {
		this.itemValue = itemValue;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	
}
