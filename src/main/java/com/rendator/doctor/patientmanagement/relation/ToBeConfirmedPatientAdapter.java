/*
 * Lists the requests held in the activity's patients list; each row shows formatted info, the
 * short apply message, an avatar and an action button. Each getView call inflates a new row,
 * builds a holder, tags the row with it and gives the button a listener tied to that position. The
 * button starts with the accept label and switches to the manage-group style when isGroupEditable
 * holds. AcceptRequestCallback applies the same restyle to the clicked row once a confirmation
 * succeeds. currentPatient and currentHolder are overwritten on every getView call.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;

class ToBeConfirmedPatientAdapter extends BaseAdapter {
	final RefusedPatientListActivity activity;
	private final LayoutInflater inflater;
	/**
	 * Meaningful only within one getView call; applyManageGroupStyle relies on currentHolder
	 * having just been set there.
	 */
	private Patient currentPatient;
	private ToBeConfirmedViewHolder currentHolder;

	public ToBeConfirmedPatientAdapter(RefusedPatientListActivity activity,
			Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
	}

	private void applyManageGroupStyle() {
		this.currentHolder.acceptButton
				.setText(activity
						.getString(R.string.patient_relation_manage_group));
		this.currentHolder.acceptButton.setBackgroundDrawable(this.activity
				.getResources().getDrawable(R.drawable.light_gray_bg));
		this.currentHolder.acceptButton.setTextColor(this.activity
				.getResources().getColor(R.color.body_text));
	}

	
	
	/**
	 * Only the combination of relation status 1 and direction type 2 switches a row to the
	 * manage-group style; any other combination keeps the accept label.
	 */
	private boolean isGroupEditable(Patient patient) {
		return (patient.getRelationStatus() == 1)
				&& (patient.getDirectionType() == 2);
	}

	
	// 点击的子控件没有tag时向上找到条目的holder
	public ToBeConfirmedViewHolder getHolder(View convertView) {
		// Climbs parents recursively until it finds a view with a tag, so a click on the button
		// reaches the row tagged in getView. If no ancestor has a tag, the climb ends in an
		// exception instead of returning null.
		if (convertView.getTag() == null) {
			return getHolder((View) convertView.getParent());
		}

		return (ToBeConfirmedViewHolder) convertView.getTag();
	}

	
	/**
	 * Only the holder passed in is restyled on success; rows are never reused, so that holder
	 * stays bound to this patient while the request is in flight.
	 */
	public void acceptRequest(
			Patient patient,  ToBeConfirmedViewHolder holder) {
		PatientRelationManager manager = new PatientRelationManager(this.activity);
		manager.confirmPatientRequest(patient.getPatientId(),
				new AcceptRequestCallback(this, holder));
	}

	@Override
	public int getCount() {
		return this.activity.patients.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.patients.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new listener is created per row and captures this position, which it uses only when
		// opening the group editor.
		ToBeConfirmedItemClickListener clickListener = new ToBeConfirmedItemClickListener(
				this, position);
		
		//未通过好友
		Patient patient = this.activity.patients.get(position);
		currentPatient = patient;
		
		
		// 条目视图不复用，每次都重新生成
		View view = null;
		
		if (view == null) {
			//获取未通过好友的item样式
			view = this.inflater
					.inflate(
							R.layout.patientmanagement_relation_tobeconfirmed_list_item,
							null);
			
			//获取当前的titleholder
			this.currentHolder = new ToBeConfirmedViewHolder(
					this);
			//设置titleName/messageName/button/img,并设置tag
			this.currentHolder.nameView = ((TextView) view
					.findViewById(R.id.patient_name));
			this.currentHolder.messageView = ((TextView) view
					.findViewById(R.id.tvShortApplyMessage));
			this.currentHolder.acceptButton = ((Button) view
					.findViewById(R.id.bt_accept));
			this.currentHolder.avatarView = ((ImageView) view
					.findViewById(R.id.personal_avatar));
			
			view.setTag(this.currentHolder);
		} else {
			this.currentHolder = ((ToBeConfirmedViewHolder) view.getTag());
			view = null;
		}
		
		this.currentHolder.nameView.setText(this.currentPatient
				.getFormatedBase3ItemInfo());
		this.currentHolder.messageView.setText(this.currentPatient
				.getShortApplyMessage());
		this.currentHolder.patient = this.currentPatient;
		this.currentHolder.acceptButton.setOnClickListener(clickListener);
		// The label is set on every bind, and the click listener reads it to pick the action, so
		// it must be set before the style check below.
		this.currentHolder.acceptButton.setText(this.activity.getString(R.string.request_accept));
		
		
		ImageCache.getInstance().displayThumb(this.currentPatient.getDisplayAvatar(),
				this.currentHolder.avatarView);
		
		// For example, relation status 1 with direction type 2 gives the manage-group style, so a
		// tap opens the group editor instead of confirming.
		if (isGroupEditable(this.currentPatient)) {
			applyManageGroupStyle();
		}

		return view;
	}
}
