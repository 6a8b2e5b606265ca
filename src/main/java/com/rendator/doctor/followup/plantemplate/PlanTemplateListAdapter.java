package com.rendator.doctor.followup.plantemplate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;

/**
 * 随访周期模板列表，每行显示名称；数据每次从activity.templates读取
 */
class PlanTemplateListAdapter extends BaseAdapter {
    private final Context context;
    final PlanTemplateListActivity activity;

    PlanTemplateListAdapter(Context context, PlanTemplateListActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.templates.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.common_listview_item_one_textview, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item)).setText(activity.templates.get(position).getTemplateName());
        return convertView;
    }
}
