/*
 * Text watcher attached to both the password and verify-code fields of step two. On every change
 * it re-reads both fields and enables the submit button only when each is non-empty after
 * trimming.
 */
package com.rendator.doctor.account.register;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendator.doctor.R;

class InputWatcher implements TextWatcher {
    final RegisterSecondStepActivity activity;

    InputWatcher(RegisterSecondStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        String password = activity.passwordInput.getText().toString()
                .trim();
        String verifyCode = activity.verifyCodeInput.getText().toString()
                .trim();
        {
            // Whitespace-only input counts as empty because of the trim above. A gray background
            // with no clicks marks the disabled state, and the highlight colour with clicks
            // allowed marks the enabled one.
            if ("".equals(password) || "".equals(verifyCode)) {
                activity.submitButton.setBackgroundColor(activity.getResources()
                        .getColor(R.color.shallow_gray));
                activity.submitButton.setClickable(false);
            } else {
                activity.submitButton.setBackgroundColor(activity.getResources()
                        .getColor(R.color.highlight));
                activity.submitButton.setClickable(true);
            }
        }
    }

    /**
     * Only onTextChanged acts; this callback and afterTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}
