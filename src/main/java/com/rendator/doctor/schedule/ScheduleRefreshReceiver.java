/*
 * Reloads the schedule on every broadcast it receives; neither the intent's action nor its extras
 * are checked, so which broadcasts arrive depends only on how it is registered.
 */
package com.rendator.doctor.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScheduleRefreshReceiver extends BroadcastReceiver {
	final ScheduleActivity activity;
	ScheduleRefreshReceiver(ScheduleActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshSchedule();
	}
}
