/*
 * Runs on the chart's daemon paint thread. It takes MoveCommands from moveQueue one at a time,
 * adds each delta to offsetX or offsetY, clamps the result to the view's min/max bounds, then
 * posts a redraw request. A command with a NaN value instead queues steps that walk that offset
 * back to zero. An interrupt, as sent by onDetachedFromWindow, ends the loop through the catch.
 */
package com.rendator.widgets.chart;

import java.util.concurrent.TimeUnit;

class PaintLoop implements Runnable {
    final AbstractChartView view;

    PaintLoop(AbstractChartView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            while (true) {
                MoveCommand command;

                // Block while the flag is set; otherwise poll and set it again once the queue stays empty.
                if (!view.running) {
                    command = view.moveQueue.poll(500, TimeUnit.MILLISECONDS);
                    view.running = command == null;
                    if (view.running) {
                        continue;
                    }
                } else {
                    command = view.moveQueue.take();
                }

                // Float.equals compares bit patterns, so this matches a NaN value, which == on
                // floats never does.
                if (command.getValue().equals(Float.NaN)) {
                    if (command.getType() == MoveDirection.move_x && view.offsetX != 0) {
                        // Splits the offset into ten steps and then queues another NaN so the
                        // offset is checked again. offsetX 50 gives ten steps of -5, after which
                        // the NaN finds 0 and adds nothing. The steps go to the tail of the queue,
                        // behind any drag commands already waiting.
                        float delta = view.offsetX / 10;
                        for (int i = 0; i < 10; i++) {
                            view.moveQueue.put(new MoveCommand(view).setType(MoveDirection.move_x).setValue(-delta));
                        }
                        view.moveQueue.put(new MoveCommand(view).setType(MoveDirection.move_x).setValue(Float.NaN));
                    } else if (command.getType() == MoveDirection.move_y && view.offsetY != 0) {
                        float delta = view.offsetY / 10;
                        for (int i = 0; i < 10; i++) {
                            view.moveQueue.put(new MoveCommand(view).setType(MoveDirection.move_y).setValue(-delta));
                        }
                        view.moveQueue.put(new MoveCommand(view).setType(MoveDirection.move_y).setValue(Float.NaN));
                    }
                } else if (command.getType() == MoveDirection.move_x) {
                    // The bounds are unboxed from the abstract Float getters, so they must not be
                    // null. Example with bounds -100 to 0: offsetX -90 plus -20 is clamped to
                    // -100.
                    view.offsetX += command.getValue();
                    if (view.offsetX > view.getMaxX()) {
                        view.offsetX = view.getMaxX();
                    } else if (view.offsetX < view.getMinX()) {
                        view.offsetX = view.getMinX();
                    }
                } else if (command.getType() == MoveDirection.move_y) {
                    view.offsetY += command.getValue();
                    if (view.offsetY > view.getMaxY()) {
                        view.offsetY = view.getMaxY();
                    } else if (view.offsetY < view.getMinY()) {
                        view.offsetY = view.getMinY();
                    }
                }
                // Every command posts a message, NaN ones included; RedrawHandler turns it into
                // invalidate on the handler's thread.
                view.redrawHandler.obtainMessage().sendToTarget();
                // The 5 ms pause spaces out redraws, so the ten easing steps take roughly 50 ms or
                // more.
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            // take, poll, put and sleep all throw on interrupt, so a detach leaves the loop here.
            e.printStackTrace();
        }
    }
}
