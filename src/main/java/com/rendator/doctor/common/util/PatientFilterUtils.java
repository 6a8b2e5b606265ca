package com.rendator.doctor.common.util;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class PatientFilterUtils {

    /**
     * The patients of the second list that are not in the first (same patientId), in the second
     * list's order: those that can still join a group whose members are the first list. A null
     * list gives an empty result.
     */
    public static List<Patient> filter(List<Patient> patients, List<Patient> within) {
        List<Patient> result = new ArrayList<Patient>();
        if (patients == null || within == null) {
            return result;
        }
        for (Patient patient : within) {
            if (!patients.contains(patient)) {
                result.add(patient);
            }
        }
        return result;
    }
}
