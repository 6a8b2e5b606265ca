/*
 * Serializable model of a doctor: profile fields, a relation status code, a local comment name and
 * comment info, and flags such as the checked state. It can be built from a PersonalModel, which
 * copies the profile fields and leaves mobile, expertise, status, comments and the other relation
 * fields at their defaults. isConfirmed interprets the status code, and getDisplayName prefers the
 * comment name over the real name.
 */
package com.rendator.doctor.doctormanagement.model;

import android.text.TextUtils;

import com.rendator.doctor.account.accountinfo.model.PersonalModel;

import java.io.Serializable;

public class Doctor implements Serializable {


	/**
	 * A fixed serialVersionUID keeps serialized Doctor objects readable after compatible class
	 * changes; changing the value makes earlier serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -6705394994479722022L;
	private String uuid;
    private String nickName;
    private String avatar;
    private String email;
    private String mobile;
    private String briefIntro;
    private String realName;
    private String hospital;
    private String department;
    private String title;
    private String expertise;
    /**
     * Relation status code. ConfirmDoctorListener sets it from the server's result, and
     * isConfirmed treats 1, 3 and 4 as confirmed.
     */
    private int status;
    /**
     * Starts false and changes only through setDeleteSharedTemplate; the PersonalModel constructor
     * does not touch it.
     */
    private boolean isDeleteSharedTemplate = false;
    private String commentName;

    private String commentInfo;
    private String userName;
    /**
     * Starts at 1 for every new Doctor, including ones built from a PersonalModel.
     */
    private Integer registerFlag = 1; // 默认为1
    /**
     * Held as a plain string; nothing in this class parses it.
     */
    private String relationUpdateTime;
    private String helloMessage;
    
    /**
     * Selection flag that starts false and is not copied from a PersonalModel.
     */
    private boolean isChecked = false;
    
    public Doctor() {}

    /**
     * Copies uuid, nickname, avatar, email, intro, real name, hospital, department and title.
     * Status stays 0, so the new doctor is unconfirmed until a status is set.
     */
    public Doctor(PersonalModel user) {
    	uuid = user.getUuid();
		nickName = user.getNickName();
		avatar = user.getAvatar();
		email = user.getEmail();
		briefIntro = user.getBriefIntro();
		realName = user.getRealName();
		hospital = user.getHospital();
		department = user.getDepartment();
		title = user.getTitle();
	}

	public String getUuid() {
        return uuid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBriefIntro() {
        return briefIntro;
    }

    public String getRealName() {
        return realName;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getTitle() {
        return title;
    }

    public String getExpertise() {
        return expertise;
    }


    public int getStatus() {
        return status;
    }

    /**
     * Only statuses 1, 3 and 4 return true; the default 0, status 2 and every other value return
     * false.
     */
    public boolean isConfirmed() {
    	switch (status) {
		case 1:
		case 3:
		case 4:
			return true;

		default:
			return false;
		}
    }

    public void setDeleteSharedTemplate(boolean isDeleteSharedTemplate) {
        this.isDeleteSharedTemplate = isDeleteSharedTemplate;
    }

    public boolean isDeleteSharedTemplate() {
        return isDeleteSharedTemplate;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBriefIntro(String briefIntro) {
        this.briefIntro = briefIntro;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setExpertise(String expertise) {
        this.expertise = expertise;
    }


    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Uses the comment name only when it is neither null nor empty. For example, an empty comment
     * name yields the real name, and if the real name is also null the result is null.
     */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(commentName)) {
            return commentName;
        } else {
            return realName;
        }
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentInfo() {
        return commentInfo;
    }

    public void setCommentInfo(String commentInfo) {
        this.commentInfo = commentInfo;
    }

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the registerFlag
	 */
	public Integer getRegisterFlag() {
		return registerFlag;
	}

	/**
	 * @param registerFlag
	 *            the registerFlag to set
	 */
	public void setRegisterFlag(Integer registerFlag) {
		this.registerFlag = registerFlag;
	}

	/**
	 * @return the helloMessage
	 */
	public String getHelloMessage() {
		return helloMessage;
	}

	/**
	 * @param helloMessage
	 *            the helloMessage to set
	 */
	public void setHelloMessage(String helloMessage) {
		this.helloMessage = helloMessage;
	}

	public String getRelationUpdateTime() {
		return relationUpdateTime;
	}

	public void setRelationUpdateTime(String relationUpdateTime) {
		this.relationUpdateTime = relationUpdateTime;
	}

	public boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	
}
