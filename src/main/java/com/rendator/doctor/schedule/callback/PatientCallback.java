/*
 * Callback through which code hands back one patient at a time.
 */
package com.rendator.doctor.schedule.callback;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

public interface PatientCallback {
    /**
     * 接收单个患者.
     * @param patient 患者
     */
    void onPatient(Patient patient);
}
