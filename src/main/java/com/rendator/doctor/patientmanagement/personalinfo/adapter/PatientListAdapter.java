/*
 * Adapts a list of Patient objects for an Android list view. The count and items come straight
 * from the list passed in. Each row is inflated from a layout and filled with the patient's
 * formatted info text and a thumbnail loaded through ImageCache.
 */
package com.rendator.doctor.patientmanagement.personalinfo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;

import java.util.List;

public class PatientListAdapter extends BaseAdapter {
	/**
	 * Kept by reference and not copied, so the rows show whatever the caller's list holds when the
	 * view asks again.
	 */
	private final List<Patient> patients;
	private final LayoutInflater inflater;


	public PatientListAdapter(List<Patient> patients, LayoutInflater inflater) {
		this.patients = patients;
		this.inflater = inflater;
	}

	@Override
	public int getCount() {
		return this.patients.size();
	}

	@Override
	public Object getItem(int position) {
		return this.patients.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(
				R.layout.patientmanagement_group_patient_item_in_onegroup, null);
		ViewHolder patientGroupMember =  new  ViewHolder();
		Patient patient = this.patients.get(position);

		patientGroupMember.name = (TextView) rowView
				.findViewById(R.id.patient_name);
		patientGroupMember.name
				.setText(patient.getFormatedBase3ItemInfo());
		patientGroupMember.avatar = (ImageView) rowView
				.findViewById(R.id.patient_avatar);
		ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(),
				patientGroupMember.avatar);
		return rowView;
	}
	
}
