/*
 * Shows the shareable solution templates, one name per row. Every call reads
 * activity.nonOwnedTemplates again, so the rows follow that list as long as notifyDataSetChanged
 * is called after it changes.
 */
package com.rendator.doctor.followup.plantemplate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

/**
 * 可分享的方案，每行显示名称；数据来自activity.nonOwnedTemplates
 */
class SharedTemplateAdapter extends BaseAdapter {
    final SolutionPlanTemplateListOfSharedActivity activity;

    SharedTemplateAdapter(SolutionPlanTemplateListOfSharedActivity activity) {
        this.activity = activity;
    }

    /**
     * Single access point to the list, used by getItem and getView. The same position must be
     * valid in nonOwnedTemplates.
     */
    PlanTemplateSummaryModel getTemplate(int position) {
        return activity.nonOwnedTemplates.get(position);
    }

    @Override
    public int getCount() {
        // The count covers only template rows. The footer tip row seen by SharedItemClickListener
        // is outside this adapter.
        return activity.nonOwnedTemplates.size();
    }

    @Override
    public Object getItem(int position) {
        return getTemplate(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows are inflated with the activity as context. Recycled rows are reused and get
        // their name overwritten below.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.common_listview_item_one_textview, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(getTemplate(position).getTemplateName());
        return convertView;
    }
}
