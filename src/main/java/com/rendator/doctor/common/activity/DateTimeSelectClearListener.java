/*
 * Click handler that returns an empty selection. It sets both the result and resultKey extras to
 * empty strings, uses result code 1, and finishes the activity.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.view.View;

class DateTimeSelectClearListener implements View.OnClickListener {
    final DateTimeSelectActivity activity;
    DateTimeSelectClearListener(DateTimeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("result", "");
        intent.putExtra("resultKey", "");
        activity.setResult(1, intent);

        activity.finish();
    }
}
