/*
 * Shows the shareable templates by name with one checkbox per row. A row is checked only when its
 * position equals the activity's selectedIndex. The click listener changes that index and asks for
 * a redraw, and this adapter reads the index again on every bind.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分享表单列表，勾选框标出当前选中的一项
 */
class FormTemplateAdapter extends BaseAdapter {
    private final ShareFormToFriendsStep2Activity activity;
    private final LayoutInflater inflater;
    private final List<ArchiveTemplate> templates;

    FormTemplateAdapter(ShareFormToFriendsStep2Activity activity, Context context, List<ArchiveTemplate> templates) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0. A non-null list is kept by
        // reference, so later changes to it show after a refresh.
        this.templates = templates == null ? new ArrayList<ArchiveTemplate>() : templates;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TemplateCheckHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.followup_form_single_checkbox, null);
            holder = new TemplateCheckHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.itemright);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_flag);
            // The holder is stored as the tag, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (TemplateCheckHolder) convertView.getTag();
        }
        holder.nameView.setText(templates.get(position).getArchiveTemplateName());
        // The check state is set on every bind, so a recycled row never keeps a stale check. When
        // selectedIndex is -1, no row is checked.
        holder.checkBox.setChecked(position == activity.selectedIndex);
        return convertView;
    }
}
