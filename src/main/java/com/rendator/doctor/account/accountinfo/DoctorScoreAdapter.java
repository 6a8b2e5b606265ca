/*
 * Fills a list with one row per entry of DoctorScoreInfoActivity.scores, showing the invitee
 * doctor's display name and total score. The adapter reads that list live, so the activity must
 * call notifyDataSetChanged after changing it. Rows are recycled through a ViewHolder kept as the
 * view's tag.
 */
package com.rendator.doctor.account.accountinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;

class DoctorScoreAdapter extends BaseAdapter {

	final DoctorScoreInfoActivity activity;
	
	DoctorScoreAdapter(DoctorScoreInfoActivity currentActivity) {
		super();
		this.activity = currentActivity;
	}
	
	@Override
	public int getCount() {
		return activity.scores.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.scores.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(activity);
			// Inflated with a null parent, so layout params on the XML root are not applied to the
			// row.
			convertView = activity.getLayoutInflater().inflate(R.layout.doctor_score_of_invited_list_item, null);
			holder.nameView = (TextView)convertView.findViewById(R.id.tv_doctor_name);
			holder.scoreView = (TextView)convertView.findViewById(R.id.tv_doctor_score);
			holder.levelView = (ImageView)convertView.findViewById(R.id.iv_doctor_level);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Creates a DoctorManager for each row and looks the doctor up by id; the lookup must find
		// one, since the result is used without a null check.
		Doctor inviteeDoctor = findDoctor(activity.scores.get(position).getDoctorId());
		holder.nameView.setText(inviteeDoctor.getDisplayName());
		// intValue drops any fraction, so a total of 12.7 shows as 12.
		holder.scoreView.setText(String.valueOf(activity.scores.get(position).getTotalScore().intValue()));
	
		return convertView;
	}

	private Doctor findDoctor(String doctorId) {
		DoctorManager doctorMan = new DoctorManager(activity);
		return doctorMan.getDoctor(doctorId);
	}

}
