/*
 * Shows the patient follow-up form layout under an action bar titled with the follow-up form
 * string; nothing else is loaded or handled.
 */
package com.rendator.doctor.followup.form;

import android.os.Bundle;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

public class BrowsePatientFollowUpFormActivity extends CustomActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_of_patient);
		defineActionBar(getString(R.string.followup_form), 1);
	}

}
