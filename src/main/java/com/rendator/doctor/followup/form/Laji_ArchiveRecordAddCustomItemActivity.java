/*
 * Lets the user edit one input item while searching archive template items by keyword, twenty per
 * page. It reads an InputItem and a list of all template items from intent extras, fills the
 * editor with the item's default value or hint, and starts the first search. searchItems sends
 * keyword, page and token to FollowUpFormService with ArchiveItemLoadCallback. showSearchResult
 * installs a new adapter for page 0 and appends to the existing one for later pages, hiding the
 * list and showing a toast when a page is empty.
 */
package com.rendator.doctor.followup.form;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.InputWithSearchRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.widgets.XListView;

import java.util.ArrayList;

/**
 * 自定义输入项
 */
public class Laji_ArchiveRecordAddCustomItemActivity extends
		CustomActionBarActivity {

	private EditText contentEdit;
	XListView listView;
	/**
	 * Starts empty, so the first search is sent with an empty keyword.
	 */
	String keyword = "";
	/**
	 * 0 marks the first page, which shows the loading progress and replaces the adapter.
	 */
	int page = 0;
	private FollowUpFormService followUpFormService;
	private InputItem inputItem;
	private ArchiveItemAdapter resultAdapter;
	ArrayList<ArchiveTemplateItem> allItems;

	private void initViewsAndSearchItems() {
		contentEdit = (EditText) findViewById(R.id.et_content);
		listView = (XListView) findViewById(R.id.listview);

		// The "input_value_model" extra must be present, because its getters are called next
		// without a null check.
		inputItem = (InputItem) getIntent().getSerializableExtra(
				"input_value_model");
		allItems = (ArrayList<ArchiveTemplateItem>) getIntent()
				.getSerializableExtra("all_data_list");

		// 设置默认、提示
		if (TextUtils.isEmpty(inputItem.getDefaultValue())) {
			// The hint is applied only when there is no default value; a default value wins and
			// places the cursor after its last character.
			if (!TextUtils.isEmpty(inputItem.getHintValue())) {
				contentEdit.setHint(inputItem.getHintValue());
			}
		} else {
			contentEdit.setText(inputItem.getDefaultValue());
			// 设置游标
			contentEdit.setSelection(inputItem.getDefaultValue().length());
		}

		// The service must exist before searchItems runs at the end of this method.
		followUpFormService = new FollowUpFormService(this);

		listView.setOnItemClickListener(new ArchiveItemClickListener(this));
		contentEdit.addTextChangedListener(new KeywordWatcher(this));

		searchItems();
	}

	final void searchItems() {
		// The loading progress appears only for the first page, so loading more pages does not
		// block the screen.
		if (page == 0) {
			mfileLoadingProgress.show();
		}

		InputWithSearchRequestModel requestModel = new InputWithSearchRequestModel();
		requestModel.setKeyword(keyword);
		requestModel.setPage(page);
		requestModel.setPageSize(20);
		// 设置认证信息
		requestModel.setUuidToken(MFileApplication.getInstance()
				.getUuidToken());
		followUpFormService.queryArchiveItems(requestModel,
				new ArchiveItemLoadCallback(this));
	}

	public void showSearchResult(ArrayList<ArchiveTemplateItem> items) {

		if (items != null && !items.isEmpty()) {
			if (page == 0) {
				// For example, page 0 creates the adapter, and page 1 then calls addItems on it,
				// so a later page depends on page 0 having returned items.
				resultAdapter = new ArchiveItemAdapter(this, items);
				listView.setAdapter(resultAdapter);
				if (!TextUtils.isEmpty(keyword)) {
					resultAdapter.setKeyword(keyword);
				}
				listView.setVisibility(View.VISIBLE);
			} else {
				if (!TextUtils.isEmpty(keyword)) {
					resultAdapter.setKeyword(keyword);
				}
				resultAdapter.addItems(items);
			}
			// The keyword is passed on so the adapter can use it to present matches; an empty
			// keyword is skipped.
			mfileLoadingProgress.dismiss();
		} else {
			// 列表隐藏,提示无相应项
			Toast.makeText(Laji_ArchiveRecordAddCustomItemActivity.this,
					"没有匹配结果", Toast.LENGTH_SHORT).show();
			// When a page is null or empty, the whole list is hidden, including rows shown from
			// earlier pages.
			listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_activity_input_with_search);
		initViewsAndSearchItems();
	}

}
