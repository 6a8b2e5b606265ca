/*
 * Holds a template's detail: its id, name, description and a list of sub-results for its items. It
 * is built either empty or all at once through the four-argument constructor, and setters can
 * replace any field afterwards.
 */
package com.rendator.doctor.followup.plantemplate.model;

import java.util.ArrayList;
import java.util.List;

public class QueryTemplateDetailResult {

    private String description;
    /**
     * Starts as an empty ArrayList, so the no-argument form returns an empty list here rather than
     * null. The four-argument constructor and setList replace it with whatever is passed,
     * including null.
     */
    private List<QueryTemplateDetailSubResult> list = new ArrayList<QueryTemplateDetailSubResult>();
    private Long templateId;
    private String templateName;

    public QueryTemplateDetailResult() {

    }

    public QueryTemplateDetailResult(Long templateId, String templateName, String description,
            List<QueryTemplateDetailSubResult> list) {
        this.templateId = templateId;
        this.templateName = templateName;
        this.description = description;
        this.list = list;
    }

    public String getDescription() {
        return description;
    }

    public List<QueryTemplateDetailSubResult> getList() {
        return list;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setList(final List<QueryTemplateDetailSubResult> list) {
        this.list = list;
    }

    public void setTemplateId(final Long templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(final String templateName) {
        this.templateName = templateName;
    }

}
