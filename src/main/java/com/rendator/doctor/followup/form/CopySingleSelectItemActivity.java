/*
 * Lets the user pick items from one template, passed in as "data", and returns the picks to the
 * caller. onCreate finds the expandable list, reads the template, creates the service and queries
 * the template's details through a CopySingleSelectLoadCallback. bindAdapter then shows the groups
 * with every group expanded. The copy action returns adapter.getSelectedChildren() as the "value"
 * extra with RESULT_OK and closes the screen.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemGroupModel;
import com.rendator.doctor.followup.form.model.QueryFollowUpDetailsRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.ArrayList;

public class CopySingleSelectItemActivity extends CustomActionBarActivity {
	private ExpandableListView expandableListView;
	private GroupedCheckAdapter adapter;
	/**
	 * Not filled in this class, but bindAdapter reads it, so it has to be set before bindAdapter
	 * runs.
	 */
	ArrayList<CopySingleSelectItemGroupModel> groups;
	Gson gson;
	ArchiveTemplate template;
	private FollowUpFormService repository;

	private void loadFormDetails() {
		MFileApplication.getInstance().getUuidToken();

		QueryFollowUpDetailsRequestModel requestModel = new QueryFollowUpDetailsRequestModel();
		requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		requestModel.setTemplateId(template.getArchiveTemplateId());

		repository.queryTemplateDetails(requestModel,
				new CopySingleSelectLoadCallback(this));
	}

	private void setupFromIntent() {
		template = (ArchiveTemplate) getIntent().getSerializableExtra("data");
		repository = new FollowUpFormService(this);
		gson = new Gson();
		loadFormDetails();
	}

	final void bindAdapter() {
		adapter = new GroupedCheckAdapter(groups, this);
		expandableListView.setAdapter(adapter);
		// Each group is expanded right after setAdapter so all children show at once; the group
		// count is read a single time, before the loop.
		for (int i = 0, count = adapter.getGroupCount(); i < count; i++) {
			expandableListView.expandGroup(i);
		}
	}

	private void initViews() {
		expandableListView = (ExpandableListView) findViewById(R.id.listview);
		// Null removes the default expand and collapse arrow from the group rows.
		expandableListView.setGroupIndicator(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_copy_single_select_item_layout);
		initViews();
		// setupFromIntent has to run before defineActionBar, which reads the template's name.
		setupFromIntent();
		defineActionBar(template.getArchiveTemplateName(), 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.submit_menu, menu);
		MenuItem submitItem = menu.getItem(0);
		submitItem.setTitle(getString(R.string.copy));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			// adapter stays null until bindAdapter runs, so a tap before the details load returns
			// nothing and the screen stays open.
			if (adapter == null) {
				break;
			}
			Intent returnIntent = new Intent();
			returnIntent.putExtra("value", adapter.getSelectedChildren());
			setResult(RESULT_OK, returnIntent);
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
