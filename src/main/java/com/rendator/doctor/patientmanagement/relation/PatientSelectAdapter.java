/*
 * Lists patients for single selection. Each row shows the patient's info text with the first
 * case-insensitive match of keyword highlighted, the avatar and the patient's group names. Every
 * row gets its own PatientSelectItemClickListener, which toggles the patient's check flag and
 * writes selectedPatient, the search text and the callback through this adapter's package fields.
 * keyword is fixed at construction, so a different keyword needs a new adapter.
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
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.callback.PatientCallback;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class PatientSelectAdapter extends BaseAdapter {

    private final ForegroundColorSpan highlightSpan;
    private final LayoutInflater inflater;
    private final String keyword;
    private List<Patient> patients = new ArrayList<Patient>();
    /**
     * Last patient checked through a row click. It starts as an empty Patient instance rather than
     * null.
     */
    Patient selectedPatient = new Patient();
    
    final EditText searchInput;
    final PatientCallback selectListener;

    public PatientSelectAdapter(Context context, List<Patient> patients,
            EditText searchInput, String keyword, PatientCallback selectListener) {
    	this.inflater = LayoutInflater.from(context);
        this.keyword = keyword;
        // One color span is shared by all rows; each row sets it on its own
        // SpannableStringBuilder.
        this.highlightSpan = new ForegroundColorSpan(-16739841);
        this.patients = patients;
        this.searchInput = searchInput;
        this.selectListener = selectListener;
    }

    private void setItemClickListener(View view, final Patient patient) {
        view.setOnClickListener(new PatientSelectItemClickListener(this, patient));
    }

    /**
     * Matching lower-cases both texts and colors keyword.length() characters from the first match.
     * An empty keyword or no match leaves the plain text. Example: keyword "ab" in "Xab, 30" gives
     * start 1 and end 3.
     */
    private void highlightName(Patient patient, PatientViewHolder holder) {
        int start =
                TextUtils.isEmpty(keyword) ? 
                        -1 : 
                            patient.getFormatedBase3ItemInfo().toString().toLowerCase()
                                    .indexOf(keyword.toLowerCase());
        if (start == -1) {
            holder.name.setText(patient.getFormatedBase3ItemInfo());
            return;
        }
        int end = start + keyword.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(patient.getFormatedBase3ItemInfo());
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of the match is
        // not colored.
        ssb.setSpan(this.highlightSpan, start, end, 33);
        holder.name.setText(ssb);
    }

    private void fillItemViews(PatientViewHolder holder, int position, View itemView,
            Patient patient) {
        holder.name = (TextView) itemView.findViewById(R.id.patient_name);
        holder.name.setText(patient.getFormatedBase3ItemInfo());
        holder.avatar = (ImageView) itemView.findViewById(R.id.patient_avatar);
        ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), holder.avatar);
        holder.label = (TextView) itemView.findViewById(R.id.label);
        List<GroupModel> groups = patient.getGroupList();
        // Group names are joined with single spaces and no trailing space, so [A, B, C] gives "A B
        // C". A patient with no groups gets an empty label.
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < groups.size(); i++) {
          if (groups.size() - i == 1) {
        	  buff.append(groups.get(i).getGroupName());
          } else {
            buff.append(groups.get(i).getGroupName() + " ");
          }
        }
        holder.label.setText(buff.toString());
        itemView.setTag(holder);
    }

    public int getCount() {
        return this.patients.size();
    }

    public Object getItem(int position) {
        return this.patients.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	// A new view is inflated for every row, ignoring convertView. The name that fillItemViews
    	// sets is then overwritten by highlightName, so that call has to stay second.
    	convertView = this.inflater.inflate(R.layout.patientmanagement_relation_patient_singleselected_item, null);
        Patient patient = this.patients.get(position);
        PatientViewHolder holder = new PatientViewHolder();
        fillItemViews(holder, position, convertView, patient);
        highlightName(patient, holder);
        setItemClickListener(convertView, patient);
        return convertView;
    }
    
    /**
     * Only delegates to BaseAdapter.
     */
    @Override
    public void notifyDataSetChanged() {
    	super.notifyDataSetChanged();
    }
}
