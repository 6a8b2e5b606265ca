/*
 * Feeds a list view with archive template items, one text row each, and colours the part of each
 * item name that matches the current search keyword. Callers set the keyword with setKeyword and
 * append pages with addItems. getView reads both each time a row is bound. setKeyword does not
 * redraw by itself, so a new keyword shows only on rows bound afterwards, or after the next
 * addItems, which calls notifyDataSetChanged.
 */
package com.rendator.doctor.followup.form;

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
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.widgets.util.StringUtil;

import java.util.ArrayList;

public class ArchiveItemAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<ArchiveTemplateItem> items;
    private final ForegroundColorSpan highlightSpan;
    private String keyword;

    public ArchiveItemAdapter(Context context, ArrayList<ArchiveTemplateItem> items) {
        // A null list becomes an empty one, so getCount and addItems never see null. A given list
        // is kept by reference, not copied, so the caller's later changes show here too.
        if (items == null) this.items = new ArrayList<ArchiveTemplateItem>();
        else this.items = items;
        inflater = LayoutInflater.from(context);
        // One span, built once here, is set on every highlighted name.
        highlightSpan = new ForegroundColorSpan(0xFF0091FF);
    }

    /**
     * Matching ignores case and colours only the first match. For example, name "Blood Pressure"
     * with keyword "press" gives index 6 and colours characters 6 to 10. A null or empty keyword,
     * or a null name, shows the name plain.
     */
    private void bindItemName(int position, TextView textView) {
        String name = items.get(position).getItemName();
        int index = TextUtils.isEmpty(keyword) || name == null ? -1 : StringUtil.indexOfIgnoreCase(name, keyword);
        if (index == -1) {
            textView.setText(name);
        } else {
            SpannableStringBuilder sb = new SpannableStringBuilder(name);
            sb.setSpan(highlightSpan, index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(sb);
        }
    }

    public ArchiveTemplateItem getTemplateItem(int position) {
        return items.get(position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void addItems(ArrayList<ArchiveTemplateItem> list) {
        // An empty list still triggers a redraw, which also applies the current keyword to every
        // visible row.
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTemplateItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // A row is inflated only when the list offers no view to reuse; a recycled row keeps
            // its layout and only gets its text rebound.
            view = inflater.inflate(R.layout.common_listview_item_onetext, null);
        }

        bindItemName(position, (TextView) view.findViewById(R.id.itemleft));

        return view;
    }

}
