/*
 * Line chart view. On a size change, ChartStyle.initLayout computes the layout and calls
 * rebuildData, which builds the ChartRenderer from labelList and the ValueAxis from seriesList.
 * ChartTouchListener puts scroll distances on pendingPoints; a daemon thread running
 * ChartMoveRunnable takes them, scrolls the axis and messages redrawHandler, which invalidates the
 * view on the handler's thread. onDraw draws the axis path, the max and min value labels, the
 * series and a legend.
 */
package com.rendator.doctor.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 图表控件
 */
public class MyLineChart extends View {
	/** 控件样式. */
	ChartStyle style;

	/** X轴绘制者. */
	ChartRenderer axis;

	/** Y轴汇总者. */
	ValueAxis summary;

	/** 标签数据. */
	private List<String> labelList;

	/** 序列数据. */
	private List<ChartSeries> seriesList;

	/** 待显示点. */
	LinkedBlockingQueue<Float> pendingPoints = new LinkedBlockingQueue<Float>();

	/** 移动线程. */
	private Thread moveThread;

	// 刷新UI的handler
	Handler redrawHandler = new ChartRedrawHandler(this);

	/**
	 * Instantiates a new my line chart.
	 * 
	 * @param _context
	 *            the _context
	 */
	public MyLineChart(Context _context) {
		super(_context);
		initChart();
	}

	/**
	 * 折线图.
	 * 
	 * @param _context
	 *            the _context
	 * @param _attrs
	 *            the _attrs
	 */
	public MyLineChart(Context _context, AttributeSet _attrs) {
		super(_context, _attrs);
		initChart();
	}

	/**
	 * 初始化图表.
	 */
	private void initChart() {
		style = new ChartStyle(this);
		style.density = getResources().getDisplayMetrics().density;
		setBackgroundColor(android.graphics.Color.WHITE);
		setOnTouchListener(new ChartTouchListener(this));
		// One move thread is started per chart; as a daemon it does not keep the process alive,
		// and it blocks on pendingPoints until points arrive.
		moveThread = new Thread(new ChartMoveRunnable(this), "MyLineChart Move Thread");
		moveThread.setDaemon(true);
		moveThread.start();
	}

	/**
	 * 重新构建数据.
	 */
	final void rebuildData() {
		// With either list null, axis and summary stay as they were, null before the first build,
		// and onDraw stops after the axis path.
		if (labelList == null || seriesList == null) {
			return;
		}

		// 构建Axis
		axis = new ChartRenderer(this); // X轴绘制者
		axis.setLabels(labelList);
		summary = new ValueAxis(this); // Y轴汇总者
		summary.updateRange(seriesList);

		// 更新页面
		this.invalidate();
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onDraw(android.graphics.Canvas)
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// style is null only until the constructor has run initChart.
		if (style == null) {
			super.onDraw(canvas);
			return;
		}

		// 画坐标轴以及坐标提示
		canvas.drawPath(style.path, style.paint);

		if (axis == null || summary == null) {
			super.onDraw(canvas);
			return;
		} else {
			// 画Y轴数据
			String label = summary.maxLabel();
			Rect bounds = new Rect();
			style.paint.getTextBounds(label, 0, label.length(), bounds);
			// Value labels are centred on labelX; the maximum sits at gridTop and the minimum at
			// gridBottom, each lowered by a quarter of its text height.
			canvas.drawText(label, style.labelX - bounds.width() / 2,
					style.gridTop + bounds.height() / 4, style.paint);

			label = summary.minLabel();
			style.paint.getTextBounds(label, 0, label.length(), bounds);
			canvas.drawText(label, style.labelX - bounds.width() / 2,
					style.gridBottom + bounds.height() / 4, style.paint);
		}

		// 画图表
		axis.drawSeries(canvas, seriesList);

		// 显示图例
		float x = style.legendX;
		// Legend entries run left to right, each advanced by its text width plus legendSpacing.
		// Example: legendX 50, a heading 60 px wide and spacing 50 put the first series name at
		// 160.
		canvas.drawText("图例:", x, style.footerY, style.paint);
		x += style.paint.measureText("图例:") + style.legendSpacing;
		for (ChartSeries series : seriesList) {
			// Each series' paint gets the chart's text size on every draw, so names match the
			// layout's font size.
			series.paint.setTextSize(style.textSize);
			canvas.drawText(series.name, x, style.footerY, series.paint);
			x += series.paint.measureText(series.name) + style.legendSpacing;
		}

		super.onDraw(canvas);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int _left, int _top, int _right, int _bottom) {
		// 初始化图形
		if (changed) {
			// initLayout also rebuilds the axis data, so a size change rebuilds the axis and
			// summary from the current lists.
			style.initLayout();
		}

		super.onLayout(changed, _left, _top, _right, _bottom);
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int _widthMeasureSpec, int _heightMeasureSpec) {
		// 默认宽度为200dp，高度为50dp
		style.width = (int) (200 * style.density);
		// Default 200 × 50 dp unless the parent gives an exact size; the result is always reported
		// as exact.
		style.height = (int) (50 * style.density);

		// 根据模式，实际设定规格
		if (MeasureSpec.getMode(_widthMeasureSpec) == MeasureSpec.EXACTLY) {
			style.width = MeasureSpec.getSize(_widthMeasureSpec);
		}
		if (MeasureSpec.getMode(_heightMeasureSpec) == MeasureSpec.EXACTLY) {
			style.height = MeasureSpec.getSize(_heightMeasureSpec);
		}

		setMeasuredDimension(
				MeasureSpec.makeMeasureSpec(style.width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(style.height, MeasureSpec.EXACTLY));
	}
}
