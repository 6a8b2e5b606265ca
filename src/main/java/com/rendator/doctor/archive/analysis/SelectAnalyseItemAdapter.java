/*
 * Adapter that turns a plain list of names into checkable rows, using the same row layout as the
 * categorized list. Each name is wrapped in a new SelectAnalyseItem that holds its checked flag; a
 * click listener flips those flags and calls notifyDataSetChanged, and getCheckedNames collects
 * the flagged names when the selection is confirmed.
 */
package com.rendator.doctor.archive.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.model.SelectAnalyseItem;

import java.util.ArrayList;
import java.util.List;

public class SelectAnalyseItemAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private List<SelectAnalyseItem> items = new ArrayList<>();

	/**
	 * A null list gives an empty adapter; the names are copied into new wrapper objects, so later
	 * changes to the string list do not reach the rows.
	 */
	public SelectAnalyseItemAdapter(final Context context,
			final List<String> data) {

		if (data != null) {
			for (String s : data) {
				final SelectAnalyseItem item = new SelectAnalyseItem();
				item.setItemName(s);
				this.items.add(item);
			}
		}
		this.inflater = LayoutInflater.from(context);
	}

	public SelectAnalyseItem getItemAt(final int location) {
		return items.get(location);
	}

	/**
	 * Returns the checked names in list order, or an empty list.
	 */
	public ArrayList<String> getCheckedNames() {
		final ArrayList<String> checked = new ArrayList<>();

		for (SelectAnalyseItem i : items) {
			if (i.isChecked()) {
				checked.add(i.getItemName());
			}
		}
		return checked;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int location) {
		return getItemAt(location);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SelectAnalyseItemViewHolder holder;

		// Child views are looked up once per inflated row and reused through the tag.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.select_analyse_items_item, null);
			holder = new SelectAnalyseItemViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.itemright);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.check_flag);
			// getView always hides the layout's category header, since these rows have no
			// category.
			holder.categoryView = convertView
					.findViewById(R.id.analyse_group_category);

			convertView.setTag(holder);
		} else {

			holder = (SelectAnalyseItemViewHolder) convertView.getTag();
		}

		final SelectAnalyseItem s = getItemAt(position);

		holder.nameView.setText(s.getItemName());
		holder.checkBox.setChecked(s.isChecked());
		holder.categoryView.setVisibility(View.GONE);
		return convertView;
	}
}
