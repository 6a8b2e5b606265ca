/*
 * Opens the solution plan template list from the more-info screen when its entry is tapped; no
 * extras are passed and no result is awaited.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;

import com.rendator.doctor.followup.plantemplate.SolutionPlanTemplateListActivity;

class MoreInfoTemplateClickListener implements View.OnClickListener {
    final MoreInfoFragment fragment;

    MoreInfoTemplateClickListener(MoreInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SolutionPlanTemplateListActivity.class);
        fragment.startActivity(intent);
    }
}
