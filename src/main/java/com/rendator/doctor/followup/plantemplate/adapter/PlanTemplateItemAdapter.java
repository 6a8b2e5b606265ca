/*
 * Backs a list of follow-up plan template items and renders each row. It also wires the row and
 * menu click handlers that edit those items. The helper listeners reach back into package-visible
 * members such as items, activity and dismissOptionsDialog, then call notifyDataSetChanged so the
 * list redraws. Positions use two bases: list indexes are 0-based, while insertItem,
 * pickTimeForItem and the stored item index are 1-based. Both item-creation paths run
 * fillBlankTimeAndUnit first, so existing items have time values before the model computes a new
 * one.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.model.PlanSolutionTemplateItem;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.FollowUpPeriodDialog;
import com.rendator.widgets.wheelview.model.NumericValue;
import com.rendator.widgets.wheelview.model.RelativeDate;
import com.rendator.widgets.wheelview.model.SignedOffset;

import java.util.ArrayList;
import java.util.List;

public class PlanTemplateItemAdapter extends BaseAdapter {
	/**
	 * Stores the caller's list by reference in the constructor and in setItems, so changes made
	 * here show in the caller's list and the reverse.
	 */
	List<PlanSolutionTemplateItem> items;
	final Activity activity;
	/**
	 * One period picker serves every time selection; pickTimeForItem sets its previous and next
	 * bounds before each show.
	 */
	FollowUpPeriodDialog wheelView = null;
	/**
	 * Filled by initWheelData with 129 entries: 1 to 6 days, then 1 to 3 weeks, then 1 to 120
	 * months.
	 */
	private ArrayList<RelativeDate> periodUnitOptions;// 时间单位的数组
	/**
	 * Filled by initWheelData with 30 entries, for 1 to 30 days.
	 */
	private ArrayList<SignedOffset> dayOptions; // 天
	final AlertDialog deleteDialog = null;
	private AlertDialog optionsDialog = null;
	/**
	 * When false, getView disables the time and title views and hides the detail and delete
	 * buttons.
	 */
	private boolean editable = true;

	public PlanTemplateItemAdapter(Activity activity,
			List<PlanSolutionTemplateItem> items) {
		this.activity = activity;
		this.items = items;
		this.wheelView = new FollowUpPeriodDialog(activity);
		initWheelData();
		// The menu listeners are built once here and shared by every showOptionsDialog call.
		initClickListeners();
	}

	private View.OnClickListener visitToggleListener, selectTemplateListener,
			selectPriorTimeListener, batchTitleListener;

	private void initClickListeners() {
		visitToggleListener = new VisitToggleClickListener(this);
		selectTemplateListener = new SelectTemplateClickListener(this);
		selectPriorTimeListener = new SelectPriorTimeClickListener(this);
		batchTitleListener = new BatchTitleClickListener(this);
	}

	/**
	 * Does nothing if the options menu has not been shown yet.
	 */
	final void dismissOptionsDialog() {
		if (optionsDialog != null) {
			optionsDialog.dismiss();
		}
	}

	/**
	 * Label order must match the listener array in showOptionsDialog, because the menu pairs
	 * labels and listeners by index. The first label switches on anyNeedVisit, the same test
	 * VisitToggleClickListener uses to decide which way to flip the flags.
	 */
	private List<String> buildOptionLabels() {
		List<String> labels = new ArrayList<String>();
		labels.clear();
		// visit toggle label
		if (anyNeedVisit()) {
			labels.add(activity
					.getString(R.string.followup_period_every_time_not_come_visit));
		} else {
			labels.add(activity
					.getString(R.string.followup_period_every_time_come_visit));
		}
		// fill archive template (always same label)
		labels.add(activity
				.getString(R.string.followup_period_every_time_come_fill_archive));
		// reminder label
		if (hasRemindMe()) {
			labels.add(activity
					.getString(R.string.followup_period_every_time_remind_me));
		} else {
			labels.add(activity
					.getString(R.string.followup_period_every_time_remind_me));
		}
		// batch title (always same label)
		labels.add(activity
				.getString(R.string.menu_plan_template_batch_set_todo_title));
		return labels;
	}

	// ---- Begin: Batch Title editing ----

	final void showBatchTitleDialog() {
		// The field starts empty because the confirmed title is applied to every item. Confirm
		// goes to BatchTitleConfirmListener; cancel goes to BatchTitleCancelListener, which also
		// closes the options menu.
		View layout = activity.getLayoutInflater().inflate(
				R.layout.account_accountinfo_personalinfo_dialog_input, null);
		EditText editText = (EditText) layout.findViewById(R.id.edit_info);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		((TextView) layout.findViewById(R.id.tv_title)).setText(activity
				.getString(R.string.schedule_string_title));
		editText.setHint(activity
				.getString(R.string.hint_plan_template_please_input_todo_title));
		editText.setText("");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setView(layout);
		builder.setPositiveButton(activity.getString(R.string.confirm),
				new BatchTitleConfirmListener(this, editText));
		builder.setNegativeButton(activity.getString(R.string.cancel),
				new BatchTitleCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		// The keyboard request runs 200 ms later on the EditText's message queue, after show has
		// been called.
		editText.postDelayed(new ShowBatchKeyboardRunnable(this, editText), 200L);
	}

	// ---- End: Batch Title editing ----

	public PlanSolutionTemplateItem createItemAt(int pos) {
		// Fills blank times before the model builds the new item, so the new item is computed
		// against filled-in neighbours.
		fillBlankTimeAndUnit();
		return PlanSolutionTemplateItem
				.createPlanTemplateItemAtIndex(pos, items);
	}

	public List<PlanSolutionTemplateItem> getItems() {
		return items;
	}

	/**
	 * Clamps the slot to 1..size+1 and gives the picker the times of the items on either side as
	 * bounds. With three items, position 2 uses items 0 and 1 as previous and next. Position 5
	 * becomes 4, which takes item 2 as previous and gives no next. The callback still receives the
	 * unclamped position.
	 */
	public void pickTimeForItem(int position, PlanSolutionTemplateItem item) {
		int pos = position <= 0 ? 1 : position;
		// 筛选器出界
		if (position > items.size() + 1) {
			pos = items.size() + 1;
		}
		// 用于校正筛选器的值
		if (pos == 1) {
			wheelView.setPreviousModel(null);
		} else {
			// pos - 1 - 1 is the 0-based index of the item just before the slot.
			PlanSolutionTemplateItem prev = items.get(pos - 1 - 1);
			wheelView.setPreviousModel(new NumericValue(prev.getTimeToBase(),
					prev.getUnitToBase()));
		}
		if (pos == items.size() + 1) { // 在最后面添加的
			wheelView.setNextModel(null);
		} else {
			// The item currently at index pos - 1 is the one the new item will precede.
			PlanSolutionTemplateItem next = items.get(pos - 1);
			wheelView.setNextModel(new NumericValue(next.getTimeToBase(), next
					.getUnitToBase()));
		}
		// SolutionItemPickCallback handles the chosen period for the caller's item.
		wheelView.showFollowUpPeriodDialog(null, 0,
				new SolutionItemPickCallback(this, item, position));
	}

	/**
	 * Overwrites the template id and name on every item, after which allArchiveTemplatesSame
	 * returns true.
	 */
	public void applyArchiveTemplate(ArchiveTemplate template) {
		for (PlanSolutionTemplateItem item : items) {
			item.setArchiveTemplateId(template.getArchiveTemplateId());
			item.setArchiveTemplateName(template.getArchiveTemplateName());
		}
	}

	/**
	 * Sets the same doctor reminder lead time on every item.
	 */
	public void applyRemindMinute(RemindPrecedingMinuteModel model) {
		for (PlanSolutionTemplateItem item : items) {
			item.setRemindDoctorPrecedingMinute(model.getValue());
		}
	}

	public void applyTodoTitle(String title) {
		for (PlanSolutionTemplateItem item : items) {
			item.setTodoTitle(title);
		}
	}

	public void setItems(List<PlanSolutionTemplateItem> items) {
		this.items = items;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void initWheelData() {
		periodUnitOptions = new ArrayList<RelativeDate>();
		for (int i = 1; i < 7; i++) {
			periodUnitOptions.add(new RelativeDate(i, "天"));
		}
		for (int i = 1; i < 4; i++) {
			periodUnitOptions.add(new RelativeDate(i, "周"));
		}
		for (int i = 1; i < 121; i++) {
			periodUnitOptions.add(new RelativeDate(i, "月"));
		}
		dayOptions = new ArrayList<SignedOffset>();
		for (int i = 1; i < 31; i++) {
			dayOptions.add(new SignedOffset(i, "天"));
		}
	}

	/**
	 * Rewrites the 1-based itemIndex from position to the end. For example, position 2 in a
	 * five-item list sets indexes 3, 4 and 5. A position at or past the end changes nothing.
	 */
	public void updateIndexesFrom(int position) {
		if (position <= items.size() - 1) {
			for (int i = position; i < items.size(); i++) {
				PlanSolutionTemplateItem item = items.get(i);
				item.setItemIndex(i + 1);
			}
		}
	}

	/**
	 * Stores the flag on every item as 1 for true and 0 for false.
	 */
	public void setAllNeedVisit(boolean newVal) {
		int val = newVal ? 1 : 0;
		for (PlanSolutionTemplateItem item : items) {
			item.setNeedVisitFlag(val);
		}
	}

	public PlanSolutionTemplateItem obtainItem(int position) {
		return createItemAt(position);
	}

	/**
	 * Compares each item only with its predecessor, so a mismatch anywhere in the chain returns
	 * false. Null, empty and single-item lists count as uniform.
	 */
	public boolean allArchiveTemplatesSame() {
		if (items == null || items.size() == 0) {
			return true;
		}
		PlanSolutionTemplateItem prev = null;
		for (PlanSolutionTemplateItem item : items) {
			if (prev == null) {
				prev = item;
				continue;
			}
			boolean equals = item.archiveTemplateIdEquals(prev
					.getArchiveTemplateId());
			if (!equals) {
				return false;
			}
			prev = item;
		}
		return true;
	}

	protected PlanSolutionTemplateItem getItemByPosition(int position) {
		return items.get(position);
	}

	public boolean hasRemindMe() {
		// Stops at the first item that asks for a reminder; an empty list gives false.
		for (PlanSolutionTemplateItem item : items) {
			if (item.remindMe()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否有随访项需要患者来复诊
	 */
	public boolean anyNeedVisit() {
		for (PlanSolutionTemplateItem item : items) {
			if (item.needVisit()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Also true for a null or empty list. DeleteItemClickListener treats this result as the branch
	 * that needs no recalculation.
	 */
	public boolean isLastItem(int position) {
		return (items == null || items.size() == 0)
				|| position == items.size() - 1;
	}

	/**
	 * Rebuilds the title of every item; callers run it after changing visit or template settings.
	 */
	public void generateAllTodoTitles() {
		for (PlanSolutionTemplateItem item : items) {
			item.generateTodoTitle();
		}
	}

	public void showOptionsDialog() {
		// This local list shadows the items field. Labels and listeners are matched by index in
		// this order: visit toggle, archive template, reminder lead, batch title.
		List<String> items = buildOptionLabels();
		optionsDialog = DialogUtils.showMenuDialogNoTitle(activity, items
				.toArray(new String[items.size()]), new View.OnClickListener[] {
				visitToggleListener, selectTemplateListener,
				selectPriorTimeListener, batchTitleListener });
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id changes when items before it are inserted or
		// deleted.
		return position;
	}

	/**
	 * Joins the visit part and the form part with a full-width semicolon only when both are
	 * present. With neither, it returns an empty string and getView hides that line of the row.
	 */
	private String buildVisitAndArchiveText(PlanSolutionTemplateItem item) {
		String res = "";
		String visit = "";
		String archive = "";
		if (item.needVisit()) {
			visit += "让患者来复诊";
			res += visit;
		}
		if (item.hasArchiveTemplateId()) {
			archive += "让患者填表\"" + item.getArchiveTemplateName() + "\"";
			if (visit.equals("")) {
				res += archive;
			} else {
				res += "；" + archive;
			}
		}
		return res;
	}

	/**
	 * Returns an empty string when either the time or the unit is null, so an item without a time
	 * shows no text.
	 */
	private String formatTimeToBase(PlanSolutionTemplateItem item) {
		StringBuffer sb = new StringBuffer();
		Double time = item.getTimeToBase();
		String unit = item.getUnitToBase();
		if (time != null && unit != null) {
			sb.append(DateUtil.formatDuration(time, unit));
		}
		return sb.toString();
	}

	// 在第position项(从1开始)的位置插入
	void insertItem(PlanSolutionTemplateItem item, int position) {
		// position is 1-based: 1 inserts at the front and size + 1 appends.
		items.add(position - 1, item);
	}

	private void bindDeleteButton(int position, SolutionViewHolder holder) {
		holder.deleteButton
				.setOnClickListener(new DeleteItemClickListener(this, position));
		// Visibility is reset here because a recycled row may have been hidden while editable was
		// false.
		holder.deleteButton.setVisibility(View.VISIBLE);
	}

	private void bindDetailButton(SolutionViewHolder holder,
			PlanSolutionTemplateItem item, int position) {
		holder.detailView.setOnClickListener(new EditItemClickListener(this,
				item, position));
	}

	/**
	 * A new listener carrying the current position is set on every bind, so a recycled row never
	 * keeps another row's position.
	 */
	private void bindTimeText(int position, SolutionViewHolder holder,
			PlanSolutionTemplateItem item) {
		String text = formatTimeToBase(item);
		holder.timeToBaseView.setText(text);
		if (editable) {
			holder.timeToBaseView.setEnabled(true);
		} else {
			holder.timeToBaseView.setEnabled(false);
			holder.timeToBaseView.setBackgroundColor(activity
					.getResources().getColor(R.color.white));
		}
		holder.timeToBaseView
				.setOnClickListener(new SolutionItemClickListener(this,
						position));
	}

	private void bindTodoTitle(SolutionViewHolder holder,
			PlanSolutionTemplateItem item, int position) {
		if (item.hasTodoTitle()) {
			holder.todoTitleView.setText(item.getTodoTitle());
		} else {
			// Cleared explicitly so a recycled row does not keep another item's title.
			holder.todoTitleView.setText("");
		}
		if (editable) {
			holder.todoTitleView.setEnabled(true);
		} else {
			holder.todoTitleView.setEnabled(false);
			holder.todoTitleView.setBackgroundColor(activity.getResources()
					.getColor(R.color.white));
		}
		holder.todoTitleView.setOnClickListener(new EditTodoTitleClickListener(this,
				position));
	}

	/**
	 * Pre-fills the item's current title with the cursor at its end. Confirm writes only this
	 * position's item; cancel just closes the dialog.
	 */
	final void showTodoTitleDialog(final int position) {
		View layout = activity.getLayoutInflater().inflate(
				R.layout.account_accountinfo_personalinfo_dialog_input, null);
		final EditText editText = (EditText) layout
				.findViewById(R.id.edit_info);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		((TextView) layout.findViewById(R.id.tv_title)).setText(activity
				.getString(R.string.schedule_string_title));
		editText.setHint(activity
				.getString(R.string.hint_plan_template_please_input_todo_title));
		PlanSolutionTemplateItem item = items.get(position);
		if (item.hasTodoTitle()) {
			editText.setText(item.getTodoTitle());
			editText.setSelection(item.getTodoTitle().length());
		} else {
			editText.setText("");
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setView(layout);
		builder.setPositiveButton(activity.getString(R.string.confirm),
				new TodoTitleConfirmListener(this, editText, position));
		builder.setNegativeButton(activity.getString(R.string.cancel),
				new DismissDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		editText.postDelayed(new ShowTitleKeyboardRunnable(this, editText), 200L);
	}

	/**
	 * Rows are recycled, so every field and visibility is set in both branches. sequenceNumberView
	 * shows the sequence number and timeToBaseView shows the time text.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SolutionViewHolder holder;
		// Child views are looked up once per inflated row and cached in its tag; later calls reuse
		// them from the tag.
		if (convertView == null) {
			holder = new SolutionViewHolder();
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_view_plan_template_item, null);
			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.delete);
			holder.sequenceNumberView = (TextView) convertView
					.findViewById(R.id.sequence_number);
			holder.timeToBaseView = (TextView) convertView
					.findViewById(R.id.tv_time_to_base);
			holder.todoTitleView = (TextView) convertView
					.findViewById(R.id.tv_todo_title);
			holder.visitAndArchiveView = (TextView) convertView
					.findViewById(R.id.tv_visit_and_archive_setting);
			holder.remindTimeView = (TextView) convertView
					.findViewById(R.id.tv_remind_setting);
			holder.detailView = (TextView) convertView
					.findViewById(R.id.tv_detail);
			convertView.setTag(holder);
		} else {
			holder = (SolutionViewHolder) convertView.getTag();
		}
		PlanSolutionTemplateItem item = items.get(position);
		// The shown number is 1-based: position 0 displays 1.
		holder.sequenceNumberView.setText("第" + (position + 1) + "次");
		bindTimeText(position, holder, item);
		bindTodoTitle(holder, item, position);
		String visitAndArchData = buildVisitAndArchiveText(item);
		if (!TextUtils.isEmpty(visitAndArchData)) {
			holder.visitAndArchiveView.setText(visitAndArchData);
			holder.visitAndArchiveView.setVisibility(View.VISIBLE);
		} else {
			holder.visitAndArchiveView.setVisibility(View.GONE);
		}
		String remindData = item.genRemindSettingDiscription();
		if (!TextUtils.isEmpty(remindData)) {
			holder.remindTimeView.setText(remindData);
			holder.remindTimeView.setVisibility(View.VISIBLE);
		} else {
			holder.remindTimeView.setVisibility(View.GONE);
		}
		if (editable) {
			// 有编辑权限的情况
			bindDetailButton(holder, item, position);
		} else {
			// INVISIBLE rather than GONE keeps the button's layout space.
			holder.detailView.setVisibility(View.INVISIBLE);
		}

		if (editable) {
			// 有编辑权限的情况
			bindDeleteButton(position, holder);
		} else {
			holder.deleteButton.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * The new item gets the 1-based index size + 1 and is computed after blanks are filled.
	 */
	public void appendItem() {
		fillBlankTimeAndUnit();
		// new item在后面附加
		PlanSolutionTemplateItem item = PlanSolutionTemplateItem
				.createPlanTemplateItemAtIndex(items.size() + 1, items);
		items.add(item);
	}

	/**
	 * Walks the list in order, passing each item its predecessor (null for the first). A value
	 * filled into one item is therefore already present when the next item is filled. Does nothing
	 * for a null or empty list.
	 */
	public void fillBlankTimeAndUnit() {
		if (items == null || items.size() == 0) {
			return;
		}
		PlanSolutionTemplateItem prev = null;
		for (int i = 0; i < items.size(); ++i) {
			PlanSolutionTemplateItem item = items.get(i);
			item.fillBlankTimeAndUnitToPrevious(prev);
			prev = item;
		}
	}
}
