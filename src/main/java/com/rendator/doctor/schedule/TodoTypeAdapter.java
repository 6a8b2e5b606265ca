/*
 * Backs the type dialog's list with a list of strings. Each row inflates the one-text layout once
 * and reuses it when recycled. On every bind, the string at the row's position is written into the
 * itemleft text view.
 */
package com.rendator.doctor.schedule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;

import java.util.List;

/**
 * The to-do types offered in the type dialog, one text row each.
 */
class TodoTypeAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * The list reference is kept as passed, and getCount reads its size on each call.
	 */
	private final List<String> types;

	TodoTypeAdapter(Activity activity, List<String> types) {
		this.activity = activity;
		this.types = types;
	}

	@Override
	public int getCount() {
		return types.size();
	}

	@Override
	public Object getItem(int position) {
		return types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with attachToRoot false gives the row the parent's layout params
			// without adding it to the parent here.
			convertView = activity.getLayoutInflater().inflate(R.layout.common_listview_item_onetext, parent, false);
		}
		((TextView) convertView.findViewById(R.id.itemleft)).setText(types.get(position));
		return convertView;
	}
}
