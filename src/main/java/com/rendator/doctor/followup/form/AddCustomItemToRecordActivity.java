/*
 * Lets the user type the name of a custom record item while a paged, keyword-filtered list of
 * existing archive record items is shown beneath the field. The caller passes an InputItem that
 * configures the prompts, default text and title, plus an optional list of existing items used to
 * reject duplicate names. loadData sends a query built from the keyword and page fields to
 * FollowUpFormService with a CustomItemLoadCallback, and onDataLoaded replaces the list on page 0
 * or appends to it on later pages. Pressing the submit menu item returns a new ArchiveRecordItem
 * under "value" with RESULT_OK.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.InputWithSearchRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.widgets.XListView;

import java.util.ArrayList;

/**
 * 自定义诊疗活动表格中的选择框或者其他输入框
 */
public class AddCustomItemToRecordActivity extends CustomActionBarActivity {
	private EditText contentEdit;
	XListView listView;
	private TextView headerTextView;
	private TextView emptyTextView;
	// 输入值模型
	InputItem inputItem;
	private FollowUpFormService formDataManager;
	/**
	 * Existing items from the caller under "all_data_list"; may be null, in which case the
	 * duplicate-name check on submit is skipped.
	 */
	ArrayList<ArchiveRecordItem> allData;
	private ArchiveRecordAdapter adapter;
	private final long pendingId = 0L;
	/**
	 * Every item shown so far across pages; later pages are checked against it before being
	 * appended.
	 */
	private ArrayList<ArchiveRecordItem> dataList;
	final Handler handler = new RefreshHandler(this);
	/**
	 * Sent as-is in every query and passed to the adapter when non-empty; starts empty.
	 */
	String keyword = "";
	/**
	 * Zero-based page index: 0 makes onDataLoaded rebuild the adapter, any other value makes it
	 * append.
	 */
	int page = 0;

	View headerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_activity_input_with_search);
		// Opens the soft keyboard with the screen so the user can type straight away.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		initViewsAndLoadData();

	}

	private void initViewsAndLoadData() {
		contentEdit = (EditText) findViewById(R.id.et_content);
		listView = (XListView) findViewById(R.id.listview);
		emptyTextView = (TextView) findViewById(R.id.tv_empty_text);
		Intent intent = getIntent();
		// Required extra: its getters are called below without a null check.
		inputItem = (InputItem) intent.getSerializableExtra("input_value_model");
		allData = (ArrayList<ArchiveRecordItem>) intent.getSerializableExtra("all_data_list");
		headerView = getLayoutInflater().inflate(
				R.layout.common_input_with_search_header, null);
		headerTextView = (TextView) headerView
				.findViewById(R.id.tv_header_text);

		
		// The header row is added only when a header prompt exists and there is no default value,
		// so prefilled text never sits above the prompt.
		if (inputItem.getHeaderPrompt() != null) {
			headerTextView.setText(inputItem.getHeaderPrompt());
			if (TextUtils.isEmpty(inputItem.getDefaultValue())) {
				listView.addHeaderView(headerView);
			}
		} else {
			listView.removeHeaderView(headerView);
		}
		if (!TextUtils.isEmpty(inputItem.getEmptyPrompt()))
			emptyTextView.setText(inputItem.getEmptyPrompt());
		// A default value fills the field with the cursor at its end, e.g. "abc" puts the
		// selection at 3; the hint is used only when there is no default value.
		if (!TextUtils.isEmpty(inputItem.getDefaultValue())) {
			contentEdit.setText(inputItem.getDefaultValue());
			contentEdit.setSelection(inputItem.getDefaultValue().length());
		} else if (!TextUtils.isEmpty(inputItem.getHintValue()))
			contentEdit.setHint(inputItem.getHintValue());
		defineActionBar(inputItem.getTitle(), 1);

		formDataManager = new FollowUpFormService(this);

		listView.setOnItemClickListener(new CustomItemClickListener(this));

		// Paging happens only by pulling up at the end of the list; pull-to-refresh is off.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(new CustomItemLoadMoreCallback(this));
		contentEdit.addTextChangedListener(new KeywordTextWatcher(this));
		// The progress indicator is dismissed in onDataLoaded once a non-empty page has been
		// applied.
		mfileLoadingProgress.show();
		loadData();
	}

	/**
	 * Reads keyword and page at call time, so anything that changes them must do so before
	 * calling; the page size is fixed at 20 and the result comes back through the callback, not as
	 * a return value.
	 */
	final void loadData() {
		InputWithSearchRequestModel model = new InputWithSearchRequestModel();
		model.setKeyword(keyword);
		model.setPage(page);
		model.setPageSize(20);
		model.setUuidToken(MFileApplication.getInstance().getUuidToken());
		formDataManager.queryArchiveItems(model, new CustomItemLoadCallback(this));
	}

	public void onDataLoaded(ArrayList<ArchiveRecordItem> newData) {
		// A null or empty result hides the list and header and shows the empty-prompt text
		// instead.
		if (newData == null || newData.isEmpty()) {
			listView.removeHeaderView(headerView);
			emptyTextView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		} else {
			if (page == 0) {
				// dataList is reset to this page so later pages are de-duplicated against it.
				dataList = newData;
				adapter = new ArchiveRecordAdapter(this, newData);
				listView.setAdapter(adapter);
				if (!TextUtils.isEmpty(keyword))
					adapter.setKeyword(keyword);
				emptyTextView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			} else {
				// 去掉已加载过的条目
				for (ArchiveRecordItem data : dataList) {
					for(int i=0;i<newData.size();++i){
						ArchiveRecordItem archiveRecordItem=newData.get(i);
						if(data.getItemId()==archiveRecordItem.getItemId()){
							newData.remove(i);
							break;
						}
					}
				}
				if (!TextUtils.isEmpty(keyword))
					adapter.setKeyword(keyword);
				dataList.addAll(newData);
				adapter.addRecords(newData);
			}
			mfileLoadingProgress.dismiss();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		menu.getItem(0).setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			manager.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			ArchiveRecordItem recordItem=new ArchiveRecordItem();
			// The typed text is used untrimmed and compared exactly with each existing display
			// name; a match shows a toast and keeps the screen open.
			recordItem.setItemName(contentEdit.getText().toString());
			if (allData!=null) {
				// 名称已存在时不添加
				for(ArchiveRecordItem archiveRecordItem:allData){
					if (TextUtils.equals(archiveRecordItem.getDisplayName(), recordItem.getItemName())) {
						Toast.makeText(this, getString(R.string.archive_manage_record_add_custom_item_had_exists), Toast.LENGTH_SHORT).show();
						return super.onOptionsItemSelected(item);
					}
				}
			}
			// The new item gets fixed type codes and an id of -1 before it is handed back to the
			// caller.
			recordItem.setWidgetType(4);
			recordItem.setItemType(0);
			recordItem.setValueType(0);
			recordItem.setItemId(new Long(-1));
			Intent intent=new Intent();
			intent.putExtra("value", recordItem);
			setResult(RESULT_OK,intent);
			finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

}
