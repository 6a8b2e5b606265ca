/*
 * Describes the other side of a chat, built from a group, a doctor or a patient. Every constructor
 * fills name and uuid. Doctors and patients also supply an avatar, while only the group path sets
 * a member list.
 */
package com.rendator.doctor.chat.model;

import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

import java.util.List;

public class ChatToInfo {

    private String name;
    private String uuid;
    private String avatar;
    private List<ChatGroupMember> chatGroupMembers;

    /**
     * The numeric group id becomes the uuid as a string. No avatar is set, so it stays null.
     */
    public ChatToInfo(ChatGroup chatGroup) {
        this.name = chatGroup.getChatGroupName();
        this.uuid = String.valueOf(chatGroup.getChatGroupId());
        this.setChatGroupMembers(chatGroup.getChatGroupMembers());
    }

    public ChatToInfo(Doctor doctor) {
        this.name = doctor.getRealName();
        this.avatar = doctor.getAvatar();
        this.uuid = doctor.getUuid();
    }

    public ChatToInfo(Patient patient) {
        this.name = patient.getDisplayName();
        this.avatar = patient.getDisplayAvatar();
        this.uuid = patient.getPatientId();
    }

    public String getAvatar() {
        return avatar;
    }

    public List<ChatGroupMember> getChatGroupMembers() {
        return chatGroupMembers;
    }

    /**
     * Counts members whose delete flag is 0; example: flags 0, 1, 0 give 2. Needs a non-null
     * member list, which only the group constructor or setChatGroupMembers provides.
     */
    public int getChatGroupMembersWithOutDeletedCount() {
        int validCount = 0;
        for (ChatGroupMember member : chatGroupMembers) {
            if (member.getDelFlag() == 0) {
                validCount++;
            }
        }
        return validCount;
    }

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatGroupMembers(List<ChatGroupMember> chatGroupMembers) {
        this.chatGroupMembers = chatGroupMembers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
