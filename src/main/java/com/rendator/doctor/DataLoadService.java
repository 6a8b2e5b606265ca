/*
 * Runs in the background and keeps local data in step with the server. onCreate first builds every
 * store and controller, then registers one receiver for a set of pull and sync actions and starts
 * a message looper thread. It then launches one thread per initial pull and schedules a heartbeat
 * task every 15 s. Tasks and the receiver are constructed with the service itself, and the store
 * fields are package-visible, so they must be assigned before anything that receives the service
 * starts. onDestroy stops the timer, interrupts the looper and unregisters the receiver.
 */
package com.rendator.doctor;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.common.network.ServerApi;
import com.rendator.widgets.photo.ImageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class DataLoadService extends Service {

	com.rendator.doctor.doctormanagement.actions.DoctorDao doctorManagementStore;
	com.rendator.doctor.patientmanagement.patientdata.PatientDao patientCacheStore;
	com.rendator.doctor.common.database.LastUpdateTimeDao commonDataStore;
	com.rendator.doctor.archive.dao.ArchiveStore archiveStore;
	com.rendator.doctor.schedule.dao.TodoDao scheduleStore;
	com.rendator.doctor.common.database.DictionaryDao dictionaryStore;
	com.rendator.doctor.patientmanagement.patientdata.PatientGroupDao patientGroupStore;
	private com.rendator.doctor.archive.common.controller.ArchiveRecordController archiveRecordController;
	com.rendator.doctor.archive.dao.ArchiveTemplateDao archiveTemplateStore;
	com.rendator.doctor.archive.dao.ArchiveRecordDao archiveRecordStore;
	com.rendator.doctor.chat.db.ChatGroupDao chatStore;

	com.rendator.doctor.account.accountinfo.dao.DoctorScoreDao doctorScoreStore;
	com.rendator.doctor.followup.plan.api.FollowUpPlanApi followupPlanStore;

	private Timer timer;
	final MessageLooperThread serviceLoop = new MessageLooperThread(this);

	private final BroadcastReceiver pullReceiver = new DataLoadReceiver(this);

	/**
	 * For every item whose widget type is 2, each image not yet uploaded is replaced in place with
	 * the result of ServerApi.uploadArchiveImage. The already-uploaded images are appended, and
	 * the combined list becomes the item's value. Every record is then saved, but only records
	 * whose images all passed checkAllImagesHasUpload are returned. An empty input gives an empty
	 * list.
	 */
	final List<ArchiveRecord> collectUploadableRecords(List<ArchiveRecord> archiveRecordsToUpload) {
		List<ArchiveRecord> checkedRecords = new ArrayList<ArchiveRecord>();
		for (int i = 0; i < archiveRecordsToUpload.size(); i++) {
			for (int j = 0; j < archiveRecordsToUpload.get(i).getItemList().size(); j++) {
				if (archiveRecordsToUpload.get(i).getItemList().get(j).getWidgetType() == 2) {
					List<ImageBean> imageBeans = archiveRecordsToUpload.get(i).getItemList().get(j)
							.getUnUploadImages();
					if (imageBeans != null) {
						for (int k = 0; k < imageBeans.size(); k++) {
							imageBeans.set(k, ServerApi.uploadArchiveImage(imageBeans.get(k)));
						}
					} else {
						// A null list is replaced with a fresh one so that the addAll below still
						// merges the already-uploaded images.
						imageBeans = new ArrayList<ImageBean>();
					}
					imageBeans.addAll(archiveRecordsToUpload.get(i).getItemList().get(j).getUploadImages());
					archiveRecordsToUpload.get(i).getItemList().get(j).setValueFromImageBeans(imageBeans);
				}
			}

			// Saving happens before the all-uploaded check, so records whose images failed to
			// upload are still stored with their partial image state.
			archiveRecordController.updateRecord(archiveRecordsToUpload.get(i), 1);

			if (archiveRecordsToUpload.get(i).checkAllImagesHasUpload()) {
				// 已经图片上传到服务器，并返回正确的url时
				// 不管该档案是否上传，所有已经拥有正确的url时，都更正其urls
				archiveRecordsToUpload.get(i).transformImagesBeansToCommitUrls();
				checkedRecords.add(archiveRecordsToUpload.get(i));
			}
		}
		return checkedRecords;
	}

	private void startPeriodicTimer() {
		// The first heartbeat runs immediately, with a delay of 0. After that it runs every 15000
		// ms until onDestroy cancels the timer.
		timer = new Timer();
		timer.schedule(new DataLoadHeartbeatTask(
				this), 0, 15000);
	}

	synchronized void startRecordRemarkPull(int hash) {
		// synchronized only serializes the creation of the thread. The task itself runs
		// unsynchronized on the new thread.
		new Thread(new ArchiveRecordRemarkPullTask(this)).start();
	}

	/**
	 * Each start method launches one new, untracked thread that runs the task it is named after.
	 */
	final void startPatientRecordSync(String receiveData) {
		new Thread(new PatientRecordSyncTask(this, receiveData)).start();
		
	}
	private void startArchiveTemplateSync() {
		new Thread(new ArchiveTemplateSyncTask(this)).start();
	}

	final void startPatientRemarkSync(String receiveData) {
		new Thread(new PatientRemarkSyncTask(this, receiveData)).start();
	}

	final void startFollowUpPlanTemplateSync() {
		new Thread(new FollowUpPlanTemplateSyncTask(this)).start();
	}

	final void startFollowupPull() {
		new Thread(new FollowUpPlanSyncTask(this)).start();
	}

	final void startScorePull() {
		new Thread(new DoctorScoreSyncTask(this)).start();
	}

	final void startChatGroupMemberSync() {
		new Thread(new ChatGroupMemberSyncTask(this)).start();
	}

	final void startChatGroupInfoPull() {
		new Thread(new ChatGroupInfoPullTask(this)).start();
	}

	private void startTemplateCategoryPull() {
		new Thread(new TemplateCategoryPullTask(this)).start();
	}

	final void startTodoPull() {
		// This task is a Thread subclass and is started directly, not wrapped in a Runnable.
		new TodoPullThread(this).start();
	}

	final void startDoctorPull() {
		new Thread(new ConfirmedDoctorPullTask(this))
				.start();
	}

	final void startUnconfirmedDoctorPull() {
		new Thread(new UnconfirmedDoctorPullTask(this)).start();
	}

	final void startGroupPull() {
		new Thread(new GroupPullTask(this))
				.start();
	}

	final void startPatientPull() {
		new Thread(new PatientPullTask(this)).start();
	}

	final void startFollowUpTemplatePull() {
		new Thread(new FollowUpTemplatePullTask(this)).start();
	}

	final void startFollowUpRecordPull() {
		new Thread(new FollowUpRecordPullTask(this)).start();
	}

	private void startDictionaryPull() {
		new Thread(new DictionaryPullTask(this))
				.start();
	}

	final void startArchiveRecordPull() {
		new Thread(new ArchiveRecordPullTask(this)).start();
	}

	/**
	 * A commit that got no result puts the batch taken by getPendingRecords back to pending, so
	 * the next heartbeat sends it again.
	 */
	final void onCommitFailed() {
		archiveRecordStore.prepareSync();
	}

	protected void saveFlag(String flag, boolean state) {
		// commit() writes synchronously to the per-user preferences file named by the uuid.
		SharedPreferences.Editor editor = getSharedPreferences(MFileApplication.getInstance().getUuidToken().getUuid(),
				0).edit();
		editor.putBoolean(flag, state);
		editor.commit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service runs only when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// All stores are built before the receiver is registered and before any thread starts,
		// because those handlers and tasks are given this service.
		archiveRecordController = new com.rendator.doctor.archive.common.controller.ArchiveRecordController(this);
		chatStore = new com.rendator.doctor.chat.db.ChatGroupDao();
		doctorManagementStore = new com.rendator.doctor.doctormanagement.actions.DoctorDao(this);
		patientCacheStore = new com.rendator.doctor.patientmanagement.patientdata.PatientDao(this);
		archiveStore = new com.rendator.doctor.archive.dao.ArchiveStore(this);
		archiveRecordStore = new com.rendator.doctor.archive.dao.ArchiveRecordDao(this);
		commonDataStore = new com.rendator.doctor.common.database.LastUpdateTimeDao(this);
		patientGroupStore = new com.rendator.doctor.patientmanagement.patientdata.PatientGroupDao(this);
		scheduleStore = new com.rendator.doctor.schedule.dao.TodoDao(this);
		archiveTemplateStore = new com.rendator.doctor.archive.dao.ArchiveTemplateDao(this);
		dictionaryStore = new com.rendator.doctor.common.database.DictionaryDao(this);

		doctorScoreStore = new com.rendator.doctor.account.accountinfo.dao.DoctorScoreDao();
		followupPlanStore = new com.rendator.doctor.followup.plan.api.FollowUpPlanApi(this);
		// A single receiver handles every action listed here.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.rendator.doctor.pull.confirmeddoctors");
		intentFilter.addAction("com.rendator.doctor.pull.unconfirmeddoctors");
		intentFilter.addAction("com.rendator.doctor.patient.pull");
		intentFilter.addAction("com.rendator.doctor.group.pull");
		intentFilter.addAction("com.rendator.doctor.todo.pull");
		intentFilter.addAction("com.rendator.doctor.archvie.record.followup.pull");
		intentFilter.addAction("com.rendator.doctor.chatgroup.info.pull");
		intentFilter.addAction("com.rendator.doctor.chatgroup.member.pull");
		intentFilter.addAction("com.rendator.doctor.archvie.template.followup.pull");
		intentFilter.addAction("com.rendator.doctor.score.pull");
		intentFilter.addAction("com.rendator.doctor.archive.record.pull");
		intentFilter.addAction("com.rendator.doctor.archive.record.remarks.pull.bypush");
		intentFilter.addAction("com.rendator.doctor.service.archive.record.synchronous");
		intentFilter.addAction("com.rendator.doctor.archive.record.remarks.pull");
		intentFilter.addAction("com.rendator.doctor.archive.record.pull.beforeaddcase");
		intentFilter.addAction("com.rendator.doctor.archive.record.remark.pull.beforeaddcase");
		intentFilter.addAction("com.rendator.doctor.plan.followup.pull");
		intentFilter.addAction("com.rendator.doctor.plan.followup.plantemplate.pull");
		// Registering before the looper and the initial pulls start means broadcasts sent while
		// those pulls run are already received.
		registerReceiver(pullReceiver, intentFilter);

		serviceLoop.start();

		// This order fixes only when each thread is created. The threads run concurrently, and
		// none waits for another to finish.
		startDictionaryPull();
		startDoctorPull();
		startPatientPull();
		startTodoPull();
		startFollowUpPlanTemplateSync();
		startFollowupPull();
		startUnconfirmedDoctorPull();
		startGroupPull();
		startTemplateCategoryPull();
		startFollowUpTemplatePull();
		startFollowUpRecordPull();
		startChatGroupInfoPull();
		startChatGroupMemberSync();
		startScorePull();
		startRecordRemarkPull(1);
		startArchiveTemplateSync();
		startArchiveRecordPull();// 加载档案记录
		// The heartbeat is scheduled last, so its first tick fires immediately while the initial
		// pulls may still be running.
		startPeriodicTimer();
	}

	@Override
	public void onDestroy() {
		try {
			// timer is assigned only in startPeriodicTimer, which the end of onCreate calls.
			if (timer != null) {
				timer.cancel();
			}
			if (serviceLoop != null) {
				// Interrupting signals the looper thread to stop. It does not wait for the thread
				// to end.
				serviceLoop.interrupt();
			}
			unregisterReceiver(pullReceiver);
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
