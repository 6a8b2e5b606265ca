/*
 * Forwards any tap, whatever view it comes from, to the held MainActivity's selectChatTab; the
 * activity holds all the logic.
 */
package com.rendator.doctor.home;

import android.view.View;
import android.view.View.OnClickListener;

class MainActivityChatTabClickListener implements OnClickListener {

    final MainActivity activity;

    MainActivityChatTabClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.selectChatTab();
    }
}
