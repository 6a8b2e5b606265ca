/*
 * Adapter for the lead-time list of SelectNoticePriorTimeActivity; each row is a one-text layout
 * whose TextView is cached in a NoticePriorTimeViewHolder kept as the row's tag.
 */
package com.rendator.doctor.schedule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;

/**
 * Lists the reminder lead-time options in activity.options by their display text.
 */
class NoticePriorTimeAdapter extends BaseAdapter {
	final SelectNoticePriorTimeActivity activity;
	NoticePriorTimeAdapter(SelectNoticePriorTimeActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public int getCount() {
		return activity.options.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoticePriorTimeViewHolder holder = null;
		// Only a missing convertView triggers inflation; a recycled row already carries its holder
		// in its tag, so findViewById runs once per row view.
		if (convertView == null) {
			holder = new NoticePriorTimeViewHolder();
			convertView = View.inflate(activity,R.layout.common_listview_item_one_textview,null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(holder);
		} else {
			holder = (NoticePriorTimeViewHolder) convertView.getTag();
		}
		// The text is set on every call, recycled rows included, so a reused row never keeps an
		// earlier option's text.
		holder.titleView.setText(activity.options.get(position).getDisplay());		
		return convertView;
	}
	
}
