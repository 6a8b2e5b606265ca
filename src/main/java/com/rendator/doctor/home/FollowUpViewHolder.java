/*
 * Pair of title and value text views, set and read by whoever fills it.
 */
package com.rendator.doctor.home;

import android.widget.TextView;

class FollowUpViewHolder {
    TextView titleView;
    TextView valueView;
}
