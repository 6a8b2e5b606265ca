package com.rendator.doctor.richtext.model;

/**
 * One name/value parameter of a rich-text event.
 */
public class Param {

    private String name;

    private String value;

    public String getName() {
        return name;
    }
}
