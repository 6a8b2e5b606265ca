/*
 * Click listener for the guide's start button that sends the user on through
 * WelcomeActivity.goToLogin.
 */
package com.rendator.doctor;

import android.view.View;

class GuideStartClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;

    GuideStartClickListener(final GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.goToLogin();
    }
}
