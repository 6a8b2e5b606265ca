/*
 * Backs a multi-select patient list in which each row shows a name line, an avatar and a check
 * icon chosen from the patient's isChecked value. The name is highlighted where it contains the
 * current keyword. Tapping a row toggles isChecked, keeps selectedPatients in step and writes the
 * selected display names, comma-joined, into the search field. The patient list and the selected
 * list are the references passed to the constructor and to setSelectedPatients, so the activity's
 * changes to them appear after notifyDataSetChanged.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PatientMultiSelectAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	/**
	 * A single span object is reused for every row that gets highlighted.
	 */
	private final ForegroundColorSpan highlightSpan;
	private String keyword;

	public PatientMultiSelectAdapter(Context context, List<Patient> list) {
		this.inflater = LayoutInflater.from(context);
		this.highlightSpan = new ForegroundColorSpan(-16739841);

		this.patients = list;
	}

	/**
	 * Indexed by isChecked, so isChecked must be 0 or 1; toggleSelection keeps it in that range.
	 */
	private static final int[] selectorIcons = { R.drawable.selecter_unselected_icon,
		R.drawable.selecter_selected_icon };

	/**
	 * Field initializers run before the constructor body, so the constructor's assignment of list
	 * replaces this empty list.
	 */
	private List<Patient> patients = new ArrayList();
	private List<Patient> selectedPatients = new ArrayList();

	public List<Patient> getSelectedPatients() {
		return this.selectedPatients;
	}

	public void toggleSelection(Patient patient, EditText patientSearchEdit) {
		// Flips 0 to 1 and 1 to 0, e.g. (1 + 1) % 2 = 0.
		patient.setIsChecked((patient.getIsChecked() + 1) % 2);

		// The contains checks keep selectedPatients free of duplicates and avoid removing a
		// patient that was never added.
		if ((patient.getIsChecked() == 1)
				&& (!this.selectedPatients.contains(patient))) {
			this.selectedPatients.add(patient);
		} else if ((patient.getIsChecked() == 0)
				&& (this.selectedPatients.contains(patient))) {
			this.selectedPatients.remove(patient);
		}

		if (this.selectedPatients != null) {
			// Every name ends with a comma, giving text such as "A,B,", and the cursor moves to
			// the end. PatientSearchWatcher searches only the text after the last comma, so right
			// after a toggle that search term is empty.
			String joinedNames = joinDisplayNames(this.selectedPatients);
			patientSearchEdit.setText(joinedNames);
			patientSearchEdit.setSelection(joinedNames.length());
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no row carries state
		// from another position.
		convertView = this.inflater.inflate(
				R.layout.patientmanagement_relation_patient_multiselected_item,
				null);
		Patient patient = this.patients.get(position);

		PatientMultiSelectViewHolder holder = new PatientMultiSelectViewHolder(
				this);
		bindView(holder, position, convertView, patient);
		highlightName(patient, holder);

		return convertView;
	}

	private void bindView(PatientMultiSelectViewHolder holder, int position,
			View convertView, Patient patient) {
		holder.nameView = ((TextView) convertView
				.findViewById(R.id.patient_name));
		if (!TextUtils.isEmpty(patient.getDisplayName())) {
			holder.nameView
					.setText(patient.getFormatedBase3ItemInfo());
		} else {
			holder.nameView.setText(new StringBuilder(String
					.valueOf(patient.getMobile())).append(
					(Object) patient.getFormatedBase3ItemInfo()).toString());
		}
		holder.checkView = ((ImageView) convertView
				.findViewById(R.id.check_image));
		holder.checkView.setImageResource(
				selectorIcons[this.patients.get(position).getIsChecked()]);

		holder.avatarView = ((ImageView) convertView
				.findViewById(R.id.patient_avatar));
		ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(),
				holder.avatarView);
		convertView.setTag(holder);
	}

	private void highlightName(Patient patient,
			PatientMultiSelectViewHolder holder) {
		int startIndex;
		// An empty or null keyword means no highlight; otherwise the first case-insensitive match
		// gives the span start. For example, keyword "an" in "Dan" gives 1, so characters 1 to 3
		// are colored.
		if (TextUtils.isEmpty(this.keyword))
			startIndex = -1;
		else {
			startIndex = StringUtil.indexOfIgnoreCase(patient.getFormatedBase3ItemInfo().toString(),
					this.keyword);
		}
		if (startIndex == -1) {
			holder.nameView
					.setText(patient.getFormatedBase3ItemInfo());
		} else {
			SpannableStringBuilder span = new SpannableStringBuilder(
					patient.getFormatedBase3ItemInfo());
			span.setSpan(this.highlightSpan, startIndex, startIndex
					+ this.keyword.length(), 33);
			holder.nameView.setText(span);
		}
	}

	public void setKeyword(String newKeyword) {
		this.keyword = newKeyword;
	}

	public void setSelectedPatients(List<Patient> selectedPatients2) {
		this.selectedPatients = selectedPatients2;
	}

	/**
	 * Patients without a display name are skipped and every included name ends with a comma, so an
	 * empty list or one with no names yields "".
	 */
	protected String joinDisplayNames(List<Patient> patientlist) {
		StringBuffer chosenPatients = new StringBuffer("");
		for (int i = 0; i < patientlist.size(); i++) {
			if (!TextUtils.isEmpty(patientlist.get(i)
					.getDisplayName())) {
				chosenPatients.append(new StringBuilder(
						String.valueOf(patientlist.get(i)
								.getDisplayName())).append(",").toString());
			}
		}
		return chosenPatients.toString();
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
