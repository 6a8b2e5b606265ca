/*
 * Shows every group in the edit activity's allGroups, each row with its name and a check icon. The
 * icon is drawn from selectedGroups when the row is built. Each row gets a fresh
 * GroupCheckClickListener, which toggles the model and updates the activity's selected list.
 */
package com.rendator.doctor.patientmanagement.group.subactivity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;

public class GroupListAdapter extends BaseAdapter {

	final EditPatientGroupsActivity activity;
	/**
	 * Index order matters: 0 is the unchecked icon and 1 the checked one, for both this adapter
	 * and GroupCheckClickListener.
	 */
	final int[] drawables = {
			R.drawable.selecter_unselected_icon,
			R.drawable.selecter_selected_icon
	};

	public GroupListAdapter(EditPatientGroupsActivity activity) {
		this.activity = activity;
	}

	private void bindCheckListener(View view, GroupModel model, ImageView icon) {
		view.setOnClickListener(new GroupCheckClickListener(this, model, icon));
	}

	@Override
	public int getCount() {
		return activity.allGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.allGroups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a new row is inflated each time, so no icon or listener
		// carries over from a recycled row.
		convertView = activity.getLayoutInflater().inflate(R.layout.common_listview_item_text_imageview, null);
		TextView groupName = (TextView) convertView.findViewById(R.id.itemleft);
		ImageView check = (ImageView) convertView.findViewById(R.id.check_image);
		final GroupModel groupModel = activity.allGroups.get(position);

		groupName.setText(groupModel.getGroupName());
		// If selectedGroups is null, the icon keeps the layout's default image. A group found in
		// the list is also marked checked, so the click toggle starts from 1 and unchecks it.
		if (null != activity.selectedGroups) {
			if (activity.selectedGroups.contains(groupModel)) {
				groupModel.setIsChecked(1);
				check.setImageResource(drawables[1]);
			} else {
				check.setImageResource(drawables[0]);
			}
		}
		bindCheckListener(convertView, groupModel, check);
		return convertView;
	}
}
