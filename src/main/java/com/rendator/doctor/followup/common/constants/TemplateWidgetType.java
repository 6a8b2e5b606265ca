/*
 * Holds one widget entry as a sequence number, a kind code and a title, all set once in the
 * constructor. It is Serializable, and only kind and title can be read back.
 */
package com.rendator.doctor.followup.common.constants;

import java.io.Serializable;

public class TemplateWidgetType implements Serializable {
	private int sequence;
	private int kind;
	private String title;

	public TemplateWidgetType(int sequence, int kind, String title) {
		this.sequence = sequence;
		this.kind = kind;
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getKind() {
		return this.kind;
	}

}
