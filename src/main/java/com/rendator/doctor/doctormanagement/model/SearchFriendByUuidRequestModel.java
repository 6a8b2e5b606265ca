package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Looks up a doctor by the id read from his QR card.
 */
public class SearchFriendByUuidRequestModel extends UuidToken {

    private String doctorId;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
