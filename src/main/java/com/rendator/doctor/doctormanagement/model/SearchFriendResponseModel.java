package com.rendator.doctor.doctormanagement.model;

import java.util.List;

/**
 * The doctors a keyword search found, each with its relation status to the current user.
 */
public class SearchFriendResponseModel {

    private List<Doctor> doctorList;

    public List<Doctor> getDoctorList() {
        return doctorList;
    }
}
