/*
 * List adapter that shows the owning activity's items list with one name per row. It reads that
 * list on every call, so changes appear only after the adapter is told the data changed.
 */
package com.rendator.doctor.common.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;

public class DataSelectAdapter extends BaseAdapter {
	final DataSelectActivity activity;

	public DataSelectAdapter(DataSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return activity.items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup arg2) {
		// A row is inflated only when no recycled view is passed in; a recycled row is rebound
		// below.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.common_dataselect_one_item_select, null);
		}
		TextView upperText = (TextView) convertView.findViewById(R.id.dataselect_item_select);

		DataSelectItem item = activity.items.get(index);
		upperText.setText(item.getName());

		// A new listener is attached on every bind, so a recycled row returns the item it shows
		// now and not the one it first held.
		convertView.setOnClickListener(new DataSelectItemClickListener(this,item));
		return convertView;
	}		
}
