/*
 * Collects values for a single-select item and returns them to the caller. A SelectionCallback,
 * created with a null second argument, serves as the ListView adapter and holds the values. The
 * add-value view gets a ClearInputClickListener. Selecting submit puts the adapter's items under
 * "value", sets RESULT_OK and finishes.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

/**
 * 自定义单选项列表
 */
public class Laji_SingleSelectValueListInputActivity extends
		CustomActionBarActivity {

	EditText contentEdit;
	private ListView listView;
	private SelectionCallback optionAdapter;

	private void initViews() {
		// The title here is a literal string rather than a string resource.
		defineActionBar("添加单选列表",
				1);

		contentEdit = (EditText) findViewById(R.id.et_content);
		listView = (ListView) findViewById(R.id.listview);
		TextView addValueView = (TextView) findViewById(R.id.tv_add_value);

		optionAdapter = new SelectionCallback(
				Laji_SingleSelectValueListInputActivity.this, null);
		listView.setAdapter(optionAdapter);

		addValueView.setOnClickListener(new ClearInputClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.follow_up_form_single_select_value_list);

		// Asks for the soft keyboard to be shown when the screen opens, so the user can type a
		// value at once.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		initViews();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		menu.getItem(0).setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.submit: {

			// 返回录入项
			Intent intent = new Intent();
			// The caller reads the returned values from the "value" extra; they are sent only on
			// submit, so backing out returns no values.
			intent.putExtra("value", optionAdapter.getItems());
			this.setResult(RESULT_OK, intent);
			this.finish();

		}

			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
