/*
 * Button of the first-use hint dialog. It writes is_first_use_plan_template as false to the given
 * preferences, then dismisses the dialog.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * “我知道了”：记下已看过首次使用提示，以后不再显示
 */
class FirstUseConfirmListener implements View.OnClickListener {
	final AddPlanTemplateActivity activity;
	private final AlertDialog dialog;
	private final SharedPreferences configPref;

	FirstUseConfirmListener(AddPlanTemplateActivity activity, AlertDialog dialog, SharedPreferences configPref) {
		this.activity = activity;
		this.dialog = dialog;
		this.configPref = configPref;
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the flag is stored before the dialog closes.
		configPref.edit().putBoolean("is_first_use_plan_template", false).commit();
		dialog.dismiss();
	}
}
