/*
 * Keeps the name, avatar and check box views of one doctor row, so DoctorCheckAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.rendator.doctor.followup.form;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DoctorCheckViewHolder {
    private final DoctorCheckAdapter adapter;
    TextView nameView; // 用户姓名显示项
    ImageView avatarView; // 用户头像
    CheckBox checkBox; // 勾选框

    DoctorCheckViewHolder(DoctorCheckAdapter adapter) {
        this.adapter = adapter;
    }
}
