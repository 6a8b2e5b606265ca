/*
 * Lists the activity's templates for selection by reading the activity's templates list directly
 * on every call, so changes to that list need a data-set notification to show. Each row shows the
 * template name. Every row except one with template id 0 also has a browse control that opens the
 * form browsing screen.
 */
package com.rendator.doctor.followup.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;

class TemplateListAdapter extends BaseAdapter {
    final FollowUpTemplateListForSelectActivity activity;

    TemplateListAdapter(FollowUpTemplateListForSelectActivity followUpTemplateListForSelectActivity) {
        activity = followUpTemplateListForSelectActivity;
    }

    @Override
    public int getCount() {
        return activity.templates.size();
    }

    @Override
    public Object getItem(int index) {
        return activity.templates.get(index);
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(final int index, View view, ViewGroup group) {
        TemplateViewHolder holder;
        // A row is inflated only when no recycled view is offered; later calls reuse the holder
        // stored on the view's tag.
        if (view == null) {
            holder = new TemplateViewHolder();
            view = View.inflate(activity, R.layout.follow_up_template_list_item_for_select, null);
            holder.contentText = (TextView) view.findViewById(R.id.tv_item_content);
            holder.checkBox = (TextView) view.findViewById(R.id.dataselect_item_check);
            view.setTag(holder);
        } else {
            holder = (TemplateViewHolder) view.getTag();
        }
        final ArchiveTemplate template = activity.templates.get(index);
        // Template id 0 has no form to browse.
        if (template.getArchiveTemplateId() == 0L) {
            // The control's visibility is set on both branches because a recycled row may carry
            // the previous row's state. A new listener binds the control to this row's template.
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setOnClickListener(new TemplateBrowseClickListener(this, template));
        }
        holder.contentText.setText(template.getArchiveTemplateName());
        return view;
    }
}
