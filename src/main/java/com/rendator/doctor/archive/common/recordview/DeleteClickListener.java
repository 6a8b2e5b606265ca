package com.rendator.doctor.archive.common.recordview;

import android.view.View;

/**
 * The position indexes showItemList. archiveRecordItemList and the record's item list are cleared first, since
 * they look up the object at that position. Removing it from showItemList first would shift the
 * index.
 */
class DeleteClickListener implements android.view.View.OnClickListener {
	final ArchiveRecordEditor editor;
	private final int position;

	public DeleteClickListener(ArchiveRecordEditor archiveRecordEditor, int i) {
		editor = archiveRecordEditor;
		this.position = i;
	}

	@Override
	public void onClick(View view) {
		editor.archiveRecordItemList.remove(editor.showItemList.get(this.position));
		editor.record.getItemList().remove(editor.showItemList.get(this.position));
		editor.showItemList.remove(this.position);
		editor.refreshViews();
	}
}
