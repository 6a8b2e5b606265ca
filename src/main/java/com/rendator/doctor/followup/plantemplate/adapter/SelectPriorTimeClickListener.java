/*
 * Reminder entry of the options menu: starts the reminder lead-time picker with an initial value
 * of 0 under request code 102, then closes the menu. The chosen value comes back through the
 * activity's result.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.schedule.SelectNoticePriorTimeActivity;

class SelectPriorTimeClickListener implements View.OnClickListener{
	final PlanTemplateItemAdapter adapter;

	SelectPriorTimeClickListener(PlanTemplateItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, SelectNoticePriorTimeActivity.class);
		intent.putExtra("value", 0);
		adapter.activity.startActivityForResult(intent, 102);
		adapter.dismissOptionsDialog();
	}
}
