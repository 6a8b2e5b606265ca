/*
 * Slides the button toward its checked or unchecked position with a Scroller. Each run posts
 * itself back to the button's message queue, sets the new position and redraws, until the scroll
 * ends.
 */
package com.rendator.widgets;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Animates the thumb of a {@link SwitchButton} towards its checked or unchecked position.
 */
class SwitchScroller implements Runnable {
    final SwitchButton button;
    private Scroller scroller;

    public SwitchScroller(SwitchButton button, Context ctx, Interpolator interpolator) {
        this.button = button;
        scroller = new Scroller(ctx, interpolator);
    }

    public void slideTo(boolean checked) {
        int dx;
        if (checked) {
            dx = button.checkedPosition - button.currentPosition;
        } else {
            dx = button.uncheckedPosition - button.currentPosition;
        }

        // Starts from the current position; e.g. current 10 and checked 40 give dx 30, spread over
        // the button's animation duration.
        scroller.startScroll(button.currentPosition, 0, dx, 0, button.animationDuration);

        button.post(this);
    }

    @Override
    public void run() {

        boolean more = scroller.computeScrollOffset();

        // Once the scroll finishes, nothing is reposted and the loop stops.
        if (more) {

            int currentX = scroller.getCurrX();

            button.setPosition(currentX);

            button.invalidate();

            button.post(this);
        }
    }
}
