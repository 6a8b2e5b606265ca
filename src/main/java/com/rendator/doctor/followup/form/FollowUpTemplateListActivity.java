/*
 * Lists the form templates the current user can access, with a list header offering "add new" and
 * "copy existing" actions, and deletes templates. onCreate creates the services, registers a
 * receiver for a template refresh action, sets up the empty view and header, loads data with
 * initData and then binds the list listeners. initData gets the template list straight from
 * FollowUpFormService, installs a new adapter, toggles the empty layout and re-reads the confirmed
 * doctors. deleteTemplate chooses between removing a share and deleting the template, and passes
 * the list position to DeleteTemplateCallback.
 */
package com.rendator.doctor.followup.form;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.followup.form.model.DeleteBeSharedFormRequestModel;
import com.rendator.doctor.followup.form.model.DeleteFollowUpTableRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;

import java.util.List;

public class FollowUpTemplateListActivity extends CustomActionBarActivity {

	FormItemViewHolder currentHolder;
	ListView listView;
	LinearLayout emptyLayout;
	TextView emptyText;
	AlertDialog optionDialog, confirmDialog;
	AlertDialog popupDialog = null;
	private FollowUpFormService followUpFormService;
	private DoctorManager doctorService;
	/**
	 * Re-read from DoctorManager on every initData, so it follows each refresh.
	 */
	List<Doctor> doctors;

	FollowUpTemplateAdapter templateAdapter;

	// 模板刷新广播
	private final BroadcastReceiver refreshReceiver = new FollowUpTemplateRefreshReceiver(
			this);

	void deleteTemplate(ArchiveTemplate selectedItem, int position) {

		// The delete progress is shown before either request is sent.
		mfileDeleteProgress.show();
		// 区分管理员、共享用户
		if (selectedItem.getSystemOwnedFlag() == 1
				|| !TextUtils.equals(MFileApplication.getInstance()
						.getUuidToken().getUuid(), selectedItem.getCreatorId())) {
			// A share is removed when the template is system-owned (flag 1) or was created by
			// someone other than the current uuid. For example, a template with flag 0 and another
			// user's creator id takes this branch, and only a template the current user created
			// with flag 0 is deleted outright.
			DeleteBeSharedFormRequestModel deleteRequestModel = new DeleteBeSharedFormRequestModel();
			deleteRequestModel.setUuidToken(MFileApplication.getInstance()
					.getUuidToken());
			deleteRequestModel.setArchiveTemplateId(selectedItem
					.getArchiveTemplateId());
			followUpFormService.deleteShare(
					deleteRequestModel, new DeleteTemplateCallback(this, position));
			// 管理员
		} else {
			DeleteFollowUpTableRequestModel deleteRequestModel = new DeleteFollowUpTableRequestModel();
			deleteRequestModel.setUuidToken(MFileApplication.getInstance()
					.getUuidToken());
			// This request names the field templateId, but it carries the same archive template id
			// as the share branch.
			deleteRequestModel.setTemplateId(selectedItem.getArchiveTemplateId());
			followUpFormService.deleteTemplate(
					deleteRequestModel, new DeleteTemplateCallback(this, position));
		}
	}

	/**
	 * viewModels must be non-null. A size of 0 shows the empty layout and hides the list; any
	 * other size does the opposite.
	 */
	private void updateEmptyView(List<ArchiveTemplate> viewModels) {
		if (viewModels.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}
	}

	/**
	 * Paired with unregisterReceiver in onDestroy; the receiver listens only for the followup
	 * template refresh action.
	 */
	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.rendator.doctor.archive.template.followup.refresh");
		registerReceiver(refreshReceiver, intentFilter);
	}

	private void bindListeners() {
		listView.setOnItemClickListener(new TemplateItemClickListener(this));
		listView.setOnItemLongClickListener(new TemplateItemLongClickListener(this));
		// queryFailureRefresh comes from the base activity and retries through RetryClickListener.
		queryFailureRefresh.setOnClickListener(new RetryClickListener(this));
	}


	private void addNewHeader() {

		View headerView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_list_header, null);
		// Even a null listener marks the header view clickable in Android, so taps on the header
		// background are consumed by the header rather than reaching the list's item listener.
		headerView.setOnClickListener(null);

		// menuTexts and listeners are parallel arrays: entry i of each makes up one popup choice,
		// so both must keep the same length and order.
		String[] menuTexts = new String[] {
				getString(R.string.followup_form_add_new_form),
				getString(R.string.followup_form_copy_exists_form) };
		View.OnClickListener[] listeners = new View.OnClickListener[] {
				new AddFormClickListener(this), new CopyFormClickListener(this) };
		View moreView = headerView.findViewById(R.id.add_new);
		moreView.setOnClickListener(new ShowPopupClickListener(this, menuTexts,
				listeners));
		// On older Android releases a header has to be added before setAdapter, and initData sets
		// the adapter only after this runs in onCreate.
		listView.addHeaderView(headerView);
	}

	/* 获取表格成功 */
	public void showTemplates(List<ArchiveTemplate> templates) {
		// Each load builds a fresh adapter instead of updating the old one, so the list scroll
		// state is reset on refresh.
		templateAdapter = new FollowUpTemplateAdapter(this, this,
				templates);
		listView.setAdapter(templateAdapter);
	}

	public void refreshTemplates() {
		initData();
	}

	@Override
	public void initData() {

		// The service returns the list directly rather than through a callback, and the personal
		// model's uuid selects whose templates are listed.
		List<ArchiveTemplate> items = followUpFormService
				.listAccessibleTemplates(MFileApplication
						.getInstance().getPersonalModel().getUuid());

		showTemplates(items);
		// 更新empty
		updateEmptyView(items);

		// 获取医生列表
		doctors = doctorService.getConfirmedDoctors();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK reloads the list; any other result leaves it unchanged.
		if (resultCode == RESULT_OK) {
			this.initData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated before super.onCreate, so the base class runs with the content
		// view already in place.
		this.setContentView(R.layout.followup_form_edit_listview_main);
		super.onCreate(savedInstanceState);
		defineActionBar(getResources()
				.getString(R.string.title_followup_table_make), 1);

		// 初始化service
		doctorService = new DoctorManager(this);
		// Both services must exist before initData runs further down.
		followUpFormService = new FollowUpFormService(this);

		// 注册广播
		registerRefreshReceiver();

		// 获取listview
		listView = (ListView) this.findViewById(R.id.listview);
		// 设置empty
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		TextView emptyButton = (TextView) emptyLayout
				.findViewById(R.id.empty_button);
		emptyButton.setText(getString(R.string.followup_form_empty_button));
		// The empty-state button starts the same add-form action as the header's first popup
		// entry.
		emptyButton.setOnClickListener(new AddFormClickListener(this));

		// 备用：文本
		emptyText = (TextView) findViewById(R.id.empty);
		emptyText.setText(getString(R.string.followup_form_empty_right_now));

		// 添加新模板:
		addNewHeader();

		// 初始化数据
		initData();

		// 绑定监听器
		bindListeners();
	}

	@Override
	public void onDestroy() {
		// 解除注册广播
		this.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
