/*
 * Holds one doctor row's views; each getView builds a fresh holder and passes it to the check
 * listener.
 */
package com.rendator.doctor.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SelectDoctorViewHolder{
    TextView letter;
    TextView name;
    ImageView avatar;
    View divider;
    ImageView checked;
}
