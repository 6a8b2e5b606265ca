/*
 * Click handler that reads the date and time pickers and formats them as one timestamp string. It
 * returns that string under result code 1, then finishes.
 */
package com.rendator.doctor.common.activity;

import android.content.Intent;
import android.view.View;

class DateTimeSelectConfirmListener implements View.OnClickListener {
    final DateTimeSelectActivity activity;
    DateTimeSelectConfirmListener(DateTimeSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int year = activity.datePicker.getYear();
        // The picker's month counts from zero, so one is added: the third month comes back as 2
        // and is stored as 3.
        int month = activity.datePicker.getMonth() + 1;
        int day = activity.datePicker.getDayOfMonth();
        int hour = activity.timePicker.getCurrentHour();
        int minute = activity.timePicker.getCurrentMinute();

        Intent intent = new Intent();
        // Seconds are always 0 and fields are zero-padded: hour 9 and minute 7 become 09:07:00.
        // resultKey gets the same text.
        intent.putExtra("result", String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, 0));
        intent.putExtra("resultKey", String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, 0));
        activity.setResult(1, intent);

        activity.finish();
    }
}
