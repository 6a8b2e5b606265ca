/*
 * Passes the picker's selection events to the owning dialog: each reported pair overwrites the
 * owner's selectedValue, which the confirm button reads later, and reset events are ignored.
 */
package com.rendator.widgets.wheelview;

import com.rendator.widgets.wheelview.listener.OnDateSelectedListener;
import com.rendator.widgets.wheelview.model.StringPair;

class CommonSelectionListener implements OnDateSelectedListener {
    final CommonStringAndUnitDialog owner;

    CommonSelectionListener(CommonStringAndUnitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onReset() {
    };

    @Override
    public void onSelected(StringPair currentStringPair) {
        this.owner.selectedValue = currentStringPair;
    };
}
