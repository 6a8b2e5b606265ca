/*
 * Editor for a new follow-up plan template. It has a header with name and description, a list of
 * plan items held by PlanTemplateAdapter, a footer for adding items, and an optional description
 * tip. The intent's fromPage extra picks the starting items: 1 generates them from a serialized
 * PlanTemplateItemGenerateRule, 0 seeds one one-day item, and any other value leaves the list
 * empty. Item edits, a batch template choice and batch remind times come back under request codes
 * 100, 101 and 102. Finish renumbers the items and sends them through PlanTemplateApi, with the
 * reply going to SaveSolutionCallback.
 */
package com.rendator.doctor.followup.plantemplate;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.adapter.PlanTemplateAdapter;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;
import com.rendator.doctor.followup.plantemplate.util.PlanTimeConverter;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊后计划的每个模板的包含的信息： 1. 模板名、描述 2. 每个点的描述 3. 点的具体日期和时间
 * 
 */
public class AddPlanTemplateActivity extends CustomActionBarActivity {
	private EditText nameEdit;
	private EditText descriptionEdit;
	private TextView batchSetView;
	/**
	 * Read from the intent in initItemList; -1 when the extra is absent.
	 */
	int fromPage;
	AlertDialog batchRuleDialog = null;
	AlertDialog batchRemindDialog = null;
	ListView itemListView;
	PlanTemplateAdapter itemAdapter;
	private TextView descriptionView;
	private LinearLayout notShowLayout;
	ImageView notShowIcon;
	AlertDialog notShowDialog;
	View descriptionTipView;

	// 显示批量设置提示
	private void showBatchSetDialog(ArchiveTemplate model) {
		// The chosen template goes to BatchSetCallback, so the confirmation can act on it.
		batchRuleDialog = DialogUtils.showConfirmDialog(this,
				getString(R.string.followup_period_batchset_dialog_content), new BatchSetCallback(this, model));
	}

	private void fillItemsByRule(PlanTemplateItemGenerateRule rule) {
		// 根据规则对象生成成员项
		List<PlanTemplateItem> itemList = new ArrayList<PlanTemplateItem>();
		// The count comes from PlanTimeConverter; a count of zero leaves the new list empty and
		// still replaces the adapter's items.
		int countOfItems = PlanTimeConverter.calcItemCount(rule);
		for (int i = 1; i <= countOfItems; i++) {
			// Item i gets the interval and the cumulative time interval × i in the same unit; for
			// example an interval of 2 with a count of 3 gives items at 2, 4 and 6.
			PlanTemplateItem item = new PlanTemplateItem(i, rule.getIntervalTime(),
					rule.getIntervalTimeUnit(), rule.getIntervalTime() * i,
					rule.getIntervalTimeUnit());
			// Each item's patient-reminder lead time is computed before it enters the list.
			item.calcRemindPatientPrecedingMinute();
			itemList.add(item);
		}
		// Replaces whatever the adapter held, and the next line redraws the list.
		itemAdapter.setItems(itemList); // 填充项
		itemAdapter.notifyDataSetChanged();
	}

	// 显示提醒时间批量设置提示
	private void showRemindBatchDialog(RemindPrecedingMinuteModel model) {
		// The chosen remind model goes to RemindBatchCallback for the confirmation.
		batchRemindDialog = DialogUtils.showConfirmDialog(this,
				getString(R.string.followup_period_batchset_dialog_content), new RemindBatchCallback(this, model));
	}

	// 显示首次使用提示信息
	private void showFirstUseTip() {
		SharedPreferences configPref = getSharedPreferences("localconfig", MODE_PRIVATE);
		// A missing key counts as first use, so the tip shows until the flag is stored as false.
		boolean isFirstUse = configPref.getBoolean("is_first_use_plan_template", true);
		if (isFirstUse) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View contentView = inflater.inflate(
					R.layout.common_util_message_dialog_no_title_with_one_btn, null);

			TextView contentText = (TextView) contentView.findViewById(R.id.tv_message);
			contentText.setText(getString(R.string.tips_of_first_use_plan_template));

			TextView ackBtn = (TextView) contentView.findViewById(R.id.btn_confirm);
			ackBtn.setText(getString(R.string.button_i_know));

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// Not cancelable, so only the confirm button, through FirstUseConfirmListener, closes
			// it.
			AlertDialog dialog = builder.setView(contentView).setCancelable(false).show();
			dialog.show();

			((TextView) contentView.findViewById(R.id.btn_confirm))
					.setOnClickListener(new FirstUseConfirmListener(this, dialog, configPref));
		}
	}

	// 初始化列表
	private void initItemList() {
		List<PlanTemplateItem> itemList = new ArrayList<PlanTemplateItem>();
		// The adapter starts empty, and both fill paths below write into it.
		itemAdapter = new PlanTemplateAdapter(this, itemList);
		itemListView.setAdapter(itemAdapter);

		// 没有内容，不用，有内容，就填充
		fromPage = getIntent().getIntExtra("fromPage", -1);
		// fromPage 1 comes from the interval picker, which puts the completed rule in the "model"
		// extra.
		if (fromPage == 1) { // 表示从选择间隔连续时间来的
			PlanTemplateItemGenerateRule model = (PlanTemplateItemGenerateRule) getIntent()
					.getSerializableExtra("model");
			fillItemsByRule(model);
		} else if (fromPage == 0) { // 新增页面，默认预设一条数据
			// The seeded item is number 1 with an interval of 1 "天" and a cumulative time of 1
			// "天".
			PlanTemplateItem item = new PlanTemplateItem(1, Double.valueOf(1), "天", Double.valueOf(1),
					"天");
			item.calcRemindPatientPrecedingMinute();
			// Added straight into the adapter's list during onCreate, before the list is first
			// drawn.
			itemAdapter.getItems().add(item);
		}
	}

	private void initViews() {
		itemListView = (ListView) findViewById(R.id.plantime_item_list);
		View headerView = getLayoutInflater()
				.inflate(R.layout.followup_plantemplate_add_main_header, null);
		nameEdit = (EditText) headerView.findViewById(R.id.et_template_name);
		descriptionEdit = (EditText) headerView.findViewById(R.id.et_template_description);
		batchSetView = (TextView) headerView.findViewById(R.id.tv_batch_set);
		// Headers and footers are added here, before initItemList sets the adapter, which older
		// Android versions require.
		itemListView.addHeaderView(headerView);

		// Inflated against the list with attachToRoot false, so its layout params come from the
		// list without adding it twice.
		View tail = getLayoutInflater().inflate(R.layout.followup_plantempate_point_list_item_add,
				itemListView, false);
		descriptionView = (TextView) tail.findViewById(R.id.add_description);
		// 批量设置在头部；列表尾部的批量设置属于新版方案页
		tail.findViewById(R.id.tv_batch_set).setVisibility(View.GONE);
		itemListView.addFooterView(tail);

		// 判断是否有不再显示
		if (!isDescriptionHidden()) {
			initDescriptionTip();
			itemListView.addFooterView(descriptionTipView);
		}
	}

	// 判断是否有不显示过标记，有，则不设置
	private boolean isDescriptionHidden() {
		SharedPreferences pref = getSharedPreferences("localconfig", MODE_PRIVATE);
		// true means hidden; the default of false shows the tip.
		return pref.getBoolean("displayAddPlanTemplateDescription", false);
	}

	// 记录说明不再显示
	final void markDescriptionHidden() {
		SharedPreferences pref = getSharedPreferences("localconfig", MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean("displayAddPlanTemplateDescription", true);
		// commit writes synchronously, so the flag is stored before the method returns.
		editor.commit();
	}

	private void initDescriptionTip() {
		descriptionTipView = getLayoutInflater().inflate(R.layout.plantemplate_add_description,
				null);
		notShowLayout = (LinearLayout) descriptionTipView.findViewById(R.id.ll_not_show);
		notShowIcon = (ImageView) descriptionTipView.findViewById(R.id.iv_not_show);
		// A tap on the "not show" row leads to the confirmation in showNotShowConfirm.
		notShowLayout.setOnClickListener(new NotShowClickListener(this));
	}

	final void showNotShowConfirm() {
		// 显示不再显示的确认对话框
		String title = getString(R.string.followup_remind_add_not_show_confirm);
		notShowDialog = DialogUtils.showTwoButtonDialog(this, title, new NotShowConfirmListener(this),
				new NotShowCancelListener(this));

	}

	private void bindListeners() {
		// A tap adds an item, and a long press goes to InsertItemLongClickListener.
		descriptionView.setOnClickListener(new AddItemClickListener(this));
		descriptionView.setLongClickable(true);
		descriptionView.setOnLongClickListener(new InsertItemLongClickListener(this));
		// Batch setting lives in the header; the matching view in the footer is hidden in
		// initViews.
		batchSetView.setOnClickListener(new BatchSetClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the returned data is checked; the result code is not.
		if (null != data) {
			switch (requestCode) {
			case 100:
				PlanTemplateItem item = (PlanTemplateItem) data.getSerializableExtra("model");
				// Must index the adapter's item list; the list view's header row is not counted
				// there.
				int index = data.getIntExtra("position", -1);// 得到编辑了的列表ID

				// 将结果放回列表
				itemAdapter.getItems().set(index, item);
				itemAdapter.notifyDataSetChanged();
				break;
			case 101:
				ArchiveTemplate model = (ArchiveTemplate) data.getSerializableExtra("model");
				// The first batch choice asks for confirmation; later ones update the template on
				// all items without asking.
				if (!itemAdapter.isBatchSetAsked()) { // 不是true，表示第一次，弹出进一步对话框
					showBatchSetDialog(model);
				} else { // 是true，表示已经弹过，不再弹了
					itemAdapter.setArchiveTemplate(model);
					itemAdapter.updateTemplateItems();
					itemAdapter.notifyDataSetChanged();
				}
				break;
			case 102:
				RemindPrecedingMinuteModel minuteModel = (RemindPrecedingMinuteModel) data
						.getSerializableExtra("model");
				// Here false means no confirmation is needed, so the remind time is set at once;
				// true opens the batch dialog.
				if (!itemAdapter.isRemindBatchNeeded()) {
					itemAdapter.setRemindPrecedingMinute(minuteModel);
					itemAdapter.notifyDataSetChanged();
				} else {
					showRemindBatchDialog(minuteModel);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.followup_plantemplate_add_main);
		defineActionBar(getResources().getString(R.string.title_add_followup_plan_template), 1);

		// 如果是首次使用，则提示用户该功能信息
		showFirstUseTip();

		// initViews must run before initItemList so header and footers precede the adapter, and
		// bindListeners runs last because it needs descriptionView and batchSetView.
		initViews();
		initItemList();
		bindListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.finish_only_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.finish:
			String name = nameEdit.getText().toString();
			String description = descriptionEdit.getText().toString();

			List<PlanTemplateItem> items = itemAdapter.getItems();
			// Renumbers the items so the indexes sent follow their current list order.
			PlanTemplateItem.reCalcItemIndex(items); // 重新计算所有点的序号

			// Needs a logged-in token; a null getUuidToken() would fail here.
			AddPlanTemplateRequestModel requestModel = new AddPlanTemplateRequestModel(
					MFileApplication.getInstance().getUuidToken().getUuid(), MFileApplication
							.getInstance().getUuidToken().getToken(), name, description, items);

			PlanTemplateApi planTemplateService = new PlanTemplateApi(this);
			// Shown before the upload.
			mfileUploadProgress.show();

			planTemplateService.addPlanTemplate(requestModel, new SaveSolutionCallback(this));
			break;
		}
		// Finish also goes to super, and super's return value is used.
		return super.onOptionsItemSelected(item);
	}
}
