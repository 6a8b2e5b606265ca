/*
 * Turns a horizontal fling during a remove gesture into ending the drag with removal on the owning
 * controller's list. minPos is one fifth of the list width, so a width of 500 gives 100. A
 * rightward fling acts only if positionX is above -minPos, a leftward one only if it is below
 * minPos.
 */
package com.rendator.widgets.draglistview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragFlingListener extends GestureDetector.SimpleOnGestureListener {

  final DragSortController owner;

  DragFlingListener(DragSortController controller) {
    owner = controller;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if ((owner.removeEnabled) && (owner.isRemoving)) {
    	final int w = owner.listView.getWidth();
    	final int minPos = w / 5;
	    if (velocityX > owner.flingSpeed && e2.getX() < 350f) {
		      if (owner.positionX > -minPos) {
		        owner.listView.stopDragWithVelocity(true, velocityX);
		      }		      
		} else if (velocityX < -owner.flingSpeed && e2.getX() < 350f) {
			if (owner.positionX < minPos) {
			    owner.listView.stopDragWithVelocity(true, velocityX);
			}
		}
		// isRemoving is cleared after any fling made while removing, whether or not the drag was
		// stopped.
		owner.isRemoving = false;
    }
    // Returning false leaves the fling unconsumed.
    return false;
  }

}
