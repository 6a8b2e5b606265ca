/*
 * Applies a confirmed title change. It shows the selected option in the title row and saves it to
 * the personal model when it differs and is non-empty. It then rebuilds the row label, marked as
 * required while the stored title is still empty, and restores normal status.
 */
package com.rendator.doctor.account.accountinfo;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.common.util.callback.ResponseCallback;

class TitleUpdateCallback extends ResponseCallback {
    final PersonalInfoActivity activity;

    TitleUpdateCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.titleValue.setText(activity.titleOptions.get(activity.selectedTitleIndex));
        // Saving is skipped when the chosen option equals the current title or is empty, so an
        // unchanged or blank choice never rewrites stored personal info.
        if (!TextUtils.equals(activity.titleOptions.get(activity.selectedTitleIndex), activity.personalModel.getTitle()) && !TextUtils.isEmpty(activity.titleOptions.get(activity.selectedTitleIndex))) {
            activity.personalModel.setTitle(activity.titleOptions.get(activity.selectedTitleIndex));
            MFileApplication.getInstance().savePersonalInfo(activity.personalModel);
        }
        if (TextUtils.isEmpty(MFileApplication.getInstance().getPersonalModel().getTitle())) { // if not set title yet
            SpannableStringBuilder builder = activity.buildRequiredLabel(activity.getString(R.string.personal_title));
            activity.titleLabel.setText(builder);
        } else {
            activity.titleLabel.setText(activity.getString(R.string.personal_title));
        }
        activity.markNormalStatus();
    }
}
