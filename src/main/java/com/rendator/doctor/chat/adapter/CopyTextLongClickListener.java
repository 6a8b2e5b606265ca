/*
 * Long-pressing a text bubble opens a one-item menu whose copy entry is handled by
 * CopyTextClickListener; the dialog is kept in the adapter's menuDialog.
 */
package com.rendator.doctor.chat.adapter;

import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatMessage;
import com.rendator.doctor.common.util.DialogUtils;

class CopyTextLongClickListener implements View.OnLongClickListener {

	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	
	CopyTextLongClickListener(ChatMessageAdapter adapter, ChatMessage msg) {
		this.adapter = adapter;		
		this.message = msg;
	}

	@Override
	public boolean onLongClick(View view) {
		adapter.menuDialog = DialogUtils.showMenuDialogNoTitle(adapter.context, 
				new String[] {adapter.context.getString(R.string.copy_message_text)}, 
				new View.OnClickListener[] {new CopyTextClickListener(adapter, message)});
		adapter.menuDialog.show();
		// Returning true consumes the long press so no ordinary click follows.
		return true;
	}
}
