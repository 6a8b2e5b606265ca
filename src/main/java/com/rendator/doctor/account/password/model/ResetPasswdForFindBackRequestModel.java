/*
 * Holds the values sent to reset a forgotten password: a numeric takeBackWay, the new password,
 * the received verify code and the mobile number or email. FindBackPasswordStep2Activity builds
 * one with takeBackWay 0 and a password already passed through CryptoUtil.encrypt, then hands it
 * to PasswordApi.resetPassword.
 */
package com.rendator.doctor.account.password.model;

public class ResetPasswdForFindBackRequestModel {

    private int takeBackWay;

    private String newPassword;

    private String verifyCode;

    private String mobileOrEmail;

    /**
     * Arguments go in the order takeBackWay, newPassword, verifyCode, mobileOrEmail, and the three
     * strings share a type, so swapping two of them still compiles.
     */
    public ResetPasswdForFindBackRequestModel(int takeBackWay,
                                              String newPassword, String verifyCode, String mobileOrEmail) {
        super();
        this.takeBackWay = takeBackWay;
        this.newPassword = newPassword;
        this.verifyCode = verifyCode;
        this.mobileOrEmail = mobileOrEmail;
    }

    public String getMobileOrEmail() {
        return mobileOrEmail;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public int getTakeBackWay() {
        return takeBackWay;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setMobileOrEmail(String mobileOrEmail) {
        this.mobileOrEmail = mobileOrEmail;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setTakeBackWay(int takeBackWay) {
        this.takeBackWay = takeBackWay;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

}
