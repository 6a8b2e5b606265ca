/*
 * Builds a new follow-up form template from a name and an ordered list of questions, then sends it
 * to the server. The question list starts with a required filling-date item and lives in a
 * FormItemAdapter inside a drag-sortable list, with a footer whose buttons add questions, preview
 * the form or toggle delete mode. Question editing happens in other activities whose results come
 * back through onActivityResult: code 770 appends an item and code 771 replaces the one at
 * editIndex. On submit the name and list are validated, the items are renumbered in their current
 * order, and FollowUpFormService.addTemplate is called with a FormSaveCallback.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.AddOrModifyFormRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.widgets.draglistview.DragSortListView;

import java.util.ArrayList;

/**
 * 新增表格Activity
 * 
 */

public class AddFormActivity extends CustomActionBarActivity {
	
	EditText nameEdit;
	private DragSortListView listView;
	ArchiveTemplate template = null;
	/**
	 * Seeded with the date item before the adapter is built on this list; replaced with a copy of
	 * the adapter's items on submit.
	 */
	ArrayList<ArchiveTemplateItem> items = new ArrayList<ArchiveTemplateItem>();
	FormItemAdapter itemAdapter;
	/**
	 * Position replaced when a 771 result arrives, so it must already hold the edited row's
	 * position by then.
	 */
	int editIndex;
	private FollowUpFormService formDataManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_custom_layout);
		defineActionBar(getString(R.string.followup_form_add), 1);
		initViews();

	}

	private void initViews() {
		formDataManager = new FollowUpFormService(this);

		// Must run before the adapter is created so that the date item is part of the list the
		// adapter receives.
		addDefaultDateItem();

		listView = (DragSortListView) findViewById(R.id.listview);
		// Drag reordering is handled by QuestionDragListener; the final order is fixed into item
		// indexes only at submit time.
		listView.setDragSortListener(new QuestionDragListener(this));

		View footerView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_add_custom_footer, null);
		listView.addFooterView(footerView);
		TextView addBtn = (TextView) footerView.findViewById(R.id.add_item);
		addBtn.setOnClickListener(new AddItemClickListener(this));
		TextView viewBtn = (TextView) footerView.findViewById(R.id.preview);
		viewBtn.setOnClickListener(new PreviewFormClickListener(this));
		TextView deleteBtn = (TextView) footerView
				.findViewById(R.id.delete_item);
		deleteBtn.setOnClickListener(new DeleteModeToggleListener(this));
		footerView.setOnClickListener(null);
		View hearerView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_custom_header, null);

		nameEdit = (EditText) hearerView.findViewById(R.id.et_form_name);
		hearerView.setOnClickListener(null);
		hearerView.setClickable(false);
		listView.addHeaderView(hearerView);
		itemAdapter = new FormItemAdapter(this, items);

		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(new EditItemClickListener(this));
		nameEdit.setOnTouchListener(new FormNameTouchListener(this));
	}

	/**
	 * The date item has item type 3, which AddFormItemActivity uses to block changes to its widget
	 * type; it is required, enabled, indexed 1 and inserted at position 0.
	 */
	private void addDefaultDateItem() {
		ArchiveRecordItem item = new ArchiveRecordItem();
		item.setDisplayName(this
				.getString(R.string.followup_form_filling_date));
		item.setItemType(3);
		item.setItemName(this.getString(R.string.followup_form_input_time));
		item.setItemIndex(1);
		item.setDisable(0);
		item.setRequiredFlag(1);

		item.setWidgetType(3);
		items.add(0, item);
	}

	/**
	 * Also hides the name field's cursor, not only the keyboard.
	 */
	final void hideKeyboard() {
		nameEdit.setCursorVisible(false);
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are applied, and both codes expect an ArchiveRecordItem under
		// "value"; any other code is ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 770:
				ArchiveRecordItem item = (ArchiveRecordItem) data
						.getSerializableExtra("value");
				itemAdapter.addItem(item);
				break;
			case 771:
				item = (ArchiveRecordItem) data.getSerializableExtra("value");
				itemAdapter.replaceItem(editIndex, item);
				break;
			default:
				break;
			}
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
			hideKeyboard();
			// The name is trimmed before the empty check and before being sent, so a name of only
			// spaces is rejected.
			String name = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				Toast.makeText(
						this,
						new StringBuilder(this
								.getString(R.string.followup_form_name))
								.append(this
										.getString(R.string.can_not_empty))
								.toString(), Toast.LENGTH_SHORT).show();
				return super.onOptionsItemSelected(item);
			}
			// items becomes a copy, but the renumbering and the request below use the adapter's
			// own list.
			items = new ArrayList<ArchiveTemplateItem>();
			items.addAll(itemAdapter.getItems());
			if (null == itemAdapter.getItems() || itemAdapter.getItems().isEmpty()) {
				Toast.makeText(this,getString(R.string.followup_form_input_question),Toast.LENGTH_SHORT).show();
				return super.onOptionsItemSelected(item);
			}
			
			// The upload indicator is shown before the asynchronous request; the save result is
			// handled by FormSaveCallback.
			mfileUploadProgress.show();

			// 按当前顺序重新编号
			for (int i = 0; i < itemAdapter.getItems().size(); ++i) {
				itemAdapter.getItems().get(i).setItemIndex(i + 1);
			}

			AddOrModifyFormRequestModel model=new AddOrModifyFormRequestModel();
			// The follow-up flag and category id are fixed values; uuid and token come from the
			// application's current session.
			model.setFollowUpFlag(1);
			model.setArchiveTemplateCategoryId(-1);
			model.setUuid(MFileApplication.getInstance().getUuidToken().getUuid());
			model.setToken(MFileApplication.getInstance().getUuidToken().getToken());
			model.setArchiveTemplateName(name);
			model.setItemList(itemAdapter.getItems());
			formDataManager.addTemplate(model, new FormSaveCallback(this));
			break;
		}
		return super.onOptionsItemSelected(item);
	}



}
