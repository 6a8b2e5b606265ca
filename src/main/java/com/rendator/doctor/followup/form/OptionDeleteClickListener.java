/*
 * Removes the option at the bound position from the option adapter's list and refreshes the list.
 * No renumbering follows, because option hints are built from the row position when each row is
 * drawn.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

class OptionDeleteClickListener implements View.OnClickListener {

    final SingleSelectOptionAdapter adapter;
    
    private final int position;

    public OptionDeleteClickListener(SingleSelectOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }

}
