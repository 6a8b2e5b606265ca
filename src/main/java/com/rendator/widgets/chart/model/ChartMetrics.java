/*
 * Holds a start and an end length, set either in pixels or as a count of units, plus a scale. It
 * derives fixed fractions of start for layout; end is stored and returned but feeds no derived
 * value. setUnit must come before setStartUnits or setEndUnits, because unit starts at 0 and would
 * turn both results into 0.
 */
package com.rendator.widgets.chart.model;

public class ChartMetrics {

    private float start;

    private float end;

    /**
     * Defaults to 5. setScale raises anything under 3 to 3, so getRatio never divides by zero.
     */
    private float scale = 5;

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public void setStartPixels(int xStartPos) {
        start = xStartPos;
    }

    public void setEndPixels(int xEndPos) {
        end = xEndPos;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        if (scale < 3) {
        	this.scale = 3;            	
        } else {
        	this.scale = scale;
        }            
    }

    private float unit;

    public void setUnit(float unitSize) {
        unit = unitSize;
    }

    public void setEndUnits(int i) {
        end = unit * i;
    }

    /**
     * Example: setUnit(12) followed by setStartUnits(10) gives a start of 120.
     */
    public void setStartUnits(int i) {
        start = unit * i;
    }

    public float getHalfStart() {
        return getStart() * 0.5f;
    }

    
    /**
     * Twice the percent step: a start of 200 gives 4.
     */
    public float getWideStep() {
        return getPercentStep() * 2;
    }
    
    public float getHalfPercent() {
        return getStart() * 0.005f;
    }
    
    public float getRatio() {
        return getStart() / getScale();
    }

    public float getPercentStep() {   	
       return getStart() * 0.01f;
    }

    public float getSevenPercent() {
        return getStart() * 0.07f;
    }

    public float getTwentyPercent() {
        return getStart() * 0.2f;
    }

    public float getFivePercent() {
        return getStart() * 0.05f;
    }

    public float getTenthOfStart() {
        return getStart() * 0.1f;
    }


    public float getTenPercent() {
        return getStart() * 0.1f;
    }

    /**
     * 95% of the seventy-percent value, which is 0.665 of start: a start of 200 gives 133.
     */
    public float getSixtySixPercent() {
        return getSeventyPercent() * 0.95f;
    }

    public float getSeventyPercent() {
        return getStart() * 0.7f;
    }

    public float getThirtyPercent() {
		return getStart() * 0.3f;
	}

    public float getTwoPercent() {
        return getStart() * 0.02f;
    }

}
