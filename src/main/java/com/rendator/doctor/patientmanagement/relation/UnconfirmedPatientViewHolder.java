/*
 * Holds one unconfirmed row's views and the patient bound to it. The adapter sets it as the row's
 * tag, and the accept button's listener finds it again by walking up from the tapped button.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

public class UnconfirmedPatientViewHolder {
    final UnconfirmedPatientAdapter adapter;

    TextView nameText;
    TextView brokerText;
    TextView messageText;
    Patient patient;
    Button acceptButton;
    ImageView avatar;

    public UnconfirmedPatientViewHolder(UnconfirmedPatientAdapter adapter) {
        this.adapter = adapter;
    }
}
