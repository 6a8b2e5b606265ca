package com.rendator.widgets.wheelview;

/**
 * Base for the wheel dialogs. Subclasses apply themeColor to the title text and the wheel
 * dividers, so it must be a string Color.parseColor accepts.
 */
public abstract class WheelDialogBase {
	/**
	 * theme color for wheel affects all dialogs
	 */
	protected String themeColor = "#FF0091FF";
}
