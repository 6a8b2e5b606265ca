/*
 * Builds, once per instance, an ordered list of nine template widget types, each with a sequence
 * number, a kind code and a title looked up from string resources. Callers read entries by
 * position through getWidgetCount and getWidgetType, so list order decides what each position
 * means.
 */
package com.rendator.doctor.followup.common.constants;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;

import java.util.ArrayList;
import java.util.List;

public class TemplateWidgetCatalog {
	/**
	 * Public and mutable, so outside code can add, remove or reorder entries, which changes what
	 * getWidgetCount and getWidgetType return for every caller of this instance.
	 */
	public List<TemplateWidgetType> widgetTypes;

	/**
	 * Titles are resolved to plain strings here, so this instance keeps the resource text as it
	 * was when it was constructed.
	 */
	public TemplateWidgetCatalog() {
		widgetTypes = new ArrayList<TemplateWidgetType>();
		widgetTypes
				.add(new TemplateWidgetType(1, 1, MFileApplication
						.getInstance()
						.getApplicationContext()
						.getString(
								R.string.followup_form_template_widget_normal_single_select)));
		widgetTypes.add(new TemplateWidgetType(2, 
				2, MFileApplication
				.getInstance()
				.getApplicationContext()
				.getString(
						R.string.followup_form_template_widget_normal_picture)));
		// Sequence and kind are separate values: entries are added in sequence order 1 to 9, while
		// their kinds run 1, 2, 6, 8, 4, 5, 3, 7, 0. For example, position 2 holds sequence 3 with
		// kind 6.
		widgetTypes
				.add(new TemplateWidgetType(
						3, 6,
						MFileApplication
								.getInstance()
								.getApplicationContext()
								.getString(
										R.string.followup_form_template_widget_normal_switch_button)));
		widgetTypes
				.add(new TemplateWidgetType(
						4, 8,
						MFileApplication
								.getInstance()
								.getApplicationContext()
								.getString(
										R.string.followup_form_template_widget_normal_number_input)));
		widgetTypes
				.add(new TemplateWidgetType(
						5, 4,
						MFileApplication
								.getInstance()
								.getApplicationContext()
								.getString(
										R.string.followup_form_template_widget_normal_text_line)));
		widgetTypes
				.add(new TemplateWidgetType(
						6, 5,
						MFileApplication
								.getInstance()
								.getApplicationContext()
								.getString(
										R.string.followup_form_template_widget_normal_text_area)));
		widgetTypes.add(new TemplateWidgetType(
				7, 
				3, MFileApplication
				.getInstance()
				.getApplicationContext()
				.getString(
						R.string.followup_form_template_widget_yy_mm_dd)));
		widgetTypes.add(new TemplateWidgetType(
					8, 
					7, MFileApplication
					.getInstance()
					.getApplicationContext()
					.getString(R.string.followup_form_template_widget_yymmdd_hhmm)));
		// The last entry has kind 0, so code that treats a zero kind as "unset" would not tell it
		// apart from this widget.
		widgetTypes
				.add(new TemplateWidgetType(
						9, 0,
						MFileApplication
								.getInstance()
								.getApplicationContext()
								.getString(
										R.string.followup_form_template_widget_normal_section_header)));
	}

	/**
	 * Returns 9 after construction unless the public list has been changed.
	 */
	public int getWidgetCount() {
		return widgetTypes.size();
	}

	/**
	 * Position is a zero-based list index, not the sequence number: position 0 returns sequence 1.
	 * An index outside 0 to size-1 throws IndexOutOfBoundsException from ArrayList.
	 */
	public TemplateWidgetType getWidgetType(int position) {
		return widgetTypes.get(position);
	}

}
