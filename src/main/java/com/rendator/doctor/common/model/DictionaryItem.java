/*
 * Record type for one dictionary entry: display text, id, sort index, type, a value string and a
 * deletion flag.
 */
package com.rendator.doctor.common.model;

public class DictionaryItem {
    /**
     * Twenty score strings from "50" to "1000" in steps of 50, written as a JSON array. This is
     * the same shape DictionaryRepository parses from an entry's value.
     */
    public static final String DEFAULT_DOCTOR_LEVEL_SCORE_VALUE =
            "[\"50\",\"100\",\"150\",\"200\",\"250\",\"300\",\"350\",\"400\",\"450\",\"500\",\"550\",\"600\",\"650\",\"700\",\"750\",\"800\",\"850\",\"900\",\"950\",\"1000\"]";
    private String display;
    private Long id;
    private Integer indexNo;
    private String type;
    /**
     * For list entries this holds JSON array text, which DictionaryRepository turns into a list of
     * strings.
     */
    private String value;
    /**
     * Starts at 0 unless a setter or deserializer replaces it.
     */
    private Integer delFlag = 0;

    public Integer getDelFlag() {
        return delFlag;
    }

    public String getDisplay() {
        return display;
    }

    public Long getId() {
        return id;
    }

    public Integer getIndexNo() {
        return indexNo;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndexNo(Integer indexNo) {
        this.indexNo = indexNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
