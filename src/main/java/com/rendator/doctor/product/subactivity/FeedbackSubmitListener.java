/*
 * Sends the edit box's current text, trimmed, when the button is tapped. The text is read at click
 * time, and empty input is passed on as an empty string.
 */
package com.rendator.doctor.product.subactivity;

import android.view.View;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.feedbackSubmitter.sendFeedback(activity.feedbackEdit.getText().toString().trim(),
                activity.sendCallback);
    }
}
