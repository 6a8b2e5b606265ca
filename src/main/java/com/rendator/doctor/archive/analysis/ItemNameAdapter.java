/*
 * Backs the grid of picked analysis names, holding ItemAnalyseInfo entries in a list plus one
 * extra trailing cell that acts as a clear-all control. Listeners in this package add, remove and
 * clear entries, and every such change calls notifyDataSetChanged so the grid redraws.
 */
package com.rendator.doctor.archive.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;

import java.util.ArrayList;

public class ItemNameAdapter extends BaseAdapter {

    /**
     * A non-null list passed to the constructor becomes this list itself, so changes made here are
     * seen by the caller's list.
     */
    private ArrayList<ItemAnalyseInfo> items;

    private LayoutInflater inflater;

    // Trailing "clear all" cell, inflated once and reused
    private View clearView;

    public ItemNameAdapter(Context context, ArrayList<ItemAnalyseInfo> data) {

        if (data != null) {
            items = data;
        } else {
            items = new ArrayList<ItemAnalyseInfo>();
        }
        inflater = LayoutInflater.from(context);

    }

    public ItemAnalyseInfo getItemAt(int position) {
        return items.get(position);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void removeItem(ItemAnalyseInfo info) {

        // Matches by analyse name rather than by identity and removes only the first match; the
        // grid is refreshed even when nothing matched.
        for (int i = 0; i < items.size(); i++) {
            ItemAnalyseInfo item = items.get(i);
            if (info.getAnalyseName().equals(item.getAnalyseName())) {
                items.remove(i);
                break;
            }
        }

        notifyDataSetChanged();
    }

    public ItemAnalyseInfo removeItemAt(int position) {
        // The removed entry is returned so the caller can uncheck it in the item list.
        ItemAnalyseInfo info = items.remove(position);
        notifyDataSetChanged();
        return info;
    }

    public void addItem(ItemAnalyseInfo info) {
        items.add(info);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One more than the entries, for the clear cell: two names give a count of 3, with
        // positions 0 and 1 for names and 2 for clear.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The position right after the last entry is the clear cell, inflated once and reused;
        // name rows are inflated anew on each call.
        if (position == items.size()) {
            if (clearView == null) {
                clearView = inflater.inflate(R.layout.analyse_item_name_clear, null);
            }
            return clearView;
        } else {

            View view = inflater.inflate(R.layout.analyse_item_name, null);
            TextView text = (TextView) view.findViewById(R.id.item_name);
            text.setText(getItemAt(position).getAnalyseName());

            return view;
        }
    }
}
