/*
 * Supplies list rows for archive record items. Each row shows the item name, with its abbreviation
 * in parentheses when there is one, and colors the part that matches a search keyword. setKeyword
 * only stores the keyword, and rows use it the next time they are bound, so the caller must
 * refresh the list to see a change. addRecords appends to the backing list and redraws.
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
import com.rendator.doctor.archive.common.model.ArchiveRecordItem;
import com.rendator.widgets.util.StringUtil;

import java.util.ArrayList;

public class ArchiveRecordAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * A single span instance with a fixed color value is reused for every highlighted row.
     */
    private final ForegroundColorSpan highlightSpan; // 高亮样式
    /**
     * This is the caller's own list object when one is given, so outside changes to it show up
     * here. A null list is replaced with an empty one.
     */
    private final ArrayList<ArchiveRecordItem> items;
    /**
     * A null or empty keyword turns highlighting off.
     */
    private String keyword; // 用于模糊查询的关键字

    public ArchiveRecordAdapter(Context context, ArrayList<ArchiveRecordItem> items) {
        if (items == null) {
            this.items = new ArrayList<ArchiveRecordItem>();
        } else {
            this.items = items;
        }
        this.inflater = LayoutInflater.from(context);
        highlightSpan = new ForegroundColorSpan(-16739841);
    }

    /**
     * 绑定项目名称文字（带高亮效果）
     * 
     * @param position
     * @param view
     */
    private void bindItemText(int position, TextView view) {
        // 拼接带EngAbbr的项目名称
        ArchiveRecordItem record = this.getRecord(position);
        String title;

        // For example, the name Glucose with the abbreviation GLU gives Glucose(GLU). An empty
        // abbreviation leaves the bare name. String.valueOf turns a null name into the text null
        // only in the abbreviation branch.
        if (TextUtils.isEmpty(record.getEngAbbr())) {
            title = record.getItemName();
        } else {
            title = new StringBuilder(String.valueOf(record.getItemName())).append("(").append(record.getEngAbbr())
                    .append(")").toString();
        }

        // 文字高亮样式
        int index;
        // The title can only be null when the abbreviation is empty and the name is null, and then
        // no search runs.
        if (TextUtils.isEmpty(this.keyword) || title == null) {
            index = -1;
        } else {
            index = StringUtil.indexOfIgnoreCase(title, this.keyword);
        }
        if (index == -1) { // 不满足高亮条件
            view.setText(title);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(title);
            // The colored range starts at the index returned by indexOfIgnoreCase and runs for the
            // keyword's length. For example, a returned index of 0 with keyword glu colors
            // characters 0 to 2. Only this one range is colored.
            style.setSpan(highlightSpan, index, index + this.keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(style);
        }
    }

    public ArchiveRecordItem getRecord(int position) {
        return this.items.get(position);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 追加项目
     * 
     * @param items
     */
    public void addRecords(ArrayList<ArchiveRecordItem> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getRecord(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        // New rows inflate a one-text layout, and recycled rows are reused as they are. The text
        // is rebound below either way.
        if (convertview == null) {
            convertview = this.inflater.inflate(R.layout.common_listview_item_onetext, null);
        }

        TextView nameView = (TextView) convertview.findViewById(R.id.itemleft);
        this.bindItemText(position, nameView);
        return convertview;
    }
}
