/*
 * Confirm handler for a text-input dialog. It closes the dialog, trims the entered text and
 * reports it to an OnTextChangedListener; when nothing remains, it calls the no-argument
 * onChanged() and shows a toast.
 */
package com.rendator.doctor.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

class InputConfirmListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final EditText text;
    private final OnTextChangedListener listener;
    private final Context context;
    private final String title;

    InputConfirmListener(AlertDialog dialog, EditText text, OnTextChangedListener listener, Context context, String
            title) {
        this.dialog = dialog;
        this.text = text;
        this.listener = listener;
        this.context = context;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first for empty and non-empty input alike, so an empty entry
        // cannot be retried in the same dialog.
        dialog.dismiss();
        // Trimmed, so "   " counts as empty and " 42 " is reported as "42".
        String str = text.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            // Empty input reports onChanged() with no text, then shows a toast of title followed
            // by the can_not_empty string.
            listener.onChanged();
            Toast.makeText(context, title + context.getString(R.string.can_not_empty), Toast.LENGTH_SHORT).show();
        }else{
            listener.onChanged(str);
        }
    }
}
