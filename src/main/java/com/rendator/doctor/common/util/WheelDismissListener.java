/*
 * Cancel handler for the plain wheel input dialog. It dismisses the dialog, then calls the
 * no-argument onChanged() on its OnTextChangedListener.
 */
package com.rendator.doctor.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

class WheelDismissListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final OnTextChangedListener listener;

    WheelDismissListener(AlertDialog dialog, OnTextChangedListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onChanged();

    }
}
