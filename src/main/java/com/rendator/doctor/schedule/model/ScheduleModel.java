/*
 * A schedule entry that reports its edits. Each setter first keeps the old value, then stores the
 * new one, then calls BaseModel's firePropertyChange with the matching ON_* key and the old and
 * new values. The getters have no side effects.
 */
package com.rendator.doctor.schedule.model;

import com.rendator.doctor.common.model.BaseModel;

import java.util.Date;

public class ScheduleModel extends BaseModel {

    /**
     * The ON_* strings are the property names passed to firePropertyChange, one for each setter.
     */
    public static final String ON_USER_CHANGE = "ON_USER_CHANGE";

    public static final String ON_TEL_CHANGE = "ON_TEL_CHANGE";

    public static final String ON_TYPE_CHANGE = "ON_TYPE_CHANGE";

    public static final String ON_EVENT_CHANGE = "ON_EVENT_CHANGE";

    public static final String ON_DATE_CHANGE = "ON_DATE_CHANGE";

    private String user;

    private String tel;

    private String type;

    private String event;

    private Date date;

    public Date getDate() {
        return this.date;
    }

    public String getEvent() {
        return this.event;
    }

    public String getTel() {
        return this.tel;
    }

    public String getType() {
        return this.type;
    }

    public String getUser() {
        return this.user;
    }

    public void setDate(Date date) {
        // The old value is read before the assignment so the event carries both values. The Date
        // is stored by reference, so changing it in place later alters the model without firing
        // any event.
        Date oldDate = this.date;
        this.date = date;
        firePropertyChange(ON_DATE_CHANGE, oldDate, date);
    }

    public void setEvent(String event) {
        String oldEvent = this.event;
        this.event = event;
        firePropertyChange(ON_EVENT_CHANGE, oldEvent, event);
    }

    public void setTel(String tel) {
        String oldTel = this.tel;
        this.tel = tel;
        firePropertyChange(ON_TEL_CHANGE, oldTel, tel);
    }

    public void setType(String type) {
        String oldType = this.type;
        this.type = type;
        firePropertyChange(ON_TYPE_CHANGE, oldType, type);
    }

    public void setUser(String user) {
        // Same pattern as the other setters: capture the old value, assign the new one, then fire
        // ON_USER_CHANGE.
        String oldUser = this.user;
        this.user = user;
        firePropertyChange(ON_USER_CHANGE, oldUser, user);
    }

}
