/*
 * Displays the items of one follow-up form template, passed in as the "data" extra, in a list with
 * no row highlight. onCreate reads the template and the "isBrowseForm" flag, builds the list and
 * its footer, then shows the loading progress and queries the template's details, handing this
 * activity to a BrowseFormLoadCallback. showRecords then fills the list from formTemplate or shows
 * the empty prompt. The template's creator gets an edit action that opens EditFormActivity in
 * modify mode, but only for a template that is not system-owned and only outside browse-only mode;
 * a successful edit closes this screen with RESULT_OK.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.QueryFollowUpDetailsRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

public class BrowseFormActivity extends CustomActionBarActivity {

	private ListView listView;
	private TextView emptyView;
	private ArchiveTemplate template;
	private FollowUpFormService repository;
	private final int requestMode = 0;
	private boolean browseOnly = false;
	/**
	 * Not assigned in this class, but showRecords reads it, so it has to hold the loaded template
	 * before showRecords is called.
	 */
	ArchiveTemplate formTemplate;

	private void initViewsAndLoadForm() {
		listView = (ListView) findViewById(android.R.id.list);
		listView.setSelector(getResources().getDrawable(
				android.R.color.transparent));
		listView.setFooterDividersEnabled(false);
		emptyView = (TextView) findViewById(android.R.id.empty);
		repository = new FollowUpFormService(this);

		View footerView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_add_custom_footer, null);
		// The footer is added here, before showRecords sets an adapter, which older Android
		// versions require for ListView footers.
		listView.addFooterView(footerView);
		// The option row and the divider are hidden, and the preview text gets a click listener
		// bound to this activity.
		footerView.findViewById(R.id.option_item).setVisibility(View.GONE);
		footerView.findViewById(R.id.divider).setVisibility(View.GONE);
		TextView previewButton = (TextView) footerView
				.findViewById(R.id.preview);
		previewButton
				.setOnClickListener(new BrowseFormPreviewClickListener(this));
		// Setting even a null listener makes the footer clickable, so taps on its blank area are
		// consumed by the footer and are not handled as a list row.
		footerView.setOnClickListener(null);
		// initData uses repository, so it has to run after the service is created above.
		initData();
	}

	private void loadFormDetails() {
		MFileApplication.getInstance().getUuidToken();

		QueryFollowUpDetailsRequestModel requestModel = new QueryFollowUpDetailsRequestModel();
		requestModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		requestModel.setTemplateId(template.getArchiveTemplateId());

		repository.queryTemplateDetails(requestModel,
				new BrowseFormLoadCallback(this));
	}

	/**
	 * On the empty path, which covers a null template, a null item list or a list of size 0, it
	 * also dismisses the loading progress that initData showed.
	 */
	final void showRecords() {

		if (formTemplate == null || formTemplate.getItemList() == null
				|| formTemplate.getItemList().size() == 0) {
			emptyView.setText(getString(R.string.archive_manage_record_empty_prompt));
			emptyView.setVisibility(View.VISIBLE);
			mfileLoadingProgress.dismiss();
		} else {
			// The adapter gets the item list of the record built by transformToRecord, not the
			// template's own items.
			ArchiveRecordItemAdapter itemAdapter = new ArchiveRecordItemAdapter(this,
					formTemplate.transformToRecord().getItemList());
			listView.setAdapter(itemAdapter);
			listView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initData() {
		mfileLoadingProgress.show();
		loadFormDetails();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		// Only successful results count; 529 is the code of the edit screen started below, and
		// both codes pass RESULT_OK on to this screen's caller and close it.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 528:
				setResult(RESULT_OK);
				finish();
				break;

			case 529:
				// 修改
				setResult(RESULT_OK);
				finish();
				break;
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_follow_up_form);

		// The template has to be present, because the next lines dereference it for the action-bar
		// title, and later queries and menu checks read it too.
		template = (ArchiveTemplate) getIntent().getSerializableExtra("data");
		browseOnly = getIntent()
				.getBooleanExtra("isBrowseForm", false);
		defineActionBar(template.getArchiveTemplateName(), 1);
		initViewsAndLoadForm();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The edit action appears only when all three checks hold: the signed-in uuid equals the
		// creator id (TextUtils.equals also treats two nulls as equal), the system-owned flag is
		// not 1, and isBrowseForm was false; otherwise no item is added.
		if (TextUtils.equals(MFileApplication.getInstance().getUuidToken()
				.getUuid(), template.getCreatorId())
				&& template.getSystemOwnedFlag() != 1 && !browseOnly) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.submit_menu, menu);
			MenuItem submitItem = menu.getItem(0);
			// The first item of submit_menu is reused and relabelled as edit.
			submitItem.setTitle(getString(R.string.edit));
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.submit:
			intent = new Intent(this, EditFormActivity.class);
			intent.putExtra("template_id", template.getArchiveTemplateId());
			intent.putExtra("title", template.getArchiveTemplateName());
			// modify_flag true makes EditFormActivity send a modify request instead of an add
			// request when it finishes.
			intent.putExtra("modify_flag", true);
			startActivityForResult(intent, 529);
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
