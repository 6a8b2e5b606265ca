/*
 * Shows follow-up items read from an ArchiveRecordController in an XListView, with a search entry,
 * an export entry and a menu item that opens the uncommitted list. The items list is final and
 * handed to the adapter, so refreshItems clears and refills that same list and then notifies the
 * adapter. A receiver is registered for two refresh actions in onCreate and removed in onDestroy.
 * onCreate needs the repository and views ready before setupAdapter, because setupAdapter runs the
 * first load.
 */
package com.rendator.doctor.followup.form;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.widgets.XListView;

import java.util.ArrayList;
import java.util.List;

public class HaveCommitedFollowUpFormListActivity extends
		CustomActionBarActivity {

	private TextView tipsText;
	XListView listView;
	/**
	 * The adapter holds this same instance, so the list must be changed in place and never
	 * reassigned.
	 */
	final List<FollowUpListItem> items = new ArrayList<FollowUpListItem>();
	FollowUpReviewAdapter listAdapter;

	private View searchView, dataLayout;
	ArchiveRecordController formRepository;
	/**
	 * Reset to 0 on each refresh; LoadMoreCallback gets this activity and can read it.
	 */
	int pageNo = 0;
	private final BroadcastReceiver refreshReceiver = new HaveCommitedReceiver(
			this);
	// 导出表格
	private TextView exportText;

	private void bindClickListeners() {

		// 绑定监听器
		searchView.setOnClickListener(new SearchClickListener(this));
		exportText.setOnClickListener(new ExportClickListener(this));
	}

	private void configureListView() {
		// A divider height of 0 removes the spacing lines between rows.
		listView.setDividerHeight(0);
		// 无下拉刷新
		listView.setPullRefreshEnable(false);
	}

	private void setRefreshListener() {

		listView.setXListViewListener(new LoadMoreCallback(this));
	}

	/**
	 * The adapter must exist before the first load, because refreshItems notifies it.
	 */
	private void setupAdapter() {
		listAdapter = new FollowUpReviewAdapter(items, this);
		listView.setAdapter(listAdapter);
		refreshItems();
	}

	private void initViews() {

		listView = (XListView) findViewById(R.id.lv_followup_form);
		tipsText = (TextView) this.findViewById(R.id.tv_tips);
		searchView = findViewById(R.id.search_view);
		dataLayout = findViewById(R.id.data_layout);
		exportText = (TextView) findViewById(R.id.tv_export);
		// 导出按钮可见
		exportText.setVisibility(View.VISIBLE);
	}

	private void registerRefreshReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.rendator.doctor.followup.refresh");
		intentFilter
				.addAction("com.rendator.doctor.schedule.todo.refresh");

		registerReceiver(refreshReceiver, intentFilter);
	}

	public void refreshItems() {
		items.clear();
		pageNo = 0;

		// One call loads page 0 with a page size of 1000, so a refresh shows at most 1000 items.
		items.addAll(formRepository.getFollowUpItems(pageNo,
				1000));
		listAdapter.notifyDataSetChanged();
		// 显示空提示信息：
		if (items.size() == 0) {
			// With no items, only the tips text is visible; otherwise the data layout replaces it.
			tipsText.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.GONE);
		} else {
			tipsText.setVisibility(View.GONE);
			dataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.have_commited_followup_form_list);
		defineActionBar(
				getString(R.string.followup_form_of_patient_title),
				1);
		// Created before setupAdapter, because refreshItems reads from it immediately.
		formRepository = new ArchiveRecordController(this);
		initViews();
		setupAdapter();
		configureListView();
		setRefreshListener();
		registerRefreshReceiver();
		bindClickListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		// The submit menu's first item is retitled here, and selecting it opens the uncommitted
		// list below.
		menu.getItem(0).setTitle(
				getString(R.string.followup_form_uncommited_title));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {

		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.submit:

			// Opens the uncommitted form list on top of this screen without finishing this
			// activity.
			startActivity(new Intent(this,
					UnCommitedFollowUpFormListActivity.class));
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
