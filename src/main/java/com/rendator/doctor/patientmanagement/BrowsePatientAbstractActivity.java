/*
 * Summary screen for the patient passed in the patient extra, with three rows for health info,
 * disease history and contacts, each opening a detail screen. onCreate reads the patient, finds
 * the views, fills them through updateView and then binds the row clicks to this activity's
 * onClick. The health and disease rows are hidden when their fields are empty and otherwise show a
 * short preview, while the contact row shows a count. The contact list is rebuilt from the
 * repository both for that count and when the row is tapped, so both use the same merge rules.
 */
package com.rendator.doctor.patientmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.BrowsePatientDiseaHistoryActivity;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.BrowsePatientHealthInfoActivity;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.PatientContactorListActivity;
import com.rendator.doctor.patientmanagement.relation.model.ContactWayModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.Populace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrowsePatientAbstractActivity extends CustomActionBarActivity implements OnClickListener {

    private TextView healthInfoValueView;
    private TextView diseaseInfoValueView;
    private TextView contactWayValueView;
    private LinearLayout healthInfoLayout;
    private LinearLayout diseaseInfoLayout;
    private LinearLayout contactWayLayout;
    /**
     * Set once from the intent before any view code runs; the previews, the contact list and the
     * detail intents all read it.
     */
    private Patient patient;

    /**
     * The patient's own entry goes in first, named with the display name, so the mobile duplicate
     * check in buildContactList keeps it over any relative with the same number.
     */
    private void addPatientContact(List<ContactWayModel> contactNumbers) {
        ContactWayModel patientContactWay = new ContactWayModel();
        patientContactWay.setPatientName(patient.getDisplayName());
        patientContactWay.setPopulaceName(patient.getDisplayName());
        patientContactWay.setMobile(patient.getMobile());
        contactNumbers.add(patientContactWay);
    }

    private void bindListeners() {
        healthInfoLayout.setOnClickListener(this);
        diseaseInfoLayout.setOnClickListener(this);
        contactWayLayout.setOnClickListener(this);
    }

    private void updateView() {
        // When the status equals PatientStatusConstants.STATUS_UNREGISTERED, both health rows are hidden and
        // only the contact row stays.
        if (patient.getPatientStatus() == PatientStatusConstants.STATUS_UNREGISTERED) {
            healthInfoLayout.setVisibility(View.GONE);
            diseaseInfoLayout.setVisibility(View.GONE);
        } else {
            // Each update method hides its own row when none of its fields has text.
            this.updateHealthInfo();
            this.updateDiseaseInfo();
        }
        // The contact row is filled in both branches and is never hidden here.
        this.updateContactCount();
    }

    private void updateContactCount() {
        List<ContactWayModel> contactNumbers = this.buildContactList();
        // Example: the patient plus two relatives with distinct mobiles gives "(3)"; the count is
        // at least 1 because the patient entry is always added.
        contactWayValueView.setText("(" + contactNumbers.size() + ")");
    }

    /**
     * A new repository is created on each call, and both updateContactCount and openContactList
     * call this, so the list is rebuilt on each tap.
     */
    private List<ContactWayModel> buildContactList() {
        PatientRepository repository = new PatientRepository(this);
        List<ContactWayModel> contactNumbers = new ArrayList<ContactWayModel>();
        addPatientContact(contactNumbers);
        // Relatives for this patient id; a null result leaves only the patient entry.
        List<Populace> populaceList = repository.searchPopulace(patient.getPatientId());
        if (populaceList != null) {
            for (Populace populace : populaceList) {
                ContactWayModel populaceContactWay = new ContactWayModel(populace);
                // Relative entries are also labelled with the patient's display name.
                populaceContactWay.setPatientName(patient.getDisplayName());
                boolean isNew = true;
                // Linear scan over the entries kept so far, comparing mobiles with
                // TextUtils.equals, which also treats two nulls as equal, so the first entry with
                // a number wins. Example: patient 111 with relatives 222, 111, 222 keeps patient
                // 111 and the first 222.
                for (ContactWayModel cwmodel : contactNumbers) {
                    if (TextUtils.equals(cwmodel.getMobile(), populaceContactWay.getMobile())) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    contactNumbers.add(populaceContactWay);
                }
            }
            return contactNumbers;
        } else {
            return contactNumbers;
        }
    }

    private void updateDiseaseInfo() {
        // The row is hidden when all five history fields are empty.
        if (patient == null || isDiseaseHistoryEmpty()) {
            diseaseInfoLayout.setVisibility(View.GONE);
            return;
        }
        String[] info = new String[5];// 将所有病史信息放入数组
        info[0] = patient.getFamilyHeredityHistory();
        info[1] = patient.getAllergyHistory();
        info[2] = patient.getChronicHistory();
        info[3] = patient.getSurgeryHistory();
        info[4] = patient.getInfectionHistory();
        // Counts the filled fields so the preview can tell whether more than one exists.
        int lengthOfInfo = 0;
        for (String s : info) {
            if (!TextUtils.isEmpty(s)) lengthOfInfo++;
        }
        String showinfo = "";
        // Array order decides the preview: infection history beats surgery, which beats chronic,
        // then allergy, then family history.
        for (String s : info) {// 取最后一项非空内容
            if (TextUtils.isEmpty(s)) continue;
            else showinfo = s;
        }
        if (!TextUtils.isEmpty(showinfo)) {
            // Example: only allergy filled shows that text as is; allergy and surgery filled shows
            // the surgery text followed by "；...".
            if (lengthOfInfo == 1) {
                diseaseInfoValueView.setText(showinfo);
            } else {
                diseaseInfoValueView.setText(showinfo + "；...");
            }
        } else {
            diseaseInfoValueView.setText("");
        }
    }

    /**
     * True only when all five history fields are empty; these are the same five that
     * updateDiseaseInfo reads.
     */
    private boolean isDiseaseHistoryEmpty() {
        return TextUtils.isEmpty(patient.getFamilyHeredityHistory())
                && TextUtils.isEmpty(patient.getAllergyHistory())
                && TextUtils.isEmpty(patient.getChronicHistory())
                && TextUtils.isEmpty(patient.getSurgeryHistory())
                && TextUtils.isEmpty(patient.getInfectionHistory());
    }

    private void updateHealthInfo() {
        // The row is hidden only when all ten fields checked by isHealthInfoEmpty are empty,
        // although the preview uses just three of them.
        if (patient == null || isHealthInfoEmpty()) {
            healthInfoLayout.setVisibility(View.GONE);
            return;
        }
        String healthInfo = this.buildHealthSummary();
        // Example: only smoking set passes the emptiness check but builds an empty summary, so the
        // row stays visible with blank text. Any non-empty summary gets "；..." appended, even with
        // one value.
        if (!TextUtils.isEmpty(healthInfo)) {
            healthInfoValueView.setText(healthInfo + "；...");
        } else {
            healthInfoValueView.setText("");
        }
    }

    private String buildHealthSummary() {
        // Joins the non-empty blood type, height and weight in that order, each prefixed with the
        // full-width separator.
        StringBuffer healthinfo = new StringBuffer("");
        String bloodType = patient.getBloodType();
        String height = patient.getHeight();
        String weight = patient.getWeight();
        String[] info = {bloodType, height, weight};
        for (String s : info) {
            if (!TextUtils.isEmpty(s)) {
                healthinfo.append("；" + s);
            }
        }
        // Removing the first character drops the leading separator. Example: blood type A and
        // weight 60 build "；A；60", which becomes "A；60".
        if (healthinfo.length() > 0) {
            healthinfo.deleteCharAt(0);
        }
        return healthinfo.toString();
    }

    /**
     * True only when all ten health fields are empty.
     */
    private boolean isHealthInfoEmpty() {
        return TextUtils.isEmpty(patient.getBloodType())
                && TextUtils.isEmpty(patient.getHeight())
                && TextUtils.isEmpty(patient.getWeight())
                && TextUtils.isEmpty(patient.getSmoking())
                && TextUtils.isEmpty(patient.getDrinking())
                && TextUtils.isEmpty(patient.getEatingHabits())
                && TextUtils.isEmpty(patient.getTaste())
                && TextUtils.isEmpty(patient.getOccupation())
                && TextUtils.isEmpty(patient.getSkinType())
                && TextUtils.isEmpty(patient.getHairQuality());
    }

    private void findViews() {
        healthInfoLayout = (LinearLayout) findViewById(R.id.ll_health_info);
        healthInfoValueView = (TextView) findViewById(R.id.tv_health_info_value);
        diseaseInfoLayout = (LinearLayout) findViewById(R.id.ll_disease_info);
        diseaseInfoValueView = (TextView) findViewById(R.id.tv_disease_info_value);
        contactWayLayout = (LinearLayout) findViewById(R.id.ll_contact_way);
        contactWayValueView = (TextView) findViewById(R.id.tv_contact_way_value);
    }

    /**
     * Read without checks, so the activity must be started with extras holding a Patient under
     * "patient".
     */
    private void readPatientFromIntent() {
        Bundle extras = getIntent().getExtras();
        patient = (Patient) extras.get("patient");
    }

    /**
     * Passes a freshly built list as a Serializable extra; the cast works because buildContactList
     * returns an ArrayList.
     */
    private void openContactList() {
        Intent intent = new Intent(this, PatientContactorListActivity.class);
        Bundle bundle = new Bundle();
        List<ContactWayModel> contactWayModelList = this.buildContactList();
        bundle.putSerializable("data", (Serializable) contactWayModelList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Both detail screens receive the same patient object under the "patient" key.
     */
    private void openDiseaseHistory() {
        Intent i = new Intent(this, BrowsePatientDiseaHistoryActivity.class);
        i.putExtra("patient", patient);
        startActivity(i);
    }

    private void openHealthInfo() {
        Intent i = new Intent(this, BrowsePatientHealthInfoActivity.class);
        i.putExtra("patient", patient);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_health_info:// 患者基本信息点击事件
                openHealthInfo();
                break;
            case R.id.ll_disease_info:// 病史点击事件
                openDiseaseHistory();
                break;
            case R.id.ll_contact_way:// 联系方式点击事件
                openContactList();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patientmanagement_browse_patient_abstract);
        defineActionBar(getString(R.string.title_browse_patient), 1);
        // Order matters: the patient must be read and the views found before updateView, and the
        // listeners are bound last to the found layouts.
        readPatientFromIntent();
        findViews();
        updateView();
        bindListeners();
    }

}
