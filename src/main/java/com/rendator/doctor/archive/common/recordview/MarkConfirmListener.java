package com.rendator.doctor.archive.common.recordview;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveRecordItem;

/**
 * Applies the chosen mark: 11 when marking and 0 when clearing.
 */
class MarkConfirmListener implements android.view.View.OnClickListener {
	final ArchiveRecordEditor editor;
	private final boolean marked;
	private final int position;

	public MarkConfirmListener(ArchiveRecordEditor archiveRecordEditor, int i, boolean z) {
		editor = archiveRecordEditor;
		this.position = i;
		this.marked = z;
	}

	@Override
	public void onClick(View view) {
		editor.dialog.dismiss();
		ArchiveRecordItem findItemById = editor.getShowItem(this.position);

		// The item must be present in archiveRecordItemList. The same index is reused for the record's item
		// list, so both lists have to stay in the same order.
		int indexOf = editor.archiveRecordItemList.indexOf(findItemById);
		ArchiveRecordItem archiveRecordItem = editor.archiveRecordItemList.get(indexOf);
		if (this.marked) {
			findItemById.setMarkType(11);
			archiveRecordItem.setMarkType(11);
			editor.record.getItemList().get(indexOf).setMarkType(11);
		} else {
			findItemById.setMarkType(0);
			archiveRecordItem.setMarkType(0);
			editor.record.getItemList().get(indexOf).setMarkType(0);
		}

		editor.refreshViews();
	}
}
