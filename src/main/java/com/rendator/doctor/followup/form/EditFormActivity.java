/*
 * Creates a new follow-up form template or edits an existing one. onCreate builds a drag-sortable
 * list whose header holds the form name and whose footer holds add-item, preview and delete-item
 * views. initData then queries the details of the intent's template id through an
 * EditFormLoadCallback, and showRecord splits the loaded items into shown rows and per-parent
 * child lists. Results with request codes 770 and 771 add an item or replace the one at
 * pendingPosition. The finish action renumbers the shown items, rewrites precondition links to the
 * new numbers, and sends an add or a modify request depending on the modify_flag extra.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.followup.form.model.AddOrModifyFormRequestModel;
import com.rendator.doctor.followup.form.model.QueryFollowUpDetailsRequestModel;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.widgets.draglistview.DragSortListView;

import java.util.ArrayList;
import java.util.HashMap;

public class EditFormActivity extends CustomActionBarActivity {

	private DragSortListView dragListView;
	private MenuItem finishItem;
	private String title;
	private long templateId;
	private boolean modifyMode = false;
	private AddOrModifyFormRequestModel requestModel = null;
	private FollowUpFormService repository;
	/**
	 * The row that a 771 result replaces; it is not set in this class, so it has to be set before
	 * that editor is launched.
	 */
	int pendingPosition;
	/**
	 * Loaded template, set by showRecord; submitEditedForm takes the template id from it.
	 */
	ArchiveRecord record;
	EditText nameEdit;
	FollowUpRecordAdapter itemAdapter;
	/**
	 * Maps a parent item's itemIndex to the items whose preconditionIndex points at it; showRecord
	 * fills it, and each FollowUpRecordAdapter built here shares it.
	 */
	private final HashMap<Integer, ArrayList<ArchiveRecordItem>> childrenByIndex = new HashMap<Integer, ArrayList<ArchiveRecordItem>>();
	/**
	 * Every loaded item in the order the server gave; showRecord walks it to find children.
	 */
	private ArrayList<ArchiveRecordItem> originalItems;
	/**
	 * The rows actually shown, which are the loaded items minus children of disabled parents; null
	 * until showRecord runs.
	 */
	private ArrayList<ArchiveRecordItem> displayItems;

	/**
	 * Read at each submit and preview, so an emptied form is never sent.
	 */
	boolean hasItems() {
		return itemAdapter.getItems() != null && itemAdapter.getItems().size() > 0;
	}

	/**
	 * 构造添加项请求实体类
	 */
	void buildItemList(ArrayList<ArchiveTemplateItem> requestItems) {
		// First pass: each shown item is stamped with its 1-based position in the current order
		// (after any dragging), so the second pass can translate preconditions into new positions.
		int index = 1;
		for (ArchiveTemplateItem archiveRecordItem : itemAdapter.getItems()) {
			archiveRecordItem.setItemIndexCache(Long.valueOf(index));
			index++;
		}
		index = 1;
		// Second pass: each item is copied field by field into a new ArchiveRecordItem, and only
		// the fields copied here reach the request.
		for (ArchiveRecordItem archiveTemplateItem : itemAdapter.getItems()) {
			ArchiveRecordItem item = new ArchiveRecordItem();
			item.setItemIndexCache(Long.valueOf(index));
			item.setDisplayName(archiveTemplateItem.getDisplayName());
			// A nonzero preconditionIndex names the parent by its old itemIndex, and the copy gets
			// the parent's new position instead. Example: shown order [A with itemIndex 5, B with
			// itemIndex 2 and preconditionIndex 5] stamps A as 1 and B as 2, so B's copy gets
			// preconditionIndex 1. If several items match, the last one wins; if none matches,
			// setPreconditionIndex is not called for the copy.
			if (archiveTemplateItem.getPreconditionIndex() != 0) {
				for (ArchiveRecordItem innerItem : itemAdapter.getItems()) {
					if (innerItem.getItemIndex() == archiveTemplateItem
							.getPreconditionIndex()) {
						item.setPreconditionIndex(innerItem.getItemIndexCache() == null ? 0
								: innerItem.getItemIndexCache().intValue());
					}
				}
			}
			item.setPreconditionValue(archiveTemplateItem.getPreconditionValue());
			item.setRequiredFlag(archiveTemplateItem.getRequiredFlag());
			item.setHintWords(archiveTemplateItem.getHintWords());
			item.setDisable(archiveTemplateItem.getDisable());
			item.setComments(archiveTemplateItem.getComments());
			item.setItemName(archiveTemplateItem.getItemName());
			item.setWidgetType(archiveTemplateItem.getWidgetType());
			item.setValueType(archiveTemplateItem.getValueType());
			item.setDefaultValue(archiveTemplateItem.getDefaultValue());
			item.setOptionSource(archiveTemplateItem.getOptionSource());
			item.setEngAbbr(archiveTemplateItem.getEngAbbr());
			item.setValueUnit(archiveTemplateItem.getValueUnit());
			item.setReferenceRange(archiveTemplateItem.getReferenceRange());
			item.setItemType(archiveTemplateItem.getItemType());
			requestItems.add(item);
			index++;
		}
	}

	private void initViews() {
		// init drag sort list view
		dragListView = (DragSortListView) findViewById(R.id.listview);
		dragListView.setFooterDividersEnabled(false);
		dragListView.setHeaderDividersEnabled(false);
		dragListView
				.setDragSortListener(new EditFormDragListener(this));

		View footerView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_add_custom_footer, null);

		dragListView.addFooterView(footerView);
		TextView addItem = (TextView) footerView.findViewById(R.id.add_item);
		addItem.setOnClickListener(new EditFormAddItemClickListener(this));

		TextView previewButton = (TextView) footerView
				.findViewById(R.id.preview);
		previewButton.setOnClickListener(new EditFormPreviewClickListener(this));

		TextView deleteItem = (TextView) footerView
				.findViewById(R.id.delete_item);
		deleteItem.setOnClickListener(new DeleteModeClickListener(this));

		// A null listener still makes the footer clickable, so taps on its blank area are not
		// taken as row clicks.
		footerView.setOnClickListener(null);

		View headView = LayoutInflater.from(this).inflate(
				R.layout.followup_form_setting_header, null);
		nameEdit = (EditText) headView.findViewById(R.id.et_form_name);
		nameEdit.setOnTouchListener(new EditFormTouchListener(this));
		dragListView.addHeaderView(headView);
		headView.setOnClickListener(null);
		// Built with displayItems still null, before any data exists; showRecord swaps in a filled
		// adapter later.
		itemAdapter = new FollowUpRecordAdapter(this, displayItems,
				childrenByIndex);
		dragListView.setAdapter(itemAdapter);

	}

	/**
	 * 调用添加表单
	 */
	private void submitNewForm() {
		// Precondition: the adapter holds a list; otherwise nothing happens and no prompt is
		// shown.
		if (itemAdapter == null || itemAdapter.getItems() == null) {
			return;
		}
		// The name is trimmed first, so a name of only spaces counts as empty and blocks the
		// request.
		String formName = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(formName)) {
			Toast.makeText(
					this,
					new StringBuilder()
							.append(getString(R.string.followup_form_name))
							.append(getString(R.string.can_not_empty))
							.toString(), Toast.LENGTH_SHORT)
					.show();
			nameEdit.setFocusable(true);
		} else {
			ArrayList<ArchiveTemplateItem> requestItems = new ArrayList<ArchiveTemplateItem>(
					itemAdapter.getItems().size());
			requestModel = new AddOrModifyFormRequestModel();
			requestModel.setFollowUpFlag(1);
			requestModel.setUuid(MFileApplication.getInstance().getUuidToken()
					.getUuid());
			requestModel.setToken(MFileApplication.getInstance().getUuidToken()
					.getToken());
			requestModel.setArchiveTemplateName(formName);
			requestModel.setArchiveTemplateCategoryId(-1);

			// buildItemList also rewrites itemIndexCache on the adapter's own items, not only on
			// the copies.
			buildItemList(requestItems);

			// Checked after building: an empty adapter list yields an empty request list, which is
			// dropped with a prompt instead of being sent.
			if (hasItems()) {
				requestModel.setItemList(requestItems);
				mfileUploadProgress.show();
				// itemIndex becomes the same 1-based position that buildItemList used for
				// preconditions, so each rewritten preconditionIndex names its parent's new
				// itemIndex; the temporary cache is cleared afterwards.
				int tempIndex = 1;
				for (ArchiveTemplateItem archiveTemplateItem : requestModel
						.getItemList()) {
					archiveTemplateItem.setItemIndex(tempIndex);
					archiveTemplateItem.setItemIndexCache(null);
					tempIndex++;
				}
				// No archiveTemplateId is set on this request, so it goes out as an add.
				repository.addTemplate(requestModel, new EditFormUploadCallback(
						this));
			} else {
				requestItems.clear();
				requestModel = null;
				Toast.makeText(this,
						getString(R.string.followup_form_no_content),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 调用修改表单
	 */
	private void submitEditedForm() {
		if (itemAdapter == null || itemAdapter.getItems() == null) {
			return;
		}
		String formName = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(formName)) {
			Toast.makeText(this,
					getString(R.string.followup_form_formname_cannot_empty),
					Toast.LENGTH_SHORT).show();
			nameEdit.setFocusable(true);
		} else {
			// Builds the same request as submitNewForm, plus the id of the loaded template; record
			// is set only by showRecord, so the details must have loaded first.
			requestModel = new AddOrModifyFormRequestModel();
			ArrayList<ArchiveTemplateItem> items = new ArrayList<ArchiveTemplateItem>(
					itemAdapter.getItems().size());
			requestModel.setUuid(MFileApplication.getInstance().getUuidToken()
					.getUuid());
			requestModel.setToken(MFileApplication.getInstance().getUuidToken()
					.getToken());
			requestModel.setArchiveTemplateName(formName);
			requestModel.setFollowUpFlag(1);
			requestModel.setArchiveTemplateCategoryId(-1);
			requestModel.setArchiveTemplateId(record.getArchiveTemplateId());

			buildItemList(items);

			if (hasItems()) {
				requestModel.setItemList(items);
				mfileUploadProgress.show();
				int tempIndex = 1;
				for (ArchiveTemplateItem archiveTemplateItem : requestModel
						.getItemList()) {
					archiveTemplateItem.setItemIndex(tempIndex);
					archiveTemplateItem.setItemIndexCache(null);
					tempIndex++;
				}
				// The modify request carries the template id from the loaded record, not the
				// template_id extra from the intent.
				repository.modifyTemplate(requestModel,
						new EditFormUploadCallback(this));
			} else {

				items.clear();
				requestModel = null;
				Toast.makeText(this,
						getString(R.string.followup_form_no_content),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	public void showRecord(ArchiveRecord record) {
		this.record = record;
		// Two copies of the loaded list are made: originalItems is walked while displayItems is
		// pruned, so removing rows does not disturb the outer loop.
		originalItems = new ArrayList<ArchiveRecordItem>(record.getItemList()
				.size());
		originalItems.addAll(this.record.getItemList());
		displayItems = new ArrayList<ArchiveRecordItem>(record.getItemList()
				.size());
		displayItems.addAll(this.record.getItemList());

		ArrayList<ArchiveRecordItem> toBeRemovedItems = new ArrayList<ArchiveRecordItem>();
		for (ArchiveRecordItem originalItem : originalItems) {
			// Items with preconditionIndex 0 depend on nothing and stay as top-level rows.
			if (originalItem.getPreconditionIndex() == 0) {
				continue;
			}
			// The parent is the first shown item whose itemIndex equals the child's
			// preconditionIndex; the child goes into that parent's childrenByIndex list whatever
			// the parent's state.
			for (ArchiveRecordItem displayItem : displayItems) {
				if (displayItem.getItemIndex() != originalItem
						.getPreconditionIndex()) {
					continue;
				}

				ArrayList<ArchiveRecordItem> children = childrenByIndex
						.get(displayItem.getItemIndex());
				if (children == null) {
					children = new ArrayList<ArchiveRecordItem>();
				}
				children.add(originalItem);
				childrenByIndex.put(displayItem.getItemIndex(), children);
				// A child of a disabled parent (disable not 0) is also dropped from the shown
				// rows. Example: A with itemIndex 3 and disable 1, B with preconditionIndex 3
				// gives childrenByIndex 3 -> [B], and only A is shown; with disable 0 both rows
				// stay.
				if (displayItem.getDisable() != 0) {
					toBeRemovedItems.add(originalItem);
					displayItems.remove(originalItem);
				}

				// Leaving right after the removal keeps this loop from advancing its iterator over
				// the list it just changed, which would throw ConcurrentModificationException.
				break;
			}
		}

		if (displayItems != null) {
			// This replaces the empty adapter built in initViews with the loaded
			// items.
			itemAdapter = new FollowUpRecordAdapter(this, displayItems,
					childrenByIndex);
			dragListView.setAdapter(itemAdapter);
			nameEdit.requestFocus();
			dragListView.setVisibility(View.VISIBLE);
		}
		// Row taps are handled only from here on, once the details have loaded.
		dragListView
				.setOnItemClickListener(new EditFormItemClickListener(this));
	}

	@Override
	public void initData() {
		repository = new FollowUpFormService(this);
		// Without a template_id extra, -1 is sent as the template id.
		templateId = getIntent().getLongExtra("template_id", -1);
		modifyMode = getIntent().getBooleanExtra("modify_flag", false);
		title = getIntent().getStringExtra("title");
		// Needs nameEdit from initViews, which onCreate calls first.
		nameEdit.setText(title);
		// The cursor goes to the end of the prefilled name; the check skips this when title is
		// null or empty, as it is when the extra is absent.
		if (!TextUtils.isEmpty(title)) {
			nameEdit.setSelection(title.length());
		}
		MFileApplication.getInstance().getUuidToken();
		QueryFollowUpDetailsRequestModel requestModel = new QueryFollowUpDetailsRequestModel();
		requestModel
				.setUuidToken(MFileApplication.getInstance().getUuidToken());
		requestModel.setTemplateId(templateId);
		repository.queryTemplateDetails(requestModel, new EditFormLoadCallback(
				this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent returnedIntent) {
		switch (requestCode) {
		case 770:
			if (resultCode == RESULT_OK) {
				ArchiveRecordItem returnedItem = (ArchiveRecordItem) returnedIntent
						.getSerializableExtra("value");
				// 770 appends the item that the editor sent back in "value".
				itemAdapter.addItem(returnedItem);
			}
			break;
		case 771:
			if (resultCode == RESULT_OK) {
				ArchiveRecordItem returnedItem = (ArchiveRecordItem) returnedIntent
						.getSerializableExtra("value");
				// 771 overwrites the row at pendingPosition, so pendingPosition must still point
				// at the row that was opened.
				itemAdapter.replaceItem(pendingPosition, returnedItem);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.followup_form_edit_with_modify_listview);
		// "1" is what CopyFormStep1Activity sends; any other or missing value gets the edit title.
		// This choice sets only the title, because add or modify is decided by modify_flag.
		if ("1".equals(getIntent().getStringExtra("MAKE"))) {
			defineActionBar(
					getResources().getString(
							R.string.title_followup_table_make),
					1);
		} else {
			defineActionBar(
					getResources().getString(R.string.title_followup_table_edit),
					1);
		}

		// initViews has to run before initData, which writes into nameEdit and the list.
		initViews();
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.submit_menu, menu);
		finishItem = menu.getItem(0);
		finishItem.setTitle(getString(R.string.finish));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.submit:
			String title = item.getTitle().toString();
			// A submit goes out only while the tapped item's title is the finish string set in
			// onCreateOptionsMenu; with any other title the tap does nothing here.
			if (TextUtils.equals(getString(R.string.finish), title)) {
				// modify_flag true, as sent by BrowseFormActivity's edit action, sends a modify;
				// otherwise, for a new or copied form, an add is sent.
				if (modifyMode) {
					submitEditedForm();
				} else {
					submitNewForm();
				}
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
