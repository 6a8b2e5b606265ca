/*
 * Builds the Paint objects a chart draws with and hands them out through getters. init creates
 * every paint anew and sizes text and grid spacing by a font factor; the constructor uses factor 1
 * and rescale applies another. Because rescale replaces the objects, a caller holding a Paint from
 * before keeps the old settings and must fetch it again.
 */
package com.rendator.widgets.chart.model;

import android.graphics.Color;
import android.graphics.Paint;

public class ChartPaints {    
    /**
     * Static, so every instance shares it and whichever instance last ran init sets it. The int
     * cast truncates: factor 1.3 gives 5.
     */
    public static int gridSpacing = 4;

    private Paint titlePaint;

    private Paint legendPaint;

    private Paint axisPaint;

    private Paint fillPaint;

    private Paint linePaint;

    private Paint gridPaint;

    private Paint tickTextPaint;

    private Paint smallTextPaint;

    private Paint barPaint;

    private Paint pointPaint;
    
    private Paint valueTextPaint;    
    
    public ChartPaints() {
    	init(1);    	
    }  

    private void init(float fontSize) {    	
    	gridSpacing = (int) (4 * fontSize);
    	
        // Only the axis, title and legend paints set a color here; the others keep the Paint
        // default.
        axisPaint = new Paint();
        axisPaint.setColor(Color.BLACK);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);

        // Text sizes scale with the factor: at 1.5, tick text is 12, small text 15, and value,
        // title and legend text 22.5. Text paints use STROKE style, so glyphs are drawn as
        // outlines rather than filled.
        tickTextPaint = new Paint();
        tickTextPaint.setStyle(Paint.Style.STROKE);
        tickTextPaint.setTextSize(8 * fontSize);
        tickTextPaint.setAntiAlias(true);

        valueTextPaint = new Paint();
        valueTextPaint.setStyle(Paint.Style.STROKE);
        valueTextPaint.setTextSize(15 * fontSize);
        valueTextPaint.setAntiAlias(true);
        
        pointPaint = new Paint();
        pointPaint.setStrokeWidth(2);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);

        barPaint = new Paint();
        barPaint.setStrokeWidth(2);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        smallTextPaint = new Paint();
        smallTextPaint.setStyle(Paint.Style.STROKE);
        smallTextPaint.setTextSize(10 * fontSize);
        smallTextPaint.setAntiAlias(true);

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        titlePaint = new Paint();
        titlePaint.setColor(Color.BLACK);
        titlePaint.setStyle(Paint.Style.STROKE);
        titlePaint.setTextSize(15 * fontSize);
        titlePaint.setAntiAlias(true);

        legendPaint = new Paint();
        legendPaint.setColor(Color.BLACK);
        legendPaint.setStyle(Paint.Style.STROKE);
        legendPaint.setTextSize(15 * fontSize);
        legendPaint.setAntiAlias(true);  	
    }

	public Paint getAxisPaint() {
        return axisPaint;
    }
	
	public void rescale(float fontSize) {
		init(fontSize);
	}

    public Paint getTitlePaint() {
        return titlePaint;
    }

    public Paint getLegendPaint() {
        return legendPaint;
    }

    public Paint getLinePaint() {
        return linePaint;
    }

    public Paint getPointPaint() {
        return pointPaint;
    }

    public Paint getBarPaint() {
        return barPaint;
    }

    public Paint getSmallTextPaint() {
        return smallTextPaint;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public Paint getTickTextPaint() {
        return tickTextPaint;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

	public Paint getValueTextPaint() {
		return valueTextPaint;
	}
}
