package com.rendator.doctor.archive.common.recordview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Stores what is typed into a value field in the item at the given show-list position, through
 * updateItemValue, which leaves the row being typed in as it is.
 */
class ValueTextWatcher implements TextWatcher {
	final ArchiveRecordEditor editor;
	private final int position;
	private final TextView valueView;

	ValueTextWatcher(ArchiveRecordEditor archiveRecordEditor, int position, TextView valueView) {
		this.editor = archiveRecordEditor;
		this.position = position;
		this.valueView = valueView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Only an edit the user can make is stored; a disabled field is read-only.
		if (valueView.isEnabled()) {
			editor.updateItemValue(position, s.toString());
		}
	}
}
