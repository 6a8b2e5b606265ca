/*
 * Subclass of Gson's TypeToken whose getType() gives List<FaceRule>; EditTextWithFace.initFaces
 * uses it to parse the face JSON.
 */
package com.rendator.widgets.richeditview;

import com.google.gson.reflect.TypeToken;
import com.rendator.widgets.richeditview.model.FaceRule;

import java.util.List;

class FaceRuleListTypeToken extends TypeToken<List<FaceRule>> {
	final EditTextWithFace editTextWithFace;
	FaceRuleListTypeToken(EditTextWithFace editTextWithFace) {
		this.editTextWithFace = editTextWithFace;
	}
	 
}
