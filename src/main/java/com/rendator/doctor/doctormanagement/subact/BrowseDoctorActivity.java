/*
 * Shows one doctor's profile, taken from the Serializable "model" extra. It fills the name, title,
 * department, hospital or mobile, intro and expertise views, and decides which action buttons and
 * menu are visible. onCreate runs loadDoctorFromIntent, findViews, fillViews and
 * bindClickListeners in that order, because each step needs the doctor or the views from the one
 * before. The activity is its own click listener and dispatches on view id. It can open a one-item
 * popup menu, the avatar viewer, a chat, an SMS invite, or an add-friend request that shows the
 * loading progress and reports through AddFriendCallback. A RESULT_OK answer to request 10 reloads
 * the doctor and refreshes only the name.
 */
package com.rendator.doctor.doctormanagement.subact;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.chat.ChatMsgActivity;
import com.rendator.doctor.common.activity.BrowseAvatarActivity;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.FriendAddModel;
import com.rendator.widgets.ImageCache;

import java.text.MessageFormat;

public class BrowseDoctorActivity extends CustomActionBarActivity implements
        View.OnClickListener {
    private ImageView avatarView;

    private TextView nameText;

    private TextView titleText;

    private TextView departmentText;

    private TextView hospitalText;

    private LinearLayout briefInfoLayout;

    private TextView briefIntroText;

    private LinearLayout expertiseLayout;

    private TextView expertiseText;

    private Button addContactorButton;

    private Button sendMessageButton;

    private Button sendInviteButton;

    /**
     * A new popup is built every time the right-hand bar item is tapped.
     */
    PopupWindow menuPopup;

    Doctor doctor;

    private DoctorManager doctorManager;

    /**
     * Created in onCreate with this activity and passed to every addFriend call.
     */
    private AddFriendCallback addContactorCallback;

    private void showMenuPopup() {
        View menuContent = getLayoutInflater().inflate(R.layout.common_title_bar_popup_2_text,
                null);
        TextView menu1 = (TextView) menuContent.findViewById(R.id.tv_menu1);
        TextView menu2 = (TextView) menuContent.findViewById(R.id.tv_menu2);
        menu1.setText(getString(R.string.edit_doctor_comments));
        menu2.setVisibility(View.GONE);
        // 160 by 48 dp, converted to pixels for the current screen density.
        menuPopup = new PopupWindow(menuContent, DensityUtils.dip2px(this, 160.0F), DensityUtils.dip2px(
                this, 48.0F));
        // With a background drawable set, even one holding no bitmap, taps outside and the back
        // key can dismiss the popup on platform versions that need one.
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
        menuPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        menuPopup.showAsDropDown(llRight);
        menu1.setOnClickListener(new BrowseCommentClickListener(this));
    }

    private void loadDoctorFromIntent() {
        // Precondition: the starting intent must carry extras with a Doctor under "model".
        // getExtras() returns null when there are none, and this line then throws.
        doctor = (Doctor) this.getIntent().getExtras().getSerializable("model");
    }

    private void bindClickListeners() {
        avatarView.setOnClickListener(this);
        addContactorButton.setOnClickListener(this);
        sendMessageButton.setOnClickListener(this);
        sendInviteButton.setOnClickListener(this);
        // llRight is inherited from the action-bar base class, so the popup and the hiding in
        // fillViews both act on the base class's view.
        llRight.setOnClickListener(this);
    }

    private void findViews() {
        avatarView = (ImageView) findViewById(R.id.iv_doctor_avatar);
        nameText = (TextView) findViewById(R.id.tv_doctor_name);
        titleText = (TextView) findViewById(R.id.tv_doctor_title);
        hospitalText = (TextView) findViewById(R.id.tv_doctor_hospital_or_mobile);
        departmentText = (TextView) findViewById(R.id.tv_doctor_department);
        briefInfoLayout = (LinearLayout) findViewById(R.id.ll_doctor_briefinfo);
        briefIntroText = (TextView) findViewById(R.id.tv_doctor_briefintro_value);
        expertiseLayout = (LinearLayout) findViewById(R.id.ll_doctor_expertise);
        expertiseText = (TextView) findViewById(R.id.tv_doctor_expertise_value);
        addContactorButton = (Button) findViewById(R.id.btn_add_contactor);
        sendMessageButton = (Button) findViewById(R.id.btn_send_message);
        sendInviteButton = (Button) findViewById(R.id.btn_send_invite);
    }

    /**
     * Runs after loadDoctorFromIntent and findViews. showHospital and updateActionButtons can each
     * hide llRight, and neither shows it again.
     */
    private void fillViews() {
        loadAvatar();
        showTitle();
        showName();
        showDepartment();
        showHospital();
        updateActionButtons();
        showBriefIntro();
        showExpertise();
    }

    private void showName() {
        // For example, if content_with_bracket is "({0})", a comment name "Li" with real name "Li
        // Wei" shows "Li(Li Wei)". Without a comment name, only the real name is shown.
        if (!TextUtils.isEmpty(doctor.getCommentName())) {
            nameText.setText(doctor.getCommentName()
                    + MessageFormat.format(getString(R.string.content_with_bracket),
                    doctor.getRealName()));
        } else {
            nameText.setText(doctor.getRealName());
        }
    }

    private void showTitle() {
        // The text is set before the check, so an empty title is written and then hidden. The name
        // width is limited only when a title is shown.
        titleText.setText(doctor.getTitle());
        if (!TextUtils.isEmpty(doctor.getTitle())) {
            limitNameWidth();
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    private void showDepartment() {
        if (TextUtils.isEmpty(doctor.getDepartment())) {
            departmentText.setVisibility(View.GONE);
        } else {
            departmentText.setText(doctor.getDepartment());
        }
    }

    private void limitNameWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Leaves room for 112 dp plus the title's measured width. For example, a 1080 px wide
        // screen, 112 dp = 336 px at density 3, and a title of 150 px give a maximum name width of
        // 594 px.
        float width = (float) dm.widthPixels - DensityUtils.dip2px(this, 112.0F)
                - titleText.getPaint().measureText(doctor.getTitle());
        nameText.setMaxWidth((int) width);
    }

    private void loadAvatar() {
        ImageCache.getInstance().displayImage(doctor.getAvatar(), avatarView);
    }

    private void showExpertise() {
        // A null or empty value hides the whole expertise section, not just its text.
        if (doctor.getExpertise() == null
                || TextUtils.equals(doctor.getExpertise(), "")) {
            expertiseLayout.setVisibility(View.GONE);
        } else {
            expertiseText.setText(doctor.getExpertise());
        }
    }

    private void showBriefIntro() {
        if (doctor.getBriefIntro() == null
                || TextUtils.equals(doctor.getBriefIntro(), "")) {
            briefInfoLayout.setVisibility(View.GONE);
        } else {
            briefIntroText.setText(doctor.getBriefIntro());
        }
    }

    private void updateActionButtons() {
        // A missing extra is null, which never equals the resource string, so the invite button
        // stays as laid out.
        if (TextUtils.equals(getIntent().getStringExtra("button_status"),
                getString(R.string.send_invite))) {
            sendInviteButton.setVisibility(View.VISIBLE);
        }
        // Status -1, 0, 2 or 4 shows the add button, and 1 or 3 shows the message button. Any
        // other status shows neither. This method only makes buttons visible, except for the
        // own-profile case below.
        if (doctor.getStatus() == -1
                || doctor.getStatus() == 0
                || doctor.getStatus() == 2
                || doctor.getStatus() == 4) {
            addContactorButton.setVisibility(View.VISIBLE);
        } else if (doctor.getStatus() == 1
                || doctor.getStatus() == 3) {
            sendMessageButton.setVisibility(View.VISIBLE);
        }

        // Viewing your own profile overrides everything above: all three buttons and the
        // right-hand menu are hidden.
        if (TextUtils.equals(doctor.getUuid(), MFileApplication.getInstance()
                .getUuidToken().getUuid())) {
            addContactorButton.setVisibility(View.GONE);
            sendInviteButton.setVisibility(View.GONE);
            sendMessageButton.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
        }
    }

    private void showHospital() {
        // A register flag of 0 hides the menu and shows the mobile number at 16 dip in the
        // hospital slot. Any other flag shows the hospital. Either text view is hidden when its
        // value is empty.
        if (doctor.getRegisterFlag().intValue() == 0) {
            llRight.setVisibility(View.GONE);

            hospitalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            if (TextUtils.isEmpty(doctor.getMobile())) {
                hospitalText.setVisibility(View.GONE);
            } else {
                hospitalText.setVisibility(View.VISIBLE);
                hospitalText.setText(doctor.getMobile());
            }
        } else {
            if (TextUtils.isEmpty(doctor.getHospital())) {
                hospitalText.setVisibility(View.GONE);
            } else {
                hospitalText.setVisibility(View.VISIBLE);
                hospitalText.setText(doctor.getHospital());
            }
        }
    }

    private void openChat() {
        startChatMsg();
    }

    private void startChatMsg() {
        Intent intent = new Intent(this, ChatMsgActivity.class);
        intent.putExtra("doctorId", doctor.getUuid());
        // The chat screen receives the doctor's uuid and chat type 1.
        intent.putExtra("chatType", 1);
        this.startActivity(intent);
    }

    private void openAvatar() {
        Intent intent = new Intent(this, BrowseAvatarActivity.class);
        intent.putExtra("avatar_url", doctor.getAvatar());
        startActivity(intent);
    }

    public void sendSms(String number, String body) {
        // Opens the messaging app with the number and body filled in through a SENDTO intent;
        // nothing is sent from here.
        Uri uri = Uri.parse("smsto:" + number);
        Intent sendIntent = new Intent("android.intent.action.SENDTO", uri);
        sendIntent.putExtra("sms_body", body);
        startActivity(sendIntent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10:
                if (resultCode == RESULT_OK) {
                    // Reloads the doctor by uuid from a new DoctorManager and refreshes only the
                    // name view; the other fields keep their old text.
                    doctor = new DoctorManager(this).getDoctor(doctor.getUuid());
                    showName();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                showMenuPopup();
                break;
            case R.id.iv_doctor_avatar:
                openAvatar();
                break;
            case R.id.btn_add_contactor:
                // Built from the current user's uuid and token, the doctor's uuid, the greeting
                // "hello" and 0.
                FriendAddModel addModel = new FriendAddModel(
                        MFileApplication.getInstance().getUuidToken().getUuid(),
                        MFileApplication.getInstance().getUuidToken().getToken(),
                        doctor.getUuid(), "hello", 0);
                doctorManager.addFriend(doctor, addModel, addContactorCallback);
                // The progress view is shown right after the request is handed to addFriend.
                mfileLoadingProgress.show();
                break;
            case R.id.btn_send_message:
                openChat();
                break;
            case R.id.btn_send_invite:
                // The body is the invite text, then the configured download address, then a
                // full-width full stop.
                sendSms(
                        doctor.getMobile(),
                        getString(R.string.invite_doctor_send_msg_text)
                                + MFileApplication.getInstance().getSystemConfig()
                                .getAppDownloadHomeAddress() + "。");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_browse_doctor);
        defineOneRightImageActionBar(getResources().getString(R.string.title_browse_doctor),
                1);
        // Built on the application context, while onActivityResult builds its own DoctorManager on
        // the activity.
        doctorManager = new DoctorManager(getApplicationContext());
        addContactorCallback = new AddFriendCallback(this);
        loadDoctorFromIntent();
        findViews();
        fillViews();
        bindClickListeners();
    }
}
