/*
 * Makes the fragment it holds reload its data whenever a broadcast that this receiver is
 * registered for arrives. The intent's contents are ignored.
 */
package com.rendator.doctor.followup.plan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class QuestionnaireUnCommitedReceiver extends BroadcastReceiver {
    final QuestionnaireUnCommitedFragment fragment;

    QuestionnaireUnCommitedReceiver(QuestionnaireUnCommitedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.reloadData();
    }
}
