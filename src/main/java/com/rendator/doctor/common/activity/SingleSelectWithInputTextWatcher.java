/*
 * Refilters the list against the loaded options on every edit of the input box.
 */
package com.rendator.doctor.common.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

class SingleSelectWithInputTextWatcher implements TextWatcher
{
    final SingleSelectWithInputAct activity;

    SingleSelectWithInputTextWatcher(SingleSelectWithInputAct activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Stored even before loading, so the data callback filters with the latest text when the
        // reply arrives.
        activity.filterText = s.toString();
        // items are not loaded yet (or loading failed)
        if (activity.allItems == null) {
            return;
        }
        ArrayList<String> filtered = new ArrayList<String>();
        for (int i = 0; i < activity.allItems.size(); i++) {
            // Case-sensitive containment, so "an" keeps "Nanjing" but not "Anhui". An empty filter
            // keeps every item.
            if (activity.allItems.get(i).indexOf(activity.filterText) != -1) {
                filtered.add(activity.allItems.get(i));
            }
        }
        // A fresh adapter is built for each edit. When nothing matches, an empty list is shown.
        if (filtered.size() > 0) {
            activity.showList(filtered);
        } else {
            activity.showList(new ArrayList<>());
        }
    }
}
