package com.rendator.doctor.archive.analysis.model;

/**
 * An analysable item name in the selection dialog, with its checked state.
 */
public class SelectAnalyseItem {

	private String itemName;
	private boolean checked;

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
