/*
 * Builds rows for a multi-select patient list, each with an avatar, a name line and a check icon
 * chosen by the patient's isChecked value of 0 or 1. toggleSelection flips that flag, keeps
 * selectedPatients in step with it and writes the selected names into the caller's search box.
 * setKeyword stores the search term that getView highlights in each name line, and rows show it
 * only once they are drawn again.
 */
package com.rendator.doctor.patientmanagement.group.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述 : 功能描述：患者多选列表Adapter，负责管理患者列表的显示及选中状态。
 * 
 * 
 */
public class PatientMultiSelectAdapter extends BaseAdapter {

	/**
	 * Set to the caller's list in the constructor; row positions index straight into it.
	 */
	private List<Patient> patients = new ArrayList<Patient>();

	private final LayoutInflater inflater;
	/**
	 * 选择框的图片，根据用户的选择和点击情况改变
	 */
	private static final int[] checkIcons = {
			R.drawable.selecter_unselected_icon,
			R.drawable.selecter_selected_icon };

	/**
	 * 时间格式设置"yyyy-MM-dd hh:mm:ss.SSS"
	 */
	private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd hh:mm:ss.SSS");

	/**
	 * 日期的格式化，格式设置为 yyyy-MM-dd
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * One span object reused for the highlight in every row.
	 */
	private final ForegroundColorSpan highlightSpan;
	/**
	 * 搜索关键词
	 */
	private String keyword;

	/**
	 * Kept in step with each patient's isChecked flag by toggleSelection; getSelectedPatients
	 * returns this same list object.
	 */
	private final List<Patient> selectedPatients = new ArrayList<Patient>();

	public PatientMultiSelectAdapter(Context context, List<Patient> patients) {
		this.inflater = LayoutInflater.from(context);
		this.keyword = keyword;
		// 搜索关键字高亮显示的颜色值
		int highlightColor = 0xff0091ff;
		highlightSpan = new ForegroundColorSpan(highlightColor);
		this.patients = patients;
	}

	@Override
	public int getCount() {
		return patients.size();
	}

	@Override
	public Object getItem(int position) {
		return patients.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		view = inflater.inflate(
				R.layout.patientmanagement_relation_patient_multiselected_item,
				null);
		Patient patient = patients.get(position);
		// A new holder for each row, stored as the row's tag in bindHolder.
		ViewHolder holder = new ViewHolder(this);
		bindHolder(holder, position, view, patient);
		// Runs after bindHolder and sets the name text again, with or without a highlight span.
		highlightKeyword(patient, holder);
		return view;
	}

	private void bindHolder(ViewHolder holder, int position, View view,
			Patient patient) {
		holder.nameView = (TextView) view.findViewById(R.id.patient_name);

		// A patient with a display name shows the formatted info alone; otherwise the mobile
		// number is put in front of it.
		if (!TextUtils.isEmpty(patient.getDisplayName()))
			holder.nameView.setText(patient.getFormatedBase3ItemInfo());
		else {
			holder.nameView.setText(String.valueOf(patient.getMobile())
					+ patient.getFormatedBase3ItemInfo());
		}
		holder.checkView = (ImageView) view.findViewById(R.id.check_image);
		// isChecked indexes checkIcons, so it must be 0 for the unselected icon or 1 for the
		// selected one; any other value throws ArrayIndexOutOfBoundsException.
		holder.checkView.setImageResource(checkIcons[patients.get(position)
				.getIsChecked()]);

		holder.avatarView = (ImageView) view.findViewById(R.id.patient_avatar);
		ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(),
				holder.avatarView);
		view.setTag(holder);
	}

	private void highlightKeyword(Patient patient, ViewHolder holder) {
		// Case-insensitive search in the formatted info, giving -1 for a null or empty keyword or
		// no match; for info abcdef and keyword CD the match starts at 2, so characters 2 to 4 get
		// the span.
		int highlightPos = TextUtils.isEmpty(keyword) ? -1 : patient
				.getFormatedBase3ItemInfo().toString().toLowerCase()
				.indexOf(keyword.toLowerCase());
		if (highlightPos == -1) {
			holder.nameView.setText(patient.getFormatedBase3ItemInfo());
		} else {
			CharSequence patientName = patient.getFormatedBase3ItemInfo();
			SpannableStringBuilder sp = new SpannableStringBuilder(patientName);
			sp.setSpan(highlightSpan, highlightPos, highlightPos
					+ keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.nameView.setText(sp);
		}
	}

	/**
	 * Skips patients with empty display names and leaves a trailing space: Ann, an unnamed patient
	 * and Bo give "Ann Bo ".
	 */
	protected String joinNames(List<Patient> patients) {
		StringBuffer sBuffer = new StringBuffer("");
		for (int i = 0; i < patients.size(); i++) {
			if (!TextUtils.isEmpty(patients.get(i).getDisplayName())) {
				sBuffer.append(patients.get(i).getDisplayName() + " ");
			}
		}
		return sBuffer.toString();
	}

	public List<Patient> getSelectedPatients() {
		return selectedPatients;
	}

	public void toggleSelection(Patient patient, EditText searchPatientView) {
		// (x + 1) % 2 flips 0 to 1 and 1 to 0.
		patient.setIsChecked((patient.getIsChecked() + 1) % 2);
		// The contains checks keep the list free of duplicates and make removing an absent patient
		// do nothing.
		if (patient.getIsChecked() == 1 && !selectedPatients.contains(patient)) {
			this.selectedPatients.add(patient);
		} else if (patient.getIsChecked() == 0
				&& selectedPatients.contains(patient)) {
			this.selectedPatients.remove(patient);
		}
		if (selectedPatients != null) {
			// The search box shows every selected name, and its cursor is moved to the end of that
			// text.
			String sName = joinNames(selectedPatients);
			searchPatientView.setText(sName);
			searchPatientView.setSelection(sName.length());
		}
	}

	public void setKeyword(String keyword) {
		// Takes effect only on rows drawn afterwards, so callers must refresh the list, for
		// example with notifyDataSetChanged.
		this.keyword = keyword;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
