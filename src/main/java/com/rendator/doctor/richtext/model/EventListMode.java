/*
 * Plain bean holding an event's action string, its id and an array of Param values, each kept in a
 * field that its getter returns and its setter assigns.
 */
package com.rendator.doctor.richtext.model;

public class EventListMode {

    private String eventAction;

    private String eventId;

    private Param[] params;

    public String getEventAction() {
        return eventAction;
    }

    public String getEventId() {
        return eventId;
    }

    public Param[] getParams() {
        return params;
    }

    public void setEventAction(String eventAction) {
        this.eventAction = eventAction;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setParams(Param[] params) {
        this.params = params;
    }

}
