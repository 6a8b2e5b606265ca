/*
 * Runs the home screen, which has a row of four tabs (chat, patients, follow-up forms, mine) whose
 * fragments are swapped into one container, plus an "add" overlay opened and closed by rotating
 * buttons. onCreate finds the views, then builds the data helpers, then selects the patient tab
 * and registers one broadcast receiver. Each onResume reads pending counts from the helpers into
 * int fields, and refreshBadges turns those fields into badge text and visibility. currentTab
 * records the tab on screen (1 patients, 2 mine, 3 follow-up, 4 chat), so onResume can tell the
 * matching fragment to reload. Click listeners, dialog listeners and the receiver are separate
 * classes, each constructed with this activity.
 */
package com.rendator.doctor.home;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.record.AddDoctorClinicalRecordActivity;
import com.rendator.doctor.chat.ChatMsgListFragment;
import com.rendator.doctor.chat.CreateChatDoctorFriendListActivity;
import com.rendator.doctor.chat.remote.ChatMessageManager;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.doctormanagement.actions.DoctorManager;
import com.rendator.doctor.doctormanagement.subact.AddDoctorStep1Activity;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.AddPatientStep1Activity;
import com.rendator.doctor.patientmanagement.relation.CreatePetPatientActivity;
import com.rendator.doctor.product.update.UpdateManager;
import com.rendator.doctor.schedule.service.ScheduleHelper;
import com.rendator.widgets.BadgeView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends CustomActionBarActivity {

    /**
     * Set in onCreate to the most recently created instance and returned by
     * getInstance.
     */
    private static MainActivity instance = null;

    private LinearLayout mainLayout;
    private FrameLayout fragmentLayout;
    private final int[] tabIconResIds = {R.drawable.selecter_unselected_icon,
            R.drawable.selecter_selected_icon};

    /** 在MainActivity中选中的Tab序号 */
    private final int initialTab = 0;
    /** 当前选中的Tab */
    private int currentTab;

    /** Tab标签 -- 消息 **/
    private TextView chatTab;
    /** Tab标签 -- 患者 **/
    private TextView patientTab;
    /** Tab标签 -- 随访单 **/
    private TextView followUpTab;

    private TextView mineTab;

    private View followUpTips;
    private View patientTips;

    /** 添加按钮 */
    private TextView addButton;
    private TextView addButtonSecondary;
    private RelativeLayout addLayout;

    private ScheduleHelper scheduleManager = null;
    FollowUpFormService followUpManager;
    PatientRepository personalInfoHelper;
    DoctorManager doctorFriendManager;
    ChatMessageManager chatManager;
    ArchiveRecordController archiveManager;

    private UpdateManager upgradeChecker;

    /**
     * Pending-item counts written by loadCounts and read by refreshBadges; patientCount is also
     * the base that updatePatientBadge adds its change to.
     */
    int followUpCount;
    int patientCount;
    private int archiveCount;
    int doctorCount;
    int chatUnreadCount;

    /**
     * Formats the schedule title for a day other than today as a two-digit year and month joined
     * by the Chinese year and month characters.
     */
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yy年MM月");
    /**
     * Null until setTitleDate is called; onOtherDaySelected formats it, so a date must be set
     * before that call.
     */
    private Date titleDate;

    private BadgeView followUpBadge;
    private BadgeView patientBadge;
    private BadgeView mineBadge;
    private BadgeView chatBadge;

    private View rightActionView;

    /**
     * promptDialog holds whichever incomplete-info prompt was shown last, because both prompt
     * methods assign to it.
     */
    AlertDialog promptDialog;
    AlertDialog actionDialog;
    AlertDialog registerPromptDialog;

    /**
     * Reads the status from the application's PersonalModel. Any nonzero status goes straight to
     * the add-doctor flow, and status 0 shows the trial-doctor prompt instead.
     */
    final void checkStatusAndAddDoctor() {
        PersonalModel personalInfo = MFileApplication.getInstance().getPersonalModel();
        int status = personalInfo.getStatus();
        if (status != 0) {// status=0个人信息未完善！
            openAddDoctorStep1();
        } else {
            showTrialDoctorDialog();
        }
    }

    public MainActivity() {
    }

    /**
     * Uses the same IncompleteInfoClickListener as showPersonalInfoIncompleteDialog, so the two
     * prompts differ only in their message text.
     */
    private void showTrialDoctorDialog() {

        promptDialog = DialogUtils
                .showTitledMessageDialog(this, getString(R.string.prompt), getString(R.string.tips_of_trail_doctor),
                        getResources().getString(R.string.write_now),
                        new IncompleteInfoClickListener(this));

    }

    public static MainActivity getInstance() {
        return instance;
    }

    /**
     * Adds this activity to ActivityFinishUtil's list so a later finishAll can close it, then
     * creates one helper per data source. loadCounts uses every helper, so this must run before
     * the first onResume.
     */
    private void initHelpers() {
        ActivityFinishUtil.getInstance().addActivity(this);
        scheduleManager = new ScheduleHelper(this);
        followUpManager = new FollowUpFormService(this);
        personalInfoHelper = new PatientRepository(this);
        doctorFriendManager = new DoctorManager(this);
        chatManager = new ChatMessageManager(this);
        archiveManager = new ArchiveRecordController(this);
    }

    /**
     * 读取各Tab的未处理数量并刷新提示标签
     */
    private void loadCounts() {
        followUpCount = followUpManager.countPendingTodos();
        patientCount = personalInfoHelper.getUnreadPatientCount();
        // The archive count is the size of the full remark list, which is fetched again on each
        // call.
        archiveCount = archiveManager.getRemarks().size();
        doctorCount = doctorFriendManager.countUnconfirmedUnread();
        chatUnreadCount = chatManager.getUnreadCount();
        // Badges are refreshed only after all five counts are read, so one pass never mixes new
        // and old values.
        refreshBadges();
    }

    /**
     * 组件初始化
     */
    private void initViews() {

        // Must run after setContentView. Every tab, badge and add-menu method dereferences the
        // views found here.
        addButton = (TextView) findViewById(R.id.add_btn);
        addButtonSecondary = (TextView) findViewById(R.id.add_btn_01);
        addLayout = (RelativeLayout) findViewById(R.id.add_layout);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        chatTab = (TextView) findViewById(R.id.main_chat);
        patientTab = (TextView) findViewById(R.id.main_patient);
        followUpTab = (TextView) findViewById(R.id.main_follow_up_from);
        mineTab = (TextView) findViewById(R.id.main_mine);
        fragmentLayout = (FrameLayout) findViewById(R.id.main_fragment_layout);
        followUpTips = findViewById(R.id.tips_follow_up_from);
        patientTips = findViewById(R.id.tips_patient);

        // All four badges use the same position. Only the follow-up badge uses the two-argument
        // constructor; the other three pass extra arguments.
        chatBadge = new BadgeView(this, findViewById(R.id.tips_chat), false, View.GONE);
        chatBadge.setBadgePosition(2);

        followUpBadge = new BadgeView(this, followUpTips);
        followUpBadge.setBadgePosition(2);

        patientBadge = new BadgeView(this, patientTips, false, View.GONE);
        patientBadge.setBadgePosition(2);

        mineBadge = new BadgeView(this, findViewById(R.id.tips_mine), false, View.GONE);
        mineBadge.setBadgePosition(2);

        // Sets the schedule title as a starting title; selectPatientTab, which onCreate calls
        // next, replaces it.
        defineActionBar(getResources().getString(R.string.title_main_schedule),
                0);

    }

    /**
     * 选中随访单Tab
     */
    final void selectFollowUpTab() {
        // Exactly one tab is marked selected, so the tab row matches the fragment being shown.
        chatTab.setSelected(false);
        patientTab.setSelected(false);
        followUpTab.setSelected(true);
        mineTab.setSelected(false);

        // currentTab 3 lets onResume reload the follow-up fragment. replace removes whatever the
        // container holds, and a new fragment instance is built on each selection.
        currentTab = 3;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_layout, new FollowUpFormFragment(),
                null).commit();
        defineActionBar(getResources().getString(R.string.title_main_follow_up_from),
                0);
        // Invalidating the options panel makes the options menu rebuild for the tab just shown.
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /**
     * 设置Tab按钮被单击的捕获事件
     */
    private void setTabClickListeners() {
        // The follow-up tab uses MainActivityOpenClickListener. The two add buttons get separate
        // show and hide listeners.
        patientTab.setOnClickListener(new MainActivityPatientTabClickListener(this));
        followUpTab.setOnClickListener(new MainActivityOpenClickListener(this));
        mineTab.setOnClickListener(new MainActivityMineTabClickListener(this));
        chatTab.setOnClickListener(new MainActivityChatTabClickListener(this));
        addButton.setOnClickListener(new MainActivityShowAddMenuClickListener(this));
        addButtonSecondary.setOnClickListener(new MainActivityHideAddMenuClickListener(this));
    }

    /**
     * Hide add menu. The main layout is visiable.
     */
    final void hideAddMenu() {
        // Rotates from -135 degrees back to 0 around each button's center, undoing showAddMenu.
        // setFillAfter keeps the final angle after the 300 ms run, and one animation object drives
        // both buttons.
        RotateAnimation ra = new RotateAnimation(-135f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);
        ra.setFillAfter(true);
        addButton.startAnimation(ra);
        addButtonSecondary.startAnimation(ra);
        // The overlay goes away and the main layout becomes visible again, reversing showAddMenu.
        addLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        getActionBar().show();
    }

    /**
     * Show add menu. The main layout is invisiable.
     */
    private void showAddMenu() {
        // The main layout is set INVISIBLE rather than GONE, so it keeps its space under the
        // overlay while the action bar is hidden.
        getActionBar().hide();
        addLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.INVISIBLE);

        // Turns both buttons from 0 to -135 degrees about their centers. With setFillAfter they
        // stay turned until hideAddMenu rotates them back.
        float toDegrees = -135f;
        RotateAnimation ra = new RotateAnimation(0f, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ra.setDuration(300);
        ra.setFillAfter(true);
        addButtonSecondary.startAnimation(ra);
        addButton.startAnimation(ra);
    }

    /**
     * 个人信息不全的提示框
     */
    private void showPersonalInfoIncompleteDialog() {

        // 很多个人信息没完善，马上填妥
        promptDialog = DialogUtils
                .showTitledMessageDialog(this, getString(R.string.prompt), getString(R.string.no_whole_personal_info_hint),
                        getResources().getString(R.string.write_now),
                        new IncompleteInfoClickListener(this));

    }

    /**
     * 调整action dialog的宽度
     */
    private void adjustDialogWidth() {
        // set width for action dialog
        Display display = getWindowManager().getDefaultDisplay();
        // Sets the action dialog's window to 70 percent of the display width; for example, a width
        // of 1080 px gives (int) 756.0 = 756. actionDialog must already be assigned, so this is
        // called right after the dialog is created.
        WindowManager.LayoutParams p = actionDialog.getWindow().getAttributes();
        p.width = (int) (display.getWidth() * 0.7);
        actionDialog.getWindow().setAttributes(p);
    }

    /**
     * 设置消息列表ActionBar
     */
    private void setupChatActionBar() {
        // Replaces the standard title with a custom view that fills the bar. Home and title
        // display are turned off so only the custom view shows.
        ActionBar mActionBar = getActionBar();
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        View mActionBarView = getLayoutInflater().inflate(R.layout.action_bar_of_chat_msg_list,
                null);
        mActionBar.setCustomView(mActionBarView, lp);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setDisplayShowCustomEnabled(true);
        TextView title = (TextView) mActionBarView.findViewById(R.id.center_action_bar_title);
        title.setText(getString(R.string.title_main_chat));
        // The right-hand area of the custom bar gets MainActivityCreateChatClickListener.
        rightActionView = mActionBarView.findViewById(R.id.ll_right);
        rightActionView.setOnClickListener(new MainActivityCreateChatClickListener(this));
    }

    /**
     * 开启选择聊天好友列表
     */
    final void openCreateChatFriendList() {
        // Passes two boolean extras, both true, for the started activity to read.
        Intent it = new Intent(this, CreateChatDoctorFriendListActivity.class);
        it.putExtra("needPatientHeaderFlag", true);
        it.putExtra("fromMainPage", true);
        startActivity(it);
    }

    /**
     * Update message count badge to the Patient Tab item. 在我的患者变动后，更新到提示区域
     */
    public void updatePatientBadge(int changeCamount) {
        // Only toggles visibility from patientCount plus the change. It neither stores the sum nor
        // sets badge text; for example, patientCount 1 with change -1 gives 0 and hides the badge.
        // Unlike refreshBadges, it ignores archiveCount and the medical dynamic flag.
        if (patientCount + changeCamount > 0)
            patientBadge.show();
        else
            patientBadge.hide();
    }

    /**
     * 刷新未处理项提示标签
     */
    protected void refreshBadges() {
        // A count above 99 shows the badge_more_count string instead of the number: 150 shows that
        // string, and 42 shows "42". Zero or less hides the badge.
        if (followUpCount > 0) {
            if (followUpCount > 99)
                followUpBadge.setText(getString(R.string.badge_more_count));
            else
                followUpBadge.setText(String.valueOf(followUpCount));
            followUpBadge.show();

        } else {
            followUpBadge.hide();
        }

        // The patient badge adds unread patients to archive remarks and also shows whenever the
        // application reports a medical dynamic; for example, 0 unread plus 2 remarks shows it.
        // Only the follow-up badge gets text; the other three only toggle visibility.
        int patientsCount = patientCount + archiveCount;
        boolean hasDynamic = MFileApplication.getInstance().hasMedicalDynamic();
        if (patientsCount > 0 || hasDynamic) {
            patientBadge.show();
        } else {
            patientBadge.hide();
        }

        if (doctorCount > 0)
            mineBadge.show();
        else
            mineBadge.hide();

        if (chatUnreadCount > 0)
            chatBadge.show();
        else
            chatBadge.hide();
    }

    /**
     * 选中我的患者Tab
     */
    public void selectPatientTab() {
        chatTab.setSelected(false);
        patientTab.setSelected(true);
        followUpTab.setSelected(false);
        mineTab.setSelected(false);

        // currentTab 1 marks the patient tab. onResume runs no extra reload for this tab.
        currentTab = 1;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_layout, new PatientListFragment(),
                null).commit();
        defineActionBar(getResources().getString(R.string.title_main_patients),
                0);
        // Force to invoke onCreatePanelMenu()
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /**
     * 选中消息Tab
     */
    public void selectChatTab() {
        chatTab.setSelected(true);
        patientTab.setSelected(false);
        followUpTab.setSelected(false);
        mineTab.setSelected(false);

        // Sets up the custom chat action bar instead of calling defineActionBar. currentTab 4
        // makes onResume refresh the chat list.
        currentTab = 4;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_layout, new ChatMsgListFragment(),
                null).commit();
        setupChatActionBar();
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /**
     * 选中我的Tab
     */
    public void selectMineTab() {
        chatTab.setSelected(false);
        patientTab.setSelected(false);
        followUpTab.setSelected(false);
        mineTab.setSelected(true);

        // currentTab 2 marks the mine tab. onResume runs no extra reload for it.
        currentTab = 2;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_layout, new MoreInfoFragment(), null)
                .commit();
        defineActionBar(getResources().getString(R.string.title_main_mine),
                0);
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    /**
     * Status 0 (incomplete personal info) shows the incomplete-info prompt; any other status opens
     * pet patient creation.
     */
    public void onAddClick() {
        if (MFileApplication.getInstance().getPersonalModel().getStatus() == 0)
            showPersonalInfoIncompleteDialog();
        else
            openCreatePetPatient();
    }

    /**
     * 弹出快捷操作菜单
     */
    protected void setupAddMenuListeners() {
        // Shows the overlay first, then gives all five entries one shared QuickActionClickListener
        // instance. The listeners are set again each time this runs.
        showAddMenu();

        TextView patientOpinion = (TextView) addLayout.findViewById(R.id.record_course);
        TextView addPatientFiles = (TextView) addLayout.findViewById(R.id.create_patient);
        TextView addDoctorFriends = (TextView) addLayout.findViewById(R.id.add_doctor_friends);
        TextView createChat = (TextView) addLayout.findViewById(R.id.start_chat);
        TextView addDoctorPlan = (TextView) addLayout.findViewById(R.id.add_schedule);

        QuickActionClickListener quickListener = new QuickActionClickListener(this);

        patientOpinion.setOnClickListener(quickListener);
        addPatientFiles.setOnClickListener(quickListener);
        addDoctorFriends.setOnClickListener(quickListener);
        createChat.setOnClickListener(quickListener);
        addDoctorPlan.setOnClickListener(quickListener);
    }

    public void showSelectTodoTypeDialog() {
        String[] todoTypes = new String[] {getString(R.string.fill_archive_schedule),
                getString(R.string.return_schedule), getString(R.string.normal_schedule)};
        View.OnClickListener[] listenters = new View.OnClickListener[] {
                new CreateTodoTypeTwoClickListener(this), new CreateTodoClickListener(this),
                new CreateTodoTypeZeroClickListener(this)};
        actionDialog = DialogUtils.showMenuDialogWithListeners(this, getString(R.string.select_patient_todo_type),
                todoTypes, listenters);
        adjustDialogWidth();
    }

    /**
     * 日程：记下所选日期，选中其他日期时标题显示其年月
     */
    public void setTitleDate(Date date) {
        titleDate = date;
    }

    public void onTodaySelected() {
        // Today shows the fixed schedule title; other days show the stored titleDate as year and
        // month.
        defineActionBar(getString(R.string.title_main_schedule), 0);
    }

    public void onOtherDaySelected() {
        defineActionBar(monthFormat.format(titleDate), 0);
    }

    public void onChatFriendClick() {
        openCreateChatFriendList();
    }

    /**
     * 添加医生好友第一步
     */
    public void openAddDoctorStep1() {
        Intent it = new Intent(this, AddDoctorStep1Activity.class);
        it.putExtra("addDoctorFromMainActivity", true);
        startActivity(it);
    }

    /**
     * 新建患者Step1
     */
    public void openAddPatientStep1() {
        Intent intent = new Intent(this, AddPatientStep1Activity.class);
        startActivity(intent);
    }

    /**
     * 新建患者
     */
    public void openCreatePetPatient() {
        Intent intent = new Intent(this, CreatePetPatientActivity.class);
        startActivity(intent);
    }

    /**
     * 记录病程(医生建档)
     */
    public void openClinicalRecord() {
        Intent intent = new Intent(this, AddDoctorClinicalRecordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Closes the other activities tracked by ActivityFinishUtil before this one is set up.
        // initHelpers later adds this activity to that same list.
        ActivityFinishUtil.getInstance().finishAll(this);

        super.onCreate(savedInstanceState);
        // The overlay feature is requested before setContentView below, because window features
        // must be requested before content is set.
        this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        instance = this;

        // The registration prompt appears only when the fromRegister extra equals
        // "isFromRegisterActivity". A missing extra gives null, which fails the equals check, so
        // no dialog is shown.
        String isNeedInputFlag = getIntent().getStringExtra("fromRegister");
        boolean isNeedInput = "isFromRegisterActivity".equals(isNeedInputFlag);
        if (isNeedInput) {
            registerPromptDialog = DialogUtils.showTitledTwoButtonDialog(this, getString(R.string.prompt),
                    getString(R.string.personal_info_eidt_prompt),
                    getString(R.string.write_now), getString(R.string.write_not_now),
                    new PersonalInfoClickListener(this), new DismissDialogClickListener(this));
        }

        // Views come first, then helpers, then the default patient tab, because selecting a tab
        // dereferences the views.
        setContentView(R.layout.home_main_layout);
        initViews();
        initHelpers();
        selectPatientTab();
        getSharedPreferences("localconfig", MODE_PRIVATE);
        int tab = initialTab;

        // A fragmentId of 3 selects the patient tab again. Any other value is read into tab and
        // leaves the patient tab that was already chosen.
        if (getIntent().hasExtra("fragmentId")) {
            tab = getIntent().getExtras().getInt("fragmentId");
            if (tab == 3) {
                selectPatientTab();
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.rendator.doctor.todomessage");
        filter.addAction("com.rendator.doctor.patient.refresh");
        filter.addAction("com.rendator.doctor.unconfirmeddoctor.refresh");
        filter.addAction("com.rendator.doctor.openfire.refresh");
        filter.addAction("com.rendator.doctor.openfire.message");
        filter.addAction("com.rendator.doctor.archive.record.remark.refresh");
        filter.addAction("com.rendator.doctor.followup.refresh");
        filter.addAction("com.rendator.doctor.schedule.todo.refresh");
        filter.addAction("com.rendator.doctor.patient.dynamic.refresh");
        registerReceiver(refreshReceiver, filter);

        setTabClickListeners();
        // The upgrade check is built on every create, but its dialog is requested only when the
        // application flags a normal upgrade.
        upgradeChecker = new UpdateManager(this, new MainActivityProductCallback(this));

        if (MFileApplication.getInstance().isNeedShowNormalUpgradeDialog())
            upgradeChecker.showUpgradeIfDue();

        boolean fromAddPatientFlag = getIntent().getBooleanExtra("from_add_patient_success", false);
        if (fromAddPatientFlag) {
            selectPatientTab();
        }
    }

    /**
     * 接收本activity下所有组件发送的广播消息
     */
    private final BroadcastReceiver refreshReceiver = new MainRefreshReceiver(this);

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate, then removes the first fragment the manager
        // lists. commitAllowingStateLoss lets this commit run even after the activity's state has
        // been saved.
        unregisterReceiver(refreshReceiver);

        Fragment fragment = getSupportFragmentManager().getFragments().get(0);

        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        super.onDestroy();
    }

    /**
     * 处理点击返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the add overlay when it is open. Otherwise it starts the launcher home
        // screen, which leaves this activity alive instead of finishing it. Back is always
        // consumed, and other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (addLayout.getVisibility() == View.VISIBLE) {
                hideAddMenu();
            } else {
                // 按一次home健，回退到launcher Home界面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts and badges reload on every resume, so changes made in other activities show up on
        // return.
        loadCounts();
        // The chat and follow-up fragments are reached through their static getInstance and
        // skipped when it returns null.
        if (currentTab == 4) {
            ChatMsgListFragment fragment = ChatMsgListFragment.getInstance();
            if (fragment != null) {
                fragment.refreshList();
            }
        }
        if (currentTab == 3) {
            FollowUpFormFragment fragment = FollowUpFormFragment.getInstance();
            if (fragment != null) {
                fragment.reloadData();
            }
        }
    }
}
