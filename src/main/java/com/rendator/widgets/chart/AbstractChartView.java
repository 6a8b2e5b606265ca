/*
 * Base Android view for scrollable charts: it keeps a scroll offset and offers drawing helpers
 * that turn data coordinates into screen coordinates by adding that offset. Touches go to a
 * DragTouchListener, which queues MoveCommands on moveQueue. A daemon paint thread running
 * PaintLoop drains the queue, moves offsetX and offsetY within the bounds given by the abstract
 * getMin/getMax methods, and posts to redrawHandler so that invalidate runs on the handler's
 * thread. The paint thread starts at construction or on reattach and is interrupted on detach.
 */
package com.rendator.widgets.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbstractChartView extends View {

    /**
     * Null while detached; onAttachedToWindow checks this to decide whether a new thread is
     * needed.
     */
    private Thread paintThread;

    /**
     * Unbounded queue that hands drag deltas from the touch listener to the paint thread.
     */
    LinkedBlockingQueue<MoveCommand> moveQueue;

    /**
     * Horizontal scroll offset in pixels, added to data x to get screen x; the paint thread writes
     * it and the drawing helpers read it.
     */
    float offsetX;

    float offsetY;

    /**
     * Created during construction, so it is bound to the Looper of the thread that builds the
     * view, normally the main thread.
     */
    final Handler redrawHandler = new RedrawHandler(this);

    /**
     * Read by PaintLoop: true makes it block on take(), while false makes it poll with a 500 ms
     * timeout.
     */
    boolean running = true;

    /**
     * DragTouchListener calls this first on every touch event and ignores its return value.
     */
    View.OnTouchListener extTouchListener;

    public AbstractChartView(Context context) {
        super(context);
        init();
    }

    public AbstractChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private static final DashPathEffect dashEffect = new DashPathEffect(new float[]{1, 2}, 1);

    /**
     * Data to screen: with offsetX 20, data x 100 maps to screen x 120, and toDataX(120) gives
     * back 100.
     */
    private float toScreenX(float x) {
        return x + offsetX;
    }

    private float toScreenY(float y) {
        return y + offsetY;
    }

    final float toDataX(float x) {
        return x - offsetX;
    }

    final float toDataY(float y) {
        return y - offsetY;
    }

    /**
     * Both constructors end here. The paint thread is skipped in edit mode, where the view is only
     * rendered for a layout preview.
     */
    private void init() {
        this.offsetX = 0;
        this.offsetY = 0;
        setOnTouchListener(new DragTouchListener(this));
        moveQueue = new LinkedBlockingQueue<MoveCommand>();

        if (!isInEditMode()) {
            startPaintThread();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A reattach after a detach restarts the loop; the null check stops a second thread from
        // starting when the first attach follows construction.
        if (paintThread == null && !isInEditMode()) {
            startPaintThread();
        }
    }

    private void startPaintThread() {
        paintThread = new Thread(new PaintLoop(this), "paint thread");
        paintThread.setDaemon(true);
        paintThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The interrupt ends PaintLoop through its InterruptedException handler, and pending
        // redraw messages are removed so that none of them invalidates a detached view.
        if (paintThread != null) {
            paintThread.interrupt();
            paintThread = null;
        }
        redrawHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Returns the sign of screen y minus height: 1 when the point lies beyond height, -1 before
     * it, 0 exactly on it.
     */
    protected int compareY(float y, float height) {
        y = toScreenY(y);
        return (y > height ? 1 : (y < height ? -1 : 0));
    }

    protected abstract Float getMaxY();

    protected abstract Float getMinY();

    protected abstract Float getMaxX();

    protected abstract Float getMinX();

    protected void redraw() {
        invalidate();
    }

    protected void restoreCanvas(Canvas canvas) {
        canvas.restore();
    }

    /**
     * Must be paired with restoreCanvas, because the clip stays on the canvas state stack until
     * restore pops it.
     */
    protected void saveClip(Canvas canvas, float minX, float minY, float maxX, float maxY) {
        canvas.save();
        canvas.clipRect(minX, minY, maxX, maxY);
    }

    /**
     * Takes data coordinates; both ends are shifted by the offset before drawing.
     */
    protected void drawLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        drawRawLine(canvas, toScreenX(startX), toScreenY(startY), toScreenX(stopX), toScreenY(stopY), paint);
    }

    // Draws in screen coordinates, without applying the scroll offset.
    protected void drawRawLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }

    protected void drawCircle(Canvas canvas, float cx, float cy, float radius, Paint paint) {
        canvas.drawCircle(toScreenX(cx), toScreenY(cy), radius, paint);
    }

    protected void drawText(Canvas canvas, String text, float x, float y, float maxXDelta, Paint paint) {
        drawTextFit(canvas, text, toScreenX(x), toScreenY(y), maxXDelta, paint);
    }

    /**
     * Only y follows the scroll; x stays fixed on screen.
     */
    protected void drawTextY(Canvas canvas, String text, float x, float y, Paint paint) {
        drawRawText(canvas, text, x, toScreenY(y), paint);
    }

    // Draws in screen coordinates, without applying the scroll offset.
    protected void drawRawText(Canvas canvas, String text, float x, float y, Paint paint) {
        canvas.drawText(text, x, y, paint);
    }

    protected abstract void onDrag(float x, float y);

    public void setExtOnTouchListener(View.OnTouchListener handler) {
        extTouchListener = handler;
    }

    /**
     * The sign of each delta flips while that offset is positive. With offsetX 10, dx 5 moves
     * offsetX to 5; with offsetX -10, it moves to -5.
     */
    protected void scrollBy(float dx, float dy) {
        shift(offsetX > 0 ? -dx : dx, offsetY > 0 ? -dy : dy);
    }

    /**
     * Adds to the offsets directly, without the getMin/getMax clamping that PaintLoop applies.
     */
    protected void shift(float dx, float dy) {
        this.offsetX += dx;
        this.offsetY += dy;
    }

    /**
     * Only y is shifted; x stays in screen coordinates.
     */
    protected void drawDashedLineY(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        drawDashedLine(canvas, startX, toScreenY(startY), stopX, toScreenY(stopY), paint);
    }

    // Draws in screen coordinates, without applying the scroll offset.
    protected void drawDashedLine(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        // The dash effect is swapped in for this path only and the previous effect is put back,
        // because the Paint is shared with other drawing calls.
        PathEffect old = paint.getPathEffect();
        paint.setPathEffect(dashEffect);
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, paint);
        paint.setPathEffect(old);
    }

    /**
     * Only x is shifted and y stays in screen coordinates, so the line scrolls horizontally only.
     */
    protected void drawLineX(Canvas canvas, float startX, float startY, float stopX, float stopY, Paint paint) {
        drawRawLine(canvas, toScreenX(startX), startY, toScreenX(stopX), stopY, paint);
    }

    protected void drawTextX(Canvas canvas, String text, float x, float y, float maxXDelta, Paint paint) {
        drawTextFit(canvas, text, toScreenX(x), y, maxXDelta, paint);
    }

    /**
     * Centres the text at left and shrinks the font when the text is wider than maxXDelta; a
     * maxXDelta of zero or less turns shrinking off. Example: size 15, width 60 and maxXDelta 40
     * give size 10, and the text starts at left - 20. The size is restored afterwards because the
     * Paint is shared.
     */
    protected void drawTextFit(Canvas canvas, String text, float left, float bottom, float maxXDelta, Paint paint) {
        float oldSize = paint.getTextSize();
        float textWidth = paint.measureText(text);
        float fitWidth;
        if (maxXDelta > 0 && textWidth > maxXDelta) {
            paint.setTextSize(oldSize * maxXDelta / textWidth);
            fitWidth = maxXDelta;
        } else {
            fitWidth = textWidth;
        }
        canvas.drawText(text, left - fitWidth / 2, bottom, paint);
        paint.setTextSize(oldSize);
    }

    /**
     * Strict bounds on screen x: a point exactly at leftOffset or right counts as outside.
     */
    protected boolean isInXRange(float x, float leftOffset, float right) {
        return toScreenX(x) < right && toScreenX(x) > leftOffset;
    }

    /**
     * Only top and bottom are shifted; left and rectLeft are used as screen x values.
     */
    protected void drawRect(Canvas canvas, float left, float rectTop, float rectLeft, float rectBottom, Paint paint) {
        canvas.drawRect(left, toScreenY(rectTop), rectLeft, toScreenY(rectBottom), paint);
    }


}
