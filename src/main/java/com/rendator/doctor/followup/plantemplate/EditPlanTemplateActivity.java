/*
 * Edits an existing follow-up plan template. On creation it reads the template id from the
 * launching Intent and asks PlanTemplateApi for that template, with the reply going to
 * loadCallback. The adapter's item list is the shared state: header, footers and ListView show it,
 * and onActivityResult writes edits, form choices and reminder choices back into it under request
 * codes 100, 101 and 102. The finish menu item renumbers that list and sends it with name,
 * description and id to modifyPlanTemplate, with the reply going to saveCallback.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateAdapter;
import com.rendator.doctor.followup.plantemplate.model.ModifyPlanTemplateModel;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateByIdRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑随访计划模板
 */
public class EditPlanTemplateActivity extends CustomActionBarActivity {
	private View headerView;
	private LinearLayout deleteButtonLayout;
	private TextView addDescriptionView;
	private TextView batchSetView;
	private ListView itemListView;
	PlanTemplateAdapter adapter;
	EditText nameEdit;
	EditText descriptionEdit;
	int templateId;
	int fromPage = -1;
	PlanTemplateApi planTemplateRequester;
	/**
	 * Built once with this activity and passed to every request, so each load or save reply
	 * reaches the same instance.
	 */
	private final LoadPlanTemplateCallback loadCallback = new LoadPlanTemplateCallback(
			this);
	private final SaveSolutionCallback saveCallback = new SaveSolutionCallback(
			this);
	final FinishOnSuccessCallback editCallback = new FinishOnSuccessCallback(this);
	/**
	 * Holds the last batch-change confirm dialog. It stays null until the first one is shown.
	 */
	AlertDialog archiveBatchDialog = null;
	AlertDialog remindBatchDialog = null;

	/**
	 * Requires both init methods to have run, since the add row, delete row and batch-set view are
	 * found there. A long click on the add row is enabled and handled apart from its plain click.
	 */
	private void bindListeners() {
		addDescriptionView.setOnClickListener(new AddItemClickListener(this));
		deleteButtonLayout
				.setOnClickListener(new DeleteItemClickListener(this));
		addDescriptionView.setLongClickable(true);
		addDescriptionView
				.setOnLongClickListener(new InsertItemLongClickListener(
						this));
		batchSetView.setOnClickListener(new BatchSetClickListener(this));
	}

	/**
	 * Adds two footers below the items: the add row, with its own batch-set control hidden, and a
	 * centred delete button. Requires itemListView, which initHeaderViews assigns.
	 */
	private void initFooterViews() {
		View footer = getLayoutInflater().inflate(
				R.layout.followup_plantempate_point_list_item_add, itemListView,
				false);
		addDescriptionView = (TextView) footer.findViewById(R.id.add_description);
		// 批量设置在头部；列表尾部的批量设置属于新版方案页
		footer.findViewById(R.id.tv_batch_set).setVisibility(View.GONE);
		itemListView.addFooterView(footer);
		View view = View.inflate(this,
				R.layout.common_footer_text_delete_button_center_section, null);
		deleteButtonLayout = (LinearLayout) view.findViewById(R.id.ll_delete);
		TextView label = (TextView) view.findViewById(R.id.tv_final_item);
		label.setText(R.string.delete);
		itemListView.addFooterView(view);
	}

	/**
	 * Also looks up itemListView, so it must run before initFooterViews. The header is attached to
	 * the list later in onCreate.
	 */
	private void initHeaderViews() {
		headerView = getLayoutInflater().inflate(
				R.layout.followup_plantemplate_add_main_header, null);
		nameEdit = (EditText) headerView.findViewById(R.id.et_template_name);
		descriptionEdit = (EditText) headerView
				.findViewById(R.id.et_template_description);
		batchSetView = (TextView) headerView.findViewById(R.id.tv_batch_set);
		itemListView = (ListView) findViewById(R.id.plantime_item_list);
	}

	/**
	 * Shows the loading progress but does not dismiss it. It sends templateId with the
	 * application's uuid and token, and the result is handled by loadCallback.
	 */
	private void loadTemplate() {
		mfileLoadingProgress.show();
		QueryPlanTemplateByIdRequestModel model = new QueryPlanTemplateByIdRequestModel(
				MFileApplication.getInstance().getUuidToken().getUuid(),
				MFileApplication.getInstance().getUuidToken().getToken(),
				templateId);
		planTemplateRequester.queryPlanTemplateById(model, loadCallback);
	}

	private void showArchiveBatchSetDialog(final ArchiveTemplate model) {
		archiveBatchDialog = DialogUtils.showConfirmDialog(
				this,
				getString(R.string.followup_period_batchset_dialog_content),
				new ArchiveBatchSetDialogListener(this, model));
	}

	private void showRemindBatchSetDialog(final RemindPrecedingMinuteModel model) {
		remindBatchDialog = DialogUtils.showConfirmDialog(
				this,
				getString(R.string.followup_period_batchset_dialog_content),
				new RemindBatchSetDialogListener(this, model));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results without an Intent are ignored. resultCode is not checked, so any result that
		// carries data is applied.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 100:
			// 编辑后的Item及其位置
			PlanTemplateItem newItem = (PlanTemplateItem) data
					.getSerializableExtra("model");
			int position = data.getIntExtra("position", -1);
			// Replaces the edited item in place at the position sent back, so list order is kept.
			adapter.getItems().set(position, newItem);
			adapter.notifyDataSetChanged();
			break;
		case 101:
			// 选择的表单模板
			ArchiveTemplate archiveTemplate = (ArchiveTemplate) data
					.getSerializableExtra("model");
			// If the adapter says the form can't be set on all items directly, the change waits
			// for the confirm dialog. Otherwise it is applied, and the items are refreshed before
			// redrawing.
			if (!adapter.canBatchSetArchiveDirectly()) {
				showArchiveBatchSetDialog(archiveTemplate);
			} else {
				adapter.applyArchiveTemplate(archiveTemplate);
				adapter.refreshItems();
				adapter.notifyDataSetChanged();
			}
			break;
		case 102:
			// 选择的提醒时间
			RemindPrecedingMinuteModel remindPrecedingMinuteModel = (RemindPrecedingMinuteModel) data
					.getSerializableExtra("model");
			// The test runs the other way here: a needed confirmation opens the dialog, and
			// otherwise the lead time is applied at once.
			if (adapter.needConfirmBatchSetRemind()) {
				showRemindBatchSetDialog(remindPrecedingMinuteModel);
			} else {
				adapter.applyRemindPrecedingMinute(remindPrecedingMinuteModel);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.followup_plantemplate_add_main);
		super.onCreate(savedInstanceState);
		defineActionBar(
				getResources().getString(R.string.title_followup_plan_edit), 1);
		planTemplateRequester = new PlanTemplateApi(this);
		// Missing extras leave fromPage at -1 and templateId at 0, and loadTemplate then queries
		// id 0.
		fromPage = getIntent().getIntExtra("fromPage", -1);
		templateId = getIntent().getIntExtra("template_id", 0);
		// Header init must come first because it assigns itemListView. Headers and footers are
		// added before setAdapter, which older Android ListView versions require.
		initHeaderViews();
		initFooterViews();
		// The adapter owns this list. Later edits and the save read it back through
		// adapter.getItems().
		List<PlanTemplateItem> items = new ArrayList<PlanTemplateItem>();
		adapter = new PlanTemplateAdapter(EditPlanTemplateActivity.this, items);
		itemListView.addHeaderView(headerView);
		itemListView.setAdapter(adapter);
		bindListeners();
		loadTemplate();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.finish_only_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
		case R.id.finish:
			String name = nameEdit.getText().toString();
			String description = descriptionEdit.getText().toString();
			List<PlanTemplateItem> itemList = adapter.getItems();
			// 重新计算每个Item的index，从1开始
			PlanTemplateItem.reCalcItemIndex(itemList);
			// The items are sent after renumbering. For example, deleting the middle of items 1,
			// 2, 3 leaves indexes 1, 3, which are sent as 1, 2.
			ModifyPlanTemplateModel model = new ModifyPlanTemplateModel(
					MFileApplication.getInstance().getUuidToken().getUuid(),
					MFileApplication.getInstance().getUuidToken().getToken(),
					name, description, templateId, itemList);
			mfileUploadProgress.show();
			planTemplateRequester.modifyPlanTemplate(model, saveCallback);
			break;
		}
		// Every menu item, finish included, still falls through to the superclass handler.
		return super.onOptionsItemSelected(menuItem);
	}
}
