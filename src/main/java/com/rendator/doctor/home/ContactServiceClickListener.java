/*
 * Menu action that closes the fragment's warning dialog when one exists, then starts the
 * customer-service contact screen from the fragment's host activity with a true boolean extra
 * under the make-follow-up-form key.
 */
package com.rendator.doctor.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.rendator.doctor.product.subactivity.ContactCustomerServiceActivity;

class ContactServiceClickListener implements OnClickListener {
    final FollowUpFormFragment fragment;

    ContactServiceClickListener(FollowUpFormFragment followUpFormFragment) {
        this.fragment = followUpFormFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.warningDialog != null) {
            this.fragment.warningDialog.dismiss();
        }
        Intent intent = new Intent(this.fragment.getActivity(), ContactCustomerServiceActivity.class);
        intent.putExtra("operation_for_make_followup_form", true);
        this.fragment.startActivity(intent);
    }

}
