/*
 * Lets the user pick one of the locally listed templates and copy it into a new follow-up form.
 * initData asks the service for the templates and passes a CopyFormListCallback; showTemplates
 * then shows them in a check adapter, and a click listener bound in onCreate handles row taps. The
 * copy action opens EditFormActivity in make mode on the template at selectedPosition. A
 * successful save there closes this screen with RESULT_OK.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.FollowUpFormListRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.List;

public class CopyFormStep1Activity extends CustomActionBarActivity {

	private ListView listView;
	private FollowUpFormService repository;
	private List<ArchiveTemplate> templates;

	/**
	 * -1 means no template is chosen; any other value is used directly as an index into templates,
	 * because this list has no header row.
	 */
	int selectedPosition = -1;

	TemplateCheckHolder currentHolder;
	TemplateCheckAdapter adapter;

	private void bindListeners() {
		listView.setOnItemClickListener(new CopyFormTemplateClickListener(this));
	}

	public void showTemplates(List<ArchiveTemplate> templates) {
		this.templates = templates;
		adapter = new TemplateCheckAdapter(this, this, templates);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		repository = new FollowUpFormService(this);

		FollowUpFormListRequestModel requestModel = new FollowUpFormListRequestModel();
		requestModel
				.setUuidToken(MFileApplication.getInstance().getUuidToken());
		requestModel.setPage(0);
		// Page 0 with a page size of 10000 asks for up to 10000 templates in one request, so the
		// picker gets them as a single page.
		requestModel.setPageSize(10000);
		requestModel.setArchiveTemplateCategoryId(-1);
		repository
				.listLocalTemplates(requestModel, new CopyFormListCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		// 515 is the request code of the edit screen started below, so a successful save there
		// ends this step too.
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
				getResources().getString(R.string.title_followup_table_make),
				1);

		// initData runs before the click listener is bound, and both need listView from this line.
		listView = (ListView) findViewById(R.id.lv_followup_form);
		initData();
		bindListeners();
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
		Intent intent;
		switch (item.getItemId()) {
		case R.id.submit:
			// With no choice made, the tap only shows a prompt and the screen stays as it is.
			if (selectedPosition == -1) {
				Toast.makeText(this,
						getString(R.string.followup_form_must_choose_a_template),
						Toast.LENGTH_SHORT).show();
				return super.onOptionsItemSelected(item);
			}
			// If templates has not arrived yet, the tap does nothing. MAKE "1" gives
			// EditFormActivity its make title, and because no modify_flag is sent, it saves the
			// copy as a new template.
			if (templates != null) {
				intent = new Intent(this, EditFormActivity.class);
				intent.putExtra("MAKE", "1");
				intent.putExtra("template_id", templates
						.get(selectedPosition).getArchiveTemplateId());
				intent.putExtra("title", templates.get(selectedPosition)
						.getArchiveTemplateName());
				startActivityForResult(intent, 515);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
