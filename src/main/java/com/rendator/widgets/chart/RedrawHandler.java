/*
 * Carries redraw requests from the paint thread to the thread whose Looper it was bound to. Every
 * message triggers redraw, whatever it contains.
 */
package com.rendator.widgets.chart;

import android.os.Handler;
import android.os.Message;

class RedrawHandler extends Handler {
    final AbstractChartView view;

    RedrawHandler(AbstractChartView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.redraw();
    }
}
