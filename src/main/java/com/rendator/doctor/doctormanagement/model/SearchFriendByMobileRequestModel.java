package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Looks up the registered doctor behind a mobile number (digits only).
 */
public class SearchFriendByMobileRequestModel extends UuidToken {

    private String mobile;

    public SearchFriendByMobileRequestModel(String uuid, String token, String mobile) {
        this.uuid = uuid;
        this.token = token;
        this.mobile = mobile;
    }
}
