/*
 * Keeps a clear mark as the field's right compound drawable. Each focus change and text change
 * recomputes whether the mark shows. A touch released over the mark's area empties the field. The
 * other three compound drawables are passed through unchanged.
 */
package com.rendator.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * Text field that shows a clear mark at its right end while it has focus and text; tapping the
 * mark clears the text.
 */
public class AutoClearEditText extends EditText {

	private Drawable clearMark;

	public AutoClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void updateClearMark() {
		// Built once and reused. Its bounds are a square as wide as the text size in pixels, so
		// text of 42 px gives a 42 by 42 mark.
		if (clearMark == null) {
			clearMark = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
			int size = (int) getTextSize();
			clearMark.setBounds(0, 0, size, size);
		}
		Drawable[] drawables = getCompoundDrawables();
		// The mark shows only while the field has focus and holds text. Clearing through the mark
		// triggers onTextChanged, which hides the mark again.
		boolean show = isFocused() && length() > 0;
		setCompoundDrawables(drawables[0], drawables[1], show ? clearMark : null, drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearMark();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearMark();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable right = getCompoundDrawables()[2];
		if (right != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
