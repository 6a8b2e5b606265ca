/*
 * Holds a mobile number or email together with a numeric takeBackWay, as a mutable request value
 * with getters and setters.
 */
package com.rendator.doctor.account.password.model;

public class ValidateCodeForPasswdFindBackRequestModel {
    private int takeBackWay;

    private String mobileOrEmail;


    /**
     * Takes mobileOrEmail first and takeBackWay second, the reverse of the field order.
     */
    public ValidateCodeForPasswdFindBackRequestModel(String mobileOrEmail, int takeBackWay) {
        super();
        this.takeBackWay = takeBackWay;
        this.mobileOrEmail = mobileOrEmail;

    }

    public String getMobileOrEmail() {
        return mobileOrEmail;
    }


    public int getTakeBackWay() {
        return takeBackWay;
    }

    public void setMobileOrEmail(String mobileOrEmail) {
        this.mobileOrEmail = mobileOrEmail;
    }

    public void setTakeBackWay(int takeBackWay) {
        this.takeBackWay = takeBackWay;
    }
}
