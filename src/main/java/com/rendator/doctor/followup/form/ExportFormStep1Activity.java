package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormCanExportListResponse;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.List;

public class ExportFormStep1Activity extends CustomActionBarActivity {

	ListView listView;
	TextView emptyView;
	List<FollowUpFormCanExportListResponse> templates;
	/**
	 * Taken from the service once in initData, before the export query starts.
	 */
	boolean hasTodoMessages;

	/**
	 * -1 until a row is picked; any other value is a list position that counts the header row.
	 */
	int selectedPosition = -1;

	private void initHeader() {
		View headView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_export_canable_list_header, null);
		// A null listener makes the header clickable, so taps on it are not handled as row clicks.
		headView.setOnClickListener(null);
		// The header is added before any adapter is set, which ListView on older Android versions
		// requires.
		listView.addHeaderView(headView);
		listView.setFooterDividersEnabled(true);
	}

	private void findViews() {
		listView = (ListView) findViewById(R.id.lv_followup_form);
		emptyView = (TextView) findViewById(R.id.empty);
	}

	private void bindItemClick() {
		listView.setOnItemClickListener(new ExportItemClickListener(this));
	}

	public void showTemplates(List<FollowUpFormCanExportListResponse> templates) {
		this.templates = templates;
		ExportFormAdapter adapter = new ExportFormAdapter(this, this, templates);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		mfileLoadingProgress.show();
		FollowUpFormService repository = new FollowUpFormService(this);
		hasTodoMessages = repository.hasTodoMessages();
		repository.queryCanExportForms(MFileApplication.getInstance()
				.getUuidToken(), new FormListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		// 515 is the request code of the export step started below, so its success ends this step
		// too.
		if (resultCode == RESULT_OK && requestCode == 515) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_listview_with_bottom_button);

		defineActionBar(
				getResources().getString(R.string.followup_form_export_step1_title),
				1);

		findViews();
		initHeader();
		// initHeader runs before initData, so the header already exists when the query can deliver
		// a list.
		initData();
		bindItemClick();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.submit_menu, menu);
		MenuItem submitItem = menu.getItem(0);
		submitItem.setTitle(getString(R.string.btn_followup_form_export_step1));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		case R.id.submit:
			// A pick made before templates has loaded falls through to the same prompt as no pick
			// at all.
			if (selectedPosition != -1 && templates != null) {
				// Example: with selectedPosition 1, the first row below the header, the id of
				// templates.get(0) is sent.
				intent = new Intent(this, ExportFormStep2Activity.class);
				// the selected position counts the list header
				intent.putExtra(
						"template_id",
						templates.get(selectedPosition - 1)
								.getArchiveTemplateId());
				startActivityForResult(intent, 515);
				break;
			}
			Toast.makeText(this,
					getString(R.string.followup_form_export_step1_prompt),
					Toast.LENGTH_SHORT).show();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
