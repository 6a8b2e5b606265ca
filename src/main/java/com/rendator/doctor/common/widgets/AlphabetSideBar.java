/*
 * Draws 27 labels stacked in equal-height cells and maps a touch's y position onto the same cells.
 * The last reported cell is kept in chosen, so a drag reports each new letter only once.
 */
package com.rendator.doctor.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the side of a list: touching or dragging over it reports the letter under
 * the finger, and lifting the finger reports a dismissal.
 */
public class AlphabetSideBar extends View {

	static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
			"M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private TextCallback listener;
	/**
	 * -1 means no letter is held; it is reset on lift or cancel, so the next press reports a
	 * letter even if it is the same one.
	 */
	private int chosen = -1;

	public AlphabetSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setOnTouchingLetterChangedListener(TextCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			// drawText takes a baseline, so placing it a third of the text size below the cell's
			// middle roughly centres each letter.
			canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// E.g. with height 540, y 45 gives 45/540*27 = 2.25, truncated to 2, so the letter is C.
		// The range check below drops cells past the bar's ends.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				chosen = -1;
				if (listener != null) {
					listener.onDismiss();
				}
				break;
			default:
				if (index != chosen && index >= 0 && index < LETTERS.length) {
					chosen = index;
					if (listener != null) {
						listener.onTextSelected(LETTERS[index]);
					}
				}
				break;
		}
		return true;
	}
}
