/*
 * Abstract list screen: the subclass supplies the entries through loadItems, then the
 * common_data_select layout and a DataSelectAdapter are set up. Pressing back returns result code
 * 1 with empty "result" and "resultKey" extras before finishing.
 */
package com.rendator.doctor.common.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.rendator.doctor.R;

import java.util.List;

public abstract class DataSelectActivity extends ListActivity {

	protected List<DataSelectItem> items;
	protected DataSelectAdapter adapter;

	protected abstract List<DataSelectItem> loadItems();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Items are loaded before the layout and adapter exist, so they are ready before the
		// adapter is constructed.
		items = loadItems();
		setContentView(R.layout.common_data_select);
		adapter = new DataSelectAdapter(this);
		setListAdapter(adapter);
	}

	/**
	 * Always returns 1, whatever the item; being final, subclasses cannot change it.
	 */
	final int getResultCode(DataSelectItem item) {
		return 1;
	}

	final Intent buildResultIntent(DataSelectItem item) {
		Intent intent = new Intent();
		// The item's name goes under "result" and its value under "resultKey".
		intent.putExtra("result", item.getName());
		intent.putExtra("resultKey", item.getValue());
		return intent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back builds a blank item, so the caller receives code 1 with empty strings;
		// super.onKeyDown still runs afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			DataSelectItem item = new DataSelectItem(this, "", "");
			setResult(getResultCode(item), buildResultIntent(item));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
