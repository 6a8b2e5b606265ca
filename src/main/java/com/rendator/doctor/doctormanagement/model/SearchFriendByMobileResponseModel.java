package com.rendator.doctor.doctormanagement.model;

/**
 * The registered doctor found for a mobile number; the reply carries Doctor's fields.
 */
public class SearchFriendByMobileResponseModel extends Doctor {

    private static final long serialVersionUID = 1L;
}
