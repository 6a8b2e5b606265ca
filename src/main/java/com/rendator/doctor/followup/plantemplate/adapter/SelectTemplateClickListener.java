/*
 * Template entry of the options menu: starts the follow-up template list in selection mode with
 * request code 101, so the result goes to the activity, then closes the menu.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.plan.FollowUpTemplateListForSelectActivity;

class SelectTemplateClickListener implements View.OnClickListener{
	final PlanTemplateItemAdapter adapter;

	SelectTemplateClickListener(PlanTemplateItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, FollowUpTemplateListForSelectActivity.class);
		intent.putExtra(FollowUpTemplateListForSelectActivity.EXTRA_FOR_SELECT, true);
		adapter.activity.startActivityForResult(intent, 101);
		adapter.dismissOptionsDialog();
	}
}
