/*
 * Abstract activity that adds no behaviour; onCreate only delegates to CustomActionBarActivity.
 */
package com.rendator.doctor.common.activity;

import android.os.Bundle;

public abstract class ActionActivity extends CustomActionBarActivity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
