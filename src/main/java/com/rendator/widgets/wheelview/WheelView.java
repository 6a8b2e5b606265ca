package com.rendator.widgets.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.rendator.widgets.DrawableRes;
import com.rendator.widgets.util.DisplayUtil;
import com.rendator.widgets.wheelview.adapter.WheelAdapter;
import com.rendator.widgets.wheelview.listener.OnIntPairChangedListener;
import com.rendator.widgets.wheelview.listener.OnWheelChangeListener;
import com.rendator.widgets.wheelview.listener.OnWheelScrolledListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel view that scrolls through the items of an adapter.
 */
public class WheelView extends View {
    /**
     * Listeners
     */
    private final List<OnWheelScrolledListener> changedListeners = new LinkedList<OnWheelScrolledListener>();
    /**
     * Receive onStart and onEnd when a scroll begins and when it ends.
     */
    private final List<OnWheelChangeListener> scrollListeners = new LinkedList<OnWheelChangeListener>();
    /**
     * Receive the running item totals before and after each doScroll step that crosses an item
     * boundary.
     */
    private final List<OnIntPairChangedListener> scrollChangedListeners = new LinkedList<OnIntPairChangedListener>();

    private final GestureDetector.SimpleOnGestureListener gestureListener = new WheelViewGestureListener(this);
    /**
     * Shadow gradient colors
     */
    private static final int[] GRADIENT_COLORS = {
            Color.WHITE, 0xeeeed5, 0xeeeed5};
    /**
     * Text size
     */
    private static int textSize = 23;

    /**
     * Text layouts
     */
    private StaticLayout labelLayout;
    private StaticLayout itemsLayout;

    /**
     * Divider color
     */
    private  String dividerColor="#FF0091FF";

    /**
     * Handler message ids
     */
    private final static int scrollMessage = 0;
    /**
     * cancelMessages clears both ids together, so setNextMessage leaves at most one of them
     * pending.
     */
    private final static  int stopMessage = 1;
    /**
     * Last Selected item layout
     */
    private StaticLayout currentLayout;
    /**
     * Handler for scrolling
     */
    final Handler handler = new WheelViewScrollHandler(this);
    /**
     * Drawing
     */
    private String label;
    private GestureDetector gestureDetector;
    /**
     * Shadows drawables
     */
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    /**
     * Text params
     */
    private TextPaint textPaint,labelPaint;
    private  Paint dividerPaint;
    /**
     * Adapter for items and current item index
     */
    WheelAdapter adapter = null;
    /**
     * moveToItem only stores indexes within [0, itemsCount).
     */
    int currentItem = 0;
    /**
     * Scrolling params
     */
    boolean scrolling;
    /**
     * Scrolling last y
     */
    int scrollOffset;
    /**
     * Widths of the items and label columns
     */
    private int itemsWidth = 0;
    private int labelWidth = 0;
    /**
     * Views drawing params and properties
     * Number of visible items
     */
    private int visibleItems = 3;
    /**
     * Item height
     */
    private int itemHeight = 0;
    /**
     * Is cyclic
     */
    boolean cyclic = false;

    /**
     * Scrolling animation
     */
    Scroller scroller;
    int lastScrollOffset;

    /**
     * Running count of whole items scrolled; it is never reset in this class.
     */
    private int totalScrolled;
    private int previousScrolled;
    /**
     * Constructor
     *
     * @param context the current context
     */
    public WheelView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Initializes class data
     *
     * @param context the current context
     */
    private void initialize(Context context) {
        // 16dp converted to pixels. The field is static, so every wheel shares the last value set.
        this.textSize = DisplayUtil.dpToPx(context,16.0F);
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a held finger keeps producing scroll events instead of ending in a
        // long press.
        gestureDetector.setIsLongpressEnabled(false);

        dividerPaint=new Paint();
        dividerPaint.setColor(Color.parseColor(dividerColor));
        dividerPaint.setStrokeWidth(2);
        scroller = new Scroller(context);
    }

    /**
     * Scrolls the given wheel by the given distance
     *
     * @param wheelView the wheel to scroll
     * @param distance  the scrolling distance
     */
    static void scrollBy(WheelView wheelView, int distance) {
        wheelView.doScroll(distance);
    }

    /**
     * Gets view adapter
     *
     * @return the view adapter
     */
    public WheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Sets view adapter
     *
     * @param adapter the new view adapter
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        resetLayouts();
        invalidate();
    }

    /**
     * Set the the specified scrolling interpolator
     *
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        // Ends any animation on the old scroller, which is replaced here.
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Gets count of visible items
     *
     * @return the count of visible items
     */
    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * Sets count of visible items
     *
     * @param count the new count
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    /**
     * Gets label
     *
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets label
     *
     * @param newLabel the label to set
     */
    public void setLabel(String newLabel) {
        // Only a changed label drops the cached label layout; the null check keeps equals off a
        // null label.
        if (this.label == null || !this.label.equals(newLabel)) {
            this.label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }

    /**
     * Adds wheel changedListener
     *
     * @param listener the wheel changedListener
     */
    public void addChangedListener(OnWheelScrolledListener listener) {
        changedListeners.add(listener);
    }

    public void addScrollChangedListener(OnIntPairChangedListener listener){
        scrollChangedListeners.add(listener);
    }

    public void addScrollListener(OnWheelChangeListener listener){
        scrollListeners.add(listener);
    }


    /**
     * Gets current value
     *
     * @return the current value
     */
    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Sets the current item without animation.
     *
     * @param index     the item index
     */
    public void setCurrentItem(int index) {
        moveToItem(index, false, false);
    }

    /**
     * Sets or remove wheel cyclic
     *
     * @param isCyclic the cyclic to set
     */
    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
        resetLayouts();
    }

    /**
     * Sets the color of the divider lines
     *
     */
    public void setDividerColor(String dividerColor){
        this.dividerColor=dividerColor;
        dividerPaint.setColor(Color.parseColor(dividerColor));
    }

    /**
     * Moves the given wheel view item into given visible position
     *
     * @param item           the item index
     * @param animated       the animation flag
     *
     * @param fireChanged    the flag if current changedListener should be fired
     */
    public void moveToItem(int item, boolean animated, boolean fireChanged) {
        // if uninitialized
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }

        // check index
        if (item < 0 || item >= adapter.getItemsCount()) {
            // Cyclic wheels wrap, e.g. with 12 items -1 becomes 11 and 13 becomes 1. Non-cyclic
            // wheels ignore out-of-range indexes.
            if (cyclic) {
                while (item < 0) {
                    item += adapter.getItemsCount();
                }
                item %= adapter.getItemsCount();
            } else{
                return;
            }
        }
        // The same index still clears layouts and redraws, which refreshes the text after the
        // adapter's data changes.
        if (item != currentItem) {
            if (animated) {
                // Scrolls by the item difference over 400 ms. currentItem is not changed here.
                scrollToIndex(item - currentItem, 400);
            } else {
                // clear layouts
                resetLayouts();

                // set new current item
                int old = currentItem;
                currentItem = item;

                // fireChanged is only passed through; listeners are notified even when it is
                // false.
                notifyChanged(old, currentItem, fireChanged);

                // redraw view
                invalidate();
            }
        } else {
            // clear layouts
            resetLayouts();

            // redraw view
            invalidate();
        }
    }

    /**
     * Invalidates layouts
     */
    private void resetLayouts() {
        // Layouts are rebuilt lazily in onDraw. The offset is zeroed because the rebuilt layout is
        // centred on currentItem.
        itemsLayout = null;
        currentLayout = null;
        scrollOffset = 0;
    }

    /**
     * Calculates desired dimensions for the given view parameters
     *
     * @param layout   the layout of items
     * @return the desired dimension
     */
    private int calculateDesiredHeight(Layout layout) {
        if (layout == null) {
            return 0;
        }
        int desired = getItemHeight() * visibleItems - 66;

        return Math.max(desired, getSuggestedMinimumHeight());
    }

    /**
     * Returns text item by index
     *
     * @param index the item index
     * @return the item or null
     */
    private String getItemText(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        // Out-of-range indexes give null unless cyclic. Cyclic indexes wrap, e.g. count 5: -1
        // becomes 4, 7 becomes 2.
        if ((index < 0 || index >= count) && !cyclic) {
            return null;
        } else {
            while (index < 0) {
                index = count + index;
            }
        }
        index %= count;
        return adapter.getItem(index);
    }

    /**
     * Builds text depending on current value
     *
     * @param useCurrentValue whether the current item is included
     * @return the text
     */
    private String buildVisibleText(boolean useCurrentValue) {
        StringBuilder itemsText=new StringBuilder();
        // Adds one extra row above and below the visible ones, e.g. visibleItems 3 gives rows
        // currentItem-2..currentItem+2, five lines, so partly scrolled rows are drawn.
        int addItems = visibleItems / 2 + 1;
        for (int i = currentItem - addItems; i <= currentItem + addItems; i++) {
            // When currentLayout draws the current item, its line is left empty but keeps its
            // newline, so line positions stay fixed.
            if (useCurrentValue || i != currentItem) {
                String curVal = getItemText(i);
                // Missing items also become empty lines.
                if(curVal != null){
                    itemsText.append(curVal);
                }
            }
            if (i < currentItem + addItems) {
                itemsText.append("\n");
            }
        }
        return itemsText.toString();
    }

    /**
     * Draws label and current item
     *
     * @param canvas the canvas for drawing
     */
    private void drawLabelAndCurrentItem(Canvas canvas) {
        labelPaint.setColor(0xFF111111);
        labelPaint.drawableState= getDrawableState();
        Rect bounds = new Rect();
        // The top of line visibleItems/2 is where drawItems places the current row: line
        // visibleItems/2+1, shifted up by one line.
        itemsLayout.getLineBounds(visibleItems / 2, bounds);

        if (labelLayout != null) {
            canvas.save();
            // The label sits 8 px right of the items column, matching the gap measureWidth
            // reserves.
            canvas.translate(itemsLayout.getWidth() + 8, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }
        if (currentLayout != null) {
            canvas.save();
            // Follows scrollOffset so the highlighted text moves with the rows beneath it.
            canvas.translate(0,bounds.top + scrollOffset);
            currentLayout.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws items
     *
     * @param canvas the canvas for drawing
     */
    private void drawItems(Canvas canvas) {
        canvas.save();
        // Shifted up one line so the extra top row from buildVisibleText starts off-screen;
        // scrollOffset then slides the rows during a drag.
        int top = -itemsLayout.getLineTop(1) + scrollOffset;
        canvas.translate(0, top);
        textPaint.setColor(0xFF8C8C8C);
        textPaint.setFakeBoldText(false);
        textPaint.drawableState= getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Called when item should be scrolled
     *
     * @param distance the scrolling distance
     */
    void doScroll(int distance) {
        // Each whole itemHeight in the accumulated offset becomes one item step, e.g. itemHeight
        // 50, offset 120: two items with 20 px left over.
        scrollOffset += distance;

        int itemHeight = getItemHeight();
        int scrollingOffset = scrollOffset / itemHeight;
        previousScrolled = totalScrolled;
        totalScrolled += scrollingOffset;
        // Listeners are told only when at least one item boundary was crossed.
        if (previousScrolled != totalScrolled) {
            notifyScrollChanged(previousScrolled, totalScrolled);
        }
        // A positive offset (dragging down) moves toward lower indexes.
        int count = currentItem - scrollingOffset;
        // Cyclic wheels wrap, e.g. 10 items, count -3 becomes 7.
        if (cyclic && adapter.getItemsCount() > 0) {
            // fix position by rotating
            while (count < 0) {
                count += adapter.getItemsCount();
            }
            count %= adapter.getItemsCount();
        } else if (scrolling) {
            // if scrolling over bounds
            if (count < 0) {
                // Clamps to the first item and limits the step to the items available, so the
                // leftover offset keeps the overshoot in pixels.
                count = 0;
                scrollingOffset = currentItem;
            } else if (count >= adapter.getItemsCount()) {
                scrollingOffset = currentItem - adapter.getItemsCount() + 1;
                count = adapter.getItemsCount() - 1;
            }
        } else {
            // fix position
            count = Math.min(Math.max(count, 0), adapter.getItemsCount() - 1);
        }
        // Saved because moveToItem calls resetLayouts, which zeroes scrollOffset.
        int offset = scrollOffset;
        if (count != currentItem) {
            moveToItem(count, false, true);
        } else {
            invalidate();
        }

        // update offset
        scrollOffset = offset - scrollingOffset * getItemHeight();
        // Keeps the leftover within about one view height, e.g. height 150, offset 400 becomes 400
        // % 150 + 150 = 250.
        if (scrollOffset > getHeight()) {
            scrollOffset = scrollOffset % getHeight() + getHeight();
        }
    }

    private void notifyScrollChanged(int start,int end){
        for (int i = 0; i < scrollChangedListeners.size(); i++) {
            scrollChangedListeners.get(i).onChanged(start,end);
        }
    }

    /**
     * Marks the wheel as scrolling
     */
    final void startScrolling() {
        // onStart fires once per scroll; repeated calls while scrolling are ignored.
        if (!scrolling) {
            scrolling = true;
            notifyScrollingStarted();
        }

    }

    /**
     * Notifies listeners that scrolling started
     */
    protected void notifyScrollingStarted() {
        for (int i = 0; i < scrollListeners.size(); i++) {
            scrollListeners.get(i).onStart(this);
        }
    }
    /**
     * Finishes scrolling
     */
    void stopScrolling() {
        if (scrolling) {
            scrolling = false;
            notifyScrollingFinished();
        }

        // Runs after scrolling is set false, so the rebuilt layouts again draw the current item
        // separately from the other rows.
        resetLayouts();
        invalidate();
    }

    /**
     * Notifies listeners that scrolling finished
     */
    protected void notifyScrollingFinished() {
        for (int i = 0; i < scrollListeners.size(); i++) {
            scrollListeners.get(i).onEnd(this);
        }
    }

    /**
     * Scrolls the wheel so that the current item snaps into place
     */
    final void finishScrolling() {
        if (adapter != null) {
            lastScrollOffset = 0;
            int offset = scrollOffset;
            int itemHeight = getItemHeight();
            boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
            // A leftover over half an item becomes the distance to the next item, e.g. itemHeight
            // 50, offset 30 gives 30 - 51 = -21.
            if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2) {
                if (offset < 0) {
                    offset += itemHeight + 1;
                } else {
                    offset -= itemHeight + 1;
                }
            }
            // Offsets of one pixel or less finish at once, without animation.
            if (Math.abs(offset) > 1) {
                scroller.startScroll(0, 0, 0, offset, 400);
                setNextMessage(stopMessage);
            } else {
                stopScrolling();
            }
        }

    }

    /**
     * Scrolls the wheel by the given number of items
     *
     * @param viewDiff       the number of items to scroll
     * @param durationMillis the scrolling duration
     */
    public void scrollToIndex(int viewDiff, int durationMillis) {
        // Cuts off any running animation so the new one starts from the current offset.
        scroller.forceFinished(true);
        lastScrollOffset = scrollOffset;
        final int offset = viewDiff * getItemHeight();
        // Animates y from the current offset to viewDiff item heights, e.g. two 50 px items from
        // offset 10: start 10, dy 90.
        scroller.startScroll(0, lastScrollOffset, 0, offset - lastScrollOffset, durationMillis);
        setNextMessage(scrollMessage);
        startScrolling();
    }

    /**
     * Notifies listeners about item changing
     *
     * @param oldValue    the old value
     * @param newValue    the new value
     * @param fireChanged the flag passed on to the listeners
     *
     */
    protected void notifyChanged(int oldValue, int newValue, boolean fireChanged) {
        for (int i = 0; i < changedListeners.size(); i++) {
            changedListeners.get(i).onScrolled(this, oldValue, newValue,fireChanged);
        }
    }

    /**
     * Calculates control width and creates text layouts
     *
     * @param widthSize the input layout width
     * @param mode      the layout mode
     * @return the calculated control width
     */
    private int measureWidth(int widthSize, int mode) {
        int width;
        initPaints();
        int maxLength = getMaxTextLength();
        if (maxLength > 0) {
            // Width estimate: longest text length times the width of "0", rounded up, e.g. 4 chars
            // at 9.3 px gives 4 * 10 = 40.
            itemsWidth = (int) (maxLength * FloatMath.ceil(Layout.getDesiredWidth("0", textPaint)));
        } else {
            itemsWidth = 0;
        }
        itemsWidth += 10; // make it some more

        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
        }

        boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            // Unconstrained width: items, label, 10 px padding on each side, plus an 8 px gap when
            // there is a label.
            width = itemsWidth + labelWidth + 2 * 10;
            if (labelWidth > 0) {
                width += 8;
            }

            // Check against our minimum width
            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }

        if (recalculate) {
            // recalculate width
            int pureWidth = width - 8 - 2 * 10;
            if (pureWidth <= 0) {
                itemsWidth = labelWidth = 0;
            }
            if (labelWidth > 0) {
                // Splits the space in proportion, e.g. items 60, label 20, pure 72: items 54,
                // label 18.
                double newWidthItems = (double) itemsWidth * pureWidth / (itemsWidth + labelWidth);
                itemsWidth = (int) newWidthItems;
                labelWidth = pureWidth - itemsWidth;
            } else {
                // Without a label, the 8 px gap goes to the items.
                itemsWidth = pureWidth + 8;
            }
        }

        // Layouts are built only when there is width; onDraw retries when itemsWidth is 0.
        if (itemsWidth > 0) {
            createLayouts(itemsWidth, labelWidth);
        }

        return width;
    }

    /**
     * Creates layouts
     *
     * @param widthItems layout width
     * @param widthLabel label width
     */
    private void createLayouts(int widthItems, int widthLabel) {
        // A cached layout that is not wider than the target is widened in place; a wider one is
        // rebuilt.
        if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
            // Right-aligned (ALIGN_OPPOSITE in left-to-right text) next to a label, centred
            // otherwise. Each line gets 66 px of extra spacing.
            itemsLayout = new StaticLayout(buildVisibleText(scrolling), textPaint, widthItems, widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 66, false);
        } else {
            itemsLayout.increaseWidthTo(widthItems);
        }

        // While scrolling, the current item is part of itemsLayout (see
        // buildVisibleText(scrolling)), so it has no separate layout.
        if (!scrolling && (currentLayout == null || currentLayout.getWidth() > widthItems)) {
            // Uses an empty layout when there is no adapter or the item text is null.
            String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
            text= (text != null ? text : "");
            currentLayout = new StaticLayout(text, labelPaint, widthItems, widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 66, false);
        } else if (scrolling) {
            currentLayout = null;
        } else {
            currentLayout.increaseWidthTo(widthItems);
        }

        if (widthLabel > 0) {
            if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
                labelLayout = new StaticLayout(label, labelPaint, widthLabel, Layout.Alignment.ALIGN_NORMAL, 1, 66, false);
            } else {
                labelLayout.increaseWidthTo(widthLabel);
            }
        }
    }

    /**
     * Initializes paints if necessary
     */
    private void initPaints() {
        if (textPaint == null) {
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            textPaint.setTextSize(textSize);
        }

        if (labelPaint == null) {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
            labelPaint.setTextSize(textSize);
            labelPaint.setFakeBoldText(false);
            labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }

        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
        }

        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
        }

        setBackgroundResource(DrawableRes.wheel_bg);
    }

    /**
     * Removes pending scroll messages
     */
    final void cancelMessages() {
        handler.removeMessages(scrollMessage);
        handler.removeMessages(stopMessage);
    }

    /**
     * Stops cycle, sends the new message
     * @param message the message to send
     */
    final void setNextMessage(int message) {
        // Pending messages are cleared first, so only the new one is queued.
        cancelMessages();
        handler.sendEmptyMessage(message);
    }

    /**
     * Returns height of wheel item
     *
     * @return the item height
     */
    final int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        }

        return getHeight() / visibleItems;
    }

    /**
     * Length of the adapter's longest item text, for adapters that answer getMaxTextLength by
     * reading all their items.
     */
    public static int longestItemLength(WheelAdapter adapter) {
        int maxLength = 0;
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            String item = adapter.getItem(i);
            if (item != null && item.length() > maxLength) {
                maxLength = item.length();
            }
        }
        return maxLength;
    }

    /**
     * Returns max item length that can be present
     *
     * @return the max length
     */
    private int getMaxTextLength() {
        WheelAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        }
        int adapterLength = adapter.getMaxTextLength();
        // The adapter's own maximum wins when it is positive.
        if (adapterLength > 0) {
            return adapterLength;
        }

        String maxText = null;
        int addItems = visibleItems / 2;
        // Scans from visibleItems/2 above the current item to visibleItems-1 below it, clipped to
        // the adapter range.
        for (int i = Math.max(currentItem - addItems, 0); i < Math.min(currentItem + visibleItems, adapter.getItemsCount()); i++) {
            String text = adapter.getItem(i);
            if (text != null && (maxText == null || maxText.length() < text.length())) {
                maxText = text;
            }
        }

        return maxText != null ? maxText.length() : 0;
    }

    /**
     * If ACTION_UP occurs, then finish any scrolling
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an adapter, touches are consumed and ignored.
        if (getAdapter() == null) {
            return true;
        }
        // An ACTION_UP that the gesture detector does not consume snaps the wheel to an item.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScrolling();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = measureWidth(widthSize, widthMode);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Uses the itemsLayout that measureWidth just built; the height is 0 when no width was
            // available.
            height = calculateDesiredHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // resetLayouts dropped the layouts; rebuild them, measuring first if width was never
        // computed.
        if(itemsLayout == null){
            if(itemsWidth == 0){
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            }else{
                createLayouts(itemsWidth,labelWidth);
            }
        }
        drawDividers(canvas);
        // Only the dividers are drawn until there is item width.
        if (itemsWidth > 0) {
            canvas.save();
            // 10 px left padding, as reserved in measureWidth.
            canvas.translate(10, 0);
            drawItems(canvas);
            // Drawn after the rows so the label and current item sit on top.
            drawLabelAndCurrentItem(canvas);
            canvas.restore();
        }
    }

    /**
     * Draws top and bottom dividers
     *
     * @param canvas the canvas for drawing
     */
    private void drawDividers(Canvas canvas) {
        // Two lines one item height apart around the vertical centre, e.g. height 150, item 50: y
        // 50 and 100.
        canvas.drawLine(0,getHeight() / 2 - getItemHeight() / 2,getWidth(),getHeight() / 2 - getItemHeight() / 2,dividerPaint);
        canvas.drawLine(0,getHeight() / 2 + getItemHeight() / 2,getWidth(),getHeight() / 2 + getItemHeight() / 2,dividerPaint);
    }

}
