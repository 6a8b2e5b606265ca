/*
 * Holds one plan template's summary as a mutable bean that callers fill through setters and read
 * through getters. No field is checked on the way in. The only derived value is the system-owned
 * test, which turns an int flag into a boolean.
 */
package com.rendator.doctor.followup.plantemplate.model;

import java.util.List;

public class PlanTemplateSummaryModel {

    private String autoComments;

    /**
     * Null until it is set. The setter keeps the caller's list reference, so later changes to that
     * list show through the getter.
     */
    private List<PlanTemplateCoowner> coownerList;

    private String creatorId;

    private String description;

    private int planTemplateType;

    private int templateId;

    private String templateName;

    // 1 表示系统提供的模板
    private int systemOwnedFlag;

    /**
     * True only when the flag is exactly 1. The default 0, and any other value such as 2 or -1,
     * reads as not system-owned.
     */
    public boolean isSystemOwned() {
        return systemOwnedFlag == 1;
    }

    public String getAutoComments() {
        return autoComments;
    }

    public List<PlanTemplateCoowner> getCoownerList() {
        return coownerList;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getDescription() {
        return description;
    }

    public int getPlanTemplateType() {
        return planTemplateType;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setAutoComments(final String autoComments) {
        this.autoComments = autoComments;
    }

    public void setCoownerList(final List<PlanTemplateCoowner> coownerList) {
        this.coownerList = coownerList;
    }

    public void setCreatorId(final String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setPlanTemplateType(final int planTemplateType) {
        this.planTemplateType = planTemplateType;
    }

    public void setTemplateId(final int templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(final String templateName) {
        this.templateName = templateName;
    }

}
