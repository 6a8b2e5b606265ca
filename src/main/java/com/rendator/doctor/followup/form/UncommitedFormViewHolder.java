/*
 * Keeps the four child views of one uncommitted-form row, so UncommitedFormAdapter can rebind
 * recycled rows without repeated lookups.
 */
package com.rendator.doctor.followup.form;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 */
class UncommitedFormViewHolder {
    ImageView avatarView; // 病人头像
    TextView patientNameView; // 病人姓名和表单名称
    TextView sendTimeView; // 发送时间
    TextView remindView; // 提醒
}
