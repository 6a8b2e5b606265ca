/*
 * List adapter that shows each string of a given list in a row with one text view. It inflates new
 * rows from the activity's layout inflater and reuses recycled rows through a ListItemHolder
 * stored as the row's tag.
 */
package com.rendator.doctor.account.accountinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;

import java.util.ArrayList;
import java.util.List;

class StringListAdapter extends BaseAdapter {
    final PersonalInfoActivity activity;
    private List<String> items = new ArrayList<>();

    /**
     * The list passed in replaces the empty default by reference, so the adapter reads the
     * caller's list directly and getCount follows its current size.
     */
    public StringListAdapter(PersonalInfoActivity activity, List items) {
        this.activity = activity;
        this.items = items;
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
        // Row ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder = null;
        if (convertView == null) {
            holder = new ListItemHolder(activity);
            convertView = activity.getLayoutInflater().inflate(R.layout.common_listview_item_one_textview, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        holder.textView.setText(items.get(position));
        return convertView;
    }
}
