/*
 * Confirm handler that passes the trimmed field text to onChanged(String) on every click, empty
 * text included. It holds no dialog, so the dialog stays open.
 */
package com.rendator.doctor.common.util;

import android.view.View;
import android.widget.EditText;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

class WheelInputSubmitListener implements View.OnClickListener {
    private final OnTextChangedListener listener;
    private final EditText text;

    WheelInputSubmitListener(OnTextChangedListener listener, EditText text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        listener.onChanged(text.getText().toString().trim());
    }
}
