/*
 * Serializable description of one input field: its title, key, hint, default value, input type,
 * maximum length, prompts and an optional list of choices, plus a flag for fetching that list from
 * the server.
 */
package com.rendator.doctor.common.model;

import java.io.Serializable;
import java.util.List;

public class InputItem implements Serializable {
    /**
     * Fixed so serialized instances stay readable while the fields stay the same.
     */
    private static final long serialVersionUID = -2390962612828925465L;

    private String title;
    private String hintValue;
    /**
     * -1 until a type is set, so code reading it can tell an unset type from a real one.
     */
    private int inputType = -1;
    private List<String> list;
    /**
     * Defaults to 0 when setMaxLength is never called.
     */
    private int maxLength;
    private String emptyPrompt;
    private String headerPrompt;
    private String key;
    private String defaultValue;
    /**
     * Defaults to true. The choices are meant to come from the server unless
     * setNeedLoadListFromServer(false) is called.
     */
    private boolean needLoadListFromServer = true;

    public InputItem() {

    }

    /**
     * Sets only title, key, hint and default value. inputType stays -1, maxLength 0, list and the
     * prompts null, and the server-load flag true.
     */
    public InputItem(String title, String key, String hintValue,
                     String defaultValue) {
        this.title = title;
        this.key = key;
        this.hintValue = hintValue;
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getEmptyPrompt() {
        return emptyPrompt;
    }

    public String getHeaderPrompt() {
        return headerPrompt;
    }

    public String getHintValue() {
        return hintValue;
    }

    public int getInputType() {
        return inputType;
    }

    public String getKey() {
        return key;
    }

    public List<String> getList() {
        return list;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNeedLoadListFromServer() {
        return needLoadListFromServer;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setEmptyPrompt(String emptyPrompt) {
        this.emptyPrompt = emptyPrompt;
    }

    public void setHeaderPrompt(String headerPrompt) {
        this.headerPrompt = headerPrompt;
    }

    public void setHintValue(String hintValue) {
        this.hintValue = hintValue;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setNeedLoadListFromServer(boolean needLoadListFromServer) {
        this.needLoadListFromServer = needLoadListFromServer;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
