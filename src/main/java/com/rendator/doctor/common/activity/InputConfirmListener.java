/*
 * Click handler that has the input activity submit its input and then finishes it at once.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class InputConfirmListener implements View.OnClickListener {
    final InputAct activity;

    InputConfirmListener(InputAct activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.submitInput();
        activity.finish();
    }
}
