/*
 * Checks a remind time chosen on the wheel picker for the personal to-do screen. The time is
 * stored on the activity only when it is not earlier than now, so a time equal to the current
 * instant passes the strict comparison.
 */
package com.rendator.doctor.schedule;

import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;

import java.util.Date;

class AddPersonalCustomTodoTimeListener implements OnUnitChangedListener {
    final AddPersonalCustomTodoActivity activity;

    AddPersonalCustomTodoTimeListener(AddPersonalCustomTodoActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing, so a reset keeps whatever time was last accepted.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void onChanged(String time) {
        // The text is parsed with the pattern yyyy-MM-dd HH:mm:ss. timeString keeps that raw text
        // while timeText shows the display format.
        Date beginAt = DateUtil.parseDate(time, "yyyy-MM-dd HH:mm:ss");
        Date currentAt = new Date();
        // A remind time in the past is rejected
        if(beginAt.getTime() < currentAt.getTime()) {
            Toast.makeText(activity, activity.getString(R.string.remind_of_selected_time_is_before_now), Toast.LENGTH_SHORT).show();
        } else {
            activity.timeText.setText(DateUtil.formatDisplay(beginAt, true));
            activity.timeString = time;
        }
    }
}
