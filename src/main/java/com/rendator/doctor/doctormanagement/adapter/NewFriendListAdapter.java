/*
 * Backs a doctor friend list whose row 0 is a fixed "new doctor friend" entry with a badge showing
 * the pending request count, followed by doctors grouped by letter. It builds the same
 * first-letter position map as the other adapters for side-bar jumps. getView inflates a new row
 * on every call and ignores convertView, so the badge added to row 0 does not carry over to
 * another row. Row 0 still reads doctors.get(0), so the list must have an entry at index 0.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.LetterIndexUtil;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.widgets.BadgeView;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class NewFriendListAdapter extends BaseAdapter {

	private Context context;

	private final LayoutInflater inflater;
	private final List<Doctor> doctors;

	private final HashMap<String, Integer> sectionIndex;
	private final String[] sections;

	/**
	 * Count shown on the badge; zero or less shows no badge.
	 */
	private int newFriendCount = 0;

	public NewFriendListAdapter(Context context, List<Doctor> doctors, AlphabetSideBar sideBar, int newFriendCount) {
		this.newFriendCount = newFriendCount;
		this.setContext(context);
		this.doctors = doctors;
		this.inflater = LayoutInflater.from(context);

		sectionIndex = new HashMap<String, Integer>();

		for (int i = 0; i < doctors.size(); i++) {
			Doctor doctor = doctors.get(i);
			String py = PinyinUtil.toPinyin(doctor.getDisplayName());
			String key = LetterIndexUtil.getFirstLetter(py);

			// Position 0 is indexed like any doctor, so its letter can map to 0.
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
	 * Returns the first position whose letter equals key, or -1 when no entry has that letter.
	 */
	public int getPositionForSection(String key) {
		if (sectionIndex.containsKey(key)) {
			return sectionIndex.get(key);
		}
		return -1;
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
		convertView = inflater.inflate(R.layout.doctor_friend_list_item, null);
		NewFriendViewHolder holder = new NewFriendViewHolder();
		holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);
		holder.dividerView = convertView.findViewById(R.id.item_divider);
		holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
		holder.nameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
		holder.departmentView = (TextView) convertView.findViewById(R.id.tv_doctor_department);
		holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_doctor_hospital);
		holder.alphaView.setOnClickListener(null);
		// Read for every row, including row 0, whose shown name is replaced by the fixed string.
		Doctor doctor = doctors.get(position);
		if (position == 0) {
			holder.nameView.setText(context.getString(R.string.new_doctor_friend));
			holder.departmentView.setVisibility(View.GONE);
			holder.hospitalView.setVisibility(View.GONE);

			// 显示未确认好友数量角标
			if (newFriendCount > 0) {
				// Example: a count of 5 shows "5" and a count of 100 shows badge_more_count.
				BadgeView badgeView = new BadgeView(context, holder.nameView);
				badgeView.setBadgePosition(6);
				badgeView.setBadgeMargin(0, 0);
				if (newFriendCount > 99) {// 超过99人时显示更多数量提示
					badgeView.setText(context.getString(R.string.badge_more_count));
				} else {
					badgeView.setText(String.valueOf(newFriendCount));
				}
				badgeView.show();
				// Sets the right padding to 40 px, next to the badge; the other sides keep their
				// current compound paddings.
				holder.nameView.setPadding(holder.nameView.getCompoundPaddingLeft(), holder.nameView.getCompoundPaddingTop(), 40,
						holder.nameView.getCompoundPaddingBottom());
			}
			holder.avatarView.setImageResource(R.drawable.new_doctor_friend);
		} else {
			holder.departmentView.setVisibility(View.VISIBLE);
			holder.hospitalView.setVisibility(View.VISIBLE);
			holder.nameView.setText(doctor.getDisplayName());
			holder.departmentView.setText(doctor.getDepartment());
			holder.hospitalView.setText(doctor.getHospital());
			ImageCache.getInstance().displayThumb(doctor.getAvatar(), holder.avatarView);
		}
		// The letter of doctors.get(0) also serves as previousName for row 1, so row 1 gets a
		// header only if its letter differs from that entry's.
		String py = PinyinUtil.toPinyin(doctor.getDisplayName());
		String curName = LetterIndexUtil.getFirstLetter(py);

		String previousName = " ";
		String previousPy;
		if (position - 1 >= 0) {
			previousPy = PinyinUtil.toPinyin(doctors.get(position - 1).getDisplayName());
			previousName = LetterIndexUtil.getFirstLetter(previousPy);
		}
		// Row 0 never shows a header or a divider. Example: letters X, A, A, B give nothing on row
		// 0, a header on row 1 if A differs from X, a divider on row 2 and a header on row 3.
		if (0 != position) {
			if (!previousName.equals(curName)) {
				holder.alphaView.setVisibility(View.VISIBLE);
				holder.alphaView.setText(curName);
				holder.dividerView.setVisibility(View.GONE);
			} else {
				holder.alphaView.setVisibility(View.GONE);
				holder.dividerView.setVisibility(View.VISIBLE);
			}
		} else {
			holder.alphaView.setVisibility(View.GONE);
			holder.dividerView.setVisibility(View.GONE);
		}

		return convertView;
	}
}
