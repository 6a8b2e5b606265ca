/*
 * Feeds the patient list screen. getView draws the fixed entry rows with their icons and badges,
 * then one row per patient with info text, case number, diagnosis and avatar, plus a letter or
 * "recently" section label where a new section begins. setPatients swaps the data and rebuilds a
 * first-letter index that getPositionForSection reads. setUnconfirmedCount stores the count shown
 * on the apply row's badge and redraws. Views are inflated anew for every row, so no view or badge
 * state carries over between rows.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.LetterIndexUtil;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.BadgeView;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * The first PATIENT_LIST_HEADER_ROWS rows are fixed entries (apply, group, collected, case history).
 * Patient rows follow, so patient index = position - PATIENT_LIST_HEADER_ROWS.
 */
public class PatientListAdapter 
  extends BaseAdapter {

  private final LayoutInflater inflater;
  private List<Patient> patients;
  /**
   * Maps the first pinyin letter of a display name to the index in patients of the first
   * non-recent patient with that letter.
   */
  private HashMap<String, Integer> alphaIndexMap;
  /**
   * The keys of alphaIndexMap, sorted.
   */
  private String[] sections;
  private final Context context;
  private BadgeView applyBadge;
  private BadgeView caseHistoryBadge;
  /**
   * Header rows are drawn only while this is true; nothing shown here changes it.
   */
  private Boolean showHeaders = Boolean.valueOf(true);
  /**
   * Count shown on the apply row's badge; zero or less hides the badge.
   */
  private int unconfirmedCount = 0;
  
  final String collectedLabel;
  final String groupLabel;
  final String applyLabel;
  final String caseHistoryLabel;
  
  public PatientListAdapter(Context context, List<Patient> patients, AlphabetSideBar indexBar) {
    this.applyLabel = context.getString(R.string.title_mypatients_tobe_confirmed_with_space);
    this.collectedLabel = context.getString(R.string.collected_patient);
    this.groupLabel = context.getString(R.string.title_patient_group);
    this.caseHistoryLabel = context.getString(R.string.case_history_update_list);
    this.inflater = LayoutInflater.from(context);
    this.patients = patients;
    this.context = context;
  }
  
  /**
   * Recent patients are skipped, so a letter points at the patient that starts its alphabetical
   * section, and containsKey keeps only the lowest index per letter. Example: letters [L (recent),
   * L, W] map L to 1 and W to 2, and sections becomes [L, W].
   */
  private void buildAlphaIndex(List<Patient> selectedPatients) {
    this.alphaIndexMap = new HashMap<String, Integer>();
    for (int i = 0; i < selectedPatients.size(); i++) {
      String patientName = 
              PinyinUtil.toPinyin(selectedPatients.get(i).getDisplayName());
      String firstLetter = LetterIndexUtil.getFirstLetter(patientName);
      if ((!this.alphaIndexMap.containsKey(firstLetter)) && 
              (!selectedPatients.get(i).isRecently())) {
        this.alphaIndexMap.put(firstLetter, i);
      }
    }
    Set<String> keySet = this.alphaIndexMap.keySet();
    ArrayList<String> indexList = new ArrayList<String>(keySet);
    Collections.sort(indexList);
    this.sections = new String[indexList.size()];
    indexList.toArray(this.sections);
  }

  /**
   * Returns an index into patients, without the header rows added, or -1 when no non-recent
   * patient has that letter. alphaIndexMap is null until setPatients has run.
   */
  public int getPositionForSection(String letter) {
    if (this.alphaIndexMap.containsKey(letter)) {
      return this.alphaIndexMap.get(letter).intValue();
    }
    return -1;
  }
  
  public void setUnconfirmedCount(int unconfirmedCounts) {
    this.unconfirmedCount = unconfirmedCounts;
    notifyDataSetChanged();
  }
  
  /**
   * Rebuilds the letter index; the visible rows change only when notifyDataSetChanged is called.
   */
  public void setPatients(List<Patient> patients) {
    this.patients = patients;
    buildAlphaIndex(this.patients);
  }

  public int getCount() {
    // Every patient row sits after the header rows, so the header count is added to the patient
    // count.
    return this.patients.size() + PatientStatusConstants.PATIENT_LIST_HEADER_ROWS;
  }
  
  public Object getItem(int position) {
    return this.patients.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    // convertView is ignored and a fresh view is inflated on every call, so each row starts from
    // the layout's defaults.
    convertView = this.inflater.inflate(R.layout.patientmanagement_relation_confirm_list_item, parent, false);
    
    PatientListViewHolder holder = new PatientListViewHolder(this);
    holder.alphaLabel = ((TextView) convertView.findViewById(R.id.patientconfirmed_alpha));
    holder.groupNames = ((TextView) convertView.findViewById(R.id.groupnames));
    holder.avatar = ((ImageView) convertView.findViewById(R.id.personal_avatar));
    holder.divider = convertView.findViewById(R.id.item_divider);
    holder.alphaLabel.setVisibility(View.GONE);
    holder.divider.setVisibility(View.VISIBLE);
    
    holder.infoText = (TextView) convertView.findViewById(R.id.patient_info);
    holder.caseNumber = ((TextView) convertView.findViewById(R.id.tv_sick_case_number));
    holder.caseNumber.setVisibility(View.VISIBLE);
    // Rows before PATIENT_LIST_HEADER_ROWS are the fixed entries; the switch fills them and the
    // method returns early.
    if (this.showHeaders.booleanValue() && position < PatientStatusConstants.PATIENT_LIST_HEADER_ROWS) {
      
      switch (position) {
        case 0:
          holder.infoText.setText(applyLabel);
          holder.avatar.setImageResource(R.drawable.patient_apply_folder);
          // A new BadgeView is attached to infoText on every draw, and it is shown only when
          // unconfirmedCount is positive.
          applyBadge = new BadgeView(context, holder.infoText);
          if (this.unconfirmedCount > 0) { 
              Log.i("unConfirmedPatient", String.valueOf(this.unconfirmedCount));
              applyBadge.setOffset(0,0);
              applyBadge.setBadgePosition(6);
              holder.infoText.setTag(applyBadge);
              applyBadge.setText(String.valueOf(this.unconfirmedCount));
              // A right padding of 40 px leaves room for the badge beside the label text.
              holder.infoText.setPadding(holder.infoText.getCompoundPaddingLeft(),
                      holder.infoText.getCompoundPaddingTop(), 40,holder.infoText.getCompoundPaddingBottom());
              applyBadge.show();
          } else {
              applyBadge.hide();
          }
          break;
        case 1:
          holder.infoText.setText(groupLabel);
          holder.avatar.setImageResource(R.drawable.patient_group_folder);
          break;
        case 2:
          holder.infoText.setText(collectedLabel);
          holder.avatar.setImageResource(R.drawable.patient_collect_folder);
          break;
        case 3:
          // The case-history badge sits on the avatar and shows only while the application reports
          // hasMedicalDynamic.
          caseHistoryBadge = new BadgeView(context, holder.avatar, false, 8);
          if(MFileApplication.getInstance().hasMedicalDynamic()){
            caseHistoryBadge.setBadgePosition(2);
            caseHistoryBadge.show();
          }else{
            caseHistoryBadge.hide();
          }
          holder.infoText.setText(caseHistoryLabel);
          holder.avatar.setImageResource(R.drawable.case_history_update_list_icon);
        default:
      }
      
      holder.groupNames.setVisibility(View.GONE);
      holder.alphaLabel.setVisibility(View.GONE);
      holder.divider.setVisibility(View.VISIBLE);
      return convertView;
    }
    
    // Patient rows map to patients with the header count removed. With the four fixed rows,
    // position 6 draws patients[2].
    Patient patient = this.patients.get(position - PatientStatusConstants.PATIENT_LIST_HEADER_ROWS);
    holder.infoText.setText(patient.getFormatedBase3ItemInfo());
    holder.caseNumber.setText(patient.getSickCaseNumber());
    
    // The diagnosis goes into the groupNames view, which is hidden when the diagnosis is empty.
    if (TextUtils.isEmpty(patient.getDiagnosis())) {
        holder.groupNames.setVisibility(View.GONE);
    } else {
        holder.groupNames.setVisibility(View.VISIBLE);
        holder.groupNames.setText(patient.getDiagnosis());
    }
    
    ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), holder.avatar);
    boolean isRecently = patient.isRecently();
    if (isRecently) {
      // Position 4 is the first row after the four fixed rows, so only a recent patient there gets
      // the "recently" label. Later recent rows show just a divider.
      if (position == 4) {
        holder.alphaLabel.setVisibility(View.VISIBLE);
        holder.alphaLabel.setText(MFileApplication.getInstance().getString(R.string.patient_recently));
        holder.divider.setVisibility(View.GONE);
      } else {
        holder.alphaLabel.setVisibility(View.GONE);
        holder.divider.setVisibility(View.VISIBLE);
      }
    } else {
      String letter = patient.getAlphaChar();
      String preLetter = "";
      boolean preIsRecently = false;
      // position - 5 is the previous patient when four fixed rows come first. A label appears when
      // there is no previous patient, when that patient was recent, or when its letter differs.
      // For [recent, L, L] at positions 4 to 6, position 5 shows "L" because the previous patient
      // is recent, and position 6 hides it.
      int prePosition = position - 5;
      if (prePosition >= 0) {
        Patient p = this.patients.get(prePosition);
        preLetter = p.getAlphaChar();
        preIsRecently = p.isRecently();
      }
      if ((preLetter.equals(letter)) && 
          (!preIsRecently)) {
        holder.alphaLabel.setVisibility(View.GONE);
        holder.divider.setVisibility(View.VISIBLE);
      } else {
        holder.alphaLabel.setVisibility(View.VISIBLE);
        holder.alphaLabel.setText(letter);
        holder.divider.setVisibility(View.GONE);
      }
    }
    
    return convertView;
  }
}
