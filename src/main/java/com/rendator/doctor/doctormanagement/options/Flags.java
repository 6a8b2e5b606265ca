/*
 * Holds the string values 1 and 0 used as on and off flags.
 */
package com.rendator.doctor.doctormanagement.options;

public class Flags {
    public static String FLAG_ON = "1";
    public static String FLAG_OFF = "0";
}
