/*
 * Backs a checkable doctor list grouped by letter. The constructor maps the first letter of each
 * doctor's display name, after pinyin conversion, to the first position that has it.
 * getPositionForSection reads that map for side-bar jumps. getView shows a letter header only
 * where a row's letter differs from the previous row's, so the list is expected to be ordered by
 * letter already. getCheckedDoctors collects the rows whose check flag is set.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.LetterIndexUtil;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DoctorFriendListAdapter extends BaseAdapter {

	private Context context;

	private final LayoutInflater inflater;
	private final List<Doctor> doctors;
	/**
	 * Built once in the constructor from the list as it was then; later changes to doctors do not
	 * update it.
	 */
	private final HashMap<String, Integer> sectionIndex;
	private final String[] sections;

	public DoctorFriendListAdapter(Context context, List<Doctor> doctors, AlphabetSideBar sideBar, int newFriendCount) {
		this.setContext(context);
		this.doctors = doctors;
		this.inflater = LayoutInflater.from(context);
		sectionIndex = new HashMap<String, Integer>();
		for (int i = 0; i < doctors.size(); i++) {
			Doctor doctor = doctors.get(i);
			String py = PinyinUtil.toPinyin(doctor.getDisplayName());
			String key = LetterIndexUtil.getFirstLetter(py);
			// Only the first position for each letter is kept. For example, letters A, B, B, C
			// give {A=0, B=1, C=3}.
			if (!sectionIndex.containsKey(key)) {
				sectionIndex.put(key, i);
			}
		}
		Set<String> sectionLetters = sectionIndex.keySet();
		ArrayList<String> sectionList = new ArrayList<String>(sectionLetters);
		Collections.sort(sectionList);
		sections = new String[sectionList.size()];
		sectionList.toArray(sections);
	}

	/**
	 * Returns the first position whose letter equals key, or -1 when no doctor has that letter.
	 */
	public int getPositionForSection(String key) {
		if (sectionIndex.containsKey(key)) {
			return sectionIndex.get(key);
		}
		return -1;
	}

	/**
	 * Builds a new list in adapter order on each call. It holds the same Doctor objects as the
	 * adapter's list.
	 */
	public List<Doctor> getCheckedDoctors() {
		List<Doctor> checkedDoctors = new ArrayList<Doctor>();
		for (Doctor doctor : doctors) {
			if (doctor.getIsChecked()) {
				checkedDoctors.add(doctor);
			}
		}
		return checkedDoctors;
	}

	public void setContext(Context context) {
		this.context = context;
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
		DoctorFriendViewHolder holder = null;
		// Rows are recycled: a view and holder are built only when convertView is null, and
		// otherwise the holder stored in the tag is reused. Every field below must therefore be
		// set again for each position.
		if (convertView == null) {
			holder = new DoctorFriendViewHolder();
			convertView = inflater.inflate(R.layout.doctor_friend_list_item, null);
			holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
			holder.dividerView = convertView.findViewById(R.id.item_divider);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
			holder.departmentView = (TextView) convertView.findViewById(R.id.tv_doctor_department);
			holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_flag);
			holder.alphaView.setOnClickListener(null);
			convertView.setTag(holder);
		} else {
			holder = (DoctorFriendViewHolder) convertView.getTag();
		}
		Doctor doctor = doctors.get(position);
		holder.departmentView.setVisibility(View.VISIBLE);
		holder.hospitalView.setVisibility(View.VISIBLE);
		holder.nameView.setText(doctor.getDisplayName());
		holder.departmentView.setText(doctor.getDepartment());
		holder.hospitalView.setText(doctor.getHospital());
		holder.checkBox.setChecked(doctor.getIsChecked());
		holder.checkBox.setVisibility(View.VISIBLE);
		ImageCache.getInstance().displayThumb(doctor.getAvatar(), holder.avatarView);

		// Header rule: this row's letter is compared with the previous row's. Row 0 is compared
		// with " ", so it gets a header unless its own letter is " ".
		String py = PinyinUtil.toPinyin(doctor.getDisplayName());
		String curName = LetterIndexUtil.getFirstLetter(py);
		String previousName;
		if (position - 1 >= 0) {
			previousName = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(doctors.get(position - 1).getDisplayName()));
		} else {
			previousName = " ";
		}
		// Example: letters A, A, B give headers on rows 0 and 2 and a divider on row 1.
		if (!previousName.equals(curName)) {
			holder.alphaView.setVisibility(View.VISIBLE);
			holder.alphaView.setText(curName);
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.alphaView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
