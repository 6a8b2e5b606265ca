/*
 * Keeps a sliding window of at most ten ChartLabel items over a list of label strings and draws
 * each series as a path through the labels it has values for. setLabels must run first: it fills
 * the deque from the end of the list and sets firstIndex and lastIndex. scrollBy then shifts every
 * item and adds or drops one item at each edge, moving those indexes with it. The touch methods
 * and the snapshot share the deque under the object's lock, while drawSeries works on a copied
 * array outside it.
 */
package com.rendator.doctor.common.widgets;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.ArrayDeque;
import java.util.List;

class ChartRenderer {

    /**
     * Supplies the style geometry (left, right, stepWidth, tickEnd, labelX) and the summary that
     * maps values to pixel rows.
     */
    final MyLineChart chart;
    /**
     * The full label list; firstIndex and lastIndex point into it at the labels held by the first
     * and last deque items.
     */
    private List<String> labels;
    /**
     * Visible labels in left-to-right order, spaced one stepWidth apart.
     */
    private ArrayDeque<ChartLabel> items;
    private int firstIndex, lastIndex;
    private int visibleCount;

    ChartRenderer(MyLineChart chart) {
        this.chart = chart;
    }

    /**
     * Takes the lock so the copy cannot interleave with scrollBy adding or removing items. Only
     * the references are copied, so a scroll during drawing can still move a label's x.
     */
    private synchronized ChartLabel[] snapshotItems() {
        ChartLabel[] o = this.items.toArray(new ChartLabel[] {});
        ChartLabel[] n = new ChartLabel[o.length];
        System.arraycopy(o, 0, n, 0, o.length);
        return n;
    }

    /**
     * Limits one scroll step to 0.8 stepWidth either way. With stepWidth 50, 60 becomes 40 and -60
     * becomes -40, while 30 passes unchanged. This keeps a step within the one item scrollBy can
     * add or drop at each edge per call.
     */
    private float clampScroll(float f) {
        if(Math.abs(f) > this.chart.style.stepWidth * 0.8f) {
            if(f > 0) {
                f = this.chart.style.stepWidth * 0.8f;
            }
            else {
                f = 0 - this.chart.style.stepWidth * 0.8f;
            }
        }
        return f;
    }

    /**
     * Toggles the item whose x lies strictly within half a step of the touch and clears every
     * other item. Because items are a step apart, at most one can match. With stepWidth 50 and an
     * item at 100, a touch at 120 falls inside (75, 125).
     */
    public synchronized void toggleItemAt(float x) {
        for(ChartLabel l: this.items) {
            if(x > l.x - this.chart.style.stepWidth / 2 && x < l.x + this.chart.style.stepWidth / 2) {
                l.highlighted = !l.highlighted;
            }
            else {
                l.highlighted = false;
            }
        }
        this.chart.invalidate();
    }

    /**
     * Draws all labels first, then one path per series, so the lines and highlight marks are
     * painted over the labels.
     */
    public void drawSeries(Canvas c, List<ChartSeries> series) {
        ChartLabel[] items = this.snapshotItems();
        for(ChartLabel l: items) {
            l.drawLabel(c);
        }

        for(ChartSeries s: series) {
            Path path = new Path();
            boolean isFirst = true;
            for(ChartLabel i: items) {
                // A label missing from a series is skipped rather than breaking the path, so the
                // line joins the neighbouring points across the gap.
                if(s.labels.containsKey(i.text)) {
                    float x = i.x;
                    Integer value = s.labels.get(i.text);
                    float y = this.chart.summary.toPixelY(value);

                    if(isFirst) {
                        // The first matched label starts the path; each later one extends it with
                        // a straight segment.
                        path.moveTo(x, y);
                        isFirst = false;
                    }
                    else {
                        path.lineTo(x, y);
                    }

                    // A highlighted label gets a horizontal line from its point to tickEnd and the
                    // value text centred on labelX. The text baseline is lowered by a quarter of
                    // its height to sit roughly level with the line.
                    if(i.highlighted) {
                        // mark it!
                        c.drawLine(x, y, this.chart.style.tickEnd, y, s.paint);
                        Rect r = new Rect();
                        s.paint.getTextBounds(value.toString(), 0, value.toString().length(), r);
                        c.drawText(value.toString(), this.chart.style.labelX - r.width()/2, y + r.height()/4, s.paint);
                    }
                }
            }
            // A series with no matching labels draws an empty path.
            c.drawPath(path, s.paint);
        }
    }

    /**
     * Shows the last up to ten labels. With 25 labels, visibleCount is 10, items hold labels 15 to
     * 24 at left, left + step, and so on, with firstIndex 15 and lastIndex 24. An empty list
     * leaves the deque empty.
     */
    public synchronized void setLabels(List<String> labels) {
        this.labels = labels;
        this.visibleCount = Math.min(this.labels.size(), 10);
        this.chart.style.setDivisions(this.visibleCount);

        this.items = new ArrayDeque<ChartLabel>();
        for(int i = 0; i < this.visibleCount; ++i) {
            String t = this.labels.get(this.labels.size() - this.visibleCount + i);
            ChartLabel item = new ChartLabel(chart);
            item.text = t;
            item.x = this.chart.style.left + this.chart.style.stepWidth * i;
            this.items.addLast(item);
        }
        this.firstIndex = this.labels.size() - this.visibleCount;
        this.lastIndex = this.labels.size() - 1;
    }

    /**
     * A positive value moves items right, revealing earlier labels; a negative one moves them
     * left.
     */
    public synchronized void scrollBy(float value) {
        value = this.clampScroll(value);
        // if first shown label is the absolute first, don't scroll to right anymore.
        // if last shown label is the absolute last, don't scroll to left anymore.
        if((value > 0 && firstIndex <= 0) ||
           (value < 0 && lastIndex >= this.labels.size() - 1)) {
            return;
        }

        // scroll
        for(ChartLabel l: this.items) {
            // The shift comes first so the edge checks below see the new positions.
            l.x += value;
        }

        // room for one more item left of the first visible one?
        ChartLabel first = this.items.getFirst();
        // If there is more than a step of room left of the first item, the previous label is put
        // one step to its left. With left 10 and step 50, a first item at 65 gives 15 > 10, so a
        // new item appears at 15.
        if(first.x - this.chart.style.stepWidth > this.chart.style.left && firstIndex > 0) {
            --firstIndex; // add a new first item to the left
            ChartLabel item = new ChartLabel(chart);
            item.text = this.labels.get(firstIndex);
            item.x = first.x - this.chart.style.stepWidth;
            this.items.addFirst(item);
        }
        else if(first.x < this.chart.style.left) { // first item is totally out of edge
            ++firstIndex; // drop the first item
            this.items.removeFirst();
        }

        ChartLabel last = this.items.getLast();
        // Mirrors the left edge: with more than a step of room before right, the next label is
        // appended one step right; otherwise an item past right is dropped and lastIndex moves
        // back.
        if(last.x + this.chart.style.stepWidth < this.chart.style.right && lastIndex < this.labels.size() - 1) {
            ++lastIndex; // add a new last item to the right
            ChartLabel item = new ChartLabel(chart);
            item.text = this.labels.get(lastIndex);
            item.x = last.x + this.chart.style.stepWidth;
            this.items.addLast(item);
        }
        else if(last.x > this.chart.style.right) { // last item is totally out of edge
            --lastIndex; // drop the last item
            this.items.removeLast();
        }
    }
}
