/*
 * Draws the scrollable body of a time chart: a label for every node of a TimeAxis, rows of bar and
 * marker series, and polylines of float series. Everything is placed relative to currentNode,
 * which is drawn at halfUnit plus a scroll offset. setData must run before draw, because it sets
 * the navigator, the current node, the spacing and the axis path. Touch input becomes distance and
 * inertia values pushed to a caller-supplied queue. scrollBy moves offset within one spacing each
 * way, and draw re-anchors currentNode once offset passes half a spacing, firing a change event
 * with the old and new node.
 */
package com.rendator.doctor.common.widgets.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class ContentRenderer {

	private List<FloatSeries> lineSeries;
	private List<BooleanSeries> markerSeries;
	private List<IntSeries> barSeries;

	private ChartStyle style;
	private YAxisRenderer valueMapper ;
	private TimeAxis navigator;
	/**
	 * Pixel shift of all drawn content; draw brings it back by one spacing whenever currentNode
	 * moves.
	 */
	private float offset;
	/**
	 * Node drawn at x 0; series values line up with it through its index in navigator.getAll().
	 */
	private DataPoint currentNode;
	private float itemSpacing;
	private Path axisPath;
	/**
	 * Inertia state from the last ACTION_MOVE: velocity is the scaled drag speed and velocityStep
	 * the amount taken off each queued value on ACTION_UP.
	 */
	float velocityStep;
	/**
	 * Receives an event with an empty property name each time currentNode changes, including the
	 * first selection in setData, where the old value is null.
	 */
	PropertyChangeSupport changeSupport = new PropertyChangeSupport(
			this);
	float touchX;
	long touchStartTime;
	float velocity;
	boolean touchActive = true;

	public ContentRenderer(ChartStyle style, YAxisRenderer valueMapper) {
		super();
		this.style = style;
		this.valueMapper = valueMapper;
	}

	/**
	 * Each value becomes a segment from its node to the next, with stroke width value times
	 * getStrokeWidth(). Rows lie half a tick width apart per groupIndex. Drawing starts at the
	 * first segment that reaches past tenthUnit and clips its left end there: tenthUnit 40,
	 * spacing 60 and pX -10 draw from 40 to 50. It stops once pX exceeds unitSize + itemSpacing.
	 */
	private void drawBars(int groupIndex, Canvas canvas, IntSeries series) {
		float lineY = style.getBaseSize()
				- style.getGridSpan()
				+ (style.getTickWidth() * groupIndex)
				/ 2;
		Paint paint = style.getPointPaint();
		paint.setColor(series.getColor());
		
		Integer[] vals = series.computeValues(navigator.getAll());
		// Starting at minus the current node's index times spacing puts the current node at x 0.
		float x = -navigator.indexOf(currentNode) * itemSpacing;
		boolean booted = false, pastAll = false;
		for(int i =0;i<vals.length;i++){
			float pX = positionOf( x); 
			if(booted && !pastAll){
				if(pX > style.getUnitSize() + itemSpacing){
					pastAll = true;
				}else{
					paint.setStrokeWidth(vals[i]*style.getStrokeWidth());
					canvas.drawLine(pX, lineY, pX + itemSpacing, lineY, paint);
				}
			}else{
				if(pX > style.getTenthUnit()-itemSpacing && !pastAll){
					booted = true;
					paint.setStrokeWidth(vals[i]*style.getStrokeWidth());
					canvas.drawLine(pX < style.getTenthUnit() ? style.getTenthUnit() : pX, lineY, pX + itemSpacing, lineY, paint);
				}
			}
			x+=itemSpacing;
		}
		
	}
 
	private void drawMarkers(int groupIndex, Canvas canvas, BooleanSeries series) {
		float lineY = style.getBaseSize()
				- style.getGridSpan()
				+ (style.getTickWidth() * groupIndex)
				/ 2;
		Paint paint = style.getLine2Paint();
		paint.setColor(series.getColor());
		
		Boolean[] vals = series.computeValues(navigator.getAll());
		float x = -navigator.indexOf(currentNode) * itemSpacing;
		boolean booted = false, pastAll = false;
		for(int i =0;i<vals.length;i++){
			float pX = positionOf( x); 
			if(booted && !pastAll){
				if(pX > style.getUnitSize() + itemSpacing){
					pastAll = true;
				}else{
					drawCross(vals[i], canvas, lineY, paint, pX);
				}
			}else{
				// A mark has no width to clip, so a node must lie strictly right of tenthUnit
				// before drawing starts.
				if(pX > style.getTenthUnit() && !pastAll){
					booted = true;
					drawCross(vals[i], canvas, lineY, paint, pX);
				}
			}
			x+=itemSpacing;
		}
	}

	private void drawCross(Boolean vals, Canvas canvas, float lineY,
			Paint paint, float pX) {
		if (vals) {
			canvas.drawLine(pX - this.style.getTickWidth()/3, lineY - this.style.getTickWidth()/3, pX
					+ this.style.getTickWidth()/3, lineY + this.style.getTickWidth()/3, paint);
			canvas.drawLine(pX + this.style.getTickWidth()/3, lineY - this.style.getTickWidth()/3, pX
					- this.style.getTickWidth()/3, lineY + this.style.getTickWidth()/3, paint);
		}
	}

	/**
	 * The first visible point only sets lastX and lastY; each later point draws a segment from the
	 * previous one.
	 */
	private void drawLine(FloatSeries line, Canvas canvas) {
		float lastX = 0, lastY = 0;
		Paint paint = style.getLinePaint();
		paint.setColor(line.getColor());

		Float[] vals = line.computeValues(navigator.getAll());
		float x = -navigator.indexOf(currentNode) * itemSpacing;
		boolean booted = false, pastAll = false;
		for (int i = 0; i < vals.length; i++) {
			float pX = positionOf(x);
			if (booted && !pastAll) {
				if (pX > style.getUnitSize() + itemSpacing) {
					pastAll = true;
				} else {
					float y = valueMapper.toY(vals[i]);
					canvas.drawLine(lastX, lastY, pX, y, paint);
					lastX = pX;
					lastY = y;
				}
			} else {
				// Interpolation reads vals[i + 1], so the last value can never start the line.
				if (pX > style.getTenthUnit() - itemSpacing && !pastAll
						&& i < vals.length - 1) {
					booted = true;
					lastY = valueMapper.toY(vals[i]);
					// A start left of tenthUnit moves onto tenthUnit, with y interpolated toward
					// the next value: pX 10, spacing 60, tenthUnit 40 and y values 100 then 160
					// give lastY 100 + 60/60 * 30 = 130.
					if (pX< style.getTenthUnit()) {
						lastX = style.getTenthUnit();
						lastY += ((valueMapper.toY(vals[i + 1]) - lastY)
								/ (positionOf(x + itemSpacing)-pX) * (style.getTenthUnit() - pX));
					} else {
						lastX = pX;
					}
				}
			}
			x += itemSpacing;
		}
	}

	private float positionOf(float x) {
		return offset + x + style.getHalfUnit();
	}

	/**
	 * Marker rows take group indices 1..m and bar rows continue from m + 1, so no two rows share a
	 * height.
	 */
	private void drawBarsAndMarkers(Canvas canvas) {
		for(int i=0;i<markerSeries.size();i++){
			drawMarkers(i + 1, canvas, markerSeries.get(i));
		}
		
		for(int i=0;i<barSeries.size();i++){
			drawBars(markerSeries.size() + i + 1, canvas, barSeries.get(i));
		}
	}

	private void drawLines(Canvas canvas) {
		for (FloatSeries s : lineSeries) {
			drawLine(s, canvas);
		}
	}

	/**
	 * The whole step is dropped rather than clamped: offset 50, spacing 60 and distance 20 would
	 * give 70, so offset stays 50.
	 */
	public void scrollBy(float distance) {
		if (!(offset + distance > itemSpacing) && !(offset + distance < -itemSpacing) )
			offset += distance;
	}

	public void draw(Canvas canvas) {
		canvas.drawPath(axisPath, this.style.getGridPaint());

		Paint textPaint = style.getLargeTextPaint();
		DataPoint current = this.currentNode, node;
		float x = 0;

		// The do-while reads currentNode before any null check. Labels run backward from it, then
		// forward from its next node, each centred on its node at y = getRightEdge().
		do {
			String label = current.getLabel();
			canvas.drawText(label, positionOf(x - textPaint.measureText(label) / 2),
					this.style.getRightEdge(), textPaint);
			current = navigator.getPrevious(current);
			x -= itemSpacing;
		} while (current != null);

		node = navigator.getNext(currentNode);
		x = itemSpacing;
		while (node != null) {
			String label = node.getLabel();
			canvas.drawText(label, positionOf(x - textPaint.measureText(label) / 2),
					this.style.getRightEdge(), textPaint);
			node = navigator.getNext(node);
			x += itemSpacing;
		}

		drawBarsAndMarkers(canvas);
		drawLines(canvas);

		// Re-anchoring after drawing keeps pixels in place: spacing 60 and offset 35 select the
		// previous node with offset -25, and that node stays at -60 + 35 = 0 - 25. At an end of
		// the axis offset is left unchanged.
		if (offset > itemSpacing / 2) {
			node = navigator.getPrevious(currentNode);
			if (node != null) {
				offset -= itemSpacing;
				changeSupport.firePropertyChange(new PropertyChangeEvent(this,"",currentNode, node));
				currentNode = node;
			}

		} else if (offset < -itemSpacing / 2) {
			node = navigator.getNext(currentNode);
			if (node != null) {
				offset += itemSpacing;
				changeSupport.firePropertyChange(new PropertyChangeEvent(this,"",currentNode, node));
				currentNode = node;
			}
		}
	}

	public void onTouchEvent(MotionEvent event, LinkedBlockingQueue<Float> eventChannel) {
		long current = 0;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = event.getX();
			touchStartTime = System.currentTimeMillis();
			eventChannel.clear();
			touchActive = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// A touchX of 0 means no drag is active; ACTION_UP resets it.
			if (touchX != 0) {
				current = System.currentTimeMillis();
				float ex = event.getX();
				try {
					eventChannel.put(ex - touchX);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				long t = current - touchStartTime;
				// A 30 pixel move over 10 ms gives velocity 30 and step 3.
				float pIntertia = ((ex - touchX) / t) * 10;
				velocityStep = pIntertia / t;
				velocity = pIntertia;
				touchX = ex;
				touchStartTime = System.currentTimeMillis();
			}
			break;
		case MotionEvent.ACTION_UP:
			// Queues values shrinking by velocityStep while they keep their sign, e.g. 30, 27,
			// ..., 3; steps of size 0.2 or less skip inertia.
			if ((velocityStep > 0.2 || velocityStep < -0.2) && velocity != 0) {
				try {
					boolean dir = velocity > 0 ? true : false;
					while (dir?velocity > 0:velocity < 0) {
						eventChannel.put(velocity);
						velocity -= velocityStep;
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			try {
				// add termination mark
				eventChannel.put(Float.NaN);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			touchX = 0;
			break;
		}
	}

	/**
	 * Only a different navigator object resets currentNode and offset; a repeated call keeps the
	 * scroll position but rebuilds the spacing, path and series.
	 */
	public void setData(TimeAxis navigator, List<FloatSeries> lineSeries,
			List<BooleanSeries> markerSeries,List<IntSeries> barSeriesList) {
		if (this.navigator != navigator) {
			this.navigator = navigator;
			this.currentNode = navigator.getSelected();
			this.changeSupport.firePropertyChange(new PropertyChangeEvent(this,"",null,currentNode));
			offset = 0;
		}

		this.itemSpacing = this.style.getSeventhUnit();
		this.axisPath = new Path();
		axisPath.moveTo(0, this.style.getChartWidth() - this.style.getPad());
		axisPath.rLineTo(this.style.getUnitSize(), 0);

		axisPath.moveTo(this.style.getHalfUnit(), 0);
		axisPath.rLineTo(0, this.style.getChartWidth() - this.style.getPad());
		axisPath.moveTo(this.style.getHalfUnit(), this.style.getRightEdge()
				+ this.style.getPad() * 0.1f);
		axisPath.rLineTo(0, this.style.getRightEdge() - this.style.getPad()
				* 0.1f);
		this.lineSeries = lineSeries;
		this.markerSeries = markerSeries;
		this.barSeries = barSeriesList;
		
	}

	/**
	 * Nine steps of offset/10 plus a final step taken from the remainder undo offset: offset 25
	 * queues ten steps of -2.5.
	 */
	public void fling(LinkedBlockingQueue<Float> eventChannel) {
		float val = offset / 10;
		try {
			for (int i = 0; i < 9; i++)
				eventChannel.put(-val);
			eventChannel.put(-(offset - 9 * val));

		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
