/*
 * Turns contact entries into two-text rows for PatientContactorListActivity. The left text is a
 * name built from the populace name and role, and the right text is the mobile number in the
 * highlight colour. The constructor sets the activity's shared inflater, which getView later uses
 * to inflate new rows.
 */
package com.rendator.doctor.patientmanagement.personalinfo.subactivity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.relation.model.ContactWayModel;

import java.util.ArrayList;
import java.util.List;

class ContactWayAdapter extends BaseAdapter {

	final PatientContactorListActivity activity;
	private List<ContactWayModel> contacts = new ArrayList<ContactWayModel>();

	/**
	 * Keeps the same list reference the activity passes, so both see one list; it also assigns
	 * activity.inflater, which stays null until this constructor runs.
	 */
	public ContactWayAdapter(PatientContactorListActivity activity, List contacts) {
		this.activity = activity;
		this.contacts = contacts;
		activity.inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int index) {
		return contacts.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		// A new row is inflated and its views cached in a holder via setTag; a recycled row
		// returns its holder. The highlight colour is set only at creation because recycled rows
		// keep it.
		if (convertView == null) {
			holder = new ContactViewHolder(this);
			convertView = activity.inflater.inflate(R.layout.common_listview_item_twotext, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.itemleft);
			holder.mobileView = (TextView) convertView.findViewById(R.id.itemright);
			holder.mobileView.setTextColor(activity.getResources().getColor(R.color.highlight));
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		CharSequence nameText = buildDisplayName(position);
		holder.nameView.setText(nameText);
		holder.mobileView.setText(contacts.get(position).getMobile());
		return convertView;
	}

	// Name followed by the role in parentheses, the role part shown smaller and in the assist colour
	private SpannableStringBuilder buildDisplayName(int position) {
		String oraginalName = contacts.get(position).getPopulaceName();
		String populaceRole = contacts.get(position).getPopulaceRole();

		String displayText;
		// Three cases: a role other than the literal "本人" with a name gives "name(role)"; such a
		// role with an empty name gives the role alone; an empty role or "本人" gives just the name.
		if (!TextUtils.isEmpty(populaceRole) && !populaceRole.equals("本人")) {
			if (TextUtils.isEmpty(oraginalName)) {
				displayText = populaceRole;
			} else {
				displayText = new StringBuilder(oraginalName).append("(").append(populaceRole).append(")").toString();
			}
		} else {
			displayText = oraginalName;
		}
		SpannableStringBuilder nameDisplayText = new SpannableStringBuilder(displayText);
		// The styled range runs from the name's length to the end. For name "Wang" and role
		// "Mother" the text is "Wang(Mother)", so spans cover 4 to 12, "(Mother)". When the role
		// is "本人" both ends equal 4 and nothing is styled. The size 14 is in dp because the flag
		// is true.
		if (!TextUtils.isEmpty(populaceRole) && !TextUtils.isEmpty(oraginalName)) {
			nameDisplayText.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.list_text_assist)), oraginalName.length(), displayText.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			nameDisplayText.setSpan(new AbsoluteSizeSpan(14, true), oraginalName.length(), displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return nameDisplayText;
	}
}
