/*
 * Gives screens one entry point for patient data. Most methods are synchronous reads that delegate
 * to a PatientDao, which the repository creates for its Context, and return the DAO result
 * unchanged. modifyComments and querySharedInfo instead post a request model through ApiRequest
 * and return at once. The reply reaches the caller's ResponseCallback through a listener in this
 * package.
 */
package com.rendator.doctor.patientmanagement.personalinfo.repository;

import android.content.Context;

import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.patientmanagement.patientdata.PatientDao;
import com.rendator.doctor.patientmanagement.personalinfo.model.ModifyPatientCommentsRequestModel;
import com.rendator.doctor.patientmanagement.personalinfo.model.QuerySharedPatientInfoRequestModel;
import com.rendator.doctor.patientmanagement.relation.model.Patient;
import com.rendator.doctor.patientmanagement.relation.model.Populace;

import java.util.List;

public class PatientRepository {

	/**
	 * Package-private so the response listeners can reach it. ModifyCommentsListener updates
	 * comments through it.
	 */
	final PatientDao dao;
	/**
	 * Also used by ModifyCommentsListener to send the patient pull broadcast after a successful
	 * update.
	 */
	final Context context;

	public PatientRepository(Context context) {
		this.context = context;
		this.dao = new PatientDao(context);
	}

	public List<Patient> getLocalPatients() {
		return dao.queryConfirmedPatientsPlain();
	}

	public List<Patient> getPatients() {
		return dao.queryConfirmedAndUnregPatients();
	}

	public List<Populace> searchPopulace(String keyword) {
		return dao.getFamilyMembers(keyword);
	}

	public List<Patient> getPatientsByIds(List<String> ids) {
		return dao.queryPatientListByIds(ids);
	}

	public void modifyComments(ModifyPatientCommentsRequestModel model, ResponseCallback responseCallback) {
		ApiRequest request = new ApiRequest(model);
		// The listener keeps the model so the same values can be stored locally once the server
		// accepts them. The callback goes both to the listener and straight to post.
		request.post("patientmanage/doctor/patient/modifycomments", new ModifyCommentsListener(this, model, responseCallback), responseCallback);
	}

	public void querySharedInfo(QuerySharedPatientInfoRequestModel model, ResponseCallback responseCallback) {
		ApiRequest request = new ApiRequest(model);
		request.post("patientmanage/doctor/patient/shareinfo/query", new QuerySharedInfoListener(this, responseCallback), responseCallback);
	}

	public int getUnregisteredPatientCount() {
		return dao.countUnRegisterPatients();
	}

	public Patient getPatientById(String patientId) {
		return dao.getPatientById(patientId);
	}

	public List<Patient> getPatientsWithUnreadArchives() {
		return dao.queryPatientsWithUnreadArchives();
	}

	public List<Patient> getFollowedPatients() {
		return dao.queryConfirmedPatients();
	}

	public List<Patient> getNewPatients() {
		return dao.queryRecentlyAddedPatients();
	}

	public int getUnreadPatientCount() {
		return dao.countUnreadPatients();
	}
}
