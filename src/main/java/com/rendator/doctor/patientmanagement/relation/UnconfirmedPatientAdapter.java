/*
 * Shows pending patient requests from the list activity's patients. Each row has summary info, an
 * apply message, an avatar and one action button. The button's look and label come from the
 * patient's state, and its AcceptButtonClickListener later reads that label to choose between
 * accepting through relationApi and opening group editing. On a successful accept,
 * UnconfirmedAcceptRequestCallback restyles the same row's button in place. Each row view keeps an
 * UnconfirmedPatientViewHolder as its tag, and getHolder finds it again from the tapped button.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;

class UnconfirmedPatientAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final UnconfirmedPatientListActivity activity;
    /**
     * These fields hold the row that getView bound most recently. Every call overwrites them, so
     * afterwards they don't refer to any particular row.
     */
    private UnconfirmedPatientViewHolder holder;
    private Patient patient;

    public UnconfirmedPatientAdapter(UnconfirmedPatientListActivity activity, Context context) {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return activity.patients.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not a patient.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fetches the patient from relationApi by id and opens group editing with entry type 3 and the
     * row position. It uses request code 1, the same code the item click listener uses for the
     * accept screen.
     */
    void openEditGroups(String patientId, int position) {
        Patient groupPatient = new Patient();
        groupPatient = activity.relationApi.getPatient(patientId);
        Intent intent = new Intent(activity, EditPatientGroupsActivity.class);
        intent.putExtra("entry_activity", 3);
        intent.putExtra("patientId", groupPatient.getPatientId());
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Only relation status 1 together with direction type 2 counts as group-editable. Every other
     * combination, including status 1 with a different direction, gets the accept button.
     */
    private boolean isGroupEditable(Patient toBeConfirmedPatient) {
        return (toBeConfirmedPatient.getRelationStatus() == 1) &&
                (toBeConfirmedPatient.getDirectionType() == 2);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new listener on each bind captures this row's position. Setting it further down
        // replaces any listener left from the row this view showed before.
        AcceptButtonClickListener acceptButtonClickListener = new AcceptButtonClickListener(this, position);

        patient = activity.patients.get(position);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.patientmanagement_relation_tobeconfirmed_list_item, null);
            holder = new UnconfirmedPatientViewHolder(this);
            holder.nameText = (TextView) convertView.findViewById(R.id.patient_name);
            holder.brokerText = (TextView) convertView.findViewById(R.id.tv_broker);
            holder.messageText = (TextView) convertView.findViewById(R.id.tvShortApplyMessage);
            holder.acceptButton = (Button) convertView.findViewById(R.id.bt_accept);
            holder.avatar = (ImageView) convertView.findViewById(R.id.personal_avatar);
            convertView.setTag(holder);
        } else {
            holder = (UnconfirmedPatientViewHolder) convertView.getTag();
        }

        holder.nameText.setText(patient.getFormatedBase3ItemInfo());
        holder.messageText.setText(patient.getLongApplyMessage());
        // Keeping the patient on the holder lets the click listener read the id of the row that
        // was actually tapped.
        holder.patient = patient;

        ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), holder.avatar);

        Patient toBeConfirmedPatient = activity.patients.get(position);
        if (isGroupEditable(toBeConfirmedPatient)) {
            holder.acceptButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.light_gray_bg));
            holder.acceptButton.setTextColor(activity.getResources().getColor(R.color.body_text));
            holder.acceptButton.setText(activity.getString(R.string.patient_relation_manage_group));
        } else {
            holder.acceptButton.setBackgroundColor(activity.getResources().getColor(R.color.highlight));
            holder.acceptButton.setTextColor(activity.getResources().getColor(R.color.white));
            holder.acceptButton.setText(activity.getString(R.string.request_accept));
        }

        holder.acceptButton.setOnClickListener(acceptButtonClickListener);

        return convertView;
    }

    // Walks up the view tree until a view carrying the holder tag is found
    public UnconfirmedPatientViewHolder getHolder(View view) {
        if (view.getTag() == null) {
            return getHolder((View) view.getParent());
        } else {
            return (UnconfirmedPatientViewHolder) view.getTag();
        }
    }

    public void acceptPatient(final String patientId, final UnconfirmedPatientViewHolder holder) {
        // The request runs asynchronously. UnconfirmedAcceptRequestCallback updates the button of the holder
        // captured here.
        activity.relationApi.confirmPatientRequest(patientId, new UnconfirmedAcceptRequestCallback(this, holder, patientId));
    }

}
