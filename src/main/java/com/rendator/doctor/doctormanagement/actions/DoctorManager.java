/*
 * Sits between callers and doctor data. Local reads and flag changes go straight to DoctorDao,
 * while add, acknowledge, delete, comment edits and searches are posted to server paths through
 * ApiRequest. Each post gives a response listener the manager and the caller's ResponseCallback,
 * and also passes the same callback to post as its second argument. removeDoctorData and
 * broadcastRefresh are package-level helpers that wipe a doctor's local data across three DAOs and
 * ask other components to reload. Only the Context constructor sets the fields; the no-argument
 * one leaves them null.
 */
package com.rendator.doctor.doctormanagement.actions;

import android.content.Context;
import android.content.Intent;

import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.chat.db.ChatMessageDao;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.doctormanagement.model.Doctor;
import com.rendator.doctor.doctormanagement.model.EditDoctorCommentsRequestModel;
import com.rendator.doctor.doctormanagement.model.FriendAcknowledgeModel;
import com.rendator.doctor.doctormanagement.model.FriendAddModel;
import com.rendator.doctor.doctormanagement.model.FriendDeleteModel;
import com.rendator.doctor.doctormanagement.model.SearchFriendByMobileRequestModel;
import com.rendator.doctor.doctormanagement.model.SearchFriendByUuidRequestModel;
import com.rendator.doctor.doctormanagement.model.SearchFriendRequestModel;

import java.util.List;

public class DoctorManager {
    private ArchiveTemplateDao archiveDao;
    private ChatMessageDao chatDao;
    Context context;
    DoctorDao doctorDao;

    public DoctorManager() {
    }

    public DoctorManager(Context context2) {
        this.context = context2;
        this.doctorDao = new DoctorDao(context2);
        this.chatDao = new ChatMessageDao(context2);
        this.archiveDao = new ArchiveTemplateDao(context2);
    }

    /**
     * Removes the doctor row, then templates created by that uuid, then chat messages for it, as
     * three separate calls with no shared transaction.
     */
    final void removeDoctorData(String doctorUuid) {
        this.doctorDao.removeDoctor(doctorUuid);
        this.archiveDao.deleteTemplatesByCreator(doctorUuid);
        this.chatDao.deleteMessagesOf(doctorUuid);
    }

    /**
     * Sends three action-only broadcasts. The first uses the same action that notifyIfNotConfirmed
     * sends.
     */
    final void broadcastRefresh() {
        this.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.pull.confirmeddoctors"));
        this.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.archvie.template.followup.pull"));
        this.context.sendBroadcast(new Intent().setAction("com.rendator.doctor.openfire.refresh"));
    }

    public Doctor getDoctor(String userId) {
        return this.doctorDao.getDoctor(userId);
    }

    public void markUnconfirmedRead() {
        this.doctorDao.markUnconfirmedRead();
    }

    public void addFriend(Doctor doctor, FriendAddModel friendAddRequestModel,
            ResponseCallback responseCallback) {
        // Unlike the other posts, this listener also receives the Doctor passed in, besides the
        // manager and callback.
        new ApiRequest(friendAddRequestModel).post("chat/friend/add", new ConfirmDoctorListener
                (this, doctor, responseCallback), responseCallback);
    }

    public void modifyComments(EditDoctorCommentsRequestModel model,
            ResponseCallback callback) {
        new ApiRequest(model).post("chat/friend/modifycomments", new EditDoctorCommentsListener
                (this, model, callback), callback);
    }

    public void acknowledgeFriend(FriendAcknowledgeModel friendAcknowledgeModel,
            ResponseCallback responseCallback) {
        new ApiRequest(friendAcknowledgeModel).post("chat/friend/acknowledge",
                new AcknowledgeFriendListener(this, friendAcknowledgeModel, responseCallback),
                responseCallback);
    }

    public void deleteFriend(FriendDeleteModel friendDeleteModel, ResponseCallback
            responseCallback) {
        new ApiRequest(friendDeleteModel).post("chat/friend/delete", new DeleteFriendListener(this, friendDeleteModel, responseCallback), responseCallback);
    }

    public void searchDoctorByMobile(SearchFriendByMobileRequestModel
            searchFriendByMobileRequest, ResponseCallback responseCallback) {
        // Search listeners get only the manager and callback, not the request model.
        new ApiRequest(searchFriendByMobileRequest).post("chat/friend/searchdoctorbymobile", new SearchByMobileListener(this, responseCallback), responseCallback);
    }

    public void searchDoctorByUuid(SearchFriendByUuidRequestModel
            searchFriendByUuidRequestModel, ResponseCallback responseCallback) {
        new ApiRequest(searchFriendByUuidRequestModel).post("chat/friend/searchdoctorbyid", new SearchByUuidListener(this, responseCallback), responseCallback);
    }

    public void searchDoctorByKeyword(SearchFriendRequestModel searchFriendRequestModel,
            ResponseCallback responseCallback) {
        new ApiRequest(searchFriendRequestModel).post("chat/friend/searchdoctorbykeyword",
                new SearchByKeywordListener(this, responseCallback), responseCallback);
    }

    public List<Doctor> getUnconfirmedDoctors() {
        return this.doctorDao.getUnconfirmedDoctors();
    }

    /**
     * Broadcasts the confirmed-doctors pull when senderId has no local row or the row's uuid is
     * empty. Any existing row suppresses it, whatever its relationStatus.
     */
    public void notifyIfNotConfirmed(String senderId) {
        Doctor doctor = this.doctorDao.getDoctor(senderId);
        if (doctor == null || doctor.getUuid().equals("")) {
            this.context.sendBroadcast(new
                    Intent().setAction("com.rendator.doctor.pull.confirmeddoctors"));
        }
    }

    public Doctor getFriendDoctor(String doctorId) {
        return this.doctorDao.getFriendDoctor(doctorId);
    }

    public List<Doctor> getConfirmedDoctors() {
        return this.doctorDao.getConfirmedDoctors();
    }

    public List<Doctor> getRelatedDoctors() {
        return this.doctorDao.getRelatedDoctors();
    }

    public void addPushRecord(String senderId) {
        this.doctorDao.addPushRecord(senderId);
    }

    public int countUnconfirmedUnread() {
        return this.doctorDao.countUnreadUnconfirmed();
    }
}
