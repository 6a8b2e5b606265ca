/*
 * Callback that EditTextWithFace calls when a tap leaves its face panel hidden for keyboard input.
 */
package com.rendator.widgets.richeditview;

public interface InputShowListener{
	void onInputShow();
}
