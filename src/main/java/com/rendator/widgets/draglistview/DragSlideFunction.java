/*
 * Linear profile: returns maxScrollSpeed scaled by normalTime, ignoring time, so half the zone
 * depth gives half speed.
 */
package com.rendator.widgets.draglistview;

class DragSlideFunction implements SlideFunction {
	final DragSortListView view;
	
	DragSlideFunction(DragSortListView v){
		view = v;
	}
  @Override
  public float interpolate(float normalTime,long time) {
	return view.maxScrollSpeed*normalTime;
  }
}
