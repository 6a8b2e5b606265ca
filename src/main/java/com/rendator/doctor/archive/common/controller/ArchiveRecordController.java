/*
 * Sits between screens and local storage for archive records; reads and writes go through
 * ArchiveRecordDao and ArchiveTemplateDao. saveRecord, saveRecordWithRefresh,
 * notifyRecordSynchronous and deleteRecord follow the DAO write with a sync broadcast carrying the
 * row id under "recordRowId", and the first two add a refresh broadcast. saveRecords sends a
 * list-sync and a refresh broadcast, while the other writes send none. Remark changes and record
 * detail queries go to the server through ApiRequest, with listener classes that parse the reply,
 * update local storage where needed and then call the ResponseCallback.
 */
package com.rendator.doctor.archive.common.controller;

import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.archive.browse.model.AddRemarkRequestModel;
import com.rendator.doctor.archive.browse.model.ArchiveGroupInfo;
import com.rendator.doctor.archive.browse.model.ArchiveRecordRemark;
import com.rendator.doctor.archive.browse.model.DeleteRemarkRequestModel;
import com.rendator.doctor.archive.browse.model.QueryRecordDetailsRequestModel;
import com.rendator.doctor.archive.common.model.ArchiveRecord;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.model.push.ClinicalRecordCommitPush;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.followup.form.model.FollowUpListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案录入更新
 */
public class ArchiveRecordController {

    /**
     * Used to create both DAOs and to send each broadcast.
     */
    private final Context context;

    /**
     * Package-visible so AddRemarkListener and DeleteRemarkListener can update remarks after a
     * server reply.
     */
    final ArchiveRecordDao recordRepository;

    private final ArchiveTemplateDao templateRepository;

    public ArchiveRecordController(Context context) {
        this.context = context;
        recordRepository = new ArchiveRecordDao(context);
        templateRepository = new ArchiveTemplateDao(context);
    }

    /**
     * 发广播进行档案同步
     * @param archiveId 档案rowId
     */
    private void sendRecordSyncBroadcast(long archiveId){
        // The action string and the "recordRowId" extra must match what the receiver registers for
        // and reads; the row id travels as a long.
        Intent intent = new Intent("com.rendator.doctor.service.archive.record.synchronous");
        intent.putExtra("recordRowId", archiveId);
        context.sendBroadcast(intent);
    }

    /**
     * 发广播进行档案列表同步以及刷新界面
     */
    private void sendListRefreshBroadcasts(){
        // Carries no id, unlike the single-record sync broadcast.
        Intent intent = new Intent("com.rendator.doctor.service.archive.record.list.synchronous");
        context.sendBroadcast(intent);
        // Sent after the sync broadcast, with an action that listeners redrawing the record list
        // register for.
        Intent intent1 = new Intent("com.rendator.doctor.archive.record.refresh");
        context.sendBroadcast(intent1);
    }

    /**
     * 发广播进行档案同步以及刷新界面
     * @param rowId 档案rowId
     */
    private void sendRecordRefreshBroadcasts(long rowId){
        // Same sync broadcast as sendRecordSyncBroadcast, followed by the refresh broadcast that
        // sendListRefreshBroadcasts also sends.
        Intent intent = new Intent("com.rendator.doctor.service.archive.record.synchronous");
        intent.putExtra("recordRowId", rowId);
        context.sendBroadcast(intent);

        Intent intent1 = new Intent("com.rendator.doctor.archive.record.refresh");
        context.sendBroadcast(intent1);
    }

    public int updateRecord(ArchiveRecord record, int operateType){

        // Returns the repository's result from the transactional update for this operate type.
        return recordRepository.updateRecordInTransaction(record,operateType);
    }

    /**
     * 根据患者fileNumber查询其建档信息
     */
    public ArchiveGroupInfo getGroupInfo(String fileNumber, int num){
        // num is passed through to the DAO unchanged.
        return recordRepository.getGroupInfo(fileNumber,num);
    }

    /**
     * 根据档案rowid查询档案
     * @param rowId 档案rowid
     * @return 档案实例
     */
    public ArchiveRecord getRecord(Long rowId) {
        return recordRepository.findRecord(rowId);
    }


    /**
     * 查询就诊记录最近时间
     * @param fileNumber fileNumber
     * @return 时间
     */
    public String getLatestOccurrenceTime(String fileNumber) {
        return recordRepository.getLatestOccurrenceTime(fileNumber);
    }

    /**
     * 查询所有未读备注
     */
    public ArrayList<ArchiveRecordRemark> getRemarks(){
        return recordRepository.listAllUnreadRemarks();
    }

    /**
     * 随访列表
     * @param startPos 开始位置
     * @param limit    数量
     * @return 随访列表
     */
    public List<FollowUpListItem> getFollowUpItems(int startPos, int limit) {
        return recordRepository.listFollowUpItems(startPos, limit);
    }

    /**
     * 根据病人查询已提交的随访
     * @param startPos 开始位置
     * @param limit    数量
     * @return 随访信息
     */
    public List<FollowUpListItem> getSubmittedFollowUpItemsByPatient(int startPos, int limit,
            String keyword) {
        return recordRepository.listSubmittedFollowUpsByPatient(startPos, limit, keyword);
    }

    /**
     * 最近就诊
     * @param startPos 开始位置
     * @param limit    数量
     * @return 就诊信息
     */
    public List<ArchiveRecord> getRecordsByPage(String fileNumber, int startPos,
            int limit) {
        // startPos and limit are passed through unchanged to listRecentRecordsWithRemarks.
        return recordRepository.listRecentRecordsWithRemarks(fileNumber, startPos, limit);
    }

    /**
     * 查询患者在某日期之前若干就诊日的病例
     * @param startPos   就诊日数
     * @param MEDICALNAME 截止日期（不含）
     * @return 就诊信息
     */
    public List<ArchiveRecord> getRecordsBeforeDate(String fileNumber, int startPos,
            String MEDICALNAME) {
        return recordRepository.listPatientRecords(fileNumber, startPos, MEDICALNAME);
    }

    /**
     * 根据在线随访查询随访
     * @return 随访信息
     */
    public List<FollowUpListItem> getFollowUpItemsByName(String keyword,
            String patientId) {
        return recordRepository.searchFollowUpItems(keyword, patientId);
    }

    /**
     * 根据关键字查询患者病例
     * @return 最近就诊
     */
    public List<ArchiveRecord> getPatientRecordsByKeyword(String keyword, String date,
            int startPos, int limit) {
        return recordRepository.searchPatientRecords(keyword, date, startPos, limit);
    }

    public void deleteRecord(long recordId) {
        // Marks the row instead of removing it, then sends the sync broadcast with the same id; no
        // refresh broadcast is sent.
        recordRepository.markRecordDeleted(recordId);
        sendRecordSyncBroadcast(recordId);
    }

    /**
     * 加载表单模板
     * @param recordId 表单模板
     */
    public void loadTemplates(long recordId, ResponseCallback callback) {
        // recordId is boxed and used as the category key for the template query.
        List<ArchiveTemplate> templates = templateRepository.listTemplatesByCategory(
                Long.valueOf(recordId));
        // Runs synchronously on the calling thread. An empty list is non-null and still reaches
        // onSuccess; only null gives onFailure with an empty message.
        if (templates != null) {
            callback.onSuccess(templates);
        } else {
            callback.onFailure("");
        }
    }

    /**
     * 添加病例备注
     * @param requestModel 备注请求体
     * @param callback     回调
     */
    public void addRemark(AddRemarkRequestModel requestModel, ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest(requestModel);
        // The callback is handed both to AddRemarkListener, which reports parsed replies, and to
        // post itself.
        apiRequest.post("archive/doctor/remark/add", new AddRemarkListener(this,
                requestModel, callback), callback);
    }

    /**
     * 删除病例备注
     * @param requestModel 删除请求体
     * @param callback     回调
     */
    public void deleteRemark(DeleteRemarkRequestModel requestModel, ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest(requestModel);
        // Same wiring as addRemark. DeleteRemarkListener removes the local remark only when the
        // parser reports success.
        apiRequest.post("archive/doctor/remark/delete", new DeleteRemarkListener(this,
                requestModel, callback), callback);
    }

    /**
     * 查询病例详情
     * @param requestModel 查询请求体
     * @param callback     回调
     */
    public void queryRecordDetails(QueryRecordDetailsRequestModel requestModel,
            ResponseCallback callback) {
        ApiRequest apiRequest = new ApiRequest(requestModel);
        // Unlike the remark calls, nothing is stored locally. QueryRecordDetailsListener only
        // converts image URLs and passes the records on.
        apiRequest.post("archive/record/queryforshare",
                new QueryRecordDetailsListener(this, callback), callback);
    }

    /**
     * 保存病例
     * @param record 病例
     */
    public void saveRecord(ArchiveRecord record) {
        // Saved first, so the broadcasts carry the row id the DAO returns for this record.
        long rowId = recordRepository.saveRecord(record);
        sendRecordRefreshBroadcasts(rowId);
    }

    /**
     * 保存病例列表
     * @param recordList 病例列表
     */
    public void saveRecords(List<ArchiveRecord> recordList) {
        // Updates local rows in bulk and then sends the list-level broadcasts once, not once per
        // record.
        recordRepository.updateRecordsLocally(recordList);
        sendListRefreshBroadcasts();
    }

    /**
     * 根据groupid保存病例列表
     * @param recordList 病例列表
     */
    public void saveRecordsWithGroup(List<ArchiveRecord> recordList, int groupId) {
        // No broadcast is sent, so neither sync nor screens are notified by this call.
        recordRepository.saveRecordsWithGroup(recordList, groupId);
    }

    public int getMaxGroupId(String fileNumber) {
        return recordRepository.findMaxGroupId(fileNumber);
    }

    /**
     * 根据病例rowid查询病例
     */
    public ArchiveRecord getRecordByRowId(Long rowId) {
        // Uses the DAO's getRecord, while getRecord above uses findRecord.
        return recordRepository.getRecord(rowId);
    }

    /**
     * 分页加载随访列表
     */
    public List<FollowUpListItem> getFollowUpItemsPage(int startPos, int limit) {
        // Calls listPendingFollowUps, a different DAO query from the one getFollowUpItems uses.
        return recordRepository.listPendingFollowUps(startPos, limit);
    }

    /**
     * 根据病人查询加载随访列表
     */
    public List<FollowUpListItem> getFollowUpItemsByPatient(int startPos, int limit,
            String patientId) {
        return recordRepository.listFollowUpItemsByPatient(startPos, limit, patientId);
    }

    /**
     * 根据关键字查询医生病例
     */
    public List<ArchiveRecord> getDoctorRecordsByKeyword(String keyword, String date, int startPos,
            int limit) {
        return recordRepository.searchDoctorRecords(keyword, date, startPos, limit);
    }

    /**
     * 标记所有未读备注为已读
     */
    public void markAllRemarksRead() {
        // No broadcast follows this update.
        recordRepository.markAllRemarksRead();
    }

    /**
     * 保存病例并且刷新就诊列表
     */
    public void saveRecordWithRefresh(ArchiveRecord record) {
        // Same steps as saveRecord: save, then the sync and refresh broadcasts for the returned
        // row id.
        long rowId = recordRepository.saveRecord(record);
        sendRecordRefreshBroadcasts(rowId);
    }

    /**
     * 病例列表submit
     */
    public void commitClinicalRecords(List<ClinicalRecordCommitPush> pushList) {
        // Only stores the pushes through the DAO; nothing is sent to the server here and no
        // broadcast follows.
        recordRepository.savePushes(pushList);
    }

    /**
     * 根据病人名查询随访
     */
    public List<FollowUpListItem> getFollowUpItemsFiltered(
            final int startPos, final int limit, final String keyword) {
        // Passes the keyword to listPendingFollowUpsByPatient, whereas getFollowUpItemsByPatient
        // passes a patient id to listFollowUpItemsByPatient.
        return recordRepository.listPendingFollowUpsByPatient(startPos, limit, keyword);
    }

    /**
     * 根据过滤条件查询备注
     */
    public List<ArchiveRecordRemark> getRemarksWithRecords(String filter_groupid) {
        return recordRepository.listRemarksWithRecords(filter_groupid);
    }

    /**
     * 保存病例并同步
     */
    public void notifyRecordSynchronous(ArchiveRecord record) {
        // Saves, then sends only the sync broadcast, so list screens get no refresh broadcast from
        // this call.
        long rowId = recordRepository.saveRecord(record);
        sendRecordSyncBroadcast(rowId);
    }

    /**
     * 根据病例信息查询备注
     */
    public List<ArchiveRecordRemark> getRecordRemarks(ArchiveRecord record) {
        return recordRepository.listRecordRemarks(record);
    }

    /**
     * 根据名字查询随访
     */
    public List<FollowUpListItem> getFollowUpItemsByTag(String tag) {
        // Single-argument overload of the DAO's searchFollowUpItems, unlike
        // getFollowUpItemsByName, which also passes a patient id.
        return recordRepository.searchFollowUpItems(tag);
    }

    /**
     * 根据创建者查询备注
     */
    public List<ArchiveRecordRemark> getRemarksOfRecord(ArchiveRecord record) {
        // Differs from getRecordRemarks only in calling listRecordRemarksWithCreator.
        return recordRepository.listRecordRemarksWithCreator(record);
    }

    public void markPatientRecordsRead(String rowId) {
        // The key is the patient id. No broadcast is sent.
        recordRepository.markPatientRecordsRead(rowId);
    }
}
