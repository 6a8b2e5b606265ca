/*
 * Patient status codes, merge flag values and a patient list header row count, shared as static
 * fields.
 */
package com.rendator.doctor.patientmanagement.constant;

public class PatientStatusConstants {
    public static int STATUS_UNREGISTERED = 11;
    public static int STATUS_NORMAL = 1;
    /**
     * Merged is 0 and not merged is 1, so the flag cannot be read as a boolean-style nonzero test.
     */
    public static int MERGE_FLAG_MERGED = 0;
    public static int MERGE_FLAG_NOT_MERGED = 1;
    public static int PATIENT_LIST_HEADER_ROWS = 4;
}
