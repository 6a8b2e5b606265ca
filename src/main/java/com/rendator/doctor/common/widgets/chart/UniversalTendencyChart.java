/*
 * Custom view that builds a trend chart from renderers sharing one ChartStyle. init fills it with
 * random sample series over the current month, and setSeries replaces them. Sizing flows from
 * onMeasure into the style, whose changed size token makes the next onDraw rebuild the renderer
 * data before drawing the axis, labels and content. Touch events go to the content renderer with
 * pendingValues; a daemon paint thread consumes that queue and posts to handler, which resizes and
 * invalidates the view.
 */
package com.rendator.doctor.common.widgets.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 通用的趋势图
 * 
 */
public class UniversalTendencyChart extends View {
	ChartStyle style;

	private XAxisRenderer xAxisRenderer;

	private SeriesRenderer seriesRenderer;

	private YAxisRenderer yAxisRenderer;

	ContentRenderer contentRenderer;

	private Thread paintThread;

	private List<FloatSeries> floatSeries = new ArrayList<FloatSeries>();

	private List<BooleanSeries> booleanSeries = new ArrayList<BooleanSeries>();

	private List<IntSeries> intSeries = new ArrayList<IntSeries>();

	private TimeAxis timeAxis;

	/**
	 * Created during construction, so it is bound to the constructing thread's looper; PaintLoop
	 * posts its redraw messages here.
	 */
	final Handler handler = new RedrawHandler(this);

	/**
	 * Queue the paint thread takes from; the touch listener hands it to the content renderer.
	 */
	LinkedBlockingQueue<Float> pendingValues;

	public UniversalTendencyChart(Context context) {
		super(context);

		init();
	}

	/**
	 * 从XML布局创建时调用的构造
	 * @param context
	 * @param attrs
	 */
	public UniversalTendencyChart(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	/**
	 * 共通初始化代码
	 */
	private void init() {
		// 初始化样式
		style = new ChartStyle();
		// Density is applied first, so the paints and later unit sizes use it.
		style.setScale(this.getResources().getDisplayMetrics().density);

		// 构造数据
		floatSeries.add(new RandomFloatSeries(Color.RED, System
				.currentTimeMillis()));
		// The seeds are offset by 10 and 20 so the three sample curves differ.
		floatSeries.add(new RandomFloatSeries(Color.BLACK, System
				.currentTimeMillis()+10));
		floatSeries.add(new RandomFloatSeries(Color.GREEN, System
				.currentTimeMillis()+20));
		booleanSeries.add(new RandomBooleanSeries(Color.BLUE, System
				.currentTimeMillis()));
		intSeries.add(new RandomIntSeries(Color.BLACK, System
				.currentTimeMillis()));

		timeAxis = new MonthTimeAxis();

		// 初始化渲染器
		xAxisRenderer = new XAxisRenderer(style);
		seriesRenderer = new SeriesRenderer(style);
		yAxisRenderer = new YAxisRenderer(style);
		// The content renderer takes the y axis renderer, so that one is built first.
		contentRenderer = new ContentRenderer(style, yAxisRenderer);

		// 设置触屏监听器
		this.setOnTouchListener(new ChartTouchListener(this));

		// 启动绘制线程
		pendingValues = new LinkedBlockingQueue<Float>();

		// The queue exists before the thread starts because the loop takes from it at once; layout
		// previews skip the thread.
		if (!this.isInEditMode()) {
			startPaintThread();
		}

		// 多项目图表刷新高度设置
		style.setDivisions(booleanSeries.size() + intSeries.size());
	}

	/**
	 * 刷新渲染器的数据
	 */
	private void refreshData() {
		// 多项目图表刷新高度设置
		style.setDivisions(booleanSeries.size() + intSeries.size());

		// Order matters: the series data needs the x axis points, and the y range needs the series
		// maximum and minimum, e.g. within 0 to 99 for the sample floats.
		xAxisRenderer.build();
		seriesRenderer.setData(xAxisRenderer.getPoints(), getAllValues());
		yAxisRenderer.setRange(seriesRenderer.getMax(), seriesRenderer.getMin());
		contentRenderer.setData(timeAxis, floatSeries, booleanSeries, intSeries);
	}

	/**
	 * 重设高度并redraw. 图表中面积的大小是和控件宽度成正比的，变更图标显示数据项数目也需要redraw
	 */
	final void updateHeight() {
		ViewGroup.LayoutParams params = this.getLayoutParams();
		// Layout params change only when the height differs, e.g. base size 800.6 gives 800;
		// invalidate always runs so the frame redraws.
		if ((int) style.getBaseSize() != params.height) {
			params.height = (int) style.getBaseSize();
			this.setLayoutParams(params);
		}

		invalidate();
	}

	/**
	 * 把所有曲线的所有值获取一遍，作为{@link SeriesRenderer} 的数据
	 */
	private Float[] getAllValues() {
		// Concatenates every float series, so three series over a 30-day month give 90 values for
		// the y range.
		List<Float> allSeries = new ArrayList<Float>();
		for (FloatSeries s : floatSeries) {
			allSeries.addAll(Arrays.asList(s.computeValues(timeAxis.getAll())));
		}
		return allSeries.toArray(new Float[] {});
	}

	/**
	 * 设定要显示曲线的数据，会触发重绘。
	 * 
	 * @param dataPoints
	 *            时间轴上的日期时间点，用于纵向标线
	 * @param floatSeries
	 *            浮点值曲线们
	 * @param booleanSeries
	 *            布尔值点们
	 * @param intSeries
	 *            整数值曲线点们
	 */
	public void setSeries(TimeAxis dataPoints, List<FloatSeries> floatSeries,
			List<BooleanSeries> booleanSeries, List<IntSeries> intSeries) {
		// The lists are stored as given, not copied.
		this.timeAxis = dataPoints;
		this.floatSeries = floatSeries;
		this.booleanSeries = booleanSeries;
		this.intSeries = intSeries;

		refreshData();
		updateHeight();
	}

	/**
	 * The listener is told each time the selected {@link DataPoint} changes (old and new point).
	 */
	public void setChartListener(PropertyChangeListener listener) {
		contentRenderer.changeSupport.addPropertyChangeListener(listener);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// True on the first draw and after any size change, as tracked by the style's token for
		// this view.
		if (style.shouldRedraw(this)) {
			// 刷新数据
			this.refreshData();
		}

		// 开始渲染每个方面
		xAxisRenderer.draw(canvas);
		seriesRenderer.drawLabels(canvas);
		contentRenderer.draw(canvas);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Starts a new loop after a detach cleared the thread; init already started one before the
		// first attach.
		if (paintThread == null && !this.isInEditMode()) {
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
		if (paintThread != null) {
			// The interrupt ends PaintLoop through InterruptedException, and clearing the field
			// lets onAttachedToWindow start a new thread.
			paintThread.interrupt();
			paintThread = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height;
		int width;

		// Defaults: preview mode is 400 by 400; otherwise the base size is 400 times density, e.g.
		// 1000 at density 2.5, with a width of 400.
		if (this.isInEditMode()) {
			style.setBaseSize(400);
			width = height = 400;
		} else {
			style.setUnitSizeByCount(400);
			height = (int) style.getBaseSize();
			width = 400;
		}
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		// With an exact width the chart becomes square, with base size and height both equal to
		// the width, e.g. 1080 by 1080. Every measure renews the style token, so the next onDraw
		// refreshes the data.
		if (widthMode == MeasureSpec.EXACTLY) {
			width = MeasureSpec.getSize(widthMeasureSpec);
			style.setBaseSize(width);
			if (this.isInEditMode()) {
				height = width;
			} else {
				height = (int) style.getBaseSize();
			}
		}

		setMeasuredDimension(MeasureSpec.makeMeasureSpec(width,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height,
				MeasureSpec.EXACTLY));
	}
}
