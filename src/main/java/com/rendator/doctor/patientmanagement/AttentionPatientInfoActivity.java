/*
 * Shows a shared patient named by the assistManagePatient extra and lets the viewing doctor either
 * add that patient or browse the full record. A patient found in the local repository is shown at
 * once; otherwise a shared-info request goes out behind a progress indicator and
 * AttentionPatientCallback receives the result. showPatient fills the views and wires the button
 * to an AttentionToggleListener, with a label chosen by isRealPatient. attentionPatient sends the
 * add request and hands the outcome to RelationStatusCallback, while browsePatientInfo opens the
 * full record.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.model.AssistManagePatientModel;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.personalinfo.model.QuerySharedPatientInfoRequestModel;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.AttentiongPatientRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;

public class AttentionPatientInfoActivity extends CustomActionBarActivity {

    private TextView patientNameView;
    private TextView residenceView;
    private TextView diagnosisView;
    private TextView conditionView;
    private ImageView avatarView;
    /**
     * Package-visible rather than private, so other classes in this package can reach the button;
     * browsePatientInfo makes it clickable again.
     */
    TextView attentionButton;

    private PatientRepository personalInfoRepository;
    private PatientRelationManager attentionRepository;
    private AssistManagePatientModel assistPatient;

    /**
     * The activity must be started with an assistManagePatient extra, since loadPatient and
     * attentionPatient both read it without checks.
     */
    private void readExtrasAndLoadPatient() {
        personalInfoRepository = new PatientRepository(this);
        attentionRepository = new PatientRelationManager(this);
        assistPatient = (AssistManagePatientModel) this.getIntent().getSerializableExtra("assistManagePatient");
        loadPatient();
    }

    private void loadPatient() {
        // Local lookup first: a hit is shown straight away, and no network request or progress
        // indicator is started.
        Patient patient = personalInfoRepository.getPatientById(assistPatient.getPatientId());
        if (patient != null) {
            showPatient(patient);
            return;
        }
        // Nothing in this class hides the progress indicator again; that is left to the callback.
        this.mfileLoadingProgress.show();
        // The request identifies the patient by the sharing doctor's id, the patient id and the
        // anonymity flag from the extra, plus the current session token.
        QuerySharedPatientInfoRequestModel model = new QuerySharedPatientInfoRequestModel();
        model.setUuidToken(MFileApplication.getInstance().getUuidToken());
        model.setAnonymousFlag(assistPatient.getAnonymousFlag());
        model.setDoctorId(assistPatient.getDoctorId());
        model.setPatientId(assistPatient.getPatientId());
        personalInfoRepository.querySharedInfo(model, new AttentionPatientCallback(this));
    }

    /**
     * True when any of isBiDirectRealPatient, isD2PRealPatient or isPetPatient holds; showPatient
     * uses it only to pick the button label.
     */
    final boolean isRealPatient(Patient patient) {
        return patient.isBiDirectRealPatient() || patient.isD2PRealPatient() || patient.isPetPatient();
    }

    private void initViews() {
        defineActionBar(getString(R.string.patient_info_title), 1);
        avatarView = (ImageView) this.findViewById(R.id.iv_photo);
        patientNameView = (TextView) this.findViewById(R.id.tv_patient_info);
        residenceView = (TextView) this.findViewById(R.id.tv_residence);
        diagnosisView = (TextView) this.findViewById(R.id.diagnosis);
        conditionView = (TextView) this.findViewById(R.id.condition);
        attentionButton = (TextView) this.findViewById(R.id.attention_patient);
    }

    public void showPatient(Patient patient) {
        // Pet patients use the comment avatar and the comment sex/age/residence text, and all
        // others use the display avatar and the plain version. Name, diagnosis and condition are
        // set the same way for both.
        if (patient.isPetPatient()) {
            ImageCache.getInstance().displayThumb(patient.getCommentAvatar(), avatarView);
            patientNameView.setText(patient.getDisplayName());
            residenceView.setText(patient.getCommentSexAgeResidenceInfo());
        } else {
            ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), avatarView);
            patientNameView.setText(patient.getDisplayName());
            residenceView.setText(patient.getSexAgeResidenceInfo());
        }
        diagnosisView.setText(patient.getDiagnosis());
        conditionView.setText(patient.getDiseaseCondition());
        // Each call sets a fresh listener, replacing the previous one, so the button acts on the
        // patient shown most recently.
        attentionButton.setOnClickListener(new AttentionToggleListener(this, patient));
        // Real or pet patients get the browse label and all others the add-to-list label; the
        // listener object is the same in both cases.
        if (isRealPatient(patient)) {
            attentionButton.setText(this.getString(R.string.browse_patient_info));
        } else {
            attentionButton.setText(this.getString(R.string.add_patient_to_list));
        }
    }

    /**
     * Builds the add request from the session token, the sharing doctor as broker, and the
     * patient's id, diagnosis and condition, then passes it to the relation manager with the
     * patient and a RelationStatusCallback.
     */
    public void attentionPatient(Patient patient) {
        AttentiongPatientRequestModel model = new AttentiongPatientRequestModel();
        model.setUuidToken(MFileApplication.getInstance().getUuidToken());
        model.setBrokerId(assistPatient.getDoctorId());
        model.setDiagnosis(patient.getDiagnosis());
        model.setPatientId(patient.getPatientId());
        model.setDiseaseCondition(patient.getDiseaseCondition());
        // The broker id is also written onto the patient object, so the patient handed to the
        // manager and the callback carries it too.
        patient.setBrokerId(assistPatient.getDoctorId());
        attentionRepository.addPatientAsCase(patient, model, new RelationStatusCallback(this, patient));
    }

    public void browsePatientInfo(Patient patient) {
        Intent intent = new Intent(this, PatientInfoActivity.class);
        intent.putExtra("patient", patient);
        this.startActivity(intent);
        // Re-enables the button after the record screen is started; nothing in this class disables
        // it.
        attentionButton.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.attention_patient_info_layout);
        initViews();
        // Views must already be found here, because a local hit calls showPatient immediately.
        readExtrasAndLoadPatient();
    }
}
