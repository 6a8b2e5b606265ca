/*
 * List adapter that shows label and value pairs as two-text rows and reuses recycled row views.
 * The row count comes from labels, while getItem and getView read values at the same index. values
 * must therefore be at least as long as labels, or an IndexOutOfBoundsException follows.
 */
package com.rendator.doctor.patientmanagement.personalinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;

import java.util.List;

/**
 * Read-only rows of a patient's information: the label on the left, its value on the right.
 * labels and values are matched by index.
 */
public class PatientInfoAdapter extends BaseAdapter {

	private final List<String> labels;
	private final List<String> values;
	private final LayoutInflater inflater;

	public PatientInfoAdapter(List<String> labels, List<String> values, LayoutInflater inflater) {
		this.labels = labels;
		this.values = values;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return labels.size();
	}

	@Override
	public Object getItem(int position) {
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are only positions, so they do not stay tied to a row when the lists change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.common_listview_item_twotext, parent, false);
		}
		((TextView) convertView.findViewById(R.id.itemleft)).setText(labels.get(position));
		((TextView) convertView.findViewById(R.id.itemright)).setText(values.get(position));
		return convertView;
	}
}
