/*
 * Shows a reminder line and two contact entries for customer service. A boolean intent extra picks
 * the reminder's size, colour and text. Tapping the WeChat number copies it to the clipboard and
 * shows a toast. Tapping the mobile number opens the dialer with that number filled in. The views
 * and the flag are set once in onCreate, before any click can arrive.
 */
package com.rendator.doctor.product.subactivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;

/**
 * Activity for doctor to contact with system customer service.
 *
 */
public class ContactCustomerServiceActivity extends CustomActionBarActivity implements View.OnClickListener {
    private TextView remindText;
    private TextView wechatNumberText;
    private TextView mobileText;

    /**
     * Stays false unless the starting intent carries the extra as true.
     */
    private boolean fromFollowupForm = false;

    /**
     * Chooses between two styles. Coming from the follow-up form gives 16dip text in the highlight
     * colour. Any other case gives 14dip text in the section-header colour.
     */
    private void showRemindText() {
        if (fromFollowupForm) {
            remindText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            remindText.setTextColor(getResources().getColor(R.color.highlight));
            remindText.setText(getString(R.string.remind_of_make_followup_form_by_customer_service));
        } else {
            remindText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            remindText.setTextColor(getResources()
                    .getColor(R.color.section_header_text));
            remindText.setText(getString(R.string.remind_of_contact_customer_service));
        }
    }

    private void readIntentExtras() {
        // A missing extra falls back to false, so a plain launch shows the general reminder.
        fromFollowupForm = getIntent().getBooleanExtra("operation_for_make_followup_form",
                Boolean.FALSE);
    }
    
    /**
     * Only these two views get this activity as listener, so onClick's cases match exactly these
     * ids.
     */
    private void bindClickListeners() {
        wechatNumberText.setOnClickListener(this);
        mobileText.setOnClickListener(this);
    }

    private void findViews() {
        remindText = (TextView) findViewById(R.id.tv_remind);
        wechatNumberText = (TextView) findViewById(R.id.tv_wechat_number);
        mobileText = (TextView) findViewById(R.id.tv_mobile);
    }

    private void dialMobile() {
        // Trimming drops whitespace around the number in the layout text, so the URI becomes
        // "tel:" followed by the bare number.
        String mobile = mobileText.getText().toString().trim();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+mobile));
        startActivity(intent);
    }
    
    private void copyWechatNumber() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the number's current displayed text, whatever the layout or code last set it to.
        clipboardManager.setText(wechatNumberText.getText());
        Toast.makeText(this, getString(R.string.messge_text_has_copy),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_number:
                copyWechatNumber();
                break;

            case R.id.tv_mobile:
                dialMobile();
                break;

            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contact_customer_service);

        defineActionBar(getString(R.string.contact_customer_service), 1);
        // Order matters here. The flag must be read and the views found before
        // showRemindText, which reads both.
        readIntentExtras();
        findViews();
        showRemindText();
        bindClickListeners();
    }
}
