/*
 * Serializable holder of a doctor id, a patient id, a display title, display content and an
 * anonymity flag. It only stores and returns these values and has no logic of its own.
 */
package com.rendator.doctor.chat.model;

import java.io.Serializable;

public class AssistManagePatientModel implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1444645829623612453L;

    private String displayContent;
    private String displayTitle;

    /**
     * Kept as an int rather than a boolean. Nothing in this class gives its values a meaning.
     */
    private int anonymousFlag;

    private String doctorId;
    private String patientId;

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }
}
