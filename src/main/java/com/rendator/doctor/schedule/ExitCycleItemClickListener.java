/*
 * Ends the cycle picker on a tap: the cycle at the tapped row goes into a fresh result intent,
 * RESULT_OK is set with it, and only then does the screen finish.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped cycle to the caller as "plan_template".
 */
class ExitCycleItemClickListener implements AdapterView.OnItemClickListener {
	final SelectExitCycleForScheduleOrFormActivity activity;

	ExitCycleItemClickListener(SelectExitCycleForScheduleOrFormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The row position indexes activity.cycles directly, so that list must hold the cycles in
		// the order the rows show.
		data.putExtra("plan_template", activity.cycles.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
