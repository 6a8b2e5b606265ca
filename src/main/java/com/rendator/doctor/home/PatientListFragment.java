/*
 * Shows the doctor's patient list with a new-remark tip header, an alphabet side bar, a search
 * entry and an empty-state message, and keeps the list current. onAttach registers a receiver for
 * three refresh broadcasts, and onCreateView builds the services, views, adapter and listeners.
 * onResume reloads patients and remarks on every return, and onDestroy unregisters the receiver.
 * The helper listener classes in this package read and set package-visible fields here, such as
 * patientAdapter, patientListView, deleteDialog and itemMenuDialog. The gridViewIndex values
 * passed around are list rows, where rows 0 to 4 are the header and fixed entries, so five is
 * subtracted before the adapter is read.
 */
package com.rendator.doctor.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.common.controller.ArchiveRecordController;
import com.rendator.doctor.common.util.DialogUtils;
import com.rendator.doctor.common.util.LetterIndexUtil;
import com.rendator.doctor.common.util.PinyinUtil;
import com.rendator.doctor.common.widgets.AlphabetSideBar;
import com.rendator.doctor.patientmanagement.group.subactivity.EditPatientGroupsActivity;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.PatientListAdapter;
import com.rendator.doctor.patientmanagement.relation.action.PatientRelationManager;
import com.rendator.doctor.patientmanagement.relation.model.ConcernPatientModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.widgets.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class PatientListFragment extends Fragment {
	private PatientRepository personalInfoService; // 个人信息相关操作
	PatientListAdapter patientAdapter; // 已确认患者列表适配器
	private final List<Patient> patients = new ArrayList<Patient>(); // 已确认患者
	ListView patientListView; // 已确认患者列表视图
	private PatientRelationManager patientRelationService; // 医患关系相关操作
	/**
	 * Supplies the remarks shown in the tip, and NewRemarkClickListener uses it to mark them all
	 * read.
	 */
	ArchiveRecordController archiveRemarkService;
	private AlphabetSideBar sideBar;//快速滚动条
	TextView fastPositionText;//快速滚动条位置
	private LinearLayout noPatientLayout; // 无患者布局
	private Button addPatientButton; // 添加患者
	private TextView noPatientText; // 无患者文本
	/**
	 * A single receiver instance, registered in onAttach and unregistered in onDestroy(), so both calls
	 * refer to the same object.
	 */
	private final BroadcastReceiver refreshReceiver = new PatientListRefreshReceiver(this);
	private View searchView;
	/**
	 * The tip inside the header row; only this child is shown or hidden, so the header row itself
	 * stays in the list and row numbers never shift.
	 */
	View remarkTipView;
	private View remarkTipHeader;
	private ImageView remarkAvatarView;
	private TextView remarkContentView;
	/**
	 * Filled by refreshRemarkTip and handed to the remark list screen by NewRemarkClickListener;
	 * it may be null, which refreshRemarkTip checks for.
	 */
	ArrayList<ArchiveRecordRemark> newRemarks;
	/**
	 * Set by confirmDeletePatient and closed by PatientDeleteConfirmListener.
	 */
	AlertDialog deleteDialog;
	/**
	 * Set by showPatientMenu and closed by PatientItemMenuListener.
	 */
	AlertDialog itemMenuDialog;

	private void initAdapter() {
		// The adapter is given the patients list and the side bar, so initViews must have found
		// sideBar and the list view before this runs.
		patientAdapter = new PatientListAdapter(getActivity()
				.getApplicationContext(), patients, sideBar);
		patientListView.setAdapter(patientAdapter);
	}

	private void initSideBar() {
		sideBar.setOnTouchingLetterChangedListener(new AlphabetScrollListener(this));
	}

	private void initItemLongClick() {
		patientListView.setOnItemLongClickListener(new PatientItemLongClickListener(this));
	}

	/**
	 * Description: 挂载组件的点击事件
	 */
	private void initItemClick() {
		patientListView.setOnItemClickListener(new PatientItemClickListener(this));
	}

	private void initAddButton() {
		addPatientButton.setOnClickListener(new AddPatientClickListener(this));
	}

	/**
	 * Description: 更新患者状态
	 */
	final void refreshPatients() {
		patients.clear();
		List<Patient> loadedPatients = new ArrayList<Patient>();
		// New patients come first, followed by the followed patients, each in the order the
		// repository returns them.
		loadedPatients.addAll(personalInfoService.getNewPatients());
		loadedPatients.addAll(personalInfoService.getFollowedPatients());
		patientAdapter.setPatients(loadedPatients);
		// Each patient's index letter is the first letter of the pinyin of its display name. The
		// letters are set before notifyDataSetChanged, so the redraw and the side bar sections use
		// them.
		for (Patient patient : loadedPatients) {
			patient.setAlphaChar(
					LetterIndexUtil.getFirstLetter(PinyinUtil.toPinyin(patient.getDisplayName()))
			);
		}
		patientAdapter.notifyDataSetChanged();
		// The unconfirmed count comes from getUnreadPatientCount, a separate query from the loaded list.
		patientAdapter.setUnconfirmedCount(personalInfoService.getUnreadPatientCount());
		// The empty check uses the freshly loaded list, not the patients field, which was just
		// cleared.
		updateEmptyView(loadedPatients);
	}

	private void initSearch() {
		searchView.setOnClickListener(new SearchPatientClickListener(this));
	}
	
	private void initViews(View parentView) {
		// 已确认患者列表初始化
		remarkTipHeader = LayoutInflater.from(getActivity()).inflate(
				R.layout.remark_new_message_tips_layout, null);
		remarkTipView = remarkTipHeader.findViewById(R.id.remark_tip);
		remarkAvatarView = (ImageView) remarkTipHeader.findViewById(R.id.remark_avtar);
		remarkContentView = (TextView) remarkTipHeader.findViewById(R.id.remark_content);
		sideBar = (AlphabetSideBar) parentView
				.findViewById(R.id.haveconfirmed_patient_fast_scroller);
		fastPositionText = (TextView) parentView
				.findViewById(R.id.haveconfirmed_fast_position);
		patientListView = (ListView) parentView
				.findViewById(R.id.lv_confirmed_patient_list);

		noPatientLayout = (LinearLayout) parentView
				.findViewById(R.id.ll_no_patient_tips);
		addPatientButton = (Button) parentView.findViewById(R.id.btn_add_patient);
		noPatientText = (TextView) parentView.findViewById(R.id.tv_no_patient_tips);
		searchView = parentView.findViewById(R.id.search);
		
		// The header must be added before initAdapter sets the adapter, because older Android
		// versions let a ListView take header views only before setAdapter. As row 0, it moves
		// every other row down by one.
		patientListView.addHeaderView(remarkTipHeader);
		patientListView.setHeaderDividersEnabled(false);
	}

	void deletePatient(String patientId) {
		patientRelationService.deletePatientOnServer(patientId, new PatientDeleteCallback(this));
	}

	/**
	 * Description: 更新无患者提示层
	 * 
	 * @param loadedPatients
	 *            已确认患者
	 */
	private void updateEmptyView(List<Patient> loadedPatients) {
		// Empty here means there are neither new nor followed patients.
		if (loadedPatients.size() == 0) {
			sideBar.setVisibility(View.GONE);
			noPatientLayout.setVisibility(View.VISIBLE);

			// getPatients is a separate query: if it is also empty the doctor has no patients at
			// all and the add button is offered; otherwise other patients exist, the button is
			// hidden and a different tip is shown.
			if (personalInfoService.getPatients().size() == 0) {
				noPatientText
						.setText(getString(R.string.tips_of_no_patient));
				addPatientButton.setVisibility(View.VISIBLE);
			} else {
				noPatientText
						.setText(getString(R.string.tips_of_no_confirmed_patient_when_have_unregistered_patient));
				addPatientButton.setVisibility(View.GONE);
			}
		} else {
			sideBar.setVisibility(View.VISIBLE);
			noPatientLayout.setVisibility(View.GONE);
		}
	}

	private void registerRefreshReceiver(Activity activity) {
		IntentFilter filter = new IntentFilter();
		// These three actions are the ones PatientListRefreshReceiver checks; broadcasts with
		// other actions are not delivered to it.
		filter.addAction("com.rendator.doctor.archive.record.remark.refresh");
		filter.addAction("com.rendator.doctor.patient.refresh");
		filter.addAction("com.rendator.doctor.patient.dynamic.refresh");
		activity.registerReceiver(refreshReceiver, filter);
	}

	void showPatientMenu(int gridViewIndex) {
		// A gridViewIndex of 6 reads patient 1.
		Patient content = (Patient) patientAdapter.getItem(gridViewIndex - 5);
		String ccaf;
		// A concern flag of 1 makes the third entry a cancel option and any other value an option
		// to set it; toggleConcern applies the same test.
		if (content.getConcernFlag() == 1) {
			ccaf = getString(R.string.patient_concern_cancle);
		} else {
			ccaf = getString(R.string.patient_concern);
		}
		// The entry order, with edit groups first, delete second and the concern toggle third,
		// matches tags 0, 1 and 2 in PatientItemMenuListener.
		itemMenuDialog = DialogUtils.showMenuDialog(getActivity(), content.getDisplayName(),
				new String[] { getString(R.string.edit_group),
						getString(R.string.patient_delete), ccaf },
				new PatientItemMenuListener(this, gridViewIndex));
		itemMenuDialog.show();
	}

	void editPatientGroups(int gridViewIndex) {
		Intent intent = new Intent(getActivity(), EditPatientGroupsActivity.class);
		Patient patient = (Patient) patientAdapter.getItem(gridViewIndex - 5);
		// Without a patient the group editor still opens, just without the patientId extra.
		if (patient != null) {
			intent.putExtra("patientId", patient.getPatientId());
		}
		intent.putExtra("entry_activity", 0);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.patientmanagement_relation_haveconfirmed_list, container, false);
		// The services are created before the views and listeners, which reach them later through
		// this fragment.
		personalInfoService = new PatientRepository(getActivity());
		patientRelationService = new PatientRelationManager(getActivity());
		archiveRemarkService = new ArchiveRecordController(getActivity());

		// 初始化itemview
		initViews(parentView);
		// Each init step after initViews uses views that initViews found, so initViews has to run
		// first.
		initAdapter();
		initSideBar();
		initAddButton();
		initItemClick();
		initItemLongClick();
		initSearch();
		remarkTipView.setOnClickListener(new NewRemarkClickListener(this));
		remarkTipHeader.setOnClickListener(null);
		return parentView;
	}

	protected void refreshRemarkTip() {
		// A null or empty result hides the tip. Otherwise the badge shows the count, the avatar
		// comes from the first remark, and the text is the count followed by the new_remark
		// string; three remarks start the text with 3.
		newRemarks = archiveRemarkService.getRemarks();
		if (newRemarks != null && newRemarks.size() > 0) {
			((MainActivity)getActivity()).updatePatientBadge(newRemarks.size());
			ArchiveRecordRemark latestRemark = newRemarks.get(0);
			ImageCache.getInstance().displayThumb(latestRemark.getFromUserAvatar(), remarkAvatarView);
			remarkContentView.setText(new StringBuilder(String.valueOf(newRemarks.size()))
					.append(getString(R.string.new_remark)).toString());
			remarkTipView.setVisibility(View.VISIBLE);
		} else {
			remarkTipView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registering against the activity here matches the unregister call in onDestroy.
		registerRefreshReceiver(activity);
	}

	protected void toggleConcern(int gridViewIndex) {
		ConcernPatientModel concernModel = new ConcernPatientModel();
		concernModel.setUuidToken(MFileApplication.getInstance().getUuidToken());
		Patient patient = (Patient) patientAdapter.getItem(gridViewIndex - 5);
		concernModel.setPatientId(patient.getPatientId());
		// A flag of 1 sends a cancel request and any other value sends a follow request; both
		// reload the list through PatientConcernCallback on success.
		if (patient.getConcernFlag() == 1) {
			patientRelationService.cancelConcern(concernModel, new PatientConcernCallback(this));
		} else {
			patientRelationService.concernPatient(concernModel, new PatientConcernCallback(this));
		}
	}

	protected void confirmDeletePatient(int gridViewIndex) {
		// The dialog is kept so PatientDeleteConfirmListener can close it, and the row index is
		// passed on unchanged for that listener to convert.
		deleteDialog = DialogUtils.showConfirmDialog(getActivity(),
				getString(R.string.delete_confirmed_patient_dialog_text),
				new PatientDeleteConfirmListener(this, gridViewIndex));
	}

	@Override
	public void onResume() {
		// Reloading on each resume makes changes made in the screens opened from this list appear
		// when the user comes back.
		refreshPatients();
		refreshRemarkTip();
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// 释放资源
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
}
