/*
 * Confirm handler that turns the dialog's text into an int and passes it to
 * PositionListener.onPositionSelected. It dismisses the dialog only after a successful parse.
 */
package com.rendator.doctor.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.common.listener.PositionListener;

class PeriodInputClickListener implements View.OnClickListener {
    private final EditText input;
    private final PositionListener callback;
    private final AlertDialog dialog;
    private final Context context;

    PeriodInputClickListener(EditText input, PositionListener callback, AlertDialog dialog, Context context) {
        this.input = input;
        this.callback = callback;
        this.dialog = dialog;
        this.context = context;
    }
    @Override
    public void onClick(View v) {
        String content = input.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            int period;
            try {
                // Integer.parseInt accepts "12" or "-3". It throws for "1.5", for " 12" since
                // nothing is trimmed, and for values beyond int range such as "3000000000"; those
                // show the toast and keep the dialog open.
                period = Integer.parseInt(content);
            } catch (NumberFormatException e) {
                Toast.makeText(context, R.string.followup_period_not_integer, Toast.LENGTH_SHORT).show();
                return;
            }
            callback.onPositionSelected(period);
            dialog.dismiss();
        } else {
            // Empty text gets the same not-integer toast.
            Toast.makeText(context, R.string.followup_period_not_integer, Toast.LENGTH_SHORT).show();
        }
    }
}
