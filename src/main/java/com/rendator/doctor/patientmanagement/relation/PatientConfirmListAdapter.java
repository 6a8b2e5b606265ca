/*
 * Lists patients for confirmation in rows grouped by letter, with a fast index. Each row shows the
 * patient's summary info, group names and avatar, and a letter header appears above a row whose
 * initial differs from the row before. The constructor records, for each first letter of the
 * pinyin of a display name, the index of the first patient with that letter. getPositionForSection
 * returns that index so a letter picker can jump there. Headers appear only once per letter when
 * the list is already ordered by that letter.
 */
package com.rendator.doctor.patientmanagement.relation;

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
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class PatientConfirmListAdapter extends BaseAdapter {
    /**
     * Maps each first letter to the index of its first patient; later patients with the same
     * letter don't overwrite the entry.
     */
    private final HashMap<String, Integer> letterPositions;
    private LayoutInflater inflater;
    private List<Patient> patients;
    /**
     * The distinct first letters, sorted with Collections.sort in natural string order.
     */
    private final String[] sections;
    private Context context;
    private int currentIndex = 0;

    private Boolean enabled = true;

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    String unconfirmedTitle, noRegisterHint, groupTitle;

    /**
     * The patients list is kept by reference, not copied, and letterPositions reflects the list
     * only as it stood here. After the list changes, a new adapter is needed for the index to
     * match.
     */
    public PatientConfirmListAdapter(Context context, List<Patient> patients, AlphabetSideBar mAlphabet) {
        super();
        unconfirmedTitle = context.getString(R.string.title_mypatients_tobe_confirmed);
        noRegisterHint = context.getString(R.string.no_register_patients);
        groupTitle = context.getString(R.string.title_patient_group);

        inflater = LayoutInflater.from(context);
        letterPositions = new HashMap<String, Integer>();
        for (int i = 0; i < patients.size(); i++) {
            // If the letters come out as C, C, L for rows 0 to 2, the map becomes C→0 and L→2,
            // because only the first occurrence is stored.
            String firstLetter = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(patients.get(i).getDisplayName()));
            if (!letterPositions.containsKey(firstLetter)) {
                letterPositions.put(firstLetter, i);
            }
        }
        this.patients = patients;
        Set<String> letters = letterPositions.keySet();
        ArrayList<String> letterList = new ArrayList<String>(letters);
        Collections.sort(letterList);
        sections = new String[letterList.size()];
        letterList.toArray(sections);
        this.context = context;
    }

    /**
     * Returns -1 for a letter that no patient starts with.
     */
    public int getPositionForSection(String letter) {
        int sectionIndex = -1;
        if (letterPositions.containsKey(letter)) {
            sectionIndex = letterPositions.get(letter);
        }
        return sectionIndex;
    }

    @Override
    public int getCount() {
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null; rows read their patient from the patients list by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConfirmListViewHolder holder;
        // New rows start with the header hidden and the divider shown. The branch further down
        // then sets both for the actual position, so a recycled row never keeps the header of its
        // earlier row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.patientmanagement_relation_confirm_list_item, null);
            holder = new ConfirmListViewHolder(this);
            holder.alphaText = (TextView) convertView.findViewById(R.id.patientconfirmed_alpha);
            holder.infoText = (TextView) convertView.findViewById(R.id.patient_info);
            holder.groupText = (TextView) convertView.findViewById(R.id.groupnames);
            holder.avatar = (ImageView) convertView.findViewById(R.id.personal_avatar);
            holder.divider = convertView.findViewById(R.id.item_divider);
            holder.alphaText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (ConfirmListViewHolder) convertView.getTag();
        }

        Patient patient = patients.get(position);
        holder.infoText.setText(patient.getFormatedBase3ItemInfo());

        // The group line is hidden when the patient has no groups; otherwise it shows the names
        // joined by GroupNameFormatter.
        if(patient.getGroupList().size() == 0) {
            holder.groupText.setVisibility(View.GONE);
        } else {
            holder.groupText.setVisibility(View.VISIBLE);
            holder.groupText.setText(GroupNameFormatter.joinGroupNames(patient.getGroupList()));
        }


        ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), holder.avatar);
        String firstLetter = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(patient.getDisplayName()));
        // This holds the previous row's letter. It starts as a space so that row 0 gets a header,
        // unless getFirstLetter itself returns a space.
        String nextFirstLetter = " ";
        if ((position - 1) >= 0) {
            nextFirstLetter = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(patients.get(position - 1).getDisplayName()));
        }

        // For rows with letters C, C, L, rows 0 and 2 show a header with no divider, and row 1
        // shows only the divider.
        if (!nextFirstLetter.equals(firstLetter)) {
            holder.alphaText.setVisibility(View.VISIBLE);
            holder.alphaText.setText(firstLetter);
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.alphaText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        convertView.setTag(holder);

        return convertView;
    }
}
