/*
 * Starts a fresh search whenever the keyword text changes to something non-blank, and otherwise
 * hides the clear button and shows the results view.
 */
package com.rendator.doctor.archive.browse;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

class SearchTextWatcher
    implements
        android.text.TextWatcher
{

    public void afterTextChanged(Editable s)
    {
        // The text is trimmed before use; for example, "  ab " searches for "ab" from page 0, and
        // "   " counts as empty.
        if (!TextUtils.isEmpty(s.toString().trim()))
        {
            owner.clearButton.setVisibility(View.VISIBLE);
            owner.currentPage = 0;
            owner.keywords = s.toString().trim();
            owner.searchRecords();
        }
        else
        {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            owner.clearButton.setVisibility(View.INVISIBLE);
            owner.showResults(true);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    SearchTextWatcher(SearchMoreActivity owner)
    {
        this.owner = owner;
    }

    final SearchMoreActivity owner;
}
