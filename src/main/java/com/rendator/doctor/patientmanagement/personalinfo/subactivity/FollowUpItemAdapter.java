/*
 * Lists follow-up entries grouped by form. The constructor numbers each entry within its run of
 * equal form ids. getView uses that number to show a header with the record name on the first
 * entry of a run and a divider on later ones. Each row then shows "index、 date", with the date
 * re-parsed from the entry's commit timestamp using the activity's two shared formats.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.form.model.FollowUpListItem;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

class FollowUpItemAdapter extends BaseAdapter {
	final PatientFollowUpFormListActivity activity;
	private final List<FollowUpListItem> items;

	public FollowUpItemAdapter(PatientFollowUpFormListActivity activity,
			List items) {
		this.activity = activity;
		this.items = items;
		assignChildIndexes();
	}

	// Numbers the items of each follow-up form from 1, restarting when the form id changes
	private void assignChildIndexes() {
		// -1 makes the first item start a group, as long as no real form id is -1. Only adjacent
		// items share numbering: ids 5,5,7,5 get indexes 1,2,1,1. The indexes are written into the
		// shared items themselves.
		long currentFormId = -1;
		int index = 1;
		for (FollowUpListItem item : items) {
			if (currentFormId != item.getFollowUpFormId()) {
				currentFormId = item.getFollowUpFormId();
				index = 1;
			} else {
				index = index + 1;
			}
			item.setChildIndex(index);
		}
	}
	
	public FollowUpListItem getItemAt(int position) {
		return this.items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are recycled, but views are looked up again on every call, and both branches below
		// set header and divider visibility so a reused row never keeps the old state.
		if (convertView == null) {
			convertView = View
					.inflate(activity,
							R.layout.archive_follow_up_form_item_query_can_read,
							null);
		}
		
		FollowUpListItem item = getItemAt(position);

		LinearLayout headArea = (LinearLayout) convertView.findViewById(R.id.head);
		
		TextView followUpFormName = (TextView) convertView
				.findViewById(R.id.follow_up_form);
		
		TextView displayIndexAndCommitTime = (TextView) convertView
				.findViewById(R.id.textview);
		
		View dividier = convertView.findViewById(R.id.divider);
		
		
		if (item.getChildIndex() == 1) {
			headArea.setVisibility(View.VISIBLE);
			followUpFormName.setText(item.getArchvieRecordName());
			dividier.setVisibility(View.GONE);
		} else {
			headArea.setVisibility(View.GONE);
			dividier.setVisibility(View.VISIBLE);
		}
		// If parsing throws, the stack trace is printed and commitDate stays "", so the row reads
		// just "3、  " for the third item of a form.
		String commitDate = "";

		try {
			Date time = activity.timestampFormat.parse(item
					.getArchiveCommitTime());
			commitDate = activity.dateFormat.format(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		displayIndexAndCommitTime.setText(new StringBuilder(String
				.valueOf(item.getChildIndex()))
				.append("、  ").append(commitDate).toString());
		return convertView;
	}
}
