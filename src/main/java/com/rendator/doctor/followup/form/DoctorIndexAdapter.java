/*
 * Lists doctors grouped by the first letter of the pinyin of their display names. The constructor
 * maps each letter to the first position that has it; getPositionForLetter answers jumps to a
 * letter; getView shows a letter header on each row whose letter differs from the row above. Rows
 * also show the avatar, a not-in-use tag for doctors whose shared template was deleted, the name
 * with the filter text highlighted, and a checked or unchecked icon. Headers and the index only
 * line up when the list arrives ordered by that letter.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.LetterIndexUtil;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DoctorIndexAdapter extends BaseAdapter {
    private final Context context;

    private List<Doctor> doctors = new ArrayList<Doctor>();

    /**
     * Maps a first letter to the position of the first doctor with that letter; built in
     * buildIndex.
     */
    private HashMap<String, Integer> alphaIndex;

    /**
     * Substring to highlight in names; null or empty means no highlight.
     */
    private String filterText;

    /**
     * Distinct first letters in sorted order, filled by buildIndex.
     */
    private String[] sectionLetters;

    /**
     * Index 0 is the unchecked icon, index 1 the checked one.
     */
    private final int[] checkIcons = {R.drawable.selecter_unselected_icon, R.drawable.selecter_selected_icon};

    public DoctorIndexAdapter(Context context, List<Doctor> doctors) {
        this.context = context;
        this.doctors = doctors;
        buildIndex();
    }

    /**
     * Walks the list once, and containsKey keeps the earliest position per letter. Example:
     * letters A, A, B at positions 0, 1, 2 give A→0 and B→2, and sectionLetters becomes [A, B].
     */
    private void buildIndex() {
        alphaIndex = new HashMap();
        for (int i = 0; i < this.doctors.size(); i++) {
            Doctor doctor = this.doctors.get(i);
            String pinyin = PinyinUtil.toPinyin(doctor.getDisplayName());
            String letter = LetterIndexUtil.getFirstLetter(pinyin);
            if (!this.alphaIndex.containsKey(letter))
                this.alphaIndex.put(letter, i);
        }
        Set letterSet = this.alphaIndex.keySet();
        ArrayList sortedLetters = new ArrayList(letterSet);
        Collections.sort(sortedLetters);
        this.sectionLetters = new String[sortedLetters.size()];
        sortedLetters.toArray(this.sectionLetters);
    }

    public int getCount() {
        return this.doctors.size();
    }

    public Doctor getDoctor(int position) {
        return this.doctors.get(position);
    }

    public Object getItem(int position) {
        return getDoctor(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns -1 for a letter no doctor starts with, so callers must check the result before
     * scrolling to it.
     */
    public int getPositionForLetter(String letter) {
        if (this.alphaIndex.containsKey(letter)) {
            return this.alphaIndex.get(letter).intValue();
        }
        return -1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder = null;
        Doctor doctor = this.doctors.get(position);
        // Only a new row is inflated and has its views cached in a DoctorViewHolder; a recycled
        // row takes the holder back from its tag.
        if (convertView == null) {
            holder = new DoctorViewHolder(this);
            convertView = View.inflate(this.context, R.layout.listview_item_of_share_template, null);
            holder.textAlpha = ((TextView) convertView.findViewById(R.id.tv_alpha));
            holder.avatarView = ((ImageView) convertView.findViewById(R.id.iv_avatar));
            holder.nameView = ((TextView) convertView.findViewById(R.id.tv_doctor_name));
            holder.deleteTagView = ((TextView) convertView.findViewById(R.id.tv_is_delete));
            holder.checkImageView = ((ImageView) convertView.findViewById(R.id.check_image));
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }
        // Position 0 compares against a single space as the previous letter, so the first row
        // shows a header whenever its letter is not a space.
        String previousLetter = ' ' + "";
        if (position - 1 >= 0)
            previousLetter = LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(this.doctors.get(position - 1).getDisplayName()));
        String pinyin = PinyinUtil.toPinyin(doctor.getDisplayName());
        String letter = LetterIndexUtil.getFirstLetter(pinyin);
        // Example: letters A, A, B give headers on rows 0 and 2 only. GONE removes a header left
        // on a recycled row.
        if (!previousLetter.equals(letter)) {
            holder.textAlpha.setVisibility(View.VISIBLE);
            holder.textAlpha.setText(letter);
        } else {
            holder.textAlpha.setVisibility(View.GONE);
        }

        // Both branches set the tag text, so a recycled row never keeps the previous doctor's tag.
        if (this.doctors.get(position).isDeleteSharedTemplate()) {
            holder.deleteTagView.setText(this.context.getString(R.string.doctor_not_use));
        } else {
            holder.deleteTagView.setText("");
        }

        ImageCache.getInstance().displayThumb(doctor.getAvatar(), holder.avatarView);

        // The first occurrence of filterText in the name is coloured. Example: name "abcde" with
        // filter "cd" gives start 2 and a span from 2 to 4. SPAN_EXCLUSIVE_INCLUSIVE also extends
        // the span to text inserted at its end.
        if (!TextUtils.isEmpty(this.filterText)) {
            int startIndex = doctor.getDisplayName().indexOf(this.filterText);
            SpannableStringBuilder builder = new SpannableStringBuilder(doctor.getDisplayName());
            builder.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.highlight)), startIndex, startIndex + this.filterText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.nameView.setText(builder);
        } else {
            holder.nameView.setText(doctor.getDisplayName());
        }
        if (doctor.getIsChecked()) {
            holder.checkImageView.setImageResource(this.checkIcons[1]);
        } else {
            holder.checkImageView.setImageResource(this.checkIcons[0]);
        }
        return convertView;
    }

    /**
     * Replaces the list only; alphaIndex and sectionLetters keep what was built from the
     * constructor's list.
     */
    public void setDoctors(List<Doctor> doctors) {
        this.doctors = doctors;
    }

    /**
     * Takes effect on the next getView call; this method does not tell the list to redraw.
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

}
