/*
 * Runs editor work on the handler's thread for message 1001, which carries a show-item position in
 * arg1 and the target TextView in obj.
 */
package com.rendator.doctor.archive.common.recordview;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class ItemMessageHandler extends Handler {
	final ArchiveRecordEditor editor;

	ItemMessageHandler(ArchiveRecordEditor archiveRecordEditor) {
		editor = archiveRecordEditor;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1001:
				editor.applyHintToView(editor.getShowItem(message.arg1), (TextView) message.obj);
				return;
			default:
				// Any other message code is ignored.
				return;
		}
	}
}
