/*
 * Callback that EditTextWithFace calls when a tap on its icon leaves the face panel visible.
 */
package com.rendator.widgets.richeditview;

public interface FacesShowListener{
	void onFacesShow();
}
