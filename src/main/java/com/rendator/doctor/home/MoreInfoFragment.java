/*
 * Shows the mine tab: a profile header filled from the application's PersonalModel, a list of
 * entries that each open an activity, and a badge counting unconfirmed doctor friends.
 * onCreateView loads the model, finds the views, fills the header and badge, registers a receiver
 * and wires the clicks. onResume reloads the model and refreshes the header and badge. One onClick
 * serves most entries by mapping the clicked view's id to an Intent in buildIntentForView; the
 * plan template entry has its own listener.
 */
package com.rendator.doctor.home;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.DoctorScoreInfoActivity;
import com.rendator.doctor.account.accountinfo.PersonalInfoActivity;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.doctormanagement.DoctorFriendListActivity;
import com.rendator.doctor.doctormanagement.EncoderActivity;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.patientmanagement.group.PatientGroupListActivity;
import com.rendator.doctor.product.SettingsActivity;
import com.rendator.doctor.product.subactivity.ContactCustomerServiceActivity;
import com.rendator.doctor.product.subactivity.IntroduceToFriendActivity;
import com.rendator.doctor.product.subactivity.UseHelpActivity;
import com.rendator.doctor.schedule.ScheduleActivity;
import com.rendator.widgets.BadgeView;
import com.rendator.widgets.ImageCache;
import com.zbar.lib.CaptureActivity;

/**
 * Tab 更多
 */
public class MoreInfoFragment extends Fragment implements View.OnClickListener {

    private LinearLayout personalProfileLayout;
    private TextView doctorNameView;
    private TextView mCodeView;
    private ImageView avatarView;

    private TextView doctorFriendsView;
    private TextView planTemplateView;
    private TextView scheduleView;
    private TextView introduceView;
    private TextView useHelpView;
    private TextView customerServiceView;
    private TextView settingsView;
    private TextView qrCodeView;
    private LinearLayout qrCodeLayout;
    private TextView decodeView;
    private TextView patientGroupView;

    /**
     * Replaced by a new instance whenever updateDoctorFriendsBadge sees a positive count.
     * doctorFriendsAnchor is the same view as doctorFriendsView.
     */
    private BadgeView doctorFriendsBadge;
    private View doctorFriendsAnchor;

    /**
     * 我的个人信息
     */
    private PersonalModel personalModel;

    /**
     * Registered each time onCreateView builds the view and unregistered in onDestroy(), so the two must stay
     * paired.
     */
    private final BroadcastReceiver refreshReceiver = new MoreInfoRefreshReceiver(this);

    /**
     * Set up personal profile, include avatar, name and M code, etc.
     */
    private void refreshProfile() {
        // Loads the avatar as a thumbnail through the shared ImageCache. personalModel must
        // already be loaded, because both lines read it.
        ImageCache.getInstance().displayThumb(personalModel.getAvatar(), avatarView);
        updateUserInfo();
    }

    /**
     * Update user info view
     */
    private void updateUserInfo() {
        // An empty or null real name shows a hint string in the hint color; otherwise the name is
        // shown in the normal item color.
        if (TextUtils.isEmpty(personalModel.getRealName())) {
            doctorNameView.setText(R.string.hint_no_real_name);
            doctorNameView.setTextColor(getActivity().getResources().getColor(R.color.common_item_hint));
        } else {
            doctorNameView.setText(personalModel.getRealName());
            doctorNameView.setTextColor(getActivity().getResources().getColor(R.color.common_item_name));
        }
        // 如果没有医生M号码
        if (personalModel.noUserName()) {
            // With no user name the M code line is hidden. Otherwise it shows the label, a
            // full-width colon and the user name.
            mCodeView.setVisibility(View.GONE);
        } else {
            mCodeView.setVisibility(View.VISIBLE);
            mCodeView.setText(getString(R.string.account_info_m_number)
                    + "："
                    + personalModel.getUserName());
        }
    }

    private void loadPersonalModel() {
        MFileApplication mMfileApplication = MFileApplication.getInstance();
        // Re-read from MFileApplication on each call, so onResume() picks up edits made elsewhere.
        personalModel = mMfileApplication.getPersonalModel();

    }

    private void registerRefreshReceiver() {
        // Listens for the chat message, chat refresh and unconfirmed-doctor refresh broadcasts,
        // and registers on the host activity rather than on the fragment.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rendator.doctor.openfire.message");
        filter.addAction("com.rendator.doctor.openfire.refresh");
        filter.addAction("com.rendator.doctor.unconfirmeddoctor.refresh");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    /**
     * All of these entries share this fragment's onClick. The plan template entry is given its own
     * listener in initViews instead.
     */
    private void setClickListeners() {
        doctorFriendsView.setOnClickListener(this);
        personalProfileLayout.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        decodeView.setOnClickListener(this);
        patientGroupView.setOnClickListener(this);
        customerServiceView.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        scheduleView.setOnClickListener(this);
        introduceView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        useHelpView.setOnClickListener(this);
    }

    /**
     * Get proper Intent according to the clicked view. If can not find corresponding intent, return
     * null.
     */
    private Intent buildIntentForView(View view) {
        Intent intent;
        // Both id_qr_code and ll_qrcode open EncoderActivity, but only id_qr_code adds the appName
        // extra. For example, a click on id_decode gives an Intent for CaptureActivity. Any id not
        // listed returns null.
        switch (view.getId()) {
            case R.id.id_qr_code:
                // generate ma
                intent = new Intent(getActivity(), EncoderActivity.class);
                intent.putExtra("appName", getString(R.string.app_name));
                break;

            case R.id.id_decode:
                // decode ma
                intent = new Intent(getActivity(), CaptureActivity.class);
                break;

            case R.id.ll_personal_profile:
                intent = new Intent(getActivity(), PersonalInfoActivity.class);
                break;

            case R.id.tv_doctor_score:
                intent = new Intent(getActivity(), DoctorScoreInfoActivity.class);
                break;

            case R.id.ll_qrcode:
                intent = new Intent(getActivity(), EncoderActivity.class);
                break;

            case R.id.id_more_mydoctor_friends:
                intent = new Intent(getActivity(), DoctorFriendListActivity.class);
                break;

            case R.id.id_more_schedule:
                intent = new Intent(getActivity(), ScheduleActivity.class);
                break;

            case R.id.id_group_self_define:
                intent = new Intent(getActivity(), PatientGroupListActivity.class);
                break;
            case R.id.tv_introduce:
                intent = new Intent(getActivity(), IntroduceToFriendActivity.class);
                break;
            case R.id.tv_use_help:
                intent = new Intent(getActivity(), UseHelpActivity.class);
                break;
            case R.id.tv_settings:
                intent = new Intent(getActivity(), SettingsActivity.class);
                break;
            case R.id.tv_customer_service:
                intent = new Intent(getActivity(), ContactCustomerServiceActivity.class);
                break;
            default:
                intent = null;
                break;
        }
        return intent;
    }

    /**
     * Initialize view widget.
     */
    private void initViews(View mainView) {
        personalProfileLayout = (LinearLayout) mainView.findViewById(R.id.ll_personal_profile);
        doctorNameView = (TextView) mainView.findViewById(R.id.tv_doctor_name);
        mCodeView = (TextView) mainView.findViewById(R.id.tv_doctor_m_code);
        avatarView = (ImageView) mainView.findViewById(R.id.iv_avatar);
        qrCodeView = (TextView) mainView.findViewById(R.id.id_qr_code);
        decodeView = (TextView) mainView.findViewById(R.id.id_decode);
        patientGroupView = (TextView) mainView.findViewById(R.id.id_group_self_define);
        customerServiceView = (TextView) mainView.findViewById(R.id.tv_customer_service);
        scheduleView = (TextView) mainView.findViewById(R.id.id_more_schedule);
        qrCodeLayout = (LinearLayout) mainView.findViewById(R.id.ll_qrcode);

        doctorFriendsView = (TextView) mainView
                .findViewById(R.id.id_more_mydoctor_friends);
        // Looks up the same friends entry again and keeps it as the anchor, so
        // updateDoctorFriendsBadge can rebuild the badge on it.
        doctorFriendsAnchor = mainView
                .findViewById(R.id.id_more_mydoctor_friends);
        doctorFriendsBadge = new BadgeView(getActivity(), doctorFriendsAnchor);
        // The margin is 12 dp converted to pixels for the current screen density.
        // updateDoctorFriendsBadge repeats the same margin and position for each new badge.
        doctorFriendsBadge.setBadgeMargin(DensityUtils.dip2px(getActivity(), 12),
                0);
        doctorFriendsBadge.setBadgePosition(6);
        planTemplateView = (TextView) mainView.findViewById(R.id.tv_plan_template);

        introduceView = (TextView) mainView.findViewById(R.id.tv_introduce);
        useHelpView = (TextView) mainView.findViewById(R.id.tv_use_help);
        settingsView = (TextView) mainView.findViewById(R.id.tv_settings);

        planTemplateView.setOnClickListener(new MoreInfoTemplateClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the model is loaded before the header reads it, and initViews
        // creates the badge that updateDoctorFriendsBadge hides without a null check when the
        // count is zero.
        View mainv = inflater.inflate(R.layout.home_moreinfo, container, false);
        loadPersonalModel();
        initViews(mainv);
        refreshProfile();
        updateDoctorFriendsBadge();
        registerRefreshReceiver();
        setClickListeners();
        return mainv;
    }

    protected void updateDoctorFriendsBadge() {
        // Queries a new DoctorManager on each call. A positive count hides the old badge and
        // builds a replacement with the same margin and position. Counts above 99 show the
        // badge_more_count string: 7 shows "7", and 120 shows that string. Zero or less hides the
        // current badge.
        int count = new DoctorManager(getActivity()).countUnconfirmedUnread();
        if (count > 0) {
            if (doctorFriendsBadge != null)
                doctorFriendsBadge.hide();
            doctorFriendsBadge = new BadgeView(getActivity(), doctorFriendsAnchor);
            doctorFriendsBadge.setBadgeMargin(DensityUtils.dip2px(getActivity(), 12),
                    0);
            doctorFriendsBadge.setBadgePosition(6);
            if (count > 99) {
                doctorFriendsBadge.setText(getString(R.string.badge_more_count));
            } else {
                doctorFriendsBadge.setText(String.valueOf(count));
            }
            doctorFriendsBadge.show();
        } else {
            doctorFriendsBadge.hide();
        }
    }

    @Override
    public void onResume() {
        // refreshProfile runs after loadPersonalModel so the header reads the model just reloaded.
        // super.onResume is called last.
        updateDoctorFriendsBadge();
        loadPersonalModel();
        refreshProfile();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Starts whatever Intent buildIntentForView returns for the clicked view.
        startActivity(buildIntentForView(view));
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy(), matching the registration done when the view was built.
        getActivity().unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

}
