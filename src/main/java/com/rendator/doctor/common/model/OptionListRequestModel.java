package com.rendator.doctor.common.model;

/**
 * Asks for the options of one option type (a record item's display name).
 */
public class OptionListRequestModel extends UuidToken {

    private static final long serialVersionUID = 1L;

    private String optionType;

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }
}
