/*
 * Backs a list view of follow-up period rows kept in one mutable list of PlanPeriodTemplateItem.
 * Each row shows an index label and a formatted offset to a base time, and has delete and
 * time-edit click handlers. The package's listener and callback classes read and change the items
 * list and the wheelPicker field in place, then call notifyDataSetChanged. One
 * FollowUpPeriodDialog is made per adapter and reused, so each caller sets its previous and next
 * bounds before showing it. Positions passed to insertItemAt and showTimePicker are one-based,
 * while getItemAt and the list-view methods use zero-based indices.
 */
package com.rendator.doctor.followup.plantemplate.adapter;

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

public class PlanPeriodAdapter extends BaseAdapter {

    /**
     * Package-private so the sibling listeners can change the list directly; setItems swaps the
     * reference without calling notifyDataSetChanged.
     */
    List<PlanPeriodTemplateItem> items;

    private final Context context;

    /**
     * A single picker is shared by every row, and its previous and next models stay set between
     * shows, so each opener sets both before showing it.
     */
    FollowUpPeriodDialog wheelPicker = null;


    public PlanPeriodAdapter(List<PlanPeriodTemplateItem> initialItems, Context context) {
        this.items = initialItems;
        this.context = context;
        wheelPicker = new FollowUpPeriodDialog(context);
    }

    /**
     * Yields an empty string when either the offset or its unit is null, so a row with no time
     * shows a blank label.
     */
    private String formatTime(PlanPeriodTemplateItem item) {
        StringBuffer time = new StringBuffer();
        Double timeToBase = item.getTimeToBase();
        String unitToBase = item.getUnitToBase();
        if (timeToBase != null && unitToBase != null) {
            time.append(DateUtil.formatDuration(timeToBase, unitToBase));
        }
        return time.toString();
    }

    /**
     * getView attaches a new listener on every bind, replacing the one left on a recycled row, so
     * the captured position matches the row being shown.
     */
    private void bindTimeClick(final int position, final PlanPeriodViewHolder holder) {
        holder.timeToBaseView.setOnClickListener(new PlanPeriodItemClickListener(this, position));
    }

    public PlanPeriodTemplateItem obtainItem(int position) {
        return createItemAt(position);
    }

    /**
     * position is one-based: 1 inserts at the head and items.size() + 1 appends; 0 makes the index
     * -1 and the add throws.
     */
    void insertItemAt(PlanPeriodTemplateItem item, int position) {
        items.add(position - 1, item);
    }

    public List<PlanPeriodTemplateItem> getItems() {
        return items;
    }

    /**
     * Clamps the one-based position into 1..size+1 and gives the picker the neighbours a new item
     * at that slot would have. For example, with three items and position 2, previous is items[0]
     * and next is items[1]. The callback receives the position as passed in, not the clamped
     * value.
     */
    public void showTimePicker(int position, PlanPeriodTemplateItem item) {
        int realPosition = position;
        NumericValue previous = null;
        NumericValue next = null;
        if (position <= 0) {
            realPosition = 1;
        }
        if (position > items.size() + 1) {
            realPosition = items.size() + 1;
        }
        if (realPosition == 1) {
            wheelPicker.setPreviousModel(null);
        } else {
            // Turns the one-based position into a zero-based index and steps back one to reach the
            // item before the slot.
            PlanPeriodTemplateItem previousItem = items.get(realPosition - 1 - 1);
            previous = new NumericValue(previousItem.getTimeToBase(), previousItem.getUnitToBase());
            wheelPicker.setPreviousModel(previous);
        }
        if (realPosition == items.size() + 1) {
            wheelPicker.setNextModel(null);
        } else {
            // The item now at the slot becomes the new item's follower once it is inserted.
            PlanPeriodTemplateItem nextItem = items.get(realPosition - 1);
            next = new NumericValue(nextItem.getTimeToBase(), nextItem.getUnitToBase());
            wheelPicker.setNextModel(next);
        }
        // No current value is preset; the item is inserted only when a value is chosen in the
        // callback.
        wheelPicker.showFollowUpPeriodDialog(null, 0, new PlanPeriodTimePickCallback(this, item, position));
    }

    public void setItems(List<PlanPeriodTemplateItem> items) {
        this.items = items;
    }

    /**
     * 新建一个数据项
     */
    public PlanPeriodTemplateItem createItemAt(int position) {
        // Fills blank times first, so the factory sees a time on every existing item.
        fillBlankTimes();
        return PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(position, items);
    }

    public void addItem() {
        fillBlankTimes();
        // Passes size + 1, the one-based index just past the end, to match the append that
        // follows.
        PlanPeriodTemplateItem item = PlanPeriodTemplateItem.createPlanTemplateItemAtIndex(items.size() + 1, items);
        items.add(item);
    }

    protected PlanPeriodTemplateItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Walks the items in order and hands each one its predecessor, null for the first; a null or
     * empty list is left as is.
     */
    public void fillBlankTimes() {
        if (items == null ||
                items.size() == 0) {
            return;
        }
        PlanPeriodTemplateItem preItem = null;
        PlanPeriodTemplateItem currItem = null;
        for (int i = 0; i < items.size(); i++) {
            currItem = items.get(i);
            currItem.fillBlankTimeAndUnitToPrevious(preItem);
            preItem = currItem;
        }
    }

    /**
     * 重新计算从 indexFrom 起 （包含）之后 的index。
     *
     * @param indexFrom 计算的起始位置
     */
    public void reindexItemsFrom(int indexFrom) {
        // indexFrom is zero-based and the stored index is one-based. With five items and indexFrom
        // 2, items 2 to 4 get 3, 4 and 5; a start past the end returns at once.
        int cursor = indexFrom;
        if (cursor > items.size() - 1) {
            return;
        }
        while (cursor < items.size()) {
            items.get(cursor).setItemIndex(cursor + 1);
            cursor++;
        }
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
        // Ids are just the positions, so they change whenever a row is inserted or deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanPeriodViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.followup_cycle_item_layout, null);
            viewHolder = new PlanPeriodViewHolder(this);
            viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.ib_delete);
            viewHolder.indexView = (TextView) convertView.findViewById(R.id.tv_item_index);
            viewHolder.timeToBaseView = (TextView) convertView.findViewById(R.id.tv_time_to_base);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PlanPeriodViewHolder) convertView.getTag();
        }
        // The label uses the item's stored itemIndex, not position, so it is only right after
        // indices have been recomputed following an edit.
        viewHolder.indexView.setText(MessageFormat.format(context.getString(R.string.index_of_total_time), items.get(position).getItemIndex()));
        viewHolder.timeToBaseView.setText(formatTime(items.get(position)));

        bindDeleteButton(position, viewHolder);
        bindTimeClick(position, viewHolder);
        return convertView;
    }

    private void bindDeleteButton(int position, PlanPeriodViewHolder holder) {
        holder.deleteButton.setOnClickListener(new PlanPeriodDeleteListener(this, position));
    }
}
