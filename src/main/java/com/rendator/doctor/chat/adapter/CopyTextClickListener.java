/*
 * Copies a chat message's content to the system clipboard, confirms with a short toast, then
 * cancels the adapter's menu dialog. The owner's context and menuDialog are both read at click
 * time.
 */
package com.rendator.doctor.chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatMessage;

/**
 * 拷贝文本
 */
class CopyTextClickListener implements View.OnClickListener{
	final ChatMessageAdapter owner;
	private final ChatMessage message;

	public CopyTextClickListener(ChatMessageAdapter owner,
								 ChatMessage message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// 得到剪贴板管理器
		ClipboardManager cmb = (ClipboardManager)owner.context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(message.getContent());
		Toast.makeText(owner.context,
				owner.context.getString(R.string.messge_text_has_copy), Toast.LENGTH_SHORT)
				.show();
		owner.menuDialog.cancel();
	}
}
