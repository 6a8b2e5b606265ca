/*
 * On a long press, offers a dialog that either marks the item or cancels its mark, then hands the
 * choice to MarkConfirmListener.
 */
package com.rendator.doctor.archive.common.recordview;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.common.util.DialogUtils;

class MarkLongClickListener implements android.view.View.OnLongClickListener {
	final ArchiveRecordEditor editor;
	private final int position;

	public MarkLongClickListener(ArchiveRecordEditor archiveRecordEditor, int i) {
		editor = archiveRecordEditor;
		this.position = i;
	}

	@Override
	public boolean onLongClick(View view) {
		ArchiveRecordItem findItemById = editor.getShowItem(this.position);
		// A null or nonzero mark type counts as already marked, so the dialog offers to cancel the
		// mark (false). Only a mark type of exactly 0 offers to mark it (true).
		if (findItemById.getMarkType() == null || findItemById.getMarkType().intValue() != 0) {
			// The dialog is stored on the editor so MarkConfirmListener can dismiss it.
			editor.dialog = DialogUtils.showClickableMessageDialog(editor.getContext(), findItemById.getDisplayName(), editor.getContext().getString(R.string.archive_manage_record_mark_cancle), new MarkConfirmListener(editor, this.position, false));
		} else {
			editor.dialog = DialogUtils.showClickableMessageDialog(editor.getContext(), findItemById.getDisplayName(), editor.getContext().getString(R.string.archive_manage_record_mark_item), new MarkConfirmListener(editor, this.position, true));
		}
		// Returning true consumes the long press, so Android does not also deliver the normal
		// click.
		return true;
	}
}
