/*
 * Lists doctors whose friend requests await acceptance, with name, hospital, avatar and an accept
 * button on each row. Tapping a row opens the doctor's detail. Tapping accept calls acceptRequest,
 * which shows the host activity's upload progress and sends an acknowledgement holding the
 * application's uuid token and the doctor's uuid. The row position is passed to
 * RemoveItemCallback.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.FriendAcknowledgeModel;
import com.rendator.widgets.ImageCache;

import java.util.List;

public class ToBeConfirmedDoctorAdapter extends BaseAdapter {

	final Context context;
	private final DoctorManager dao;
	final List<Doctor> doctors;

	public ToBeConfirmedDoctorAdapter(Context context, final List<Doctor> doctors) {
		this.context = context;
		this.dao = new DoctorManager(context);
		this.doctors = doctors;
	}

	/**
	 * context must be a CustomActionBarActivity, or the cast throws ClassCastException. The
	 * position is the one set when the row was last drawn.
	 */
	public void acceptRequest(String doctorUuid, final int position) {
		((CustomActionBarActivity) context).mfileUploadProgress.show();
		FriendAcknowledgeModel model = new FriendAcknowledgeModel(MFileApplication.getInstance().getUuidToken(), doctorUuid);
		dao.acknowledgeFriend(model, new RemoveItemCallback(this, position));
	}

	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new view and holder and ignores convertView. This way both
		// listeners always refer to this row's current doctor and holder.
		ItemViewHolder holder = new ItemViewHolder(this);
		Doctor doctor = doctors.get(position);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		convertView = layoutInflater.inflate(R.layout.chat_doctor_contactor_tobeconfirmed_item, null);
		holder.nameText = (TextView) convertView.findViewById(R.id.requestor_name);
		holder.infoText = (TextView) convertView.findViewById(R.id.requestor_profile);
		holder.actionButton = (Button) convertView.findViewById(R.id.accept);
		holder.avatar = (ImageView) convertView.findViewById(R.id.requestor_avatar);
		holder.nameText.setText(doctor.getDisplayName());
		holder.infoText.setText(doctor.getHospital());
		holder.uuid = doctor.getUuid();
		// The row position is sent as POSITION and used by the accept callback.
		holder.position = position;
		ImageCache.getInstance().displayThumb(doctor.getAvatar(), holder.avatar);

		convertView.setOnClickListener(new BrowseDoctorClickListener(this, doctor, holder));
		holder.actionButton.setOnClickListener(new AcceptDoctorClickListener(this, holder));
		return convertView;
	}
}
