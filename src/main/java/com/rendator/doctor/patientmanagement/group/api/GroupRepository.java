/*
 * Gathers the patient-group operations behind one object. Reads come straight from the local
 * PatientGroupDao. Each write is posted through ApiRequest with a listener from this package, and
 * the same callback is given to both. Each listener holds this repository and uses its
 * isResponseOk, localDataSource and context to update the cache and broadcast once the reply
 * succeeds, so those writes reach the cache only after the server accepts them.
 */
package com.rendator.doctor.patientmanagement.group.api;

import android.content.Context;

import com.rendator.doctor.common.util.ResultParser;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.patientmanagement.group.model.AddGroupModel;
import com.rendator.doctor.patientmanagement.group.model.AddPatientsToGroupModel;
import com.rendator.doctor.patientmanagement.group.model.DeleteGroupModel;
import com.rendator.doctor.patientmanagement.group.model.GroupIdName;
import com.rendator.doctor.patientmanagement.group.model.GroupModel;
import com.rendator.doctor.patientmanagement.group.model.ModifyPatientGroupsRequestModel;
import com.rendator.doctor.patientmanagement.patientdata.PatientGroupDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupRepository {
    /**
     * Package-visible so the listeners can send broadcasts with it.
     */
    final Context context;
    /**
     * Shared cache that the listeners write into after a successful reply.
     */
    final PatientGroupDao localDataSource;

    public GroupRepository(Context context) {
        this.context = context;
        this.localDataSource = new PatientGroupDao(context);
    }

    /**
     * Passes the reply's JSON text to ResultParser.isSuccess; the add-patients, delete-group and
     * delete-patients listeners branch on this.
     */
    boolean isResponseOk(JSONObject response) {
        ResultParser<Object> parser = new ResultParser<>();
        return parser.isSuccess(response.toString());
    }

    // Joins the request's real group ids with the ids returned by the server
    List<Long> collectGroupIds(ModifyPatientGroupsRequestModel referenceRequest, List<GroupIdName> toBeCachedGroupIds) {
        // Example: request groups 3, NO_GROUP_ID and 7 plus returned groups 12 and 13 give [3, 7,
        // 12, 13]; null inputs add nothing and duplicates are kept.
        List<Long> groupIds = new ArrayList<>();
        if (referenceRequest != null && referenceRequest.getGroups() != null) {
            for (GroupIdName groupModel : referenceRequest.getGroups()) {
                if (groupModel.getGroupId() != GroupIdName.NO_GROUP_ID)
                    groupIds.add(groupModel.getGroupId());
            }
        }
        // Returned entries skip the NO_GROUP_ID filter applied to the request's entries.
        if (toBeCachedGroupIds != null)
            for (GroupIdName groupModel : toBeCachedGroupIds) {
                groupIds.add(groupModel.getGroupId());
            }
        return groupIds;
    }

    public List<GroupModel> getAllGroups() {
        return localDataSource.getAllGroups();
    }

    public List<GroupModel> queryGroups(String patientId) {
        return localDataSource.getGroupsForPatient(patientId);
    }

    /**
     * AddGroupListener caches the new group from this model's name and the id in the reply.
     */
    public void addGroup(AddGroupModel model, ResponseCallback callback) {
        new ApiRequest(model).post("patientmanage/doctor/group/add", new AddGroupListener(this, model, callback), callback);
    }

    public void addPatientsToGroup(AddPatientsToGroupModel model, ResponseCallback callback) {
        new ApiRequest(model).post("patientmanage/doctor/group/addpatients", new AddPatientsListener(this, model, callback), callback);
    }

    public void deleteGroup(DeleteGroupModel model, ResponseCallback callback) {
        new ApiRequest(model).post("patientmanage/doctor/group/delete", new DeleteGroupListener(this, model, callback), callback);
    }

    public void modifyPatientGroups(ModifyPatientGroupsRequestModel model, ResponseCallback callback) {
        new ApiRequest(model).post("patientmanage/doctor/patient/modifygroups", new ModifyPatientGroupsListener(this, model, callback), callback);
    }

    /**
     * Writes the local cache only; no request is sent.
     */
    public void cacheGroupField(String groupId, String fieldName, String fieldValue) {
        localDataSource.updateGroupField(groupId, fieldName, fieldValue);
    }

    public void cachePatientGroupIds(String patientId, List<Long> groupIds) {
        if (groupIds != null)
            localDataSource.addPatientToGroups(patientId, groupIds);
    }

    /**
     * Null or empty input returns at once; each entry is saved as a GroupModel built from its id
     * and name.
     */
    public void cacheGroups(List<GroupIdName> groupModels) {
        if (groupModels == null || groupModels.size() == 0)
            return;
        for (GroupIdName groupModel : groupModels) {
            localDataSource.saveGroup(new GroupModel(groupModel));
        }
    }

    /**
     * Reuses AddPatientsToGroupModel as the body, since removal needs the same group id and
     * patient ids.
     */
    public void deletePatientsFromGroup(AddPatientsToGroupModel model, ResponseCallback callback) {
        new ApiRequest(model).post("patientmanage/doctor/group/deletepatients", new DeletePatientsListener(this, model, callback), callback);
    }

}
