/*
 * Serializable holder for one question name, its option children and a checked flag.
 */
package com.rendator.doctor.followup.form.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A single-select question of another form, with its options as children, offered for copying.
 */
public class CopySingleSelectItemGroupModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private String itemName; //题目名称

	private ArrayList<CopySingleSelectItemChildModel> childs; //选项

	/**
	 * The flag starts false, so a new group is unchecked until setChecked(true) is called.
	 */
	private boolean checked = false;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public ArrayList<CopySingleSelectItemChildModel> getChilds() {
		return childs;
	}

	/**
	 * The list is stored by reference, not copied, so later changes to the caller's list show here
	 * too.
	 */
	public void setChilds(ArrayList<CopySingleSelectItemChildModel> childs) {
		this.childs = childs;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
