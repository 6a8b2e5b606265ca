package com.rendator.doctor.patientmanagement;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.analysis.AnalysisDetailsAct;
import com.rendator.doctor.archive.browse.DoctorClinicalArchiveRecordActivity;
import com.rendator.doctor.archive.browse.PatientArchiveRecordListActivity;
import com.rendator.doctor.archive.browse.SearchRecordListActivity;
import com.rendator.doctor.archive.browse.CaseHistoryAdapter;
import com.rendator.doctor.archive.browse.PatientInfoArchiveAdapter;
import com.rendator.doctor.archive.browse.model.ArchiveGroupInfo;
import com.rendator.doctor.archive.browse.model.ArchiveRecordBrowseItem;
import com.rendator.doctor.archive.browse.model.ArchiveRecordQueryParam;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.archive.record.AddDoctorClinicalRecordActivity;
import com.rendator.doctor.chat.ChatListWithCreateChatActivity;
import com.rendator.doctor.chat.ChatMsgActivity;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.activity.InputAct;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.followup.form.SendOrCheckQuestionaireActivity;
import com.rendator.doctor.followup.form.FollowUpListAdapter;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.followup.plan.EditFollowUpPlanActivity;
import com.rendator.doctor.patientmanagement.util.GroupNameFormatter;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.schedule.BrowsePatientTodoActivity;
import com.rendator.doctor.schedule.CreateOrEditPatientTodoActivity;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.doctor.schedule.TodoListAdapter;
import com.rendator.doctor.schedule.model.Todo;
import com.rendator.widgets.ImageCache;
import com.rendator.widgets.ListViewScrollHelper;
import com.rendator.widgets.ResizeFrameLayout;
import com.rendator.widgets.XListView;
import com.rendator.widgets.photo.ImageBean;
import com.rendator.widgets.photo.ImageUtils;
import com.rendator.widgets.photo.PhotoPicker;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientInfoActivity extends CustomActionBarActivity  {
    View menuLayout, bottomLayout, commentInputLayout;
    int currentTab = 2;	
    private TextView bottomLeftText, bottomRightText, nameView, residenceView, groupView, commentsView;
    private ImageView avatarView;
    private View headerView, headerMenu, moreButton;

    /**
     * Each section tab exists twice, once in the list's header menu and once in menuLayout. Both
     * copies share one click listener, and setTabChecked keeps the pair in the same checked state.
     */
    private CheckedTextView menuRecordsTab;
    private CheckedTextView headerRecordsTab;
    private CheckedTextView headerScheduleTab;
    private CheckedTextView menuScheduleTab;
    private CheckedTextView headerFollowUpTab;
    private CheckedTextView menuFollowUpTab;
    private CheckedTextView headerGardenTab;
    private CheckedTextView menuGardenTab;

    /**
     * Far-future starting cursor, so the first getRecordsBeforeDate call is not cut off by date.
     */
    private final String maxDate = "2400-01-01";
    
    /**
     * These match the indexes that showRecordCourse (0), showAnalysis (1) and showFollowUp (2)
     * store in currentTab; only tabFollowUp is read, in onResume.
     */
    private final int tabRecords = 0;
    private final int tabAnalysis = 1;
    private final int tabFollowUp = 2;
 
    /**
     * Paging cursor for the analysis list: it starts at maxDate and moves to the occurrence time
     * of the last record loaded. archiveSummary holds the value returned by
     * getLatestOccurrenceTime.
     */
    String lastOccurrenceDate = maxDate, archiveSummary; 
    XListView listView; 
    private TodoListAdapter todoAdapter; 
    PatientInfoArchiveAdapter archiveAdapter; 
    CaseHistoryAdapter courseAdapter;
    
    /**
     * asyncRefreshRecords resets pageIndex to 0. pageOffset is reset to 0 when the course adapter
     * is first built and again in refreshCourse.
     */
    int pageIndex=0, pageOffset=0; 

    
    private ResizeFrameLayout rootLayout;
    ArchiveRecordController archiveDao; 
    private ModeChangeListener listListener;
    PopupWindow moreMenu; 
    AlertDialog chatShareDialog, todoTypeDialog, inviteDialog, spareDialog; 
    TextView openSwitch; 
    Patient patient;
    private ListViewScrollHelper inputResizeHelper; 
    private TodoService todoDao;
    private PatientRepository patientInfoDao;
    /**
     * Both listeners are built with this activity when the object is constructed; the receiver
     * only starts receiving once initServices registers it.
     */
    private final BroadcastReceiver refreshReceiver = new PatientInfoBroadcastReceiver(this);
    public VisibilityCallback pageListener = new PatientInfoVisibilityListener(this);

    /**
     * 隐藏评论输入
     */
    final void hideCommentInput() {
        // Uses the comment layout's window token, so the keyboard opened for the input inside it
        // closes before the layout is hidden and the bottom bar is shown again.
        InputMethodManager inputManger=(InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);  
        inputManger.hideSoftInputFromWindow(commentInputLayout.getWindowToken(),0);
        commentInputLayout.setVisibility(View.GONE);
		setBottomVisible(true); 
    }

	private void initViews() {
		// patient comes only from the "patient" extra and is read further down, for example by
		// setupMoreMenu through initMoreMenu, so it is assigned first.
		patient = (Patient) getIntent().getSerializableExtra("patient");
		listView = (XListView) findViewById(R.id.listview);
		rootLayout = (ResizeFrameLayout) findViewById(R.id.root_layout);
		menuLayout = findViewById(R.id.menu_layout);
		bottomLayout = findViewById(R.id.bottom_layout);
		openSwitch = (TextView) findViewById(R.id.open_switch);
		openSwitch.setVisibility(View.VISIBLE);
		// The switch is sized from the measured width of its "open" label: a label 60 px wide
		// gives a 45 x 45 px square.
		float popupTextSize = openSwitch.getPaint().measureText(getString(R.string.archive_browse_switch_open));
		openSwitch.setWidth((int) popupTextSize - 15);
		openSwitch.setHeight((int) popupTextSize - 15);
		commentInputLayout = findViewById(R.id.commentInputLayout);
		bottomLeftText = (TextView) findViewById(R.id.bottom_left);
		bottomRightText = (TextView) findViewById(R.id.bottom_right);
		headerView = getLayoutInflater().inflate(R.layout.personal_info_header_layout, null);
		headerMenu = getLayoutInflater().inflate(R.layout.personal_info_header_menu, null);
		// Passing a null listener still marks the tab row clickable, so taps between the tabs stop
		// there instead of going to the list.
		headerMenu.setOnClickListener(null);
		headerView.setOnClickListener(new CommentInfoClickListener(this));
		bottomLeftText.setOnClickListener(new TabActionClickListener(this));
		
		bottomRightText.setOnClickListener(new ModeClickListener(this));
		openSwitch.setOnClickListener(new ArchiveSwitchClickListener(this));
		headerRecordsTab = (CheckedTextView) headerMenu.findViewById(R.id.patient_records);
		headerScheduleTab = (CheckedTextView) headerMenu.findViewById(R.id.patient_schedule);
		headerFollowUpTab = (CheckedTextView) headerMenu.findViewById(R.id.follow_up);
		headerGardenTab = (CheckedTextView) headerMenu.findViewById(R.id.doctor_garden);
		menuRecordsTab = (CheckedTextView) menuLayout.findViewById(R.id.patient_records);
		menuScheduleTab = (CheckedTextView) menuLayout.findViewById(R.id.patient_schedule);
		menuFollowUpTab = (CheckedTextView) menuLayout.findViewById(R.id.follow_up);
		menuGardenTab = (CheckedTextView) menuLayout.findViewById(R.id.doctor_garden);
		// One listener serves all eight tab views, header and menu copies alike.
		SectionClickListener sectionClickListener = new SectionClickListener(this);
		headerRecordsTab.setOnClickListener(sectionClickListener);
		headerScheduleTab.setOnClickListener(sectionClickListener);
		headerFollowUpTab.setOnClickListener(sectionClickListener);
		headerGardenTab.setOnClickListener(sectionClickListener);
		menuRecordsTab.setOnClickListener(sectionClickListener);
		menuScheduleTab.setOnClickListener(sectionClickListener);
		menuFollowUpTab.setOnClickListener(sectionClickListener);
		menuGardenTab.setOnClickListener(sectionClickListener);
		// initMoreMenu reads patient, assigned above. Its popup is later anchored to moreButton,
		// which initActionBar set earlier in onCreate.
		initMoreMenu();
		avatarView = (ImageView) headerView.findViewById(R.id.iv_photo);
		nameView = (TextView) headerView.findViewById(R.id.tv_patient_info);
		residenceView = (TextView) headerView.findViewById(R.id.tv_residence);
		groupView = (TextView) headerView.findViewById(R.id.group);
		commentsView = (TextView) headerView.findViewById(R.id.comments);
		// The info header is added before the tab row, so it sits above the tabs and both scroll
		// with the list.
		listView.addHeaderView(headerView);
		listView.addHeaderView(headerMenu);
		listView.setOnScrollListener(new PatientInfoScrollListener(this));
		// Pull-to-refresh starts off here; each show method then sets both pull flags for its own
		// tab.
		listView.setPullRefreshEnable(false);
		listListener = new ModeChangeListener(this);
		listView.setXListViewListener(listListener);
		listView.setOnItemClickListener(new SectionItemClickListener(this));
		listView.setOnTouchListener(new OutsideTouchListener(this));
		// The same helper receives rootLayout's resize events and is later handed to the course
		// and archive adapters together with commentInputLayout.
		inputResizeHelper = new ListViewScrollHelper(listView, commentInputLayout);
		rootLayout.setOnResizeListener(inputResizeHelper);
	}

	private void initActionBar() {
		ActionBar bar = getActionBar();
		// The custom view fills the bar. Home and title display are turned off so only this view
		// shows.
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);
		View customActionBar = getLayoutInflater().inflate(R.layout.patient_info_action_bar, null);
		bar.setCustomView(customActionBar, params);
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		// One listener handles back, search and more, the three taps wired below.
		ToolbarClickListener actionBarClickListener = new ToolbarClickListener(this);
		moreButton = customActionBar.findViewById(R.id.more);
		((TextView) customActionBar.findViewById(R.id.title)).setText(getString(R.string.patient_homepage));
		customActionBar.findViewById(R.id.back).setOnClickListener(actionBarClickListener);
		customActionBar.findViewById(R.id.search).setOnClickListener(actionBarClickListener);
		moreButton.setOnClickListener(actionBarClickListener);
	}


	/**
	 * 打开病历
	 */
	final void openArchiveRecords() {
		Intent archiveIntent = new Intent(this, PatientArchiveRecordListActivity.class);
		archiveIntent.putExtra("patient", patient);
		// A RESULT_OK with request code 2004 comes back to onActivityResult, which shares the
		// returned record ids through shareRecords.
		startActivityForResult(archiveIntent, 2004);
	}

   /**
     * 打开门诊记录
     */
    final void openClinicalRecords() {
        Intent clinicalIntent = new Intent(this, DoctorClinicalArchiveRecordActivity.class);
        clinicalIntent.putExtra("patient", patient);
        // Request 2005 is handled the same way as 2004 in onActivityResult.
        startActivityForResult(clinicalIntent, 2005);
    }

    final void openChat() {
    	Intent chatIntent = new Intent(this, ChatMsgActivity.class);
    	// Chat type 0 is passed together with the patient's id.
    	chatIntent.putExtra("chatType", 0);
    	chatIntent.putExtra("patientId", patient.getPatientId());
    	startActivity(chatIntent);
    } 
    
    final void openFollowUpPlan() {
        Intent questionnaireIntent = new Intent(this, EditFollowUpPlanActivity.class);
        questionnaireIntent.putExtra("patientId", patient.getPatientId());
        startActivity(questionnaireIntent);
    } 

	private void initMoreMenu() {
		View moreMenuView = getLayoutInflater().inflate(R.layout.menu_patient_info_more, null);// more menu
		TextView chatMenu = (TextView) moreMenuView.findViewById(R.id.chat);
		LinearLayout assistLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_assist_manage_patient);
		TextView assistMenu = (TextView) moreMenuView.findViewById(R.id.assist_manage_patient);
		LinearLayout shareLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_share_patient_record);
		TextView shareMenu = (TextView) moreMenuView.findViewById(R.id.share_patient_record);
		LinearLayout inviteLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_invite_patient);
		TextView inviteMenu = (TextView) moreMenuView.findViewById(R.id.invite_patient);
		LinearLayout addPatientLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_add_patient);
		TextView addPatientMenu = (TextView) moreMenuView.findViewById(R.id.tv_add_patient);
		LinearLayout setPlanLayout = (LinearLayout) moreMenuView.findViewById(R.id.ll_set_plan);
		TextView setPlanMenu = (TextView) moreMenuView.findViewById(R.id.tv_set_plan);
		// setupMoreMenu creates moreMenu, so it must run before the popup calls below use it.
		setupMoreMenu(moreMenuView, chatMenu, inviteLayout, addPatientLayout, setPlanLayout);
		
		moreMenu.setOutsideTouchable(true);
		moreMenu.setFocusable(true);
		// The popup gets a background drawable built from no bitmap, so the background draws
		// nothing visible.
		Bitmap bmp = null;
		moreMenu.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
		PatientMenuClickListener popupItemClickListener = new PatientMenuClickListener(this);
		chatMenu.setOnClickListener(popupItemClickListener);
		assistMenu.setOnClickListener(popupItemClickListener);
		shareMenu.setOnClickListener(popupItemClickListener);
		inviteMenu.setOnClickListener(popupItemClickListener);
		addPatientMenu.setOnClickListener(popupItemClickListener);
		setPlanMenu.setOnClickListener(popupItemClickListener);
	}


	/**
	 * 同步各分组的病历后返回首页内容。
	 * @param records
	 * @return
	 */
	List<ArchiveRecord> loadArchiveRecords(List<ArchiveRecord> records) {
		UuidToken uuidToken = MFileApplication.getInstance().getUuidToken();
		// Holds the group id handled in the previous loop pass; -1 means no group has been handled
		// yet.
		int nextSeq = -1;
		for (int i = 0; i < records.size(); i++) {
			// Runs of records with the same group id are synced once. For group ids 3, 3, 2 the
			// loop syncs group 3, then the gap between 3 and 2, then group 2.
			if (records.get(i).getGroupId() == nextSeq)
				continue;
			ArchiveGroupInfo curGroup = archiveDao.getGroupInfo(patient.getPatientId(), records.get(i).getGroupId());
			// A gap only exists once a previous group has been handled, so the first group skips
			// this step.
			if (nextSeq != -1) {
				loadGapRecords(nextSeq, uuidToken, curGroup);
			}		
			nextSeq = records.get(i).getGroupId();
			loadGroupRecords(nextSeq, uuidToken, curGroup);
		}
		// 加载首页内容。
		return this.archiveDao.getRecordsBeforeDate(patient.getPatientId(), 10, lastOccurrenceDate);
	}

	/**
	 * 加载两次关系切换区间的中间记录。
	 * 
	 * @param seq
	 * @param uuidToken
	 * @param curGroup
	 */
	private void loadGapRecords(int seq, UuidToken uuidToken, ArchiveGroupInfo curGroup) {
			// preGroup is the group handled before curGroup. The records fetched are those
			// strictly between curGroup's end date and preGroup's begin date.
			ArchiveGroupInfo preGroup = archiveDao.getGroupInfo(patient.getPatientId(), seq);
			/** 中间的记录。 */
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date preStartTime = format.parse(preGroup.getBeginDate());
				Date curEndTime = format.parse(curGroup.getEndDate());				
				long dif = preStartTime.getTime() - curEndTime.getTime();
				// Only a gap longer than one day is fetched. If preGroup begins 5 days after
				// curGroup ends, dif is 5 days, and the query runs from end + 1 day to begin - 1
				// day, the 4 days in between. Dates exactly 1 day apart give dif equal to
				// 86400000, so nothing is fetched.
				if (dif > 86400000L) {
					ArchiveRecordQueryParam queryParam = new ArchiveRecordQueryParam();
					queryParam.setUuidToken(MFileApplication.getInstance().getUuidToken());	
					queryParam.setPatientId(patient.getPatientId());
					queryParam.setBeginDate(format.format(new Date(curEndTime.getTime() + 86400000L)));
					queryParam.setEndDate(format.format(new Date(preStartTime.getTime() - 86400000L)));
					queryParam.setUserType(1);		
					List<ArchiveRecordBrowseItem> browseItemList = ServerApi.pullArchiveRecordsByPatient(queryParam);
					List<ArchiveRecord> gapRecords = new ArrayList<ArchiveRecord>();
					for (ArchiveRecordBrowseItem item : browseItemList) {
						gapRecords.addAll(item.getRecordList());
					}
					// Gap records go into a new group whose id is one more than the patient's
					// current highest group id.
					this.archiveDao.saveRecordsWithGroup(gapRecords, this.archiveDao.getMaxGroupId(patient.getPatientId()) + 1);
				}
			} catch (ParseException e) {
					// An unparsable group date only logs the trace; that gap stays unsynced and
					// the loop in loadArchiveRecords goes on.
					e.printStackTrace();
			}
	}
	
	/**
	 * 加载一个分组区间内的记录。
	 * @param seq
	 * @param uuidToken
	 * @param curGroup
	 */
	private void loadGroupRecords(int seq, UuidToken uuidToken, ArchiveGroupInfo curGroup) {	
		// Pulls the records in the group's date range, passing the group's update time so the
		// server can filter by it, and saves them under the same group id seq.
		ArchiveRecordQueryParam queryParam = new ArchiveRecordQueryParam();
		queryParam.setUuidToken(MFileApplication.getInstance().getUuidToken());	
		queryParam.setPatientId(patient.getPatientId());
		queryParam.setBeginDate(curGroup.getBeginDate());
		queryParam.setEndDate(curGroup.getEndDate());
		queryParam.setUpdateTime(curGroup.getUpdateTime());
		queryParam.setUserType(1);		
		List<ArchiveRecord> records = ServerApi.pullArchiveRecordsByUpdateTime(queryParam);
		this.archiveDao.saveRecordsWithGroup(records, seq);
	}


	private void shareRecords(int visitSource, List<Long> idList, int anonymouseFlag) {
		Intent intent = new Intent(this, ChatListWithCreateChatActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("anonymouseFlag", anonymouseFlag);
		// The id list goes out as a Serializable extra. The "requestCode" key carries visitSource,
		// 103 from onActivityResult.
		bundle.putSerializable("record_id", (Serializable) idList);
		bundle.putSerializable("patient", patient);
		bundle.putInt("requestCode", visitSource);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Opens a phone-number input prefilled with def. InputAct's result comes back under visitCode,
	 * with the entered text in the "value" extra.
	 */
	private void openContactInput(int visitCode, String title, String def) {
		Intent intent = new Intent(this, InputAct.class);
		InputItem in = new InputItem();
		in.setTitle(title);
		in.setDefaultValue(def);
		in.setHintValue(getString(R.string.invite_patient_mobile_hint));
		in.setInputType(InputType.TYPE_CLASS_PHONE);
		intent.putExtra("input_value_model", in);
		startActivityForResult(intent, visitCode);
	}


    private void setupMoreMenu(View moreMenuView, TextView chatMenu, LinearLayout inviteLayout,
            LinearLayout addPatientLayout, LinearLayout setPlanLayout) {
        // Popup height is itemHeightDp per visible item plus 1 dp per item. Pet and
        // doctor-to-patient patients keep 3 items (48 * 3 + 3 = 147 dp), bi-directional patients
        // keep 4, and all others keep 2; the width is always 160 dp.
        if (patient.isPetPatient()) {
			moreMenu = new PopupWindow(moreMenuView, DensityUtils.dpToPx(this, 160.0F),
					DensityUtils.dpToPx(this, itemHeightDp * 3 + 3));
			chatMenu.setVisibility(View.GONE);
			addPatientLayout.setVisibility(View.GONE);
			setPlanLayout.setVisibility(View.GONE);
		} else if (patient.isD2PRealPatient()) {
			moreMenu = new PopupWindow(moreMenuView, DensityUtils.dpToPx(this, 160.0F),
					DensityUtils.dpToPx(this, itemHeightDp * 3 + 3));
			chatMenu.setVisibility(View.GONE);
			inviteLayout.setVisibility(View.GONE);
			setPlanLayout.setVisibility(View.GONE);
		} else if (patient.isBiDirectRealPatient()) {
			moreMenu = new PopupWindow(moreMenuView, DensityUtils.dpToPx(this, 160.0F),
					DensityUtils.dpToPx(this, itemHeightDp * 4 + 4));
			inviteLayout.setVisibility(View.GONE);
			addPatientLayout.setVisibility(View.GONE);
		} else {
			moreMenu = new PopupWindow(moreMenuView, DensityUtils.dpToPx(this, 160.0F),
					DensityUtils.dpToPx(this, itemHeightDp * 2 + 2));
			chatMenu.setVisibility(View.GONE);
			inviteLayout.setVisibility(View.GONE);
			addPatientLayout.setVisibility(View.GONE);
			setPlanLayout.setVisibility(View.GONE);
		}
    }


    /**
     * 分段标签互斥显示：花园、病历、日程、随访。
     */
    private void setTabChecked(boolean mini, boolean pc, boolean schedule, boolean diary) {
        // mini drives the garden tabs, pc the records tabs and diary the follow-up tabs; header
        // and menu copies always get the same value.
        menuGardenTab.setChecked(mini);
        headerGardenTab.setChecked(mini);
        headerRecordsTab.setChecked(pc);
        menuRecordsTab.setChecked(pc);
        headerScheduleTab.setChecked(schedule);
        menuScheduleTab.setChecked(schedule);
        headerFollowUpTab.setChecked(diary);
        menuFollowUpTab.setChecked(diary);
    }
    
    /**
     * Shows the bar with only the left text; the right action is hidden.
     */
    private void showBottomBar(String text) {
        bottomLayout.setVisibility(View.VISIBLE);
        bottomRightText.setVisibility(View.GONE);
        bottomLeftText.setText(text);
    }

    private void saveCommentMobile(String mobile) {
    	
		JSONObject object;
		try {
			// The request body starts as the Gson form of the UuidToken, with the new mobile and
			// the patient id added. If building the JSON fails, nothing is sent.
			object = new JSONObject(new Gson().toJson(MFileApplication.getInstance().getUuidToken()));
			object.put("commentMobile", mobile);
            object.put("patientId", patient.getPatientId());
            PatientRelationManager manager = new PatientRelationManager(PatientInfoActivity.this);
            // The field name "commentMobile" is passed both as the key in the body and as the
            // first argument to modifyComments.
            manager.modifyComments("commentMobile", object, new EmptySendCallback(this)); 
		} catch (JSONException e) { 
		}
    }

    /** 显示tab。 */
    private void showBiDirectTabs() {
        // Only bi-directional patients get the records and follow-up tabs shown here; for other
        // patients these tabs keep the visibility set by the layout.
        if (patient.isBiDirectRealPatient()) {
        	headerRecordsTab.setVisibility(View.VISIBLE);
            menuRecordsTab.setVisibility(View.VISIBLE);
            headerFollowUpTab.setVisibility(View.VISIBLE);
            menuFollowUpTab.setVisibility(View.VISIBLE);
        }
    }
    
    private void initServices() {
        archiveDao = new ArchiveRecordController(this);
        patientInfoDao = new PatientRepository(this);
        todoDao = new TodoService(this);
        IntentFilter recordFilter = new IntentFilter("com.rendator.doctor.archive.record.refresh");
        recordFilter.addAction("com.rendator.doctor.schedule.todo.refresh");
        registerReceiver(refreshReceiver, recordFilter);
    }
 
    final void loadTodos() {
		if (patient != null) {
			List<Todo> todoList = new ArrayList<Todo>();
			if (patient.isBiDirectRealPatient()) {
				todoList = todoDao.getTodosByPatient(patient.getPatientId());
			} else {
				todoList = todoDao.getOutpatientTodosByPatient(patient.getPatientId());
			}
			todoAdapter = new TodoListAdapter(this, todoList);
			listView.setAdapter(todoAdapter);
		}  
    } 

    private void loadFollowUps() {
        // Same query and adapter as showFollowUp, but tabs, bottom bar and pull flags are left as
        // they are; onResume uses this while the follow-up tab is shown.
        List<FollowUpListItem>  followUpItems = archiveDao.getSubmittedFollowUpItemsByPatient(0, 1000, patient.getPatientId());
        FollowUpListAdapter adapter = new FollowUpListAdapter(this, followUpItems);
        listView.setAdapter(adapter);
    }


	private void refreshHeader() {
		// Merged patients show the display avatar and sex/age/residence text; other patients show
		// the comment avatar and comment variant. An empty text hides the residence line.
		if (patient.isMergedPatient()) {
			ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(), avatarView);
			if (TextUtils.isEmpty(patient.getSexAgeResidenceInfo())) {
				residenceView.setVisibility(View.GONE);
			} else {
				residenceView.setVisibility(View.VISIBLE);
				residenceView.setText(patient.getSexAgeResidenceInfo());
			}
		} else {
			ImageCache.getInstance().displayThumb(patient.getCommentAvatar(), avatarView);
			if (TextUtils.isEmpty(patient.getCommentSexAgeResidenceInfo())) {
				residenceView.setVisibility(View.GONE);
			} else {
				residenceView.setVisibility(View.VISIBLE);
				residenceView.setText(patient.getCommentSexAgeResidenceInfo());
			}
		}
		nameView.setText(patient.getDisplayName());
		// The joined group names are computed twice, once to test for empty and once to build the
		// "label : names" text; an empty join hides the line.
		if (TextUtils.isEmpty(GroupNameFormatter.joinGroupNames(patient.getGroupList()))) {
			groupView.setVisibility(View.GONE);
		} else {
			groupView.setVisibility(View.VISIBLE);
			groupView.setText(new StringBuilder(getString(R.string.patient_relation_manage_group)).append(" : ")
					.append(GroupNameFormatter.joinGroupNames(patient.getGroupList())).toString());
		}
		// The comments line follows the same rule: hidden when empty, otherwise shown as the
		// label, " : " and the comments.
		if (TextUtils.isEmpty(patient.getDisplayComments())) {
			commentsView.setVisibility(View.GONE);
		} else {
			commentsView.setVisibility(View.VISIBLE);
			commentsView.setText(new StringBuilder(getString(R.string.patient_info_comments)).append(" : ")
					.append(patient.getDisplayComments()).toString());
		}
    }

    /**
     * Does nothing without a patient. Otherwise it shows both bottom texts, record course on the
     * left and take photo on the right, and allows pull-to-load but not pull-to-refresh.
     */
    private void showRecordCourse() { 
    	if (patient != null) {
    		bottomLayout.setVisibility(View.VISIBLE);
    		bottomRightText.setVisibility(View.VISIBLE);
    		// The course view marks the garden tabs as checked.
    		setTabChecked(true, false, false, false); 
    		bottomLeftText.setText(getString(R.string.record_course)); 
    		bottomRightText.setText(getString(R.string.take_photo));  
    		openSwitch.setVisibility(View.GONE);
    		listView.setPullLoadEnable(true);
    		listView.setPullRefreshEnable(false);
    		// The course adapter is built lazily once and reused on later visits; pageOffset is
    		// reset only when it is first built.
    		if (courseAdapter == null) {
    			pageOffset = 0;
    			courseAdapter = new CaseHistoryAdapter(this, null, listView, pageListener); 
    			listView.setAdapter(courseAdapter);
    	    } else {
    	    	listView.setAdapter(courseAdapter);
    		}  
    		// Comment views and the scroller are rebound on every visit, because the archive
    		// adapter also binds commentInputLayout and inputResizeHelper.
    		courseAdapter.initCommentViews(commentInputLayout); 
    		courseAdapter.setScroller(inputResizeHelper);
    		currentTab = 0;
    	}
    } 
     
    private void showAnalysis() {
    	
        openSwitch.setVisibility(View.VISIBLE); 
        setTabChecked(false, true, false, false); 
        showBottomBar(getString(R.string.analysis));
        openSwitch.setText(getString(R.string.archive_browse_switch_open));
        // The first visit builds the adapter from the first local page, up to 10 records before
        // the cursor, then forces a refresh.
        if (archiveAdapter == null) {
        	archiveAdapter = new PatientInfoArchiveAdapter(this, null, patient, pageListener); 
            List<ArchiveRecord> records = archiveDao.getRecordsBeforeDate(patient.getPatientId(), 10, lastOccurrenceDate);
            archiveAdapter.addRecords(records);
            if (records.size() > 0) {
                // The last record's occurrence time becomes the cursor, so the next
                // getRecordsBeforeDate call starts there; with no records the cursor stays at
                // maxDate.
                lastOccurrenceDate = records.get(records.size() - 1).getOccurrenceTime();
            }
            archiveSummary = archiveDao.getLatestOccurrenceTime(patient.getPatientId());
            listView.setPullRefreshEnable(true);
            // Pull-to-load stays off while startRefresh runs and is turned back on right after it.
            listView.setPullLoadEnable(false);
            listView.setAdapter(archiveAdapter);
            currentTab = 1;
            listView.startRefresh(); // force to update
            listView.setPullLoadEnable(true);
        } else {
        	listView.setPullRefreshEnable(true);
        	listView.setPullLoadEnable(true);
        	listView.setAdapter(archiveAdapter);
        	currentTab = 1;
        }   
        // Every visit collapses the records, matching the switch text that was reset to "open"
        // above.
        archiveAdapter.setAllOpen(false); // 默认
        archiveAdapter.initCommentInput(commentInputLayout);
        archiveAdapter.setScrollListener(inputResizeHelper);
        listView.setVisibility(View.VISIBLE);
        listView.setItemsCanFocus(false);
        
    }

    /**
     * Turns both pulls off, hides the bottom bar, the switch and the comment input, and shows the
     * submitted follow-up answers as tab 2.
     */
    private void showFollowUp() {
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        setTabChecked(false, false, false, true);
        hideBottomBar();
        openSwitch.setVisibility(View.GONE);
        commentInputLayout.setVisibility(View.GONE);
        List<FollowUpListItem> followUpItems = archiveDao.getSubmittedFollowUpItemsByPatient(0, 1000, patient.getPatientId());
        FollowUpListAdapter adapter = new FollowUpListAdapter(this, followUpItems);
        listView.setAdapter(adapter);
        currentTab = 2;
    }
 
    private void hideBottomBar() {
        bottomLayout.setVisibility(View.GONE);
        bottomRightText.setVisibility(View.GONE);
    }
    
    /** 显示日程。 */
    private void showTodo() {
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        showBottomBar(getString(R.string.add_patient_todo));
        setTabChecked(false, false, true, false);
        openSwitch.setVisibility(View.GONE);
        commentInputLayout.setVisibility(View.GONE);
        List<Todo> todoList = todoDao.getTodosByPatient(patient.getPatientId());
        todoAdapter = new TodoListAdapter(this, todoList);
        listView.setAdapter(todoAdapter);
        currentTab = 3;
    }
    /** 重新加载患者信息。 */
    private void reloadPatient() {
		// Reloads the patient by id from the repository; when it is gone, the screen closes. This
		// runs on every onResume and on result 2003.
		patient = patientInfoDao.getPatientById(patient.getPatientId());
		if (patient != null) {
			refreshHeader();
		} else {
			finish();
		}
	}

    /** 刷新回答列表新回答。 */
    final void refreshFollowUps() {
        // Same query as showFollowUp; it only replaces the adapter and runs for result 2101.
        if (patient != null) {
            List<FollowUpListItem> followUpItems = archiveDao.getSubmittedFollowUpItemsByPatient(0, 1000, patient.getPatientId());
            FollowUpListAdapter followUpListAdapter = new FollowUpListAdapter(this, followUpItems);
            listView.setAdapter(followUpListAdapter);
        }
    }

	private void sizeTodoDialog() {
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = todoTypeDialog.getWindow().getAttributes();
		// The dialog is set to 70% of the display width: a 1080 px wide display gives 756 px.
		params.width = (int) (display.getWidth() * 0.7);
		todoTypeDialog.getWindow().setAttributes(params);
	}
    /** 切换分类 */
    public void switchTab(int index) {
        if (patient != null) {
            // Does nothing without a patient; an index outside 0 to 3 is ignored.
            switch (index) { 
            case 0:
                showRecordCourse();
                break;
            case 1: 
                showAnalysis();
                break;
            case 2:
                showFollowUp();
                break;
            case 3:
                showTodo();
                break;
            default:
                break;
            }
        }
    }
	/**
	 * 日程事项点击处理。
	 * 
	 * @param adapterView
	 * @param position
	 */
	public void onTodoClick(AdapterView<?> adapterView, int position) {
		// Reads the item from the list's own adapter at the clicked position; a null item starts
		// nothing.
		Todo todo = (Todo) ((Adapter) adapterView.getAdapter()).getItem(position);
		if (todo != null) {
			Intent intent = new Intent(this, BrowsePatientTodoActivity.class);
			intent.putExtra("todo", todo);
			startActivity(intent);
		}
	}
 

    /** 用图像新建病历。 */
	public void openAddRecord(ImageBean imageBean) {
		// The image chosen or taken for the new record travels as the "imageBean" extra, together
		// with the patient.
		Intent intent = new Intent(this, AddDoctorClinicalRecordActivity.class);
		intent.putExtra("patient", patient);
		intent.putExtra("imageBean", imageBean);
		startActivity(intent);
	}

	public void setBottomVisible(boolean isVisible) {
		if (isVisible) {
			bottomLayout.setVisibility(View.VISIBLE);
		} else {
			bottomLayout.setVisibility(View.GONE);
		}
	}
 
	public void asyncRefreshRecords() {
		if (patient != null) {
			// A full refresh restarts paging at page 0 before the load task runs.
			this.pageIndex = 0;
			PatientArchiveRecordLoadTask patientRecordLoad = new PatientArchiveRecordLoadTask(this); 
			patientRecordLoad.execute(new Void[0]); 
		} 
	}
  
	public void asyncLoadMore() {
		if (patient != null) {
			// Loading more keeps pageIndex as it is, unlike asyncRefreshRecords.
			PatientArchiveRecordPageTask archiveRecordTask = new PatientArchiveRecordPageTask(this); 
			archiveRecordTask.execute(new Void[0]); 
		}
	}

	public void asyncLoadNext() {
		if (patient != null) {
			PatientArchiveRecordSwitchTask patientRecordSwitchTask = new PatientArchiveRecordSwitchTask(this); 
			patientRecordSwitchTask.execute(new Void[0]); 
		} 
	}
   
    /** 重新加载列表。 */
    public void refreshCourse() {
    	if (patient != null) {
            pageOffset = 0;
            // courseAdapter must already exist, which showRecordCourse ensures. The list is
            // emptied before the reload task runs.
            courseAdapter.replaceRecords(new ArrayList());
            ArchiveLoadTask loadTask = new ArchiveLoadTask(this);
            loadTask.execute(new Void[0]);
    	}
    }

	public void openQuestionnaire() {
		Intent intent = new Intent(this, SendOrCheckQuestionaireActivity.class);
		intent.putExtra("patient", patient);
		startActivity(intent);
	}
	
	public void addTodo() {
        if (patient.isBiDirectRealPatient()) { 
        	todoTypeDialog = DialogUtils.showMenuDialogWithListeners(this, getString(R.string.select_patient_todo_type),
            		new String[] { getString(R.string.fill_archive_schedule),
							getString(R.string.return_schedule), getString(R.string.normal_schedule) },
					new View.OnClickListener[] { new CreateTodoClickListener(this), new PatientInfoTodoClickListener(this), new CreateTodoDefaultClickListener(this) });   
            // Sizing needs the window of the dialog just created, so it runs after
            // showMenuDialogWithListeners.
            sizeTodoDialog();
        } else {
            Intent intent = new Intent(this, CreateOrEditPatientTodoActivity.class);
            intent.putExtra("patient", patient);
            intent.putExtra("todoType", 0);
            intent.putExtra("isSingleDirectionType", true);
            startActivity(intent);
        }
	} 
	
	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera is only used when storage is mounted; otherwise a toast explains why.
		if (ImageUtils.isSdCardMounted()) {
			PhotoPicker.setPickMode(1);
			// The photo path is the photo directory, a separator and a random UUID. PhotoPicker is
			// given the same path, so it can find the file when result 1101 arrives.
			String path = new StringBuilder(String.valueOf(StoragePaths.photoDir)).append(File.separatorChar).append(UUID.randomUUID().toString()).toString();
			PhotoPicker.setCameraImagePath(path);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
			startActivityForResult(intent, 1101);
		} else {
			Toast.makeText(this, getString(R.string.tips_of_no_sdcard), Toast.LENGTH_SHORT).show();
		}
	}


	public void openSearch() {
		Intent intent = new Intent(this, SearchRecordListActivity.class);
		intent.putExtra("patient", patient);
		startActivity(intent);
	}

    public void toggleMoreMenu() {
        // The same button opens and closes the popup, which drops down below moreButton.
        if (moreMenu.isShowing()) {
            moreMenu.dismiss();
        } else {
            moreMenu.showAsDropDown(moreButton);
        }
    }


    public void showChatMenu() {
		// The share dialog is built on first use and shown again on later calls.
		if (chatShareDialog == null) {
			chatShareDialog = DialogUtils.showMenuDialog(PatientInfoActivity.this,
					PatientInfoActivity.this.getString(R.string.chat_with_medical_records),
					new String[] {PatientInfoActivity.this.getString(R.string.share_patient_record),
							PatientInfoActivity.this.getString(R.string.share_doctor_record) },
					new PopupItemClickListener(PatientInfoActivity.this));
			chatShareDialog.show();
		} else {
			chatShareDialog.show();
		}
    }

	public void inviteOrContact() {
		String mobile;
		// The patient's own mobile wins; the comment mobile is used only when the patient's own is
		// empty.
		if(TextUtils.isEmpty(patient.getMobile())) { 
			mobile = patient.getCommentMobile();
		} else {
			mobile = patient.getMobile();
		}
		if (TextUtils.isEmpty(mobile)) {
			// With no known number, the input opens empty; request 2006 then saves the entry and
			// sends the invite.
			openContactInput(2006, getString(R.string.contact_way),
					mobile);
		} else {
			// With a known number, a confirm dialog asks before sending the invite to it.
			inviteDialog = DialogUtils.showTwoButtonDialog(this, getString(R.string.send_invite_message_or_not), new SendRelationRequestListener(PatientInfoActivity.this, mobile), new PatientInfoDismissListener(PatientInfoActivity.this));
		}
		
	}
    
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Both record pickers return ids and an anonymity flag under the same keys, so both
			// are shared with visit source 103.
			case 2004:
				shareRecords(103, (List<Long>) data.getSerializableExtra("record_id"),
						data.getIntExtra("anonymouseFlag", 0));
				break;
			case 2005:
				shareRecords(103, (List<Long>) data.getSerializableExtra("record_id"),
						data.getIntExtra("anonymouseFlag", 0));
				break;
			// The camera result is handed to PhotoPicker together with the photo directory.
			case 1101:
				PhotoPicker.onPickResult(requestCode, resultCode, data, null, this, StoragePaths.photoDir);
				break;
			// Result 1107 carries the ImageBean under "image" and opens the new-record screen with
			// it.
			case 1107:
				openAddRecord((ImageBean) data.getSerializableExtra("image"));
				break;
			case 2003:
				reloadPatient();
				break;
			// The entered number is first saved as the comment mobile, then the invite message is
			// sent to it.
			case 2006:
				String inputValue = data.getStringExtra("value");
				saveCommentMobile(inputValue);
				PatientRelationManager manager = new PatientRelationManager(PatientInfoActivity.this);
				manager.sendInviteMessage(patient.getPatientId(), inputValue, new InviteMessageCallback(PatientInfoActivity.this)); 
				break;	
			case 2101:
				refreshFollowUps();
				break;
			// The chosen analysis item names are passed on to the details screen along with the
			// patient id.
			case 101:
				ArrayList<String> analyseItems = data.getStringArrayListExtra("archive_analyse_item_names");
				Intent detailIntent = new Intent(this, AnalysisDetailsAct.class);
				detailIntent.putExtra("archive_analyse_item_names", analyseItems);
				detailIntent.putExtra("patientId", patient.getPatientId());
				startActivity(detailIntent);
				break;
			default:
				break;
			}
		}
	}
 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar is set up before the content view, and views are built before services.
		// showRecordCourse runs last because it needs the list, the bottom bar and the switch.
		initActionBar(); 
		setContentView(R.layout.patient_info_layout); 
		initViews();
		initServices(); 
		showBiDirectTabs();
		showRecordCourse(); 
	}
	
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in initServices.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The patient is reloaded on every return to this screen, so header changes made on other
		// screens show up.
		reloadPatient();
		// reloadPatient() finishes the activity and clears patient when it no longer exists
		if (currentTab == tabFollowUp && patient != null) {
			loadFollowUps();
		}
	}
  
    /**
     * Field initializers run when the object is constructed, so this value is already set when
     * setupMoreMenu reads it during onCreate.
     */
    public int itemHeightDp = 48; 
}
