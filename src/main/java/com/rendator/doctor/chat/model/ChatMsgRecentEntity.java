/*
 * Serializable entry for a recent-conversation list. It holds who the conversation is with, the
 * last message, its date, avatars, chat type, unread count and a message setting. Two helpers
 * check whether the entry's id appears among given doctors or patients. A third reports whether
 * the message setting equals AVOID_MESSAGE.
 */
package com.rendator.doctor.chat.model;

import android.text.TextUtils;

import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.io.Serializable;
import java.util.List;

public class ChatMsgRecentEntity implements Serializable {
    private static final long serialVersionUID = 438973780913057818L;

    private String name;
    private String nameTemp;
    private String message;
    private String date;
    /**
     * Matched against doctor uuids and patient ids by the two confirmation helpers.
     */
    private String id;
    private String avatar;
    private String commentAvatar;
    private int chatType;
    /**
     * isDisturbMessage compares this with the literal AVOID_MESSAGE; other values carry no meaning
     * here.
     */
    private String messageConfig;

    private int unreadMessageNum;

    /**
     * Linear scan that returns true on the first doctor whose uuid equals this entry's id; a null
     * list gives false. Each doctor's uuid must be non-null, since equals is called on it. A null
     * id here simply never matches.
     */
    public boolean doctorIsConfirmed(List<Doctor> doctors) {
        if (doctors != null) {
            for (Doctor doctor : doctors) {
                if (doctor.getUuid().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatType() {
        return chatType;
    }

    public String getCommentAvatar() {
        return commentAvatar;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageConfig() {
        return messageConfig;
    }

    public String getName() {
        return name;
    }

    public String getNameTemp() {
        return nameTemp;
    }

    public int getUnreadMessageNum() {
        return unreadMessageNum;
    }

    public boolean isDisturbMessage() {
        // TextUtils.equals accepts nulls, so an unset config returns false instead of throwing.
        return TextUtils.equals("AVOID_MESSAGE", getMessageConfig());
    }

    /**
     * Same scan as doctorIsConfirmed, but against patient ids. A null list gives false, and each
     * patient id must be non-null.
     */
    public boolean patientIsConfirmed(List<Patient> patients) {
        if (patients != null) {
            for (Patient patient : patients) {
                if (patient.getPatientId().equals(id)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setCommentAvatar(String commentAvatar) {
        this.commentAvatar = commentAvatar;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageConfig(String messageConfig) {
        this.messageConfig = messageConfig;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameTemp(String nameTemp) {
        this.nameTemp = nameTemp;
    }

    public void setUnreadMessageNum(int unreadMessageNum) {
        this.unreadMessageNum = unreadMessageNum;
    }
}
