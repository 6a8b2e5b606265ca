/*
 * Lists OptionResourceType0Data items by their display text for
 * SingleSelectDisplayAndValueDialogActivity. getItem hands back the whole data object so
 * OptionItemClickListener can read its value. bindText shows the display text and colours a span
 * when the filter field holds text.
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
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;
import com.rendator.widgets.util.StringUtil;

import java.util.ArrayList;

public class OptionResourceAdapter extends BaseAdapter {

    private final ArrayList<OptionResourceType0Data> items;

    private final ForegroundColorSpan highlightSpan;

    private String filter = "";

    private final LayoutInflater inflater;

    public OptionResourceAdapter(final Context context,
            ArrayList<OptionResourceType0Data> list) {
        // A null list, as when the dialog's extra is missing, becomes an empty list rather than a
        // crash in getCount.
        if (list == null) {
            this.items = new ArrayList<OptionResourceType0Data>();
        } else {
            this.items = list;
        }
        this.inflater = LayoutInflater.from(context);
        this.highlightSpan = new ForegroundColorSpan(context.getResources()
                .getColor(R.color.highlight));
    }

    /**
     * Finds the filter in getDisplay() ignoring case and colours from that index for
     * filter.length() characters. For example, display "Fever" with filter "ev" colours indices 1
     * up to 3.
     */
    private void bindText(int position, final TextView itemText) {
        OptionResourceType0Data datas = items.get(position);
        int idx;
        // The filter starts empty, so rows show as plain text unless it holds characters.
        if (TextUtils.isEmpty(filter)) {
            idx = -1;
        } else {
            idx = StringUtil.indexOfIgnoreCase(datas.getDisplay(), filter);
        }
        if (idx == -1) {
            itemText.setText(datas.getDisplay());
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(datas.getDisplay());
            ssb.setSpan(this.highlightSpan, idx, idx + this.filter.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            itemText.setText(ssb);
        }
    }

    public OptionResourceType0Data getResource(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the data object itself, which OptionItemClickListener casts to
        // OptionResourceType0Data.
        return getResource(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView supplies one and inflates only otherwise.
        // bindText sets the text each time, so no earlier row's text or span remains.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.common_listview_item_onetext, null);
        }
        TextView itemLeftText = (TextView) view.findViewById(R.id.itemleft);
        bindText(position, itemLeftText);
        return view;
    }

}
