/*
 * Adapter for a checkable list of analysis items grouped by category. The constructor numbers each
 * item within its run of equal categories, and getView uses that number to show the category
 * header on the first row of a run and a divider on the rest. Checked state lives on the items
 * themselves, so getCheckedNames, uncheckItem and clearChecked read or change the items and then
 * redraw.
 */
package com.rendator.doctor.archive.analysis;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.model.ItemAnalyseInfo;

import java.util.ArrayList;

public class ItemAnalyseAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private ArrayList<ItemAnalyseInfo> items;

    /**
     * A null list becomes an empty one; otherwise the caller's list is kept by reference, and
     * numbering writes childIndex into those same objects.
     */
    public ItemAnalyseAdapter(final Context context, final ArrayList<ItemAnalyseInfo> data) {

        if (data == null) {
            this.items = new ArrayList<ItemAnalyseInfo>();
        } else {
            this.items = data;
        }
        linkCategoryIndices();
        this.inflater = LayoutInflater.from(context);
    }


    // Numbers the items of each run of equal categories, starting at 1
    private void linkCategoryIndices() {
        String category = "";
        int currentIndex = 1;
        for (int i = 0; i < items.size(); i++) {
            final ItemAnalyseInfo info = items.get(i);
            // Only adjacent items form a run: categories A, A, B, A get indices 1, 2, 1, 1, so the
            // last A starts a new header.
            if (TextUtils.equals(category, info.getAnalyseCategory())) {
                // The pre-increment gives the second item of a run 2, the third 3, and so on.
                info.setChildIndex(++currentIndex);
            } else {
                category = info.getAnalyseCategory();
                currentIndex = 1;
                info.setChildIndex(currentIndex);
            }

        }
    }

    public ItemAnalyseInfo getItemAt(final int location) {
        return items.get(location);
    }

    /**
     * Names come back in list order; the list is empty when nothing is checked.
     */
    public ArrayList<String> getCheckedNames() {
        final ArrayList<String> checked = new ArrayList<>();

        for (ItemAnalyseInfo i : items) {
            if (i.isChecked()) {
                checked.add(i.getAnalyseName());
            }
        }
        return checked;
    }

    /**
     * Matches by analyseName rather than by object, so a different instance with the same name
     * works; only the first match is unchecked, and the list redraws even when nothing matched.
     */
    public void uncheckItem(final ItemAnalyseInfo item) {

        for (ItemAnalyseInfo i : items) {
            if (item.getAnalyseName().equals(i.getAnalyseName())) {
                i.setChecked(false);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public void clearChecked() {
        for (ItemAnalyseInfo i : this.items) {
            i.setChecked(false);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int location) {
        return getItemAt(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemAnalyseViewHolder holder;

        // A new row is inflated once and its child views are cached in the tag; recycled rows take
        // the holder back from the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.select_analyse_items_item, null);
            holder = new ItemAnalyseViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.itemright);
            holder.checkBox = (CheckBox) convertView
                    .findViewById(R.id.check_flag);
            holder.categoryView = (TextView) convertView
                    .findViewById(R.id.analyse_group_category);
            holder.dividerView = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        } else {

            holder = (ItemAnalyseViewHolder) convertView.getTag();
        }

        final ItemAnalyseInfo s = getItemAt(position);
        // Both branches set both views' visibility, so a recycled row never keeps a header or
        // divider from its previous position.
        if (s.getChildIndex() == 1) {
            holder.categoryView.setVisibility(View.VISIBLE);
            holder.categoryView.setText(s.getAnalyseCategory());
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.categoryView.setVisibility(View.GONE);
        }
        holder.nameView.setText(s.getAnalyseName());

        holder.checkBox.setChecked(s.isChecked());
        return convertView;
    }
}
