/*
 * Backs the option list of ArchiveSingleSelectWithInputAct with plain strings and colours the
 * first case-insensitive match of the filter in each row. getView reuses convertView when one is
 * given, and bindText decides per row between plain text and a spanned copy with one highlight
 * span.
 */
package com.rendator.doctor.archive.common.activity;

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

import java.util.ArrayList;

public class HighlightStringAdapter extends BaseAdapter {

    /**
     * Holds the caller's list reference rather than a copy. A null list becomes an empty one.
     */
    private final ArrayList<String> items;

    /**
     * A single span instance is created per adapter and applied to every highlighted row.
     */
    private final ForegroundColorSpan highlightSpan;

    private String filter = "";

    private final LayoutInflater inflater;

    public HighlightStringAdapter(final Context context, ArrayList<String> list) {
        if (list == null) {
            this.items = new ArrayList<String>();
        } else {
            this.items = list;
        }
        this.inflater = LayoutInflater.from(context);
        this.highlightSpan = new ForegroundColorSpan(context.getResources().getColor(
                R.color.highlight));

    }

    private void bindText(int position, final TextView itemText) {
        String strText = items.get(position);
        int idx;
        // An empty filter skips the search, so no row is coloured.
        if (TextUtils.isEmpty(filter)) {
            idx = -1;
        } else {
            idx = StringUtil.indexOfIgnoreCase(strText, filter);
        }
        if (idx == -1) {
            itemText.setText(strText);

        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(strText);
            // Example: text "xAbc" with filter "ab" gives idx 1, so characters 1 up to 3 ("Ab")
            // are coloured; the end index is exclusive.
            ssb.setSpan(this.highlightSpan, idx, idx + this.filter.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemText.setText(ssb);
        }
    }

    public String getItemText(int position) {
        return items.get(position);
    }

    /**
     * Only stored; rows pick it up the next time getView binds them, which is why the activity
     * sets it before attaching the adapter.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the String that SingleSelectItemClickListener casts and puts in the result.
        return getItemText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.common_listview_item_onetext, null);

        }
        TextView itemLeftText = (TextView) view.findViewById(R.id.itemleft);
        bindText(position, itemLeftText);
        return view;
    }

}
