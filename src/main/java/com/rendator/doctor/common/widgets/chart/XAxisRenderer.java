/*
 * Builds the fixed frame of the chart: an axis line at x = tenthUnit topped by a caret, evenly
 * spaced horizontal grid lines, and one label anchor per grid line. build must run before draw or
 * getPoints.
 */
package com.rendator.doctor.common.widgets.chart;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class XAxisRenderer {
	private Path tickPath;
	private Path gridPath;
	private ChartStyle style;
	private List<ChartPoint> points;
	
	

	public XAxisRenderer(ChartStyle style) {
		super();
		this.style = style;
	}

	private void buildPaths() {
		tickPath = new Path();
		tickPath.moveTo(style.getTenthUnit(), 0);
		tickPath.rLineTo(0.3f * style.getTenthUnit(), 0.3f * style.getSmallPad());
		tickPath.moveTo(style.getTenthUnit(), 0);
		tickPath.rLineTo(-0.3f * style.getTenthUnit(), 0.3f * style.getSmallPad());
		
		tickPath.moveTo(style.getTenthUnit(), 0);
		tickPath.rLineTo(0, style.getChartWidth() - style.getPad());
		
		
		tickPath.moveTo(style.getTenthUnit(), style.getRightEdge() + style.getPad()*0.1f);
		tickPath.rLineTo(0, style.getRightEdge() - style.getPad()*0.1f);
		
		gridPath = new Path();
		// maxTicks + 1 lines run from smallPad to smallPad + mainBand: maxTicks 4, mainBand 200
		// and smallPad 10 give y 10, 60, 110, 160, 210. These are the heights that
		// YAxisRenderer.toY gives to max and min.
		for(int i=0;i<style.getMaxTicks()+1;i++){
			gridPath.moveTo(style.getTenthUnit(), 
					style.getSmallPad() + ((float)i / style.getMaxTicks())*style.getMainBand());
			gridPath.rLineTo(style.getUnitSize() - style.getTenthUnit(), 
					0);	
		}
		
	}
	
	private void buildPoints(){
		points = new ArrayList<ChartPoint>(16);
		for(float i =0;i<style.getMaxTicks()+1;i++){
			// Anchors are centred in the left margin and sit 3 pixels below their grid line, with
			// index 0 on the top line.
			float x = style.getTenthUnit()*0.5f;
			float y = style.getSmallPad() + (i / style.getMaxTicks())*style.getMainBand()+3;
			points.add(new ChartPoint(x, y));
		}
	}

	public List<ChartPoint> getPoints() {
		return points;
	}

	public void draw(Canvas canvas) {
		canvas.drawPath(tickPath, style.getAxisPaint());
		canvas.drawPath(gridPath, style.getGridPaint());
	}

	public void build(){
		buildPaths();
		buildPoints();
	}
}
