/*
 * Eases the list's dragDeltaY from its value at start toward targetDragDeltaY, and each frame
 * places the float view relative to the last touch.
 */
package com.rendator.widgets.draglistview;

/**
 * Animates the vertical drag offset of the float view towards its target.
 */
class RemoveSlideAnimator extends SlideAnimator {

    DragSortListView listView;

    private float startValue;
    private float endValue;

    protected RemoveSlideAnimator(DragSortListView listView, float averageAnimationRatio, int animationDuration) {
        super(listView, averageAnimationRatio, animationDuration);
        this.listView = listView;
    }

    @Override
    public void onStart() {
        startValue = listView.dragDeltaY;
        endValue = listView.targetDragDeltaY;
    }

    @Override
    public void onUpdate(float ratio, float interpolatedRatio) {
        // Stops as soon as the list leaves dragState 4.
        if (listView.dragState != 4) {
            cancel();
            return;
        }

        // A linear blend by the eased ratio: a start of 40 and an end of 0 give 20 at
        // interpolatedRatio 0.5.
        listView.dragDeltaY = (int) ((1.0f - interpolatedRatio) * startValue + interpolatedRatio * endValue);
        listView.floatLoc.y = listView.lastTouchY - (listView.dragDeltaY);
        listView.updateFloatView(true);
    }
}
