/*
 * Backs an alphabetised patient list in which each row shows the patient's info, group names,
 * avatar thumbnail and an unread-count badge. A letter header opens each run of names that share a
 * first letter, taken from the pinyin of the display name. The constructor maps each first letter
 * to the first row holding it, so getPositionForLetter can jump the list to a letter.
 */
package com.rendator.doctor.patientmanagement;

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
import com.rendator.doctor.patientmanagement.util.GroupNameFormatter;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.BadgeView;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PatientListAdapter extends BaseAdapter {
    /**
     * Maps each first letter to a row index, keeping only the first row seen for that letter; for
     * example, names starting A, A, B give A→0 and B→2.
     */
    private final HashMap<String, Integer> letterIndex;
    /**
     * The map's letters in sorted order, built once in the constructor.
     */
    private final String[] sections;
    private final LayoutInflater inflater;
    private final Context context;

    private List<Patient> patients;
    /**
     * Section titles, resolved from string resources once in the constructor.
     */
    String titleToBeConfirmed;
    String noRegisterPatientsTitle;
    String groupTitle;

    public PatientListAdapter(Context context, List<Patient> patients, AlphabetSideBar alphabet) {
        this.context = context;
        titleToBeConfirmed = context.getString(R.string.title_mypatients_tobe_confirmed);
        noRegisterPatientsTitle = context.getString(R.string.no_register_patients);
        groupTitle = context.getString(R.string.title_patient_group);
        inflater = LayoutInflater.from(context);
        letterIndex = new HashMap<String, Integer>();
        for (int i = 0; i < patients.size(); i++) {
            String displayName = patients.get(i).getDisplayName();
            String spell = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(displayName));
            if (!letterIndex.containsKey(spell)) {
                letterIndex.put(spell, i);
            }
        }
        // The caller's list is kept as-is, not copied, so updatePatients changes that same list in
        // place.
        this.patients = patients;

        Set<String> keys = letterIndex.keySet();
        ArrayList<String> letters = new ArrayList<String>(keys);
        Collections.sort(letters);
        sections = new String[letters.size()];
        letters.toArray(sections);
    }

    /**
     * Returns -1 when no row starts with the given letter.
     */
    public int getPositionForLetter(String letter) {
        return letterIndex.containsKey(letter) ? letterIndex.get(letter) : -1;
    }

    public Patient getPatient(int position) {
        return this.patients.get(position);
    }

    /**
     * Replaces the contents in place and asks the list to redraw.
     */
    public void updatePatients(List<Patient> patients) {
        this.patients.clear();
        this.patients.addAll(patients);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.patients.size();
    }

    @Override
    public Object getItem(int position) {
        return getPatient(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatientListViewHolder holder;
        // A new row inflates the item layout, caches its views in a holder stored as the tag, and
        // attaches the badge to the avatar layout. A recycled row reuses that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.patientmanagement_relation_confirm_list_item, null);
            holder = new PatientListViewHolder(this);
            holder.alphaHeader = (TextView) convertView.findViewById(R.id.patientconfirmed_alpha);
            holder.avatarLayout = convertView.findViewById(R.id.avatar_layout);
            holder.infoText = (TextView) convertView.findViewById(R.id.patient_info);
            holder.groupNamesText = (TextView) convertView.findViewById(R.id.groupnames);
            holder.avatar = (ImageView) convertView.findViewById(R.id.personal_avatar);
            holder.divider = convertView.findViewById(R.id.item_divider);
            holder.alphaHeader.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            holder.badge = new BadgeView(context, holder.avatarLayout);
            holder.badge.setOffset(0, 0);
            holder.badge.setBadgePosition(2);
            convertView.setTag(holder);
        } else {
            holder = (PatientListViewHolder) convertView.getTag();
        }

        Patient patient = this.getPatient(position);
        holder.infoText.setText(patient.getFormatedBase3ItemInfo());
        if (patient.getGroupList().size() == 0) {
            holder.groupNamesText.setVisibility(View.GONE);
        } else {
            holder.groupNamesText.setVisibility(View.VISIBLE);
            holder.groupNamesText.setText(GroupNameFormatter.joinGroupNames(patient.getGroupList()));
        }
        // Thumbnail loading is delegated to the shared ImageCache.
        ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), holder.avatar);

        String name = patient.getDisplayName();
        String currentSpell = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(name));
        // Counts from 1 to 99 show as the number, counts above 99 show "...", and 0 or less hides
        // the badge; for example, 7 shows "7" and 150 shows "...".
        if (patient.getDynamicCount() > 0) {
            if (patient.getDynamicCount() > 99) {
                holder.badge.setText("...");
            } else {
                holder.badge.setText(String.valueOf(patient.getDynamicCount()));
            }
            holder.badge.show();
        } else {
            holder.badge.hide();
        }

        // A header appears when this row's first letter differs from the previous row's, and the
        // divider is hidden wherever a header shows. Row 0 is compared with a single space. For
        // example, letters A, A, B put headers on rows 0 and 2.
        int priorPos = position - 1;
        String priorSpell = " ";
        if (priorPos >= 0) {
            Patient priorPatient = this.patients.get(priorPos);
            String priorName = priorPatient.getDisplayName();
            priorSpell = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(priorName));
        }
        if (!priorSpell.equals(currentSpell)) {
            holder.alphaHeader.setVisibility(View.VISIBLE);
            holder.alphaHeader.setText(currentSpell);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.alphaHeader.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The row five from the end keeps its divider even under a header; with 20 patients, that
        // is row 15.
        if (position == getCount() - 4 - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        }
        convertView.setTag(holder);
        return convertView;
    }
}
