/*
 * Runs a search on each edit of the keyword field. Trimmed non-empty text shows the clear button,
 * is stored in activity.keywords and triggers startSearch; blank text only hides the button.
 */
package com.rendator.doctor.followup.form;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final SearchFollowUpFormActivity activity;
	
	SearchTextWatcher(SearchFollowUpFormActivity activity){
		this.activity=activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Whitespace-only text counts as empty. INVISIBLE keeps the button's space in the layout,
		// and keywords keeps the previous term.
		if(!TextUtils.isEmpty(s.toString().trim())){
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.keywords=s.toString().trim();
			activity.startSearch();
		}else activity.clearButton.setVisibility(View.INVISIBLE);
	}

}
