/*
 * Stores a checkbox state as the text value "1" or "0" for the item at a fixed position in the
 * editor.
 */
package com.rendator.doctor.archive.common.recordview;

import android.widget.CompoundButton;

class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
	final ArchiveRecordEditor editor;

	private final int position;

	CheckedChangeHandler(ArchiveRecordEditor archiveRecordEditor, int i) {
		editor = archiveRecordEditor;
		this.position = i;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
		String str = z ? "1" : "0";
		compoundButton.setChecked(z);
		// The position was captured when the listener was created, so it must still match the item
		// shown there.
		editor.updateItemValue(this.position, str);
	}
}
