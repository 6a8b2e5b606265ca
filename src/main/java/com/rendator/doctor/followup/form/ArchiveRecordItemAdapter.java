/*
 * Supplies read-only rows for a list of archive record items. The constructor keeps the given
 * list, or an empty one when it is null, and has order numbers assigned to it. getView then binds
 * each item's number, display name and widget-type text into a recycled row through a
 * ReadOnlyItemHolder kept as the view's tag.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.doctor.archive.common.ordering.OrderNumbering;

import java.util.ArrayList;
import java.util.List;

public class ArchiveRecordItemAdapter extends BaseAdapter {
    private Context context;
    private List<ArchiveRecordItem> records;

    public ArchiveRecordItemAdapter(Context context, List<ArchiveRecordItem> records) {
        this.context = context;
        if (records == null) {
            this.records = new ArrayList<ArchiveRecordItem>();
        } else {
            this.records = records;
        }
        // Order numbers are assigned here, before any row is bound, so getView can read
        // getOrderNumber for the items that show one.
        OrderNumbering.assignRecordOrderNumbers(records);
    }

    public ArchiveRecordItem getRecordItem(int index) {
        return records.get(index);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return getRecordItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadOnlyItemHolder holder;
        // Only a freshly inflated row gets a new holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            holder = new ReadOnlyItemHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.followup_form_item_read_only, null);
            holder.number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.displayName = (TextView) convertView.findViewById(R.id.tv_display_name);
            holder.value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ReadOnlyItemHolder) convertView.getTag();
        }
        ArchiveRecordItem recordItem = getRecordItem(position);
        boolean needShowOrderNumber = recordItem.needShowOrderNumber();
        // The number is cleared rather than left alone when it is not shown, because a recycled
        // row may still hold the number of the item it showed before.
        if (needShowOrderNumber) {
            holder.number.setText(recordItem.getOrderNumber());
        } else {
            holder.number.setText("");
        }
        holder.displayName.setText(recordItem.getDisplayName());
        String value = recordItem.getWidgetTypeDisplay(context);
        holder.value.setText(value);
        return convertView;
    }

}
