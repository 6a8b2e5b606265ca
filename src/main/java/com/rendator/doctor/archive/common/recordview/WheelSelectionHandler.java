package com.rendator.doctor.archive.common.recordview;

import com.rendator.widgets.wheelview.listener.OnDateSelectedListener;
import com.rendator.widgets.wheelview.model.StringPair;

/**
 * A wheel picker's result. The first value of the pair becomes the item value and the second
 * becomes its unit. Both cancel and select re-enable item clicks, which are disabled before
 * the picker opens.
 */
class WheelSelectionHandler implements OnDateSelectedListener {
	final ArchiveRecordEditor editor;

	WheelSelectionHandler(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}

	@Override
	public void onReset() {
		editor.setItemCanClickable(true);
	}

	@Override
	public void onSelected(StringPair stringPair) {
		editor.updateItemValue(editor.currentEditPosition, stringPair.getFirst());
		editor.updateValueUnit(editor.currentEditPosition, stringPair.getSecond());
		editor.setItemCanClickable(true);
	}
}
