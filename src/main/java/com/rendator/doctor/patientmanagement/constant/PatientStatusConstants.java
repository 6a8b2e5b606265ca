package com.rendator.doctor.patientmanagement.constant;

/**
 * These fields are mutable statics, not compile-time constants, so reads see any runtime
 * reassignment.
 */
public class PatientStatusConstants {
    public static int MAX_ITEMS = 11;
    public static int STATE_ON = 1;
    public static int STATE_OFF = 0;
    public static int FLAG_DEFAULT = 1;
    public static int VIEW_MODE_DEFAULT = 4;
}
