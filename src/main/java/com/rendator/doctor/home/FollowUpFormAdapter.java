/*
 * Supplies the rows of the follow-up form list from a list of archive templates, each row showing
 * the template name and a second line. The second line shows the template's comments when the
 * current user created it. Otherwise it shows a shared-by text naming the creator, who is looked
 * up in the fragment's doctorList. Removing a template drops it from the same list and redraws the
 * rows.
 */
package com.rendator.doctor.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.doctormanagement.model.Doctor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FollowUpFormAdapter extends BaseAdapter {
    private final List<ArchiveTemplate> templates;
    private final LayoutInflater inflater;
    final FollowUpFormFragment fragment;

    /**
     * A null list becomes an empty one; otherwise the given list itself is stored, so
     * removeTemplate also changes the caller's list. Its elements must be ArchiveTemplate objects,
     * or getTemplate fails when it reads one.
     */
    public FollowUpFormAdapter(FollowUpFormFragment followUpFormFragment, Context context, List allTemplates) {
        this.fragment = followUpFormFragment;
        inflater = LayoutInflater.from(context);
        if (allTemplates == null) {
            this.templates = new ArrayList<ArchiveTemplate>();
        } else {
            this.templates = allTemplates;
        }
    }

    public ArchiveTemplate getTemplate(int position) {
        return templates.get(position);
    }

    /**
     * 删除模板
     * 
     * @param position
     *            模板位置
     */
    public void removeTemplate(int position) {
        templates.remove(position);
        // After a removal, later positions shift down by one: removing index 2 of 5 makes the old
        // index 3 the new index 2.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return getTemplate(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change when a template before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowUpViewHolder holder;
        // A row is inflated only when no recycled view is offered; the holder kept in the view's
        // tag saves the findViewById lookups when a view is reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.followup_form_name_value, null);
            holder = new FollowUpViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.followup_form_dispaly_name);
            holder.valueView = (TextView) convertView.findViewById(R.id.followup_form_value);
            convertView.setTag(holder);
        } else {
            holder = (FollowUpViewHolder) convertView.getTag();
        }
        ArchiveTemplate archive = getTemplate(position);
        holder.titleView.setText(archive.getArchiveTemplateName());

        if (!TextUtils.equals(MFileApplication.getInstance().getUuidToken().getUuid(),
                archive.getCreatorId())) {
            String name = "";
            // If no doctor matches the creator id, the line stays empty; if several match, the
            // name of the last match is used.
            for (Doctor doctor : fragment.doctorList) {
                if (TextUtils.equals(doctor.getUuid(), archive.getCreatorId())) {
                    name = MessageFormat.format(fragment.getString(R.string.followup_form_share_disc), doctor.getDisplayName());
                }
            }
            holder.valueView.setText(name);
        } else {
            holder.valueView.setText(archive.getComments());
        }
        return convertView;
    }
}
