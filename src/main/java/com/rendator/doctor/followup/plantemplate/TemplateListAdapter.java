/*
 * Base list adapter for the solution templates. Count, items and rows all come from items(), which
 * subclasses can point at another list.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.model.PlanTemplateSummaryModel;

import java.util.List;

/**
 * 我的随访方案列表，每行显示方案名称；数据每次从activity.summaryList读取
 */
class TemplateListAdapter extends BaseAdapter {
    private final Context context;
    final SolutionPlanTemplateListActivity activity;

    TemplateListAdapter(Context context, SolutionPlanTemplateListActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The one data source for this class. Overriding it, as PlanTemplateListAdapter does, switches
     * every method to the new list at once.
     */
    List<PlanTemplateSummaryModel> items() {
        return activity.summaryList;
    }

    @Override
    public int getCount() {
        // A list that is still null counts as zero rows, so getItem and getView are never reached
        // before the list is set.
        return items() == null ? 0 : items().size();
    }

    @Override
    public Object getItem(int position) {
        return items().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then recycled. The name is set on every bind.
            convertView = View.inflate(context, R.layout.common_listview_item_one_textview, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(items().get(position).getTemplateName());
        return convertView;
    }
}
