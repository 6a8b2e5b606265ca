package com.rendator.doctor.doctormanagement.model;

import android.text.TextUtils;

/**
 * A doctor friend in a pick list, with whether he is ticked.
 */
public class DoctorInfoWithCheckFlagModel {

    private String uuid;
    private String realName;
    private String nickName;
    private String avatar;
    private boolean checked;

    /**
     * The real name, or the nick name when the doctor has none.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(realName) ? nickName : realName;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
