package com.rendator.doctor.common.util;

import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.ArrayList;
import java.util.List;

public class PatientFilterUtils {

    /**
     * The patients of the first list that are also in the second (same patientId), in the first
     * list's order. A null list gives an empty result.
     */
    public static List<Patient> filter(List<Patient> patients, List<Patient> within) {
        List<Patient> result = new ArrayList<Patient>();
        if (patients == null || within == null) {
            return result;
        }
        for (Patient patient : patients) {
            if (within.contains(patient)) {
                result.add(patient);
            }
        }
        return result;
    }
}
