/*
 * Makes a highlighted run of a system tip clickable. Tapping it opens an input dialog built from
 * the shared input layout, with its confirm and cancel labels wired to AddFriendClickListener and
 * DismissDialogListener. The adapter supplies the inflater and context, and the tip message
 * supplies the friend-request target.
 */
package com.rendator.doctor.chat.adapter;

import android.app.AlertDialog;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.ChatMessage;

class AddDoctorSpan extends ClickableSpan {

	/**
	 * Package-visible so the dialog listeners can reach the adapter's context and managers through
	 * the span.
	 */
	final ChatMessageAdapter adapter;
	private final ChatMessage message;
	
	AddDoctorSpan(ChatMessageAdapter adapter, ChatMessage msg) {
		this.adapter =adapter;
		message = msg;
	}
	
	private void showAddDoctorDialog(ChatMessage msg) {
		View card = adapter.inflater.inflate(R.layout.common_input_dialog, null);
		TextView title = (TextView) card.findViewById(R.id.tv_title);
		EditText etTitle = (EditText) card.findViewById(R.id.et_title);
		TextView tvConfirm = (TextView) card.findViewById(R.id.tv_confirm);
		TextView tvCancel = (TextView) card.findViewById(R.id.tv_cancel);

		AlertDialog dialog = new AlertDialog.Builder(adapter.context).setView(card).create();
		dialog.show();
		title.setText(adapter.context.getString(R.string.title_of_input_add_doctor_msg));
		bindDialogButtons(msg, etTitle, tvConfirm, tvCancel, dialog);
	}
	
	private void bindDialogButtons(ChatMessage msg, EditText etTitle, 
			TextView tvConfim, TextView tvCancel, AlertDialog dialog) {
		tvCancel.setOnClickListener(new DismissDialogListener(this, dialog));
		tvConfim.setOnClickListener(new AddFriendClickListener(this, dialog, msg, etTitle));
	}

	@Override
	public void onClick(View view) {
		showAddDoctorDialog(message);
	}

	/**
	 * Replaces ClickableSpan's default styling without calling super, so the text gets neither
	 * underline nor link colour; its colour comes from the ForegroundColorSpan set over the same
	 * range.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(false);
	}
}
