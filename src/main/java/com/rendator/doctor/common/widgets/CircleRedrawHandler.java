package com.rendator.doctor.common.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * 圆环控件刷新
 */
class CircleRedrawHandler extends Handler {
	/** 圆环控件. */
	final MyCircleDiagram diagram;

	/**
	 * Instantiates a new circle redraw handler.
	 * 
	 * @param _diagram
	 *            the _diagram
	 */
	CircleRedrawHandler(MyCircleDiagram _diagram) {
		// A Handler made with no looper binds to the creating thread's looper. Any message it gets
		// only invalidates the diagram.
		this.diagram = _diagram;
	}

	/*
	 * (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message _msg) {
		// 重画
		diagram.invalidate();
	}
}
