/*
 * Holds the child views of one recent-chat row, including a rich text view for the message and a
 * do-not-disturb flag.
 */
package com.rendator.doctor.chat.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.widgets.richeditview.RichTextView;

class ChatRecentViewHolder {
    //头像
    ImageView header;
    //免打扰
    ImageView undisturbFlag;
    //头像布局
    FrameLayout avatarLayout;
    //消息
    RichTextView message;
    //名称
    TextView name;
    //日期
    TextView date;
}
