/*
 * Handles a confirm click by reading the last selected value from a shared map and passing it to
 * the caller's listener, then dismissing the dialog.
 */
package com.rendator.widgets.wheelview;

import android.content.DialogInterface;

import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.util.HashMap;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final HashMap modelMap;
    private final OnNumberSelectedListener callback;

    ConfirmClickListener(FollowUpPeriodDialog followUpPeriodDialog, HashMap modelMap, OnNumberSelectedListener callback) {
        this.modelMap = modelMap;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NumericValue model = (NumericValue) modelMap.get("model");
        // If nothing has been stored under "model", no value is reported and the dialog just
        // closes.
        if (model != null) {
            callback.onSelected(model);
        }
        dialog.dismiss();
    }
}
