/*
 * Request to edit a doctor's comment name and comment info, carrying the UuidToken credentials
 * plus the target user id. After a successful reply, EditDoctorCommentsListener copies these three
 * fields into the DAO.
 */
package com.rendator.doctor.doctormanagement.model;

import com.rendator.doctor.common.model.UuidToken;

public class EditDoctorCommentsRequestModel extends UuidToken {

	private static final long serialVersionUID = -2469507474310580484L;
	private String userId;
    private String commentName;
    private String commentInfo;
    public String getCommentInfo() {
        return commentInfo;
    }

    public String getCommentName() {
        return commentName;
    }

    public String getUserId() {
        return userId;
    }


    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
