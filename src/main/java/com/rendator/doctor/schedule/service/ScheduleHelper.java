/*
 * Holds no state: the constructor takes a Context and keeps nothing.
 */
package com.rendator.doctor.schedule.service;

import android.content.Context;

public class ScheduleHelper {

    public ScheduleHelper(Context context) {
    }

}
