/*
 * Serializable holder for sharing records: doctor and patient ids, a list of record ids, a display
 * title, display content and an anonymity flag. It has the same fields as AssistManagePatientModel
 * plus the record id list, and no logic of its own.
 */
package com.rendator.doctor.chat.model;

import java.io.Serializable;
import java.util.List;

public class ShareRecordModel implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = -6545570808313704042L;

    private String doctorId;
    private String patientId;
    /**
     * The list holds boxed Longs, so it may contain null entries; nothing here checks for them.
     */
    private List<Long> recordIdList;

    private String displayTitle;
    private String displayContent;

    private int anonymousFlag;

    public int getAnonymousFlag() {
        return anonymousFlag;
    }

    public String getDisplayContent() {
        return displayContent;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getPatientId() {
        return patientId;
    }

    public List<Long> getRecordIdList() {
        return recordIdList;
    }

    public void setAnonymousFlag(int anonymousFlag) {
        this.anonymousFlag = anonymousFlag;
    }

    public void setDisplayContent(String displayContent) {
        this.displayContent = displayContent;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setRecordIdList(List<Long> recordIdList) {
        this.recordIdList = recordIdList;
    }

}
