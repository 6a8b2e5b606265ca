/*
 * Adapter for the cycle templates of SelectExitCycleForScheduleOrFormActivity; each row is a
 * one-text layout whose text is indented on the left by 16dp converted to pixels for the screen
 * density.
 */
package com.rendator.doctor.schedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.DensityUtils;

/**
 * Lists activity.cycles by name; count and rows read the list each time, so changes show after
 * the list is refreshed.
 */
class ExitCycleAdapter extends BaseAdapter {
	final SelectExitCycleForScheduleOrFormActivity activity;
	ExitCycleAdapter(SelectExitCycleForScheduleOrFormActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public int getCount() {
		return activity.cycles.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.cycles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids follow list order rather than the cycle itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and the passed convertView is ignored, so rows are
		// never reused.
		convertView = View.inflate(activity,R.layout.common_listview_item_one_textview,null);

		TextView textView = (TextView) convertView.findViewById(R.id.tv_item);
		textView.setPadding(DensityUtils.dip2px(activity, 16), 0, 0, 0);
		textView.setText(activity.cycles.get(position).getTemplateName());

		return convertView;
	}
}
