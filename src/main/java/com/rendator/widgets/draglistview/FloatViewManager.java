/*
 * Supplies, moves and releases the view drawn under the finger during a drag.
 */
package com.rendator.widgets.draglistview;

import android.graphics.Point;
import android.view.View;

public interface FloatViewManager {

    View createFloatView(int position);

    void onMove(View floatView, Point topLastPoint, Point touchPoint);

    void recycleFloatView(View floatView);
}
