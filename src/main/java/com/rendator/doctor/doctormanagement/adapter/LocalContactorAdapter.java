/*
 * Backs a list of local contacts grouped by letter, showing each contact's name and formatted
 * phone number and colouring the part that matches a search keyword. Each contact's pinyin first
 * letter is mapped to its first position for side-bar jumps, and a header appears wherever the
 * letter changes from the previous row. setKeyword stores the keyword. getView then colours a name
 * match, or for a numeric keyword the matching range of the phone number, using one shared span.
 */
package com.rendator.doctor.doctormanagement.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.util.LetterIndexUtil;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.common.util.TextValidationUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.doctormanagement.model.LocalContactorModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LocalContactorAdapter extends BaseAdapter {

    /**
     * Null or empty means no highlighting.
     */
    private String keyword;
    /**
     * One span instance with the opaque colour 0xFF0091FF is used for every highlighted row.
     */
    private final ForegroundColorSpan highlightSpan =
            new ForegroundColorSpan(0xFF0091FF);
    private final Context context;
    private final LayoutInflater inflater;
    private final List<LocalContactorModel> contactors;
    private final HashMap<String, Integer> sectionIndex;
    private final String[] sections;
    private final AlphabetSideBar sideBar;

    public LocalContactorAdapter(Context context, List<LocalContactorModel> contactors, AlphabetSideBar sideBar) {
        this.context = context;
        this.contactors = contactors;
        this.inflater = LayoutInflater.from(context);

        sectionIndex = new HashMap<String, Integer>();
        this.sideBar = sideBar;
        for (int i = 0; i < contactors.size(); i++) {
            LocalContactorModel contactor = contactors.get(i);
            String py = PinyinUtil.toPinyin(contactor.getName());
            String key = LetterIndexUtil.getFirstLetter(py);
            // Only the first position for each letter is kept. For example, letters A, B, B give
            // {A=0, B=1}.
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
     * Does not redraw anything; the new keyword takes effect when rows are next bound in getView.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the first position whose letter equals key, or -1 when no contact has that letter.
     */
    public int getPositionForSection(String key) {
        if (sectionIndex.containsKey(key)) {
            return sectionIndex.get(key);
        }
        return -1;
    }

    @Override
    public int getCount() {
        return contactors.size();
    }

    @Override
    public Object getItem(int position) {
        return contactors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LocalContactorViewHolder holder;
        LocalContactorModel model = contactors.get(position);
        // A view and holder are built only when convertView is null; otherwise the holder stored
        // in the tag is reused.
        if (convertView == null) {
            convertView =
                    inflater.inflate(R.layout.chat_doctor_contactor_list_item_no_avatar, null);
            holder = new LocalContactorViewHolder(this);
            holder.alphaView = (TextView) convertView.findViewById(R.id.tv_alpha);
            holder.dividerView = convertView.findViewById(R.id.item_divider);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.tv_number);
            convertView.setTag(holder);
        } else {
            holder = (LocalContactorViewHolder) convertView.getTag();
        }

        // The plain name and number set here are set again by the highlight helpers below. When no
        // match range is found, highlightPhoneNumber does not set the text, so this plain number
        // stays.
        holder.nameView.setText(contactors.get(position).getName());
        holder.numberView.setText(contactors.get(position).getFormatedPhoneNumber());

        holder.alphaView.setOnClickListener(null);

        String py = PinyinUtil.toPinyin(model.getName());
        String curName = LetterIndexUtil.getFirstLetter(py);

        // With the space placeholder, row 0 gets a header unless its own letter is a space.
        String previousName = " ";
        String previousPy;

        if (position - 1 >= 0) {
            previousPy = PinyinUtil.toPinyin(contactors.get(position - 1).getName());
            previousName = LetterIndexUtil.getFirstLetter(previousPy);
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
        highlightPhoneNumber(holder, contactors.get(position).getFormatedPhoneNumber(),
                position);
        highlightName(holder, contactors.get(position).getName());
        return convertView;
    }
    
    /**
     * Colours the first occurrence of keyword found by the case-sensitive indexOf. Example: name
     * "abcde" with keyword "cd" gives index 2, so characters 2 to 4 (end exclusive) are coloured.
     * With no match, the plain name is set.
     */
    private void highlightName(LocalContactorViewHolder holder, String name) {
        int indexOfName;
        if (TextUtils.isEmpty(keyword)) {
            indexOfName = -1;
        } else {
            indexOfName = name.indexOf(keyword);
        }
        if (indexOfName == -1) {
            holder.nameView.setText(name);
        } else {
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            style.setSpan(highlightSpan, indexOfName, indexOfName + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.nameView.setText(style);
        }
    }
    
    /**
     * A number is searched only when TextValidationUtil.isNumericKeyword accepts the keyword; any
     * other keyword leaves the number plain. Both the start and end indexes come from the contact
     * model, and the span is applied only if neither is -1.
     */
    private void highlightPhoneNumber(LocalContactorViewHolder holder, String formatedPhoneNumber, int position) {
        if (TextUtils.isEmpty(keyword)) {
            holder.numberView.setText(formatedPhoneNumber);
        } else {
            if (TextValidationUtil.isNumericKeyword(keyword)) {
                SpannableStringBuilder highlightedNumberStyle = new SpannableStringBuilder(formatedPhoneNumber);
                int startIndex = contactors.get(position).getStartIndexOfMatchedTextFromFormatedPhoneNum(keyword);
                int endIndex = contactors.get(position).getEndIndexOfMatchedTextFromPhoneNum(keyword);
                if (startIndex != -1 && endIndex != -1) {
                    highlightedNumberStyle.setSpan(highlightSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.numberView.setText(highlightedNumberStyle);
                }
            } else {
                holder.numberView.setText(formatedPhoneNumber);
            }
        }
    }
}
