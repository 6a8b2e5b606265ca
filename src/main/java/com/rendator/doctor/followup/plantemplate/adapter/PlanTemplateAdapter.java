package com.rendator.doctor.followup.plantemplate.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateItem;
import com.rendator.doctor.schedule.model.RemindPrecedingMinuteModel;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.FollowUpPeriodDialog;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.text.MessageFormat;
import java.util.List;

/**
 * 随访计划模板（旧版）的时间点列表。宿主页在onActivityResult中处理：100 编辑后的时间点，
 * 101 批量选择的表单，102 批量选择的提醒我时间。
 */
public class PlanTemplateAdapter extends BaseAdapter {
	/**
	 * The list is shared with the host and edited in place. After setItems swaps it,
	 * notifyDataSetChanged is needed before the rows change.
	 */
	List<PlanTemplateItem> items;
	final Activity activity;
	/**
	 * One time picker serves every row and every insert. Its previous and next bounds are set
	 * right before each show, so earlier bounds never carry over.
	 */
	final FollowUpPeriodDialog wheelView;
	/**
	 * Set by showOptionsDialog and dismissed by the VISIT, ARCHIVE and REMIND listeners without a
	 * null check, so those actions only work once the menu has been shown.
	 */
	AlertDialog optionsDialog = null;
	// 是否已经批量设置过表单；设置过之后再选表单就直接应用，不再询问
	private boolean batchSetAsked = false;

	public PlanTemplateAdapter(Activity activity, List<PlanTemplateItem> items) {
		this.activity = activity;
		this.items = items;
		this.wheelView = new FollowUpPeriodDialog(activity);
	}

	public List<PlanTemplateItem> getItems() {
		return items;
	}

	public void setItems(List<PlanTemplateItem> items) {
		this.items = items;
	}

	public boolean isBatchSetAsked() {
		return batchSetAsked;
	}

	/**
	 * Records that the batch form choice has been made, then writes the form to every item.
	 */
	public void setArchiveTemplate(ArchiveTemplate template) {
		batchSetAsked = true;
		applyArchiveTemplate(template);
	}

	/**
	 * Writes the form id and name to every time point but leaves the batch flag as it is.
	 */
	public void applyArchiveTemplate(ArchiveTemplate template) {
		for (PlanTemplateItem item : items) {
			item.setArchiveTemplateId(template.getArchiveTemplateId());
			item.setArchiveTemplateName(template.getArchiveTemplateName());
		}
	}

	/**
	 * 所有时间点的表单相同（或没有时间点）时可以直接批量设置
	 */
	public boolean canBatchSetArchiveDirectly() {
		// Each item is compared with the first item's form id. A single item only meets itself and
		// passes. With no items the loop body never runs, so items.get(0) is never called.
		for (PlanTemplateItem item : items) {
			if (!item.archiveTemplateIdEquals(items.get(0).getArchiveTemplateId())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 按复诊和表单设置重新生成待办标题（用户自定义的标题不变）
	 */
	public void updateTemplateItems() {
		// Every item is asked to regenerate its title.
		for (PlanTemplateItem item : items) {
			item.generateTodoTitle();
		}
	}

	public void refreshItems() {
		// Gives the same result as updateTemplateItems.
		updateTemplateItems();
	}

	/**
	 * Every item gets the model's value, replacing any reminder it had before.
	 */
	public void setRemindPrecedingMinute(RemindPrecedingMinuteModel model) {
		for (PlanTemplateItem item : items) {
			item.setRemindDoctorPrecedingMinute(model.getValue());
		}
	}

	public void applyRemindPrecedingMinute(RemindPrecedingMinuteModel model) {
		// Gives the same result as setRemindPrecedingMinute.
		setRemindPrecedingMinute(model);
	}

	/**
	 * 已有时间点设置了提醒我时，批量设置前需要确认
	 */
	public boolean isRemindBatchNeeded() {
		// Stops at the first item that already reminds the doctor. An empty list returns false.
		for (PlanTemplateItem item : items) {
			if (item.remindMe()) {
				return true;
			}
		}
		return false;
	}

	public boolean needConfirmBatchSetRemind() {
		// Gives the same result as isRemindBatchNeeded.
		return isRemindBatchNeeded();
	}

	/**
	 * Becomes true as soon as one item needs a visit. The batch menu uses this to choose its first
	 * label, and VISIT uses it to choose which way to switch.
	 */
	boolean anyNeedVisit() {
		for (PlanTemplateItem item : items) {
			if (item.needVisit()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 补齐缺少的“与前一项的间隔”，新建时间点以此推算时间
	 */
	private void fillBlankTimeAndUnit() {
		// The first item gets null as its previous item. Each later item gets the item before it,
		// in list order.
		PlanTemplateItem previous = null;
		for (PlanTemplateItem item : items) {
			item.fillBlankTimeAndUnitToPrevious(previous);
			previous = item;
		}
	}

	/**
	 * 在末尾追加一个时间点，时间按最后一项再加其间隔推算
	 */
	public void appendItem() {
		// Blank gaps are filled before the item is created, since creation works from the existing
		// items.
		fillBlankTimeAndUnit();
		// The index is 1-based, so a list of 3 asks for index 4. A null result adds nothing.
		PlanTemplateItem item = PlanTemplateItem.createPlanTemplateItemAtIndex(items.size() + 1, items);
		if (item != null) {
			items.add(item);
		}
	}

	/**
	 * 在第position项（从1开始）插入时间点：超过末尾时追加，否则先选时间
	 */
	public void insertItemAt(int position) {
		// With 3 items, a position of 4 or more appends at once without the picker. Positions 1 to
		// 3 open the picker first.
		if (position > items.size()) {
			appendItem();
			notifyDataSetChanged();
			return;
		}
		fillBlankTimeAndUnit();
		PlanTemplateItem item = PlanTemplateItem.createPlanTemplateItemAtIndex(position, items);
		// For position 2 the bounds are items[0] as previous and items[1], the item that will move
		// down, as next. Position 1 has no previous bound.
		wheelView.setPreviousModel(position == 1 ? null : timeOf(items.get(position - 2)));
		wheelView.setNextModel(timeOf(items.get(position - 1)));
		// The new item is not in the list yet. The INSERT listener adds it at the 0-based index
		// position - 1 only once a time is chosen.
		wheelView.showFollowUpPeriodDialog(timeOf(item), 0,
				new PlanTemplateItemListener(this, PlanTemplateItemListener.INSERT, position - 1, item));
	}

	static NumericValue timeOf(PlanTemplateItem item) {
		// A null item gives a null value, which the picker gets as a missing bound.
		return item == null ? null : new NumericValue(item.getTimeToBase(), item.getUnitToBase());
	}

	/**
	 * 第position项（从0开始）的时间改变后，重算它和后一项与前一项的间隔及默认的提醒患者时间
	 */
	void recalcAround(int position) {
		// Renumbers all items first, before any gap is recomputed.
		PlanTemplateItem.reCalcItemIndex(items);
		// Only the changed slot and the slot after it can have a new previous item. For example,
		// deleting index 2 of 5 recomputes the new indices 2 and 3, and deleting the last item
		// recomputes neither.
		for (int i = position; i <= position + 1 && i < items.size(); i++) {
			if (i >= 0) {
				items.get(i).calcTimeAndUnitToPrevious(items);
				// The patient reminder default is recalculated after the gap for the same item.
				items.get(i).calcRemindPatientPrecedingMinute();
			}
		}
	}

	/**
	 * 批量设置菜单：每次都来/不来复诊、每次填写随访表（101）、每次提前提醒我（102）
	 */
	public void showOptionsDialog() {
		// The first entry changes its label. If any item already needs a visit it offers "not
		// come", and the VISIT action then turns visits off for all items.
		String visit = activity.getString(anyNeedVisit() ? R.string.followup_period_every_time_not_come_visit
				: R.string.followup_period_every_time_come_visit);
		// The listener order must match the label order. Position -1 and a null item mark these as
		// batch actions.
		optionsDialog = DialogUtils.showMenuDialogNoTitle(activity, new String[] { visit,
				activity.getString(R.string.followup_period_every_time_come_fill_archive),
				activity.getString(R.string.followup_period_every_time_remind_me) },
				new View.OnClickListener[] {
						new PlanTemplateItemListener(this, PlanTemplateItemListener.VISIT, -1, null),
						new PlanTemplateItemListener(this, PlanTemplateItemListener.ARCHIVE, -1, null),
						new PlanTemplateItemListener(this, PlanTemplateItemListener.REMIND, -1, null) });
	}

	@Override
	public int getCount() {
		// items must not be null here, because size is called without a check.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private String visitAndArchiveText(PlanTemplateItem item) {
		// Each part is an empty string when it is not set, so a row with neither can hide its
		// line.
		String visit = item.needVisit() ? activity.getString(R.string.plan2_let_patient_visit) : "";
		String archive = item.hasArchiveTemplateId() ? MessageFormat.format(
				activity.getString(R.string.plan2_let_patient_fill_archive), item.getArchiveTemplateName()) : "";
		// The full-width separator goes in only when both parts are present. For example, a visit
		// without a form gives just the visit text.
		return visit.length() > 0 && archive.length() > 0 ? visit + "；" + archive : visit + archive;
	}

	private static void showOrHide(TextView view, String text) {
		view.setText(text);
		// Empty text hides the line with GONE, so it takes no space in the row.
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SolutionViewHolder holder;
		// New rows look up their views once and keep them in a holder stored as the tag. Recycled
		// rows take the holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_view_plan_template_item, null);
			holder = new SolutionViewHolder();
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.delete);
			holder.sequenceNumberView = (TextView) convertView.findViewById(R.id.sequence_number);
			holder.timeToBaseView = (TextView) convertView.findViewById(R.id.tv_time_to_base);
			holder.todoTitleView = (TextView) convertView.findViewById(R.id.tv_todo_title);
			holder.visitAndArchiveView = (TextView) convertView.findViewById(R.id.tv_visit_and_archive_setting);
			holder.remindTimeView = (TextView) convertView.findViewById(R.id.tv_remind_setting);
			holder.detailView = (TextView) convertView.findViewById(R.id.tv_detail);
			convertView.setTag(holder);
		} else {
			holder = (SolutionViewHolder) convertView.getTag();
		}
		PlanTemplateItem item = items.get(position);
		// The shown number is 1-based, so position 0 reads as the first time.
		holder.sequenceNumberView.setText(MessageFormat.format(
				activity.getString(R.string.index_of_total_time), position + 1));
		// If either the time or the unit is missing, the field stays blank instead of showing part
		// of a duration.
		holder.timeToBaseView.setText(item.noTimeToBase() || item.noUnitToBase() ? ""
				: DateUtil.formatDuration(item.getTimeToBase(), item.getUnitToBase()));
		holder.todoTitleView.setText(item.hasTodoTitle() ? item.getTodoTitle() : "");
		showOrHide(holder.visitAndArchiveView, visitAndArchiveText(item));
		String remindMe = item.genRemindMeSettingDiscription();
		String remindPatient = item.genRemindPatientSettingDiscription();
		// Same joining rule as for visit and form: the separator only when both reminder texts are
		// present.
		showOrHide(holder.remindTimeView, remindMe.length() > 0 && remindPatient.length() > 0
				? remindMe + "；" + remindPatient : remindMe + remindPatient);
		// Listeners are rebuilt on every bind, so their position and item match what a recycled
		// row now shows.
		holder.timeToBaseView.setOnClickListener(
				new PlanTemplateItemListener(this, PlanTemplateItemListener.TIME, position, item));
		holder.detailView.setOnClickListener(
				new PlanTemplateItemListener(this, PlanTemplateItemListener.DETAIL, position, item));
		holder.deleteButton.setOnClickListener(
				new PlanTemplateItemListener(this, PlanTemplateItemListener.DELETE, position, item));
		return convertView;
	}
}
