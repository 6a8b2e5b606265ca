package com.rendator.doctor.archive.common.model;

import java.io.Serializable;

/**
 * One option of an option source of type 1: the stored value and the text shown for it.
 */
public class OptionResourceType0Data implements Serializable {

	private static final long serialVersionUID = 1L;

	private String display;
	private String value;

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
