/*
 * Closes the owning search screen by finishing SearchMoreActivity when the bound view is clicked.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;

class CloseClickListener
    implements
        android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        owner.finish();
    }

    CloseClickListener(SearchMoreActivity owner)
    {
        this.owner = owner;
    }

    final SearchMoreActivity owner;
}
