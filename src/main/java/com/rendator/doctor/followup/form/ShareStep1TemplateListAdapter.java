/*
 * Lists archive templates by name. Each row uses a name-value layout, and a holder stored in the
 * view's tag keeps the name view so recycled rows are rebound without a second lookup. The list
 * passed in is used as it is, and a null list becomes an empty one. TemplateListLoadCallback
 * creates a new instance each time templates load.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;

import java.util.ArrayList;
import java.util.List;

class ShareStep1TemplateListAdapter extends BaseAdapter {
    private final ShareFormToFriendsStep1Activity activity;
    private final LayoutInflater inflater;
    private List<ArchiveTemplate> templates;

    public ShareStep1TemplateListAdapter(final ShareFormToFriendsStep1Activity activity, Context context,
            List<ArchiveTemplate> items) {
        this.activity = activity;
        if (items == null) {
            this.templates = new ArrayList<ArchiveTemplate>();
        } else {
            this.templates = items;
        }
        this.inflater = LayoutInflater.from(context);
    }

    public ArchiveTemplate getTemplate(int position) {
        return this.templates.get(position);
    }

    @Override
    public int getCount() {
        return this.templates.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getTemplate(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        ShareStep1TemplateViewHolder holder;
        if (convertview == null) {
            convertview = this.inflater.inflate(R.layout.followup_form_name_value, null);
            holder = new ShareStep1TemplateViewHolder(this);
            holder.nameView = (TextView) convertview.findViewById(R.id.followup_form_dispaly_name);
            convertview.setTag(holder);
        } else {
            holder = (ShareStep1TemplateViewHolder) convertview.getTag();
        }
        // The name is set on every bind, so a recycled row never shows stale text.
        holder.nameView.setText(getTemplate(position).getArchiveTemplateName());
        return convertview;
    }

}
