package com.rendator.doctor.patientmanagement;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.DoctorClinicalArchiveRecordActivity;
import com.rendator.doctor.archive.browse.PatientArchiveRecordListActivity;
import com.rendator.doctor.chat.ChatMsgActivity;
import com.rendator.doctor.common.activity.BrowseAvatarActivity;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.common.util.ActivityFinishUtil;
import com.rendator.doctor.common.util.DensityUtils;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.doctormanagement.subact.IntroducePatientToDoctorStep1Activity;
import com.rendator.doctor.followup.form.service.FollowUpFormService;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.followup.plan.EditFollowUpPlanActivity;
import com.rendator.doctor.patientmanagement.constant.PatientStatusConstants;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.EditPatientCommentsActivity;
import com.rendator.doctor.patientmanagement.personalinfo.subactivity.PatientFollowUpFormListActivity;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.util.GroupNameFormatter;
import com.rendator.doctor.schedule.AddPatientTodoActivity;
import com.rendator.doctor.schedule.VisitTodoOfMemberActivity;
import com.rendator.doctor.schedule.service.TodoService;
import com.rendator.widgets.ImageCache;

import java.util.List;

public class BrowsePatientActivity extends CustomActionBarActivity implements
		View.OnClickListener {

	private LinearLayout patientAbstractLayout;
	private LinearLayout belongToGroupLayout;
	private LinearLayout followUpCycleLayout;
	private LinearLayout commentsInfoLayout;
	private LinearLayout lookupDocumentLayout;
	private LinearLayout followUpFormLayout;
	private LinearLayout todoLayout;
	private LinearLayout summaryLayout;
	private View todoDividerView = null;

	private TextView basicInfoView;
	private TextView patientNameView;
	private TextView residenceView;
	private TextView groupsRightView;
	private TextView followUpPlanRightView;
	private TextView commentsRightText;
	private ImageView avatarView;

	/**
	 * Loaded once in onCreate and used there only to decide whether the follow-up form row is
	 * shown.
	 */
	private List<FollowUpListItem> followUpForms;
	private PatientRepository personalInfoService;
	private PatientRelationManager relationService;
	private TodoService todoService;
	/**
	 * Set from the intent in onCreate and replaced by a fresh repository copy after a comment edit
	 * (request 6). Every refresh and click handler dereferences it, so it must be set before any
	 * of them runs.
	 */
	private Patient patient;

	/** The shown patient's id, for the fragments this activity hosts. */
	public String getPatientId() {
		// Valid only after onCreate has run readPatientFromIntent.
		return patient.getPatientId();
	}

	private FollowUpFormService followUpFormService;

	/**
	 * Holds the joined names from the last refreshGroups call. The request-4 result path writes
	 * the groups view directly and leaves this field unchanged.
	 */
	private String groupNames = "";

	private final int mode = 0;
	private final int[] menuIcons = { R.drawable.selecter_unselected_icon,
			R.drawable.selecter_selected_icon, };

	/**
	 * Replaced with a new instance each time the menu opens. The tv_introduce and
	 * tv_send_register_msg cases in onClick dismiss it, and those ids can only reach onClick after
	 * buildPopupMenu has set it.
	 */
	PopupWindow popupWindow;
	TextView introduceView;
	private TextView sendRegisterMsgView;
	AlertDialog registerDialog;

	/**
	 * Loads the avatar thumbnail through the shared ImageCache, then picks the text lines by
	 * patient status.
	 */
	private void refreshHeader() {
		ImageCache.getInstance().displayThumb(patient.getDisplayAvatar(),
				avatarView);

		// For status STATUS_UNREGISTERED only the display name is shown; the name and residence lines are
		// hidden.
		if (patient.getPatientStatus() == PatientStatusConstants.STATUS_UNREGISTERED) {
			patientNameView.setVisibility(View.GONE);
			residenceView.setVisibility(View.GONE);
			basicInfoView.setText(patient.getDisplayName());
		} else {
			// For registered patients, a separate name line appears only when a comment name
			// exists, showing the display name after the localized "patient name" label.
			if (TextUtils.isEmpty(patient.getCommentName())) {
				patientNameView.setVisibility(View.GONE);
			} else {
				patientNameView.setVisibility(View.VISIBLE);
				patientNameView.setText(getString(R.string.patient_name)
						+ " : " + patient.getDisplayName());
			}
			basicInfoView.setText(patient.getFormatedBase3ItemInfo());
			residenceView.setVisibility(View.VISIBLE);
			residenceView.setText(patient.getResidence());
		}
	}

	/**
	 * The chat item is not handled in onClick; its listener object gets this activity.
	 */
	private void bindChatButton(View menuView) {
		TextView tvChat = (TextView) menuView.findViewById(R.id.tv_chat);

		View.OnClickListener l = new BrowseOpenChatListener(this);
		tvChat.setOnClickListener(l);
	}

	/**
	 * The popup height follows the number of visible items. It is 96dp for status STATUS_UNREGISTERED, where
	 * chat and introduce are hidden and send-register is shown, and 144dp otherwise. Each call
	 * replaces popupWindow with a new instance.
	 */
	private void showPopupWindow(View menuView, int width) {
		TextView tvChat = (TextView) menuView.findViewById(R.id.tv_chat);

		// The unregistered branch shows only send-register plus add-schedule, hence the shorter
		// 96dp height; the other branch shows chat, introduce and add-schedule at 144dp.
		if (patient.getPatientStatus() == PatientStatusConstants.STATUS_UNREGISTERED) {
			tvChat.setVisibility(View.GONE);
			sendRegisterMsgView.setVisibility(View.VISIBLE);
			introduceView.setVisibility(View.GONE);
			popupWindow = new PopupWindow(menuView, width, DensityUtils.dpToPx(
					BrowsePatientActivity.this, 96.0F), true);
		} else {
			// sendRegisterMsgView is left at its layout default here. The menu view is inflated
			// fresh on each open, so no earlier visibility setting carries over.
			tvChat.setVisibility(View.VISIBLE);
			introduceView.setVisibility(View.VISIBLE);
			popupWindow = new PopupWindow(menuView, width, DensityUtils.dpToPx(
					BrowsePatientActivity.this, 144.0F), true);
		}

		// An outside-touchable popup needs a background drawable for outside taps to dismiss it on
		// older Android versions; an empty BitmapDrawable supplies one without drawing anything.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		// Anchors the popup below llRight, the same view whose tap opened it.
		popupWindow.showAsDropDown(llRight);
	}

	/**
	 * The add-schedule item is bound to its own listener, which receives this activity, rather
	 * than routed through onClick.
	 */
	private void bindAddScheduleButton(View menuView) {
		TextView tvAddSchedule = (TextView) menuView
				.findViewById(R.id.tv_add_schedule);

		View.OnClickListener l = new BrowseAddTodoListener(this);
		tvAddSchedule.setOnClickListener(l);
	}

	private void bindMenuButtons(View menuView) {
		bindChatButton(menuView);
		bindAddScheduleButton(menuView);
	}

	/**
	 * Requires the launching intent to carry a Patient under "patient". If the intent has no
	 * extras at all, getExtras returns null and this throws.
	 */
	private void readPatientFromIntent() {
		patient = (Patient) getIntent().getExtras().get("patient");
	}

	private void findViews() {
		avatarView = (ImageView) findViewById(R.id.iv_patient_avatar);
		basicInfoView = (TextView) findViewById(R.id.tv_basic_msg);
		patientNameView = (TextView) findViewById(R.id.patient_name);
		residenceView = (TextView) findViewById(R.id.city);
		patientAbstractLayout = (LinearLayout) findViewById(R.id.ll_patient_abstract);
		belongToGroupLayout = (LinearLayout) findViewById(R.id.belong_to_group);
		groupsRightView = (TextView) findViewById(R.id.belong_to_group_right);
		followUpCycleLayout = (LinearLayout) findViewById(R.id.followup_cycle);
		followUpPlanRightView = (TextView) findViewById(R.id.followup_plan_right);
		followUpFormLayout = (LinearLayout) findViewById(R.id.ll_followup_form);
		lookupDocumentLayout = (LinearLayout) findViewById(R.id.lookup_document);
		todoLayout = (LinearLayout) findViewById(R.id.ll_todo);
		summaryLayout = (LinearLayout) findViewById(R.id.ll_summary);
		todoDividerView = findViewById(R.id.v_divider_todo);
		commentsInfoLayout = (LinearLayout) findViewById(R.id.comments_info);
		commentsRightText = (TextView) findViewById(R.id.comments_info_right);
	}

	private void showTodoEntry() {
		todoLayout.setVisibility(View.VISIBLE);
		todoDividerView.setVisibility(View.VISIBLE);
	}

	private void hideTodoEntry() {
		todoLayout.setVisibility(View.GONE);
		todoDividerView.setVisibility(View.GONE);
	}

	/**
	 * The to-do row and its divider are shown only when the to-do service counts at least one
	 * to-do for this patient id. A count of 0 hides both.
	 */
	private void refreshContent() {
		refreshHeader();
		refreshGroups();
		refreshFollowUpPlan();
		refreshComments();
		if (todoService.countTodosByPatient(patient.getPatientId()) > 0) {
			showTodoEntry();
		} else {
			hideTodoEntry();
		}
	}

	/**
	 * llRight is registered here too, so the action-bar button reaches onClick as R.id.ll_right.
	 */
	private void setClickListeners() {
		patientAbstractLayout.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		belongToGroupLayout.setOnClickListener(this);
		followUpCycleLayout.setOnClickListener(this);
		followUpFormLayout.setOnClickListener(this);
		commentsInfoLayout.setOnClickListener(this);
		lookupDocumentLayout.setOnClickListener(this);
		todoLayout.setOnClickListener(this);
		summaryLayout.setOnClickListener(this);
		llRight.setOnClickListener(this);
	}

	/**
	 * Sends the patient inside a Bundle under "patient"; the screens opened with putExtra receive
	 * the same key.
	 */
	private void openPatientAbstract() {
		Intent intent = new Intent(this, BrowsePatientAbstractActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("patient", patient);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void openClinicalArchive() {
		Intent intent = new Intent(this,
				DoctorClinicalArchiveRecordActivity.class);
		intent.putExtra("patient", patient);
		startActivity(intent);
	}

	private void openVisitTodo() {
		Intent intent = new Intent(this, VisitTodoOfMemberActivity.class);
		intent.putExtra("patient", patient);
		startActivity(intent);
	}

	private void openIntroducePatient() {
		Intent intent = new Intent(this,
				IntroducePatientToDoctorStep1Activity.class);
		intent.putExtra("patient", patient);
		startActivity(intent);
	}

	/**
	 * Keeps the dialog in registerDialog; dismissal handling is passed to a BrowseDismissListener
	 * built with this activity.
	 */
	private void sendRegisterMessage() {
		registerDialog = DialogUtils.showCancelableDialog(this,
				getString(R.string.send_register_msg),
				getString(R.string.send_register_msg_dialog_content),
				new BrowseDismissListener(this));
	}

	final void doNothing() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patientmanagement_browse_patient);

		// Runs before any of this activity's own setup.
		ActivityFinishUtil.getInstance().clearActivities();

		defineOneRightImageActionBar(
				getString(R.string.title_browse_patient), 1);

		personalInfoService = new PatientRepository(this);
		relationService = new PatientRelationManager(this);
		todoService = new TodoService(this);

		// findViews must run before refreshContent and setClickListeners, and
		// readPatientFromIntent before the follow-up lookup. Each step reads fields set by the one
		// before it.
		findViews();
		readPatientFromIntent();

		followUpFormService = new FollowUpFormService(this);
		followUpForms = followUpFormService.listFollowUpItems(patient
				.getPatientId());

		// A null list is treated like an empty one: both hide the form row and its divider.
		if (followUpForms == null || followUpForms.isEmpty()) {
			followUpFormLayout.setVisibility(View.GONE);
			findViewById(R.id.divider_form).setVisibility(View.GONE);
		}
		refreshContent();

		// Listeners are attached last, after every view they use has been found and filled.
		setClickListeners();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		// The action-bar home button closes this screen. Other items go to the superclass.
		case android.R.id.home:
			finish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Ids not listed here fall through and do nothing.
		switch (v.getId()) {
		case R.id.iv_patient_avatar:
			browseAvatar();
			break;
		case R.id.ll_patient_abstract:
			openPatientAbstract();
			break;
		case R.id.followup_cycle:
			editFollowUpPlan();
			break;
		case R.id.ll_followup_form:
			openFollowUpForms();
			break;
		case R.id.belong_to_group:
			editGroups();
			break;
		case R.id.comments_info:
			editComments();
			break;
		case R.id.lookup_document:
			openArchiveRecords();
			break;
		case R.id.ll_todo:
			openVisitTodo();
			break;
		case R.id.ll_summary:
			openClinicalArchive();
			break;
		case R.id.ll_right:
			buildPopupMenu();
			break;
		case R.id.tv_introduce:
			// The popup is closed before the next screen or dialog opens.
			popupWindow.dismiss();
			openIntroducePatient();
			break;
		case R.id.tv_send_register_msg:
			popupWindow.dismiss();
			sendRegisterMessage();
			break;
		}
	}

	private void openFollowUpForms() {
		Intent intent = new Intent(getApplicationContext(),
				PatientFollowUpFormListActivity.class);
		intent.putExtra("patientId", patient.getPatientId());
		startActivity(intent);
	}

	/**
	 * Inflates a new menu view on every tap, with a width of 176dp. The introduce and
	 * send-register items are wired to this activity's onClick, the other two items to their own
	 * listeners.
	 */
	private void buildPopupMenu() {
		View menuView = getLayoutInflater().inflate(
				R.layout.menu_browse_patient, null);
		introduceView = (TextView) menuView.findViewById(R.id.tv_introduce);
		sendRegisterMsgView = (TextView) menuView
				.findViewById(R.id.tv_send_register_msg);
		sendRegisterMsgView.setOnClickListener(this);
		introduceView.setOnClickListener(this);
		showPopupWindow(menuView, DensityUtils.dpToPx(this, 176.0F));
		bindMenuButtons(menuView);
	}

	private void openArchiveRecords() {
		Intent intent = new Intent(getApplicationContext(),
				PatientArchiveRecordListActivity.class);
		intent.putExtra("patient", patient);
		startActivity(intent);
	}

	/**
	 * Started for result with request code 6. On RESULT_OK, onActivityResult reloads the patient
	 * and redraws the header and comments.
	 */
	private void editComments() {
		Intent intent = new Intent(getApplicationContext(),
				EditPatientCommentsActivity.class);
		intent.putExtra("patientId", patient.getPatientId());
		intent.putExtra("comment_name", patient.getCommentName());
		intent.putExtra("comment_info", patient.getCommentInfo());
		startActivityForResult(intent, 6);
	}

	private void editFollowUpPlan() {
		Intent intent = new Intent(getApplicationContext(),
				EditFollowUpPlanActivity.class);
		intent.putExtra("patientId", patient.getPatientId());
		startActivity(intent);
	}

	private void browseAvatar() {
		Intent intent = new Intent(this, BrowseAvatarActivity.class);
		intent.putExtra("avatar_url", patient.getDisplayAvatar());
		startActivity(intent);
	}

	/**
	 * Started for result with request code 4 and passes entry_activity as 2. The chosen groups
	 * come back under "choosed_group_list".
	 */
	private void editGroups() {
		Intent intent = new Intent(this, EditPatientGroupsActivity.class);
		intent.putExtra("patientId", patient.getPatientId());
		intent.putExtra("entry_activity", 2);
		startActivityForResult(intent, 4);
	}

	/**
	 * Passes the whole Patient under "patient", not just its id.
	 */
	final void addTodo() {
		Intent intent = new Intent(getApplicationContext(),
				AddPatientTodoActivity.class);
		intent.putExtra("patient", patient);
		startActivity(intent);
	}

	private void refreshComments() {
		commentsRightText.setText(patient.getCommentInfo());
	}

	private void refreshFollowUpPlan() {
		followUpPlanRightView.setText("");
	}

	/**
	 * Builds the text from the group list carried on the current Patient object, not from a fresh
	 * lookup.
	 */
	private void refreshGroups() {
		groupNames = GroupNameFormatter.joinGroupNames(patient.getGroupList());
		groupsRightView.setText(groupNames);
	}

	/**
	 * Opens the chat with this patient.
	 */
	public void openChat() {
		// chatType 0 is sent along with the patient id.
		Intent intent = new Intent(this, ChatMsgActivity.class);
		intent.putExtra("patientId", patient.getPatientId());
		intent.putExtra("chatType", 0);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Results other than RESULT_OK are ignored for every request code, so a cancelled editor
		// leaves the page as it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 4:
				// Only the groups view is updated here; patient and groupNames keep their old
				// group data.
				List groups2 = (List) intent
						.getExtras().getSerializable(
								"choosed_group_list");
				groupsRightView.setText(GroupNameFormatter
						.joinGroupIdNames(groups2));
				break;
			case 6:
				// Refetches the patient by id so the header and comment row show the saved comment
				// name and info. Groups and the to-do row are not refreshed.
				patient = personalInfoService.getPatientById(patient.getPatientId());
				refreshHeader();
				commentsRightText.setText(patient.getCommentInfo());
				break;
			default:
				break;
			}
		}
	}
}
