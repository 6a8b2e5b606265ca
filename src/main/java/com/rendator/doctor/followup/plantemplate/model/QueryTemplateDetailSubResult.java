/*
 * Holds one template detail item: an index, an id and two amount-and-unit pairs. One pair is
 * timeToBase with unitToBase, the other is timeToPrevious with unitToPrevious. All are plain
 * fields that are set and read one by one.
 */
package com.rendator.doctor.followup.plantemplate.model;

public class QueryTemplateDetailSubResult {
    /**
     * Every field uses a boxed type, so each starts as null rather than 0. Unboxing a getter
     * result into an int throws a NullPointerException until the matching setter has run.
     */
    private Integer itemIndex;
    private Long templateDetailId;
    private Integer timeToBase;
    private Integer timeToPrevious;
    private String unitToBase;
    private String unitToPrevious;

    public Integer getItemIndex() {
        return itemIndex;
    }

    public Long getTemplateDetailId() {
        return templateDetailId;
    }

    public Integer getTimeToBase() {
        return timeToBase;
    }

    public Integer getTimeToPrevious() {
        return timeToPrevious;
    }

    public String getUnitToBase() {
        return unitToBase;
    }

    public String getUnitToPrevious() {
        return unitToPrevious;
    }

    public void setItemIndex(final Integer itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setTemplateDetailId(final Long templateDetailId) {
        this.templateDetailId = templateDetailId;
    }

    public void setTimeToBase(final Integer timeToBase) {
        this.timeToBase = timeToBase;
    }

    public void setTimeToPrevious(final Integer timeToPrevious) {
        this.timeToPrevious = timeToPrevious;
    }

    public void setUnitToBase(final String unitToBase) {
        this.unitToBase = unitToBase;
    }

    public void setUnitToPrevious(final String unitToPrevious) {
        this.unitToPrevious = unitToPrevious;
    }

}
