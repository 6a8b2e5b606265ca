package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

/**
 * Search for doctors by a keyword (name, user name, mobile or hospital).
 */
public class SearchFriendRequestModel extends UuidToken {

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
