/*
 * Lists follow-up form templates for FollowUpTemplateListActivity. Each row shows the template
 * name and either its comments or a shared-by line naming the creator. Rows are bound through a
 * FormItemViewHolder that is also written to the activity's currentHolder field. removeItem drops
 * a row after a delete and switches the activity to its empty layout once no templates remain.
 */
package com.rendator.doctor.followup.form;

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

public class FollowUpTemplateAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ArchiveTemplate> templates;
    private final Context context;
    final FollowUpTemplateListActivity activity;

    /**
     * The raw List is used as templates as given, without a copy or element check; null becomes an
     * empty list.
     */
    public FollowUpTemplateAdapter(FollowUpTemplateListActivity a, Context c, List l) {
        activity = a;
        inflater = LayoutInflater.from(c);
        context = c;
        if (l == null)
            templates = new ArrayList();
        else
            templates = l;
    }

    public ArchiveTemplate getTemplate(int position) {
        return templates.get(position);
    }

    public void removeItem(int position) {
        // position must be a valid index into the list, or remove throws
        // IndexOutOfBoundsException.
        templates.remove(position);
        // Only the removal of the last template swaps the list for the empty layout; nothing here
        // switches them back.
        if (templates.isEmpty()) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.GONE);
        }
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
        return position;
    }

    /**
     * The row's holder is written to activity.currentHolder on every call. That field always refers
     * to the most recently bound row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View bookView = convertView;
        if (bookView == null) {
            // A holder is created only together with a newly inflated row and is saved in that
            // row's tag.
            bookView = inflater.inflate(R.layout.followup_form_name_value, null);

            activity.currentHolder = new FormItemViewHolder();
            activity.currentHolder.displayName = (TextView) bookView.findViewById(R.id.followup_form_dispaly_name);
            activity.currentHolder.valueView = (TextView) bookView.findViewById(R.id.followup_form_value);

            bookView.setTag(activity.currentHolder);

        } else {
            activity.currentHolder = (FormItemViewHolder) bookView.getTag();
        }

        ArchiveTemplate template = getTemplate(position);
        activity.currentHolder.displayName.setText(template.getArchiveTemplateName());
        // For templates the current user created, the comments are shown. Otherwise the creator's
        // display name fills the shared-by text.
        if (!TextUtils.equals(MFileApplication.getInstance().getUuidToken().getUuid(), template.getCreatorId())) {
            String value = "";
            // The loop does not stop at the first match, so if the creator appears twice, the last
            // matching doctor's name is used. With no match, the text stays empty.
            for (Doctor doctor : activity.doctors) {
                if (TextUtils.equals(doctor.getUuid(), template.getCreatorId())) {
                    value = MessageFormat.format(activity.getString(R.string.followup_form_share_disc), doctor.getDisplayName());
                }
            }
            activity.currentHolder.valueView.setText(value);
        } else {
            activity.currentHolder.valueView.setText(template.getComments());
        }

        return bookView;
    }

}
