/*
 * Request to introduce a patient to another doctor. To the UuidToken credentials it adds the
 * patient id, the other doctor's id, a short and a long apply message, and the apply pictures as
 * one string. Every field starts null and is set through a plain setter.
 */
package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

import java.io.Serializable;

public class IntroducePatientToDoctorRequestModel extends UuidToken implements Serializable {

    /**
     * Fixed serialVersionUID; changing it breaks reading previously serialized requests.
     */
    private static final long serialVersionUID = -7140258119415806428L;
    private String longApplyMessage;
    /**
     * Pictures are held as one string; nothing here splits or checks it.
     */
    private String applyPictures;
    private String shortApplyMessage;
    private String patientId;
    private String anotherDoctorId;

    public String getAnotherDoctorId() {
        return anotherDoctorId;
    }

    public String getApplyPictures() {
        return applyPictures;
    }

    public String getLongApplyMessage() {
        return longApplyMessage;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getShortApplyMessage() {
        return shortApplyMessage;
    }

    public void setAnotherDoctorId(String anotherDoctorId) {
        this.anotherDoctorId = anotherDoctorId;
    }

    public void setApplyPictures(String applyPictures) {
        this.applyPictures = applyPictures;
    }

    public void setLongApplyMessage(String longApplyMessage) {
        this.longApplyMessage = longApplyMessage;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setShortApplyMessage(String shortApplyMessage) {
        this.shortApplyMessage = shortApplyMessage;
    }

}
