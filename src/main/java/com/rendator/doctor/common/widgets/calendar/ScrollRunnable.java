/*
 * Consumer loop for a TouchController's offset queue. Each number is passed to onScroll as a
 * scroll delta, and NaN marks the end of a gesture. At that marker, if the view has been left
 * part-way, the remaining distance is queued as 5-pixel steps so the view settles on a page. After
 * every item it asks for a redraw and sleeps 1000 / rowHeight ms.
 */
package com.rendator.doctor.common.widgets.calendar;

class ScrollRunnable implements Runnable {

    final TouchController controller;

    ScrollRunnable(TouchController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        try {
            while (true) {
                Float value = this.controller.pendingOffsets.take();
                // Float.equals treats NaN as equal to NaN, unlike ==, so this is how the end
                // marker is detected.
                if (value.equals(Float.NaN)) {
                    if (this.controller.calendar.getScrollOffset() != 0) {
                        int step;
                        float left;
                        // Past half the width, the view continues to the neighbouring page, so
                        // width 400 and offset 250 give step 1 and left 150. Otherwise it springs
                        // back, so offset 100 gives step -1 and left 100.
                        if (Math.abs(this.controller.calendar.getScrollOffset()) > this.controller.calendar.getDimensions().getWidth() * 0.5f) {
                            if (this.controller.calendar.getScrollOffset() > 0) {
                                step = 1; // right
                            } else {
                                step = -1; // left
                            }
                            left = this.controller.calendar.getDimensions().getWidth() - Math.abs(this.controller.calendar.getScrollOffset());
                        } else {
                            if (this.controller.calendar.getScrollOffset() > 0) {
                                step = -1; // left
                            } else {
                                step = 1; // right
                            }
                            left = Math.abs(this.controller.calendar.getScrollOffset());
                        }

                        // Whole 5-pixel steps, then one remainder step: left 152 gives 30 steps of
                        // 5 and a final step of 2.
                        int maxStep = (int) (left / 5);
                        int distanceOffset = 0; // 距离偏移
                        for (int i = 0; i < maxStep; ++i) {
                            distanceOffset += 5;
                            this.controller.pendingOffsets.put((float) (5 * step));
                        }
                        if (left - maxStep * 5 > 0) {
                            this.controller.pendingOffsets.put(step * (left - distanceOffset));
                        }

                        // Another marker is queued behind the settle steps, so the offset is
                        // checked again once they have been consumed.
                        this.controller.markStop();
                    }
                } else if (value != null) {
                    this.controller.calendar.onScroll(new ScrollOffset().setOffset(value));
                }
                this.controller.refresher.requestRedraw();
                Thread.sleep(1000 / this.controller.paints.getRowHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
