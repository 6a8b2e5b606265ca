/*
 * Clears an input's hint while it has focus and puts back the item's hint words when focus leaves.
 */
package com.rendator.doctor.archive.common.recordview;

import android.view.View;
import android.widget.EditText;

class HintFocusListener implements android.view.View.OnFocusChangeListener {
	final ArchiveRecordEditor editor;
	private final int position;

	public HintFocusListener(ArchiveRecordEditor archiveRecordEditor, int i) {
		editor = archiveRecordEditor;
		this.position = i;
	}

	@Override
	public void onFocusChange(View view, boolean z) {
		// The hint is looked up again on each focus change, so an edited hint shows on the next
		// blur.
		String hintWords = editor.getShowItem(this.position).getHintWords();
		if (z) {
			((EditText) view).setHint("");
		} else {
			((EditText) view).setHint(hintWords);
		}
	}
}
