/*
 * Binds the period templates found by a search to a one-text-view row layout. Count, items and
 * names are read straight from the list passed in.
 */
package com.rendator.doctor.followup.plantemplate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.model.PlanPeriodTemplate;

import java.util.List;

/**
 * 搜索到的随访周期，每行显示名称
 */
class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<PlanPeriodTemplate> templates;

    SearchResultAdapter(Context context, List<PlanPeriodTemplate> templates) {
        this.context = context;
        this.templates = templates;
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
        // The row position doubles as its id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle. The name is then set on every
        // call, so a recycled row never keeps an old name.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_listview_item_one_textview, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(templates.get(position).getTemplateName());
        return convertView;
    }
}
