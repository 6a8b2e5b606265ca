/*
 * Handles a wheel text picker's result. It writes the chosen text to the current edit item, and
 * both outcomes switch item clicks back on.
 */
package com.rendator.doctor.archive.common.recordview;

import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

class WheelTextHandler implements OnUnitChangedListener {
	final ArchiveRecordEditor editor;

	WheelTextHandler(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}

	@Override
	public void onReset() {
		editor.setItemCanClickable(true);
	}

	@Override
	public void onChanged(String str) {
		// The position was set by ItemClickListener before the picker opened.
		editor.setItemValue(editor.currentEditPosition, str);
		editor.setItemCanClickable(true);
	}
}
