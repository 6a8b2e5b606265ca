/*
 * Backs the follow-up timeline list. Each row shows a 1-based index and the time from the base
 * date, with a delete button and a clickable time. The adapter owns the item list and one
 * FollowUpPeriodDialog that the row listeners reuse. ItemClickListener and DeleteItemClickListener
 * edit items in place, while insertItem opens the picker and ItemTimeChangeListener adds the item.
 * After a change, those listeners recalculate indexes and offsets to the previous item before
 * calling notifyDataSetChanged.
 */
package com.rendator.doctor.schedule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplateItem;
import com.rendator.widgets.util.DateUtil;
import com.rendator.widgets.wheelview.FollowUpPeriodDialog;
import com.rendator.widgets.wheelview.model.NumericValue;

import java.text.MessageFormat;
import java.util.List;

/**
 * 用于加载时间轴列表
 * 
 * 
 */
public class PlanPeriodAdapter extends BaseAdapter {
	
	private final Context context;
	
	/**
	 * The row listeners mutate this list directly, and getItems returns this same list.
	 */
	List<PlanPeriodTemplateItem> items;

	public PlanPeriodAdapter(List<PlanPeriodTemplateItem> items,
			Context context) {
		super();
		this.items = items;
		this.context = context;
		wheelPicker = new FollowUpPeriodDialog(context);

	}

	/**
	 * 格式化显示距基准日的时间文本
	 */
	private String formatTime(PlanPeriodTemplateItem item) {
		// Returns an empty string when either the time or the unit is missing, so such a row shows
		// no time.
		StringBuffer str = new StringBuffer("");

		Double timeToBase = item.getTimeToBase();
		String unitToBase = item.getUnitToBase();

		if (timeToBase != null && unitToBase != null) {
			str.append(DateUtil.formatDuration(timeToBase, unitToBase));
		}

		return str.toString();
	}

	private void bindTimeClick(int position, CycleItemHolder holder) {
		holder.timeView.setOnClickListener(new ItemClickListener(this, position));
	}

	void addItemAt(PlanPeriodTemplateItem item, int position) {
		// position is 1-based, so 1 inserts at the head.
		items.add(position - 1, item);
	}

	private void bindDeleteClick(int position, CycleItemHolder holder) {
		holder.deleteButton
				.setOnClickListener(new DeleteItemClickListener(this, position));
	}

	public PlanPeriodTemplateItem obtainItem(int position) {
		return createItemAt(position);
	}

	public List<PlanPeriodTemplateItem> getItems() {
		return items;
	}

	/**
	 * One picker is shared by insertItem and by every row click listener, and each of them sets
	 * the previous and next models before showing it.
	 */
	FollowUpPeriodDialog wheelPicker = null;

	public void insertItem(int position, final PlanPeriodTemplateItem item) {

		// Clamps the 1-based index to 1..size+1. For example, with 3 items, 0 becomes 1 and 9
		// becomes 4.
		int index = position <= 0 ? 1 : position;
		index = position > items.size() + 1 ? items.size() + 1 : index;

		if (index == 1) {
			wheelPicker.setPreviousModel(null);
		} else {

			// The neighbour before 1-based index sits at 0-based index - 2, so with index 3 it is
			// items[1].
			PlanPeriodTemplateItem before = items.get(index - 1 - 1);
			wheelPicker.setPreviousModel(new NumericValue(before
					.getTimeToBase(), before.getUnitToBase()));
		}
		if (index == items.size() + 1) {
			wheelPicker.setNextModel(null);
		} else {
			// The item currently in the insertion slot, at 0-based index - 1, becomes the next
			// neighbour.
			PlanPeriodTemplateItem after = items.get(index - 1);
			wheelPicker.setNextModel(new NumericValue(after.getTimeToBase(),
					after.getUnitToBase()));
		}
		// The picker opens with no current value, and ItemTimeChangeListener receives the raw
		// position, not the clamped index.
		wheelPicker.showFollowUpPeriodDialog(null, 0, new ItemTimeChangeListener(this, item, position));
	}

	public PlanPeriodTemplateItem createItemAt(int position) {
		// Blank offsets to the previous item are filled across the list before the new item is
		// derived from it.
		fillBlankTimes();
		return PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(position,
				items);
	}

	public void addItem() {
		fillBlankTimes();
		PlanPeriodTemplateItem newItem = PlanPeriodTemplateItem
				.createPlanTemplateItemAtIndex(items.size() + 1, items);
		// The new item is created as 1-based index size+1, after the current last row.
		items.add(newItem);
	}

	protected PlanPeriodTemplateItem getRawItem(int position) {
		return items.get(position);
	}

	public void fillBlankTimes() {

		if (items == null || items.size() == 0)
			return;
		PlanPeriodTemplateItem previous = null;
		for (int i = 0; i < items.size(); i++) {
			PlanPeriodTemplateItem item = items.get(i);
			// Walks the list in order, so each item fills from the item before it, and the first
			// item gets null.
			item.fillBlankTimeAndUnitToPrevious(previous);
			previous = item;
		}
	}

	public void reindexFrom(int start) {

		// A start past the last index does nothing. Items from start on get index i + 1, so start
		// 2 renumbers items[2] as 3.
		if (start > items.size() - 1)
			return;
		for (int i = start; i < items.size(); i++)
			items.get(i).setItemIndex(i + 1);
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
		// Positions double as ids, so an id changes when rows are inserted or deleted above it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CycleItemHolder holder;
		// Only a fresh view inflates the layout and looks up its children. Recycled views reuse
		// the holder stored in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.followup_cycle_item_layout, null);

			holder = new CycleItemHolder(this);
			holder.deleteButton = (ImageButton) convertView
					.findViewById(R.id.ib_delete);
			holder.indexView = (TextView) convertView
					.findViewById(R.id.tv_item_index);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_time_to_base);

			convertView.setTag(holder);
		} else {
			holder = (CycleItemHolder) convertView.getTag();
		}
		holder.indexView.setText(MessageFormat.format(
				context.getString(R.string.index_of_total_time), items.get(
						position).getItemIndex()));
		holder.timeView.setText(formatTime(items.get(position)));

		// The listeners are rebound on every call because a recycled view may now show a different
		// position.
		bindDeleteClick(position, holder);
		bindTimeClick(position, holder);
		return convertView;
	}
}
