/*
 * Caches one group row's avatar, name and member-count views between binds.
 */
package com.rendator.doctor.chat.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChatGroupViewHolder{
    // 头像
    ImageView avatar;
    // 名字
    TextView name;
    // 群员人数
    TextView size;
}
