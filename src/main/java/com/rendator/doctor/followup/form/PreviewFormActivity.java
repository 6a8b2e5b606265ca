/*
 * Displays a form template as an ArchiveRecordEditor. The form is either fetched by template id
 * from FollowUpFormService or built from a serialized ArchiveTemplate in the intent. The boolean
 * "value" extra decides which: true, the default, runs initData, which shows the loading progress
 * and queries details with PreviewTemplateCallback. false converts the "data" extra into
 * archiveRecord and shows it at once. showRecordView shows an empty prompt when there are no items
 * and otherwise swaps in a new editor; both paths dismiss the loading progress.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.recordview.ArchiveRecordEditor;
import com.rendator.doctor.common.activity.ArchiveRecordActivity;
import com.rendator.doctor.followup.form.model.QueryFollowUpDetailsRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

public class PreviewFormActivity extends ArchiveRecordActivity {

	private FollowUpFormService followUpFormService;

	private TextView emptyText;
	private FrameLayout recordContainer;
	private long templateId;
	private boolean isPreviewMode = true;

	private void initViewsAndShowForm() {
		emptyText = (TextView) findViewById(R.id.empty);
		recordContainer = (FrameLayout) findViewById(R.id.record_view);

		followUpFormService = new FollowUpFormService(this);

		Intent intent = getIntent();
		// -1 when the "template_id" extra is missing; in non-preview mode it may be replaced
		// below.
		templateId = intent.getLongExtra("template_id", -1);
		// 是否是初次预览、控制初始视图显示
		isPreviewMode = intent.getBooleanExtra("value", true);
		tvCustomTitle.setText(getResources().getString(
				R.string.title_followup_table_experience));

		if (isPreviewMode == true) {
			initData();
		} else {
			// 序列化数据
			ArchiveTemplate modelCache = (ArchiveTemplate) intent
					.getSerializableExtra("data");
			// In non-preview mode the "data" extra must be present, because it is converted
			// without a null check.
			archiveRecord = modelCache.transformToRecord();

			if (intent.getBooleanExtra("modify_flag", false)) {
				// With "modify_flag" set, the id comes from the converted record rather than the
				// intent extra.
				templateId = archiveRecord.getArchiveTemplateId();
			}
			showRecordView();
		}
	}

	private void queryFormDetails() {

		MFileApplication.getInstance().getUuidToken();
		QueryFollowUpDetailsRequestModel requestModel = new QueryFollowUpDetailsRequestModel();

		requestModel.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		requestModel.setTemplateId(templateId);
		followUpFormService.queryTemplateDetails(
				requestModel, new PreviewTemplateCallback(this));
	}

	final void showRecordView() {

		// A null record, a null item list and an empty item list all lead to the empty prompt
		// instead of an editor.
		if (archiveRecord == null || archiveRecord.getItemList() == null
				|| archiveRecord.getItemList().size() == 0) {
			emptyText
					.setText(getString(R.string.archive_manage_record_empty_prompt));
			emptyText.setVisibility(View.VISIBLE);
			mfileLoadingProgress.dismiss();
		} else {
			recordEditor = new ArchiveRecordEditor(this, archiveRecord, true,
					true, false);
			// Clearing the container first means a repeated call replaces the editor rather than
			// stacking a second one.
			recordContainer.removeAllViews();
			recordContainer.addView(recordEditor);
			mfileLoadingProgress.dismiss();
		}
	}

	@Override
	public void initData() {
		mfileLoadingProgress.show();
		queryFormDetails();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.archive_record_layout);
		defineActionBar(getResources().getString(
				R.string.title_followup_table_experience),
				1);

		initViewsAndShowForm();

		// The form is set up before super.onCreate, so in non-preview mode archiveRecord is
		// already filled when the base class runs.
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
