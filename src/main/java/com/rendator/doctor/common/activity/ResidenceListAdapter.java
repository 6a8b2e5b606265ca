/*
 * Shows a list of strings in one-text rows and colours the first case-insensitive match of a
 * filter string in each row. The filter is read when a row is bound, so set it before the adapter
 * is attached, or rows already bound keep their old look.
 */
package com.rendator.doctor.common.activity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.widgets.util.StringUtil;

import java.util.List;

public class ResidenceListAdapter extends BaseAdapter {
    private final List<String> items;
    private final LayoutInflater inflater;
    /**
     * One span, built from the highlight colour, is reused for every highlighted row.
     */
    private final ForegroundColorSpan highlightSpan;

    /**
     * When this is null or empty, no row is highlighted.
     */
    private String filterText;

    public ResidenceListAdapter(Context context, List<String> items) {
        this.items = items;

        inflater = LayoutInflater.from(context);
        highlightSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.highlight));
    }

    private void bindItemView(int index, TextView tvResidence) {
        String name = items.get(index).trim();
        // The name is trimmed before the search, so the offset counts from the trimmed text. For
        // example, a match at 2 with a 3-character filter colours characters 2 to 4.
        int foundIndex = TextUtils.isEmpty(filterText) ? -1 : StringUtil.indexOfIgnoreCase(name, filterText);
        if (foundIndex == -1) {
            tvResidence.setText(name);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            style.setSpan(highlightSpan, foundIndex, foundIndex + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvResidence.setText(style);
        }
    }

    /**
     * Returns the stored item untrimmed, while the row shows it trimmed.
     */
    public String getItemText(int position) {
        return items.get(position);
    }

    public void setFilterText(String filterText) {
        // Rows already on screen are not refreshed. showList in the input screens sets this before
        // setAdapter.
        this.filterText = filterText;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Android may pass a reused row as convertView, so bindItemView resets the text in
            // both of its branches.
            convertView = inflater.inflate(R.layout.common_listview_item_onetext, null);
        }
        TextView tvResidence = (TextView) convertView.findViewById(R.id.itemleft);
        bindItemView(position, tvResidence);
        return convertView;
    }
}
