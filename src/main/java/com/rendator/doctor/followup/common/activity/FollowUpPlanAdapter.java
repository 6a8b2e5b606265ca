/*
 * Lists the activity's template summaries by name and reads summaryList on every call, so changes
 * show after notifyDataSetChanged. Tapping a row opens the template editor for that row's id under
 * request code 1.
 */
package com.rendator.doctor.followup.common.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.EditPlanTemplateActivity;

/**
 * 已有的计划模板，每行显示名称；点一行打开编辑（请求码1），保存后重新加载
 */
class FollowUpPlanAdapter extends BaseAdapter implements View.OnClickListener {
	final FollowUpPlanTimeSelect activity;

	FollowUpPlanAdapter(FollowUpPlanTimeSelect activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.summaryList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.summaryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.common_listview_item_one_textview, null);
			// The listener is attached once, when the row is inflated; onClick finds the row's
			// item through the tag that is set on every bind.
			convertView.setOnClickListener(this);
		}
		TextView name = (TextView) convertView.findViewById(R.id.tv_item);
		name.setText(activity.summaryList.get(position).getTemplateName());
		// The tag is set again on each bind because a recycled row still carries its old position.
		// For example, a row reused from position 5 to show position 0 must report 0.
		convertView.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, EditPlanTemplateActivity.class);
		intent.putExtra("template_id", activity.summaryList.get((Integer) v.getTag()).getTemplateId());
		activity.startActivityForResult(intent, 1);
	}
}
