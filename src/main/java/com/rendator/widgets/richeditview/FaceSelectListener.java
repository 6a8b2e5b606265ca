/*
 * Callback that receives the FaceRule of a tapped face cell.
 */
package com.rendator.widgets.richeditview;

import com.rendator.widgets.richeditview.model.FaceRule;

public interface FaceSelectListener {

	void onFaceSelected(FaceRule faceRule);
}
