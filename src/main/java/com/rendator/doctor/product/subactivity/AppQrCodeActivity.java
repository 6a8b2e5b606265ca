/*
 * Displays the QR code layout under an action bar built by defineActionBar. The second argument is
 * 1, the same value the other activities here pass.
 */
package com.rendator.doctor.product.subactivity;

import android.os.Bundle;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

/**
 * Activity to show the app qr code.
 * 
 */
public class AppQrCodeActivity extends CustomActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.app_qr_code_layout);
		
		defineActionBar(getString(R.string.qr_code), 1);
	}
}
