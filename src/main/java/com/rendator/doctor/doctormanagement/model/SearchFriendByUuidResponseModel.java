package com.rendator.doctor.doctormanagement.model;

/**
 * The doctor found for a QR card, with his relation status to the current user; the reply carries
 * Doctor's fields.
 */
public class SearchFriendByUuidResponseModel extends Doctor {

    private static final long serialVersionUID = 1L;

    public Doctor convertToDoctor() {
        return this;
    }
}
