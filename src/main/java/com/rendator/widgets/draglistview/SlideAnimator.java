/*
 * Base for frame-driven animations. start records the start time, calls onStart and posts this
 * object to the list view. Each run passes the elapsed-over-duration ratio and its eased value to
 * onUpdate, then posts itself again. Once the ratio reaches 1, run sends onUpdate(1, 1) and onStop
 * instead. After cancel, the next run returns without calling onStop.
 */
package com.rendator.widgets.draglistview;

import android.os.SystemClock;

class SlideAnimator implements Runnable {

    protected long startTime;

    private float ratio;
    private float duration;

    private float peakAccel;
    private float accelCoeff;
    private float linearOffset;
    private float linearFactor;

    private boolean canceled;

    final DragSortListView view;

    public SlideAnimator(DragSortListView view, float animationAverageRatio, int animationDuration) {
        this.view = view;
        this.ratio = animationAverageRatio;
        this.duration = animationDuration;

        // These coefficients join the three curve pieces smoothly. With ratio 0.25, peakAccel is
        // 2.667, linearOffset -0.1667 and linearFactor 1.333. interpolate then gives 0.1667 at
        // 0.25, 0.5 at 0.5 and 0.8333 at 0.75, whichever neighbouring branch computes it.
        this.peakAccel = 1.0f / (this.ratio * 2f * (1f - this.ratio));
        this.accelCoeff = this.peakAccel;

        this.linearOffset = this.ratio / ((this.ratio - 1f) * 2f);
        this.linearFactor = 1.0f / (1.0f - this.ratio);
    }

    /**
     * Acceleration, linear and deceleration phases over a time ratio of 0 to 1.
     *   
     * @param ratio current time (0 -> 1) ratio
     * @return current scroller offset ratio
     */
    public float interpolate(float ratio) {
        if (ratio < this.ratio) {
            return this.accelCoeff * ratio * ratio;
        } else if (ratio < (1f - this.ratio)) {
            return this.linearOffset + this.linearFactor * ratio;
        } else {
            return 1f - this.peakAccel * (ratio - 1f) * (ratio - 1f);
        }
    }

    public void onStart() {
    }

    /**
     * 
     * @param currentRatio current time (0 -> 1) ratio
     * @param interpolatedRatio current scroller offset ratio
     */
    public void onUpdate(float currentRatio, float interpolatedRatio) {
    }

    public void onStop() {
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        canceled = false;
        onStart();
        view.post(this);
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        // shut down all update operations
        if (canceled) {
            return;
        }

        // startTime is protected, so subclasses can reset it, which restarts this ratio.
        float currentTime = (SystemClock.uptimeMillis() - startTime);
        float timePassedRatio = currentTime / duration;

        // animation finish
        if (timePassedRatio >= 1.0f) {
            onUpdate(1.0f, 1.0f);
            onStop();
            return;
        }

        onUpdate(timePassedRatio, interpolate(timePassedRatio));
        view.post(this);
    }
}
