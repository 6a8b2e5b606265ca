/*
 * Follow-up interval picker that lists plan templates from PlanTemplateApi and leads into
 * AddPlanTemplateActivity. onCreate hides the list, builds the interval options, adds a footer for
 * adding a template, sets the adapter and queries the first page, with replies going to
 * PlanQueryCallback. In the interval dialog result, index 0 opens the editor blank; any other
 * index stores that interval in generateRule and opens a total-time dialog, whose answer completes
 * the rule before the editor opens with it. selectedIndex carries the interval choice between the
 * two dialog results. Back sets result code 1.
 */
package com.rendator.doctor.followup.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarListActivity;
import com.rendator.doctor.common.activity.SingleSelectDialogLocal;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.followup.plantemplate.AddPlanTemplateActivity;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateIntevalOptionList;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItemGenerateRule;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;
import com.rendator.doctor.followup.plantemplate.model.QueryPlanTemplateRequestModel;
import com.rendator.doctor.followup.plantemplate.remote.PlanTemplateApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. 选择复诊间隔，模板，自定义 2. 根据选择，填充AddPlanTemplateActivity中的ListView
 * 
 */
public class FollowUpPlanTimeSelect extends CustomActionBarListActivity {
	/**
	 * Created empty in the constructor.
	 */
	protected List<PlanTemplateSummaryModel> summaryList;
	protected FollowUpPlanAdapter adapter;
	/**
	 * Set from the interval dialog result in case 2 and read again when the total-time result
	 * arrives in case 3.
	 */
	private int selectedIndex;
	private PlanQueryCallback queryCallback;
	private View footerView = null;
	private PlanTemplateApi planTemplateService = null;
	PlanTemplateIntevalOptionList intervalOptionList = null;
	/**
	 * Filled in two steps: interval in case 2, total time in case 3; then it is sent to the editor
	 * as the "model" extra.
	 */
	private final PlanTemplateItemGenerateRule generateRule = new PlanTemplateItemGenerateRule(); // 生成的规则

	public FollowUpPlanTimeSelect() {
		this.summaryList = new ArrayList<PlanTemplateSummaryModel>();
		// Built in the constructor with this activity, before onCreate runs.
		planTemplateService = new PlanTemplateApi(this);
	}

	// 显示总时间的对话框
	private void showTotalTimePicker(int index) {
		Intent intent = new Intent(this, SingleSelectDialogLocal.class);
		InputItem totalTimeData = new InputItem();
		totalTimeData.setTitle(getString(R.string.followup_period_choose_total_title));
		// Interval positions above 4 share the total-time list of position 4; for example index 7
		// shows the list of 4. Case 3 clamps the same way, so the list shown and the list read
		// match.
		if (index > 4) {
			index = 4;
		}
		totalTimeData.setList((ArrayList<String>) intervalOptionList
				.getTotalTimeShowArrayByIntervalPos(index));
		intent.putExtra("input_value_model", totalTimeData);
		// Request code 3 routes the chosen entry to case 3 of onActivityResult.
		startActivityForResult(intent, 3);
	}

	private void initAdapter() {
		adapter = new FollowUpPlanAdapter(this);
		setListAdapter(adapter);
	}

	private void initFooter() {
		footerView = View.inflate(this, R.layout.follow_up_plan_text_add_plan_template, null);
		getListView().addFooterView(footerView);
		TextView addText = (TextView) footerView.findViewById(R.id.add);
		addText.setOnClickListener(new AddPlanClickListener(this));
	}

	private void loadPlanTemplates() {
		// Shown before the query; the reload in case 0 does not show it.
		loadingDialog.show();
		int pageIndex = 0;
		// Asks for the first page of 10 templates with an empty phone number.
		int pageSize = 10;
		String phoneNumber = "";

		// Needs a logged-in token; a null getUuidToken() would fail here.
		QueryPlanTemplateRequestModel requestModel = new QueryPlanTemplateRequestModel(
				MFileApplication.getInstance().getUuidToken().getUuid(), MFileApplication
						.getInstance().getUuidToken().getToken(), pageIndex, pageSize, phoneNumber);

		planTemplateService.queryPlanTemplateList(requestModel, queryCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The editor was opened with request code 0; after a successful save the list is queried
		// again so the new template appears.
		case 0:
			if (resultCode == RESULT_OK) {
				// 添加计划模板后
				int pageIndex = 0;
				int pageSize = 10;
				String phoneNumber = "";

				QueryPlanTemplateRequestModel requestModel = new QueryPlanTemplateRequestModel(
						MFileApplication.getInstance().getUuidToken().getUuid(), MFileApplication
								.getInstance().getUuidToken().getToken(), pageIndex, pageSize,
						phoneNumber);

				planTemplateService.queryPlanTemplateList(requestModel, queryCallback);
			}
			break;
		case 1:
			if (resultCode == RESULT_OK) {
				loadPlanTemplates();
			}
			break;
		case 2: // 第一个对话框，取值后进入第二个对话框
			if (null != data) {
				// -1 means the extra was missing, and then nothing happens.
				selectedIndex = data.getIntExtra("value", -1);
				if (selectedIndex != -1) {
					// Index 0 opens the editor with fromPage 0 and no rule, so it starts with its
					// single default item.
					if (selectedIndex == 0) {
						Intent intent = new Intent(this, AddPlanTemplateActivity.class);
						intent.putExtra("fromPage", 0);
						// model is null.
						this.startActivityForResult(intent, 0);
					} else {
						// The dialog index is used directly as the index into the interval list.
						generateRule
								.setIntervalTime(intervalOptionList.getIntervalList()
										.get(selectedIndex).getIntervalTime());
						generateRule
								.setIntervalTimeUnit(intervalOptionList.getIntervalList()
										.get(selectedIndex).getIntervalUnit());
						showTotalTimePicker(selectedIndex);
					}
				}
			}
			break;
		case 3: // 第二个对话框，取值后进入第三个页面
			if (null != data) {
				int subIx = data.getIntExtra("value", -1);
				// Clamped to match showTotalTimePicker; a selectedIndex of 6 reads the total list
				// of position 4.
				if (selectedIndex > 4) { // 超过4时按4处理
					selectedIndex = 4;
				}
				// subIx picks the chosen entry in that total list, and its time and unit complete
				// the rule.
				generateRule.setTotalTime(intervalOptionList.getTotalListByPosition(selectedIndex)
						.get(subIx).getTotalTime());
				generateRule.setTotalUnit(intervalOptionList.getTotalListByPosition(selectedIndex)
						.get(subIx).getTotalUnit());
				// 到第三页
				Intent intent = new Intent(this, AddPlanTemplateActivity.class);
				// fromPage 1 tells the editor to generate its items from the rule.
				intent.putExtra("fromPage", 1); // 表示，从第二页进入该页面
				intent.putExtra("model", generateRule);
				this.startActivityForResult(intent, 0);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.common_data_select);
		setActionBarTitle(getResources().getString(R.string.title_followup_cycle), 1);
		queryCallback = new PlanQueryCallback(this);
		getListView().setVisibility(View.GONE);

		// Built before the footer, adapter and query, so the dialog results can read the interval
		// and total lists.
		intervalOptionList = new PlanTemplateIntevalOptionList(this);

		// The footer is added before initAdapter sets the adapter; before API 19, ListView
		// rejects addFooterView once an adapter is set.
		initFooter();
		initAdapter();
		this.loadPlanTemplates();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the key-down event sets result code 1 with an empty intent and closes the
			// screen; super still handles the key afterwards.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
