/*
 * Renders each group as one text row reading the group name followed by its patient count in
 * parentheses.
 */
package com.rendator.doctor.patientmanagement.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {
	private List<GroupModel> groups;
	private LayoutInflater inflater;

	public GroupListAdapter() {
	}

	public GroupListAdapter(List<GroupModel> groups,
			LayoutInflater layoutInflater) {
		// Keeps the caller's list object itself, so the activity's in-place additions and removals
		// are what the next getView reads.
		this.groups = groups;
		this.inflater = layoutInflater;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the group's own id, not its position.
		return groups.get(position).getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// Inflates a new row on every call, so the view argument is replaced; a group named Family
		// with 3 patients reads Family(3).
		view = inflater.inflate(R.layout.common_listview_item_onetext, null);
		TextView groupNameView = (TextView) view.findViewById(R.id.itemleft);
		GroupModel groupModel = groups.get(position);
		groupNameView.setText(groupModel.getGroupName() + "("
				+ groupModel.calcPatientNumber() + ")");
		return view;
	}
}
