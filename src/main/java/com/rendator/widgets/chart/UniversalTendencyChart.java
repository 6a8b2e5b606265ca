/*
 * Draws a horizontally scrollable chart of stacked bands that share one row of date labels: an
 * optional value band of several point lines, then ranged lines, boolean check rows, stroke-width
 * rows and colored-dot rows, top to bottom. Every onDraw first runs drawGrid, whose drawDates call
 * rebuilds the parallel points and pointPositions lists from the data series. Each band method
 * then asks its series for values of those same points and draws value i at position i. Band
 * heights are summed in the same order and sizes by getDateHeightPosition, getMinY and onDraw, so
 * these three must change together. zoomTo rescales the column width and scrolls so the column
 * nearest the center line stays in place.
 */
package com.rendator.widgets.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.rendator.widgets.chart.data.MonthDays;
import com.rendator.widgets.chart.data.RandomBoolSeries;
import com.rendator.widgets.chart.data.RandomCountSeries;
import com.rendator.widgets.chart.data.RandomIntSeries;
import com.rendator.widgets.chart.data.RangeFloatSeries;
import com.rendator.widgets.chart.model.BooleanSeries;
import com.rendator.widgets.chart.model.ChartDataSource;
import com.rendator.widgets.chart.model.ChartMetrics;
import com.rendator.widgets.chart.model.ChartPaints;
import com.rendator.widgets.chart.model.ColoredIntSeries;
import com.rendator.widgets.chart.model.DataPoint;
import com.rendator.widgets.chart.model.DataSeries;
import com.rendator.widgets.chart.model.NamedIntSeries;
import com.rendator.widgets.chart.model.PointLine;
import com.rendator.widgets.chart.model.RangedLine;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

/**
 * A chart view built on AbstractChartView's clipping, drawing and scroll helpers. The left strip,
 * up to metrics.getPercentStep(), holds each band's colored legend bar, with its rotated name
 * drawn at wideStep. Data is drawn from there to metrics.getStart().
 */
public class UniversalTendencyChart extends AbstractChartView
{
    /**
     * Gives the date points; drawDates walks it with getCurrent, getNext and getPrevious, and the
     * scroll limits use its indexOf and getAll.
     */
    private DataSeries dataSeries;
    /**
     * May be null, in which case the 70% value band is left out of the layout and the drawing.
     */
    private ChartDataSource dataSource;
    /**
     * Each of these lists may be null, which drops that kind of band. Each element adds one band:
     * 30% tall for ranged lines and 20% for the other three kinds.
     */
    private List<RangedLine> rangedLines;
    private List<BooleanSeries> booleanSeries;
    private List<NamedIntSeries> namedIntSeries;
    private List<ColoredIntSeries> coloredIntSeries;

    /**
     * The date point whose label fell within half a column of the center dashed line on the last
     * draw; zoomTo scrolls relative to it.
     */
    private DataPoint centerPoint;

    private ChartMetrics metrics;
    private ChartPaints paints;
    /**
     * Date points in left-to-right order, refilled on every draw by drawDates. Index i here
     * matches index i in pointPositions and in every valuesOf array.
     */
    private LinkedList<DataPoint> points = new LinkedList<DataPoint>();
    /**
     * X coordinates of the points above, one per point, also left to right.
     */
    private LinkedList<Float> pointPositions = new LinkedList<Float>();

    /**
     * Formats values with at most two decimals, so 3.456 gives "3.46" and 2.0 gives "2".
     */
    private DecimalFormat formatter = new DecimalFormat("#.##");
    /**
     * Maps base linearly so that max lands on top and min on bottom. For example, top=10,
     * bottom=110, max=20, min=0 and base=5 gives 10 + 100*15/20 = 85. A null base stays null, so
     * the caller skips that point. When max <= min, the midpoint is returned instead, which also
     * avoids dividing by zero.
     */
    private Float scaleValue(Float base, Float top, Float bottom,  Float max, Float min)
    {
        if(base == null)
        {
            return null;
        }
        if(max <= min)
        {
            return (top + bottom) / 2;
        }
        return top + (bottom - top) * (max - base) / (max - min);
    }

    /**
     * The two lists are cleared first because drawDates refills them by adding at both ends.
     * Without the clear, points from earlier frames would pile up and the indexes would no longer
     * match the series values. drawTicks must run after drawDates because it iterates the
     * positions drawDates has just filled.
     */
    private void drawGrid(Canvas canvas,float top)
    {
        points.clear();
        pointPositions.clear();
        drawLine(canvas,metrics.getPercentStep(),0,metrics.getPercentStep(),top,paints.getAxisPaint());
        drawLine(canvas,0,top,metrics.getStart(),top,paints.getAxisPaint());
        drawDashedLine(canvas,metrics.getHalfStart(),0,metrics.getHalfStart(),top,paints.getAxisPaint());
        drawDates(canvas,top);
        drawTicks(canvas,top);
    }

    private void drawSeriesBase(Canvas canvas, float top, float bottom)
    {
        // Draws a dashed separator across the data area at a band's top edge, clipped so it never
        // crosses into the legend strip.
        saveClip(canvas, metrics.getPercentStep(), 0, metrics.getStart(), bottom);
        drawDashedLineY(canvas, 0, top, metrics.getStart(), top, paints.getAxisPaint());
        restoreCanvas(canvas);
    }

    /**
     * Draws one dot per date, all on the same y. The dot's shade darkens with the value: 1–3, 4–7,
     * 8–11, 12–15, then 16 and above. Null, zero and negative values draw nothing.
     */
    private void drawColoredIntSeries(Canvas canvas,float top, ColoredIntSeries pointLine, float bottom)
    {
        //左侧
        saveClip(canvas, 0, 0, metrics.getStart(), bottom);
        // Shared paints are recolored for this series and their old color is put back, because the
        // other band methods draw with the same Paint objects.
        Paint textPaint = paints.getTitlePaint();
        int textColor = textPaint.getColor();
        textPaint.setColor(pointLine.color());
        drawTextY(canvas, pointLine.name(), metrics.getWideStep(), top + metrics.getFivePercent(), textPaint);
        textPaint.setColor(textColor);

        Paint barPaint = paints.getBarPaint();
        int barColor = barPaint.getColor();
        barPaint.setColor(pointLine.color());
        drawRect(canvas, 0, top, metrics.getPercentStep(), top + metrics.getTwentyPercent(), barPaint);
        barPaint.setColor(barColor);
        restoreCanvas(canvas);

        saveClip(canvas, metrics.getPercentStep(), 0, metrics.getStart(), bottom);
        Paint fillPaint = paints.getFillPaint();
        int fillColor = fillPaint.getColor();
        int count = pointPositions.size();
        // Values are taken for the points on screen and indexed by the same i as pointPositions.
        // This relies on valuesOf returning at least one entry per point.
        Integer[] values = pointLine.valuesOf(points.toArray(new DataPoint[0]));
        for(int i = 0 ; i < count; ++i)
        {
            if (values[i] == null || values[i] <= 0)
            {
                continue;
            }
            Float x = pointPositions.get(i);
            // Vertically centered in the part of the 20% band below the 1.5×5% title offset.
            Float y = top + metrics.getFivePercent() * 1.5f + (metrics.getTwentyPercent() - metrics.getFivePercent()) / 2;
            if (values[i] < 4)
            {
                fillPaint.setColor(Color.rgb(186, 233, 233));
            }
            else if (values[i] < 8)
            {
                fillPaint.setColor(Color.rgb(147, 219, 219));
            }
            else if (values[i] < 12)
            {
                fillPaint.setColor(Color.rgb(98, 202, 202));
            }
            else if (values[i] < 16)
            {
                fillPaint.setColor(Color.rgb(51, 153, 153));
            }
            else
            {
                fillPaint.setColor(Color.rgb(39, 122, 122));
            }
            // The radius is the smaller of an eighth of the band's free height and a sixth of the
            // column width, so dots keep from touching as columns narrow when zoomed out.
            drawCircle(canvas, x,  y, Math.min((metrics.getTwentyPercent() - metrics.getFivePercent()) / 8, metrics.getRatio()/ 6), fillPaint);
        }
        fillPaint.setColor(fillColor);
        restoreCanvas(canvas);
    }

    /**
     * Draws one horizontal segment per date, from its x to the next date's x. The stroke width is
     * the value times ChartPaints.gridSpacing, so larger counts give thicker bars.
     */
    private void drawNamedIntSeries(Canvas canvas,float top, NamedIntSeries pointLine, float bottom)
    {
        //左侧
        saveClip(canvas, 0, 0, metrics.getStart(), bottom);
        Paint textPaint = paints.getTitlePaint();
        int textColor = textPaint.getColor();
        textPaint.setColor(pointLine.color());
        drawTextY(canvas, pointLine.name(), metrics.getWideStep(), top + metrics.getFivePercent(), textPaint);
        textPaint.setColor(textColor);

        Paint barPaint = paints.getBarPaint();
        int barColor = barPaint.getColor();
        barPaint.setColor(pointLine.color());
        drawRect(canvas, 0, top, metrics.getPercentStep(), top + metrics.getTwentyPercent(), barPaint);
        barPaint.setColor(barColor);
        restoreCanvas(canvas);

        saveClip(canvas, metrics.getPercentStep(), 0, metrics.getStart(), bottom);
        Paint gridPaint = paints.getGridPaint();
        int gridColor = gridPaint.getColor();
        gridPaint.setColor(pointLine.color());
        int count = pointPositions.size();
        Integer[] values = pointLine.valuesOf(points.toArray(new DataPoint[0]));
        // Stops one short of count because each segment needs the following position as its end.
        for(int i = 0 ; i < count - 1; ++i)
        {
            if (values[i] == null || values[i] <= 0)
            {
                continue;
            }
            // A value of 3 gives a stroke three times gridSpacing wide.
            gridPaint.setStrokeWidth(values[i] * ChartPaints.gridSpacing);
            Float x1 = pointPositions.get(i);
            Float x2 = pointPositions.get(i+1);
            Float y = top + metrics.getFivePercent() * 1.5f + (metrics.getTwentyPercent() - metrics.getFivePercent()) / 2 ;
            drawLine(canvas, x1, y, x2, y, gridPaint);
        }
        gridPaint.setColor(gridColor);
        restoreCanvas(canvas);
    }

    //绘制分段连线
    private void drawRangedLine(Canvas canvas,float top, RangedLine rangedLine, float bottom)
    {
        //左侧
        saveClip(canvas, 0, 0, metrics.getStart(), bottom);
        Paint textPaint = paints.getTitlePaint();
        int textColor = textPaint.getColor();
        textPaint.setColor(rangedLine.color());
        drawTextY(canvas, rangedLine.name(), metrics.getWideStep(), top + metrics.getFivePercent(), textPaint);
        textPaint.setColor(textColor);

        Paint barPaint = paints.getBarPaint();
        int barColor = barPaint.getColor();
        barPaint.setColor(rangedLine.color());
        // Ranged-line bands are 30% tall, so the legend bar matches that height rather than 20%.
        drawRect(canvas, 0, top, metrics.getPercentStep(), top + metrics.getThirtyPercent(), barPaint);
        barPaint.setColor(barColor);
        restoreCanvas(canvas);

        saveClip(canvas, metrics.getPercentStep(), 0, metrics.getStart(), bottom);
        Paint linePaint = paints.getLinePaint();
        Paint pointPaint = paints.getPointPaint();
        int lineColor = linePaint.getColor();
        linePaint.setColor(rangedLine.color());
        Paint specialTextPaint = paints.getTickTextPaint();
        specialTextPaint.setColor(rangedLine.color());
        Paint valueTextPaint = paints.getValueTextPaint();
        valueTextPaint.setColor(rangedLine.color());
        int count = pointPositions.size();
        // Each value is scaled into a y range. Its top sits under the title offset plus 5% of the
        // band, and its bottom at 95% of the band, using this line's own max and min.
        Float[] values = rangedLine.valuesOf(points.toArray(new DataPoint[0]));
        Float[] ys = new Float[values.length];
        for(int i = 0 ; i < values.length; ++i)
        {
            ys[i] = scaleValue(values[i],
                    top + metrics.getFivePercent() * 1.5f + metrics.getThirtyPercent() * 0.05f,
                    top + metrics.getThirtyPercent() * 0.95f,
                    rangedLine.max(),
                    rangedLine.min());
        }
        // Holds the last drawn point. Because it is updated only for non-null points, a gap in the
        // data is bridged by a line straight to the next valid point.
        Float oldX = null;
        Float oldY = null;
        for(int i = 0 ; i < count; ++i)
        {
            Float x = pointPositions.get(i);
            Float y = ys[i];
            if(x == null || y == null)
            {
                continue;
            }
            Float v = values[i];
            String value = formatter.format(v);
            // Labels within a quarter column of the center line use the value text paint and sit
            // higher (4 half-percents instead of 3), which marks the centered date.
            if(isInXRange(x, metrics.getHalfStart() - metrics.getRatio() / 4, metrics.getHalfStart() + metrics.getRatio() / 4 ))
            {
                drawText(canvas, value, x, y - metrics.getHalfPercent() * 4, metrics.getRatio(), valueTextPaint);
            }
            else
            {
                drawText(canvas, value, x, y - metrics.getHalfPercent() * 3, metrics.getRatio(), specialTextPaint);
            }

            pointPaint.setColor(rangedLine.color());
            // A filled dot in the line color, then a white dot smaller by the stroke width, leaves
            // a ring. The previous ring is painted white again after its connecting line is drawn,
            // so the line does not show through its center.
            drawCircle(canvas, x, y, metrics.getHalfPercent(), pointPaint);
            if(oldX != null && oldY != null)
            {
                drawLine(canvas, oldX, oldY, x, y, linePaint);
                pointPaint.setColor(Color.WHITE);
                drawCircle(canvas, oldX, oldY, metrics.getHalfPercent() - pointPaint.getStrokeWidth(), pointPaint);
            }
            pointPaint.setColor(Color.WHITE);
            drawCircle(canvas, x, y, metrics.getHalfPercent()- pointPaint.getStrokeWidth(), pointPaint);
            oldX = x;
            oldY = y;
        }
        linePaint.setColor(lineColor);
        restoreCanvas(canvas);
    }

    /**
     * Draws a check mark under each date whose value is true, in the series color.
     */
    private void drawBooleanSeries(Canvas canvas,float top, BooleanSeries booleanSeries, float bottom)
    {
        //左侧，包括图例
        saveClip(canvas, 0, 0, metrics.getStart(), bottom);
        Paint textPaint = paints.getTitlePaint();
        int textColor = textPaint.getColor();
        textPaint.setColor(booleanSeries.getColor());
        drawTextY(canvas, booleanSeries.getName(), metrics.getWideStep(), top + metrics.getFivePercent(), textPaint);
        textPaint.setColor(textColor);

        Paint barPaint = paints.getBarPaint();
        int barColor = barPaint.getColor();
        barPaint.setColor(booleanSeries.getColor());
        drawRect(canvas, 0, top, metrics.getPercentStep(), top+ metrics.getTwentyPercent(), barPaint);
        barPaint.setColor(barColor);
        restoreCanvas(canvas);

        saveClip(canvas, metrics.getPercentStep(), 0, metrics.getStart(), bottom);
        Paint smallTextPaint = paints.getSmallTextPaint();
        int smallTextColor = smallTextPaint.getColor();
        smallTextPaint.setColor(booleanSeries.getColor());
        int count = pointPositions.size();
        Boolean[] values = booleanSeries.valuesOf(points.toArray(new DataPoint[0]));
        for(int i = 0 ; i < count; ++i)
        {
            // Unboxes the value, so valuesOf must give non-null entries for every shown index.
            if(values[i])
            {
                Float x = pointPositions.get(i);
                // Same centering as the dot rows, lowered by 2% so the glyph's baseline sits near
                // the middle.
                Float y = top + metrics.getFivePercent() * 1.5f + (metrics.getTwentyPercent() - metrics.getFivePercent()) / 2  + metrics.getTwoPercent();
                drawText(canvas, "√", x, y, metrics.getRatio(), smallTextPaint);
            }
        }
        smallTextPaint.setColor(smallTextColor);
        restoreCanvas(canvas);
    }

    private void drawTicks(Canvas canvas,float top)
    {
        // Clips to a 5-unit strip above the date row and draws one short tick per visible date
        // position.
        saveClip(canvas, metrics.getPercentStep(), top - 5, metrics.getStart(), top);

        for (Float x : pointPositions)
        {
            drawLineX(canvas, x, top, x, top - 5, paints.getAxisPaint());
        }
        restoreCanvas(canvas);
    }

    /**
     * Draws every point line of the data source in one 70% band, with a black legend. All lines
     * share dataSource.max() and min(), so they are drawn on one common scale.
     */
    private void drawDataSource(Canvas canvas, float top, float bottom)
    {
        //左侧，包括图例
        saveClip(canvas, 0, 0, metrics.getStart(), bottom);
        Paint textPaint = paints.getTitlePaint();
        int textColor = textPaint.getColor();
        textPaint.setColor(Color.BLACK);
        drawTextY(canvas, dataSource.name(), metrics.getWideStep(), top + metrics.getFivePercent(), textPaint);
        textPaint.setColor(textColor);

        Paint barPaint = paints.getBarPaint();
        int barColor = barPaint.getColor();
        barPaint.setColor(Color.BLACK);
        drawRect(canvas, 0, top, metrics.getPercentStep(), top + metrics.getSeventyPercent(), barPaint);
        barPaint.setColor(barColor);
        restoreCanvas(canvas);

        saveClip(canvas, metrics.getPercentStep(), 0, metrics.getStart(), bottom);
        // Any exception from the data source is printed and the rest of the lines are skipped.
        // restoreCanvas sits outside the try, so the clip saved above is still popped.
        try
        {
            for (PointLine pointLine : dataSource.pointLines())
            {
                Paint linePaint = paints.getLinePaint();
                Paint pointPaint = paints.getPointPaint();
                int lineColor = linePaint.getColor();
                linePaint.setColor(pointLine.color());
                Paint specialTextPaint = paints.getTickTextPaint();
                specialTextPaint.setColor(pointLine.color());
                Paint valueTextPaint = paints.getValueTextPaint();
                valueTextPaint.setColor(pointLine.color());
                int count = pointPositions.size();
                Float[] values = pointLine.valuesOf(points.toArray(new DataPoint[0]));
                Float[] ys = new Float[values.length];
                for (int i = 0; i < values.length; ++i)
                {
                    // The y range runs from tenthOfStart below the band top to sixtySixPercent
                    // below it.
                    ys[i] = scaleValue(values[i],
                            top + metrics.getTenthOfStart(),
                            top + metrics.getSixtySixPercent(),
                            dataSource.max(),
                            dataSource.min());
                }
                Float oldX = null;
                Float oldY = null;
                for (int i = 0; i < count; ++i)
                {
                    Float x = pointPositions.get(i);
                    Float y = ys[i];
                    if (x == null || y == null)
                    {
                        continue;
                    }
                    Float v = values[i];
                    String value = formatter.format(v);
                    if (isInXRange(x, metrics.getHalfStart() - metrics.getRatio() / 4, metrics.getHalfStart() + metrics.getRatio() / 4))
                    {
                        drawText(canvas, value, x, y - metrics.getHalfPercent() * 4, metrics.getRatio(), valueTextPaint);
                    }
                    else
                    {
                        drawText(canvas, value, x, y - metrics.getHalfPercent() * 3, metrics.getRatio(), specialTextPaint);
                    }

                    pointPaint.setColor(pointLine.color());
                    drawCircle(canvas, x, y, metrics.getHalfPercent(), pointPaint);
                    if (oldX != null && oldY != null)
                    {
                        drawLine(canvas, oldX, oldY, x, y, linePaint);
                        pointPaint.setColor(Color.WHITE);
                        drawCircle(canvas, oldX, oldY, metrics.getHalfPercent() - pointPaint.getStrokeWidth(), pointPaint);
                    }
                    pointPaint.setColor(Color.WHITE);
                    drawCircle(canvas, x, y, metrics.getHalfPercent() - pointPaint.getStrokeWidth(), pointPaint);
                    oldX = x;
                    oldY = y;
                }
                linePaint.setColor(lineColor);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        restoreCanvas(canvas);
    }

    /**
     * Lays out the date labels along the row at top. It starts with the current point on the
     * center line, at halfStart, and steps left one column (ratio) per getNext. Then it starts one
     * column right of center and steps right per getPrevious. Left-side points are added at the
     * front and right-side points at the back, so both lists read left to right.
     */
    private void drawDates(Canvas canvas,float top)
    {
        saveClip(canvas, metrics.getPercentStep(), top, metrics.getStart(), metrics.getEnd());
        DataPoint dateNote = dataSeries.getCurrent();
        float x = metrics.getHalfStart();
        Paint legendTextPaint = paints.getLegendPaint();
        int legendColor = legendTextPaint.getColor();
        legendTextPaint.setColor(dataSeries.size());
        while(true)
        {
            // Only points within 1.1 columns beyond either edge are labelled and recorded. Partly
            // visible edge columns still get their lines drawn, and the clip cuts them off. The
            // walk itself continues to the end of the series.
            if(isInXRange(x, -metrics.getRatio() * 1.1f, metrics.getStart() + metrics.getRatio() * 1.1f))
            {
                drawTextX(canvas, dateNote.getNote(), x, top + metrics.getSevenPercent(), metrics.getRatio(), legendTextPaint);
                points.addFirst(dateNote);
                pointPositions.addFirst(x);
                // The window is one column wide, shrunk by one unit on each side, so at most one
                // label counts as the center.
                if(isInXRange(x, (metrics.getHalfStart() - metrics.getRatio() / 2) + 1, (metrics.getHalfStart() + metrics.getRatio() / 2) - 1))
                {
                    centerPoint = dateNote;
                }
            }
            x = x - metrics.getRatio();
            dateNote = dataSeries.getNext(dateNote);
            if(dateNote == null)
            {
                break;
            }
        }
        x = metrics.getHalfStart() + metrics.getRatio();
        // Starts at the neighbour of the current point, because the current point was already
        // placed by the first loop.
        dateNote = dataSeries.getPrevious(dataSeries.getCurrent());
        while(true)
        {
            if(dateNote == null)
            {
                break;
            }
            if(isInXRange(x, -metrics.getRatio() * 1.1f, metrics.getStart() + metrics.getRatio() * 1.1f))
            {
                drawTextX(canvas, dateNote.getNote(), x, top + metrics.getSevenPercent(), metrics.getRatio(), legendTextPaint);
                points.addLast(dateNote);
                pointPositions.addLast(x);
                if(isInXRange(x, (metrics.getHalfStart() - metrics.getRatio() / 2) + 1, (metrics.getHalfStart() + metrics.getRatio() / 2) - 1))
                {
                    centerPoint = dateNote;
                }
            }
            x = x + metrics.getRatio();
            dateNote = dataSeries.getPrevious(dateNote);
        }

        legendTextPaint.setColor(legendColor);
        restoreCanvas(canvas);
    }


    /**
     * Returns the y of the date row: the summed height of all present bands, using the same
     * per-band heights as onDraw. It is capped at end - tenPercent so the row stays on screen. If,
     * say, end - tenPercent = 360 and the bands add up to 70+2×30+6×20 = 250, the row sits at 250;
     * if they added up to 400, it would sit at 360.
     */
    private float getDateHeightPosition()
    {
        float controlBottom = metrics.getEnd() - metrics.getTenPercent();
        float dateBottom = 0;
        if(dataSource != null)
        {
            dateBottom += metrics.getSeventyPercent();
        }
        if(rangedLines != null)
        {
            dateBottom += rangedLines.size() * metrics.getThirtyPercent();
        }
        if(booleanSeries != null)
        {
            dateBottom += booleanSeries.size() * metrics.getTwentyPercent();
        }
        if(namedIntSeries != null)
        {
            dateBottom += namedIntSeries.size() * metrics.getTwentyPercent();
        }
        if(coloredIntSeries != null)
        {
            dateBottom += coloredIntSeries.size() * metrics.getTwentyPercent();
        }
        // Written as a negation so that a NaN sum also falls back to the cap.
        if(!(dateBottom < controlBottom))
        {
            dateBottom = controlBottom;
        }
        return dateBottom;
    }

    /**
     * Fills every slot with built-in series so the view can draw before setData is called. It also
     * sets the metrics unit and rescales the paints by the screen density.
     */
    private void initialize()
    {
        dataSeries = new MonthDays();
        dataSource = new DemoChartData(this);
        rangedLines = java.util.Arrays.asList(
                new RangeFloatSeries("测试", Color.BLUE, 1,20,30),
                new RangeFloatSeries("测试1", Color.BLUE, 2,50,30));
        booleanSeries = java.util.Arrays.asList(
                new RandomBoolSeries("测试2", Color.RED, 30),
                new RandomBoolSeries("测试2", Color.RED, 31));
        namedIntSeries = java.util.Arrays.asList(
                new RandomCountSeries("测试2", Color.RED, 32),
                new RandomCountSeries("测试2", Color.RED, 33));
        coloredIntSeries = java.util.Arrays.asList(
                new RandomIntSeries("测试2", Color.RED, 32),
                new RandomIntSeries("测试2", Color.RED, 33));

        metrics = new ChartMetrics();
        metrics.setUnit(getResources().getDisplayMetrics().density);
        paints = new ChartPaints();
        paints.rescale(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void redraw()
    {
        // Sets the view's layout height to metrics.getEnd() only when it differs, so
        // setLayoutParams, which requests a new layout, is not called on every redraw.
        ViewGroup.LayoutParams p = getLayoutParams();
        if((int)metrics.getEnd()!= p.height)
        {
            p.height = (int) metrics.getEnd();
            setLayoutParams(p);
        }
        super.redraw();
    }

    @Override
    protected void onDrag(float deltaX, float deltaY)
    {
    }

    public UniversalTendencyChart(Context context)
    {
        super(context);
        initialize();
    }

    public UniversalTendencyChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }


    /**
     * Changes the column width and then scrolls to keep centerPoint under the center line. It
     * counts how many steps centerPoint is from the current point: first through getNext, and if
     * that reaches null first, through getPrevious. The offset then changes by count × (old − new
     * ratio). For example, with the ratio going from 40 to 50 and a count of 3, it scrolls by −30.
     */
    public void zoomTo(int scale)
    {
        float oldRatio = metrics.getRatio();
        metrics.setScale(scale);
        float newRatio = metrics.getRatio();
        DataPoint f = dataSeries.getCurrent();
        int count = 0;
        // When the center is the current point, count stays 0 and no scroll happens.
        if(centerPoint != f)
        {
            do
            {
                count += 1;
                f = dataSeries.getNext(f);
            } while (f != centerPoint && f != null);
            if (f != centerPoint)
            {
                count = 0;
                f = dataSeries.getCurrent();
                do
                {
                    count += 1;
                    f = dataSeries.getPrevious(f);
                } while (f != centerPoint && f != null);
            }
        }
        scrollBy(count * (oldRatio - newRatio), 0);
        redraw();
    }

    /**
     * Replaces all six sources at once; any of the five band sources may be null to leave that
     * band out. The redraw recomputes the height and repaints.
     */
    public void setData(DataSeries dataSeries, ChartDataSource dataSource, List<RangedLine> lines, List<BooleanSeries> booleans, List<NamedIntSeries> counts, List<ColoredIntSeries> colored)
    {
        this.dataSeries = dataSeries;
        this.dataSource = dataSource;
        this.rangedLines = lines;
        this.booleanSeries = booleans;
        this.namedIntSeries = counts;
        this.coloredIntSeries = colored;

        redraw();
    }

    /**
     * The left scroll limit: minus one column for each entry of getAll after the current point.
     * With 31 entries and the current point at index 0, that is −30 × ratio; at index 30 it is 0.
     */
    @Override
    protected Float getMinX()
    {
        return -metrics.getRatio() * (dataSeries.getAll().length - dataSeries.indexOf(dataSeries.getCurrent()) - 1);
    }

    /**
     * The right scroll limit: one column for each entry before the current point in getAll.
     */
    @Override
    protected Float getMaxX()
    {
        return dataSeries.indexOf(dataSeries.getCurrent()) * metrics.getRatio();
    }

    /**
     * Sums the band heights as getDateHeightPosition does. When they exceed end - tenPercent, it
     * returns the negative overflow so the lower bands can be scrolled into view; otherwise it
     * returns 0, meaning no vertical scrolling.
     */
    @Override
    protected Float getMinY()
    {
        float max = 0;
        if(dataSource != null)
        {
            max += metrics.getSeventyPercent();
        }
        if(rangedLines != null)
        {
            max += metrics.getThirtyPercent() * rangedLines.size();
        }
        if(booleanSeries != null)
        {
            max += metrics.getTwentyPercent() * booleanSeries.size();
        }
        if(namedIntSeries != null)
        {
            max += metrics.getTwentyPercent() * namedIntSeries.size();
        }
        if(coloredIntSeries != null)
        {
            max += metrics.getTwentyPercent() * coloredIntSeries.size();
        }
        if(max > metrics.getEnd() - metrics.getTenPercent())
        {
            return metrics.getEnd() - metrics.getTenPercent() - max;
        }
        else
        {
            return 0f;
        }
    }

    @Override
    protected Float getMaxY()
    {
        return 0f;
    }

    public void zoomOut()
    {
        // Steps the scale down by one through zoomTo, which also re-centers the view.
        zoomTo((int) (metrics.getScale() - 1));
    }

    public void zoomIn()
    {
        zoomTo((int) (metrics.getScale() + 1));
    }

    /**
     * Draws nothing when there is no data series. Otherwise it draws the grid first, because that
     * fills points and pointPositions, which every band method reads.
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawColor(Color.argb(0, 0, 0, 0));
        if(dataSeries == null)
        {
            return;
        }
        float dateTop = getDateHeightPosition();
        drawGrid(canvas, dateTop);
        // Running top edge of the next band. Bands are stacked in this order, with heights of 70%,
        // 30% and 20% as in getDateHeightPosition.
        float top = 0;
        if (dataSource != null)
        {
            drawDataSource(canvas, top, dateTop);
            drawSeriesBase(canvas, top, dateTop);
            top += metrics.getSeventyPercent();
        }
        if (rangedLines != null)
        {
            for (RangedLine rangedLine : rangedLines)
            {
                // Remaining bands of a kind are skipped once the running top lies beyond end -
                // tenPercent according to compareY.
                if (compareY(top, metrics.getEnd() - metrics.getTenPercent()) <= 0)
                {
                    drawRangedLine(canvas, top, rangedLine, dateTop);
                    drawSeriesBase(canvas, top, dateTop);
                    top += metrics.getThirtyPercent();
                }
                else
                {
                    break;
                }
            }
        }
        if (booleanSeries != null)
        {
            for (BooleanSeries series : booleanSeries)
            {
                if (compareY(top, metrics.getEnd() - metrics.getTenPercent()) <= 0)
                {
                    drawBooleanSeries(canvas, top, series, dateTop);
                    drawSeriesBase(canvas, top, dateTop);
                    top += metrics.getTwentyPercent();
                }
                else
                {
                    break;
                }
            }
        }
        if (namedIntSeries != null)
        {
            for (NamedIntSeries series : namedIntSeries)
            {
                if (compareY(top, metrics.getEnd() - metrics.getTenPercent()) <= 0)
                {
                    drawNamedIntSeries(canvas, top, series, dateTop);
                    drawSeriesBase(canvas, top, dateTop);
                    top += metrics.getTwentyPercent();
                }
                else
                {
                    break;
                }
            }
        }
        if (coloredIntSeries != null)
        {
            for (ColoredIntSeries series : coloredIntSeries)
            {
                if (compareY(top, metrics.getEnd() - metrics.getTenPercent()) <= 0)
                {
                    drawColoredIntSeries(canvas, top, series, dateTop);
                    drawSeriesBase(canvas, top, dateTop);
                    top += metrics.getTwentyPercent();
                }
                else
                {
                    break;
                }
            }
        }
    }

    /**
     * Starts from 400 × 400. In edit mode those numbers are handed over as pixels, otherwise as
     * units. When the width spec is EXACTLY, both spec sizes are used as pixels, and the height is
     * then taken even if its own mode is not exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = 400;
        int height = 400;
        if (isInEditMode())
        {
            metrics.setStartPixels(width);
            metrics.setEndPixels(height);
        }
        else
        {
            metrics.setStartUnits(width);
            metrics.setEndUnits(height);
        }

        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
        {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
            metrics.setStartPixels(width);
            metrics.setEndPixels(height);
        }

        this.setMeasuredDimension(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
    }
}
