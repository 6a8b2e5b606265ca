/*
 * Abstract activity that inflates patient_image_menu as its options menu. The two cache items
 * return true without further action. Any other item returns false rather than reaching the
 * superclass's home handling.
 */
package com.rendator.doctor.common.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.rendator.doctor.R;

public abstract class BaseActivity extends CustomActionBarActivity {

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.patient_image_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_clear_memory_cache: {
			break;
		}
		case R.id.item_clear_disc_cache: {
			break;
		}
		default:
			return false;
		}
		return true;
	}
}
