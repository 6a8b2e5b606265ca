/*
 * Cancel handler for the typed input dialog. It dismisses the dialog, then calls the listener's
 * no-argument onChanged(), the same call InputConfirmListener makes for empty input.
 */
package com.rendator.doctor.common.util;

import android.app.AlertDialog;
import android.view.View;

import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

class WheelCancelListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final OnTextChangedListener listener;

    WheelCancelListener(AlertDialog dialog, OnTextChangedListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        listener.onChanged();
    }
}
