/*
 * Search handler for the inviter search bar. It only triggers validation, and the activity's
 * onValidationSucceeded sends the search.
 */
package com.rendator.doctor.account.register;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

    final SearchInviterActivity activity;

    SearchClickListener(SearchInviterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.validator.validate();
    }
}
