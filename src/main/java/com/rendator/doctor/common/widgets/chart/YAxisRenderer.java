package com.rendator.doctor.common.widgets.chart;

public class YAxisRenderer {

	private float max,min;
	private ChartStyle style;
	
	public YAxisRenderer(ChartStyle style){
		this.style = style;
		this.max = 0;
		this.min = 0;
	}
	
	/**
	 * Larger values map higher, meaning smaller y. With pad 10, band 200 and a range of 0..100,
	 * the value 25 maps to 10 + 75 / 100 * 200 = 160.
	 */
	public float toY(float value){
		// An empty range (max equals min, e.g. 0..0 before setRange) places every value in the
		// middle of the band.
		if(max == min)
			return style.getSmallPad()+style.getMainBand()/2;
		return style.getSmallPad() + (max -value ) / (max-min)*style.getMainBand();
	}

	public void setRange(float max, float min) {
		this.max = max;
		this.min = min;
	}

}
