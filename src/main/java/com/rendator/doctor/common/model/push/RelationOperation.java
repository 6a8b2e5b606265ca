package com.rendator.doctor.common.model.push;

import android.text.TextUtils;

/**
 * Payload of a SUBSCRIBE push: type 0 is a patient relation, 1 a doctor relation; content names
 * the operation (ADD, READD, CONFIRM, DELETE, RECOMMEND, ...), from is the other side and
 * brokerId the doctor who recommended.
 */
public class RelationOperation {

    private int type;

    private String content;

    private String from;

    private String brokerId;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getFrom() {
        return from;
    }

    public String getBrokerId() {
        return brokerId;
    }

    public boolean noBrokerId() {
        return TextUtils.isEmpty(brokerId);
    }
}
