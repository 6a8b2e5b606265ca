/*
 * Records which item position a picked image belongs to by setting the editor's current edit
 * position.
 */
package com.rendator.doctor.archive.common.recordview;

import com.rendator.doctor.archive.common.activity.OnImagePositionListener;

class ItemIdListener implements OnImagePositionListener {
	final ArchiveRecordEditor editor;

	ItemIdListener(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}

	@Override
	public void onPositionSelected(int position) {
		editor.currentEditPosition = position;
	}
}
