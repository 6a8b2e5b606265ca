/*
 * Empties the owning search screen's keyword input in place when the bound view is clicked.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class ClearInputClickListener
    implements
        android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        owner.keywordInput.getText().clear();
    }

    ClearInputClickListener(SearchMoreActivity owner)
    {
        this.owner = owner;
    }

    final SearchMoreActivity owner;
}
