/*
 * Callback that receives a RelativeOffset; FollowUpPlanTemplateDatePicker calls each registered
 * listener.
 */
package com.rendator.widgets.wheelview.listener;

import com.rendator.widgets.wheelview.model.RelativeOffset;

public interface OnValueSelectedListener {
    void onSelected(RelativeOffset value);
}
