/*
 * Shows the follow-up items returned by ArchiveRecordController in one list, with a remind-all
 * action. The items are loaded synchronously, once, in onCreate, and are not reloaded later.
 */
package com.rendator.doctor.followup.form;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.FollowUpListItem;

import java.util.List;

public class UnCommitedFollowUpFormListActivity extends CustomActionBarActivity {

	private TextView remindAllText;
	List<FollowUpListItem> items;
	private ListView listView;

	private void findViews() {
		remindAllText = (TextView) findViewById(R.id.tv_remind_all);
		listView = (ListView) findViewById(R.id.lv_patient_list_of_uncommited_form);

	}

	private void bindListeners() {
		remindAllText.setOnClickListener(new RemindAllClickListener(this));
	}

	private void setupAdapter() {
		UncommitedFormAdapter adapter = new UncommitedFormAdapter(items, this);
		listView.setAdapter(adapter);
	}

	private void loadItems() {
		ArchiveRecordController controller = new ArchiveRecordController(this);
		// A single call with 0 and 1000; there is no further paging.
		items = controller.getFollowUpItemsPage(0, 1000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_uncommited);
		defineActionBar(getString(R.string.uncommited_form), 1);
		// The layout must be set before findViews, and items loaded before setupAdapter, which
		// hands that list to the adapter.
		findViews();
		loadItems();
		setupAdapter();
		bindListeners();
	}

}
