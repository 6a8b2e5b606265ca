/*
 * Entry point for follow-up form templates, mixing synchronous local reads with server calls. Read
 * methods go straight to ArchiveTemplateDao or ArchiveRecordDao. Each network method posts its
 * model through ApiRequest to a fixed path with a listener built around this service. On reply,
 * that listener parses the JSON, may update templateStore or broadcast through context, then calls
 * the same ResponseCallback that ApiRequest also receives. queryTemplateDetails tries the store
 * first and asks the server only on a miss.
 */
package com.rendator.doctor.followup.form.service;

import android.content.Context;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;
import com.rendator.doctor.common.database.TodoMessageDao;
import com.rendator.doctor.common.model.InputWithSearchRequestModel;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.common.util.network.ApiRequest;
import com.rendator.doctor.followup.form.model.AddOrModifyFormRequestModel;
import com.rendator.doctor.followup.form.model.DeleteBeSharedFormRequestModel;
import com.rendator.doctor.followup.form.model.DeleteFollowUpTableRequestModel;
import com.rendator.doctor.followup.form.model.FollowUpFormExportExecuteRequestModel;
import com.rendator.doctor.followup.form.model.FollowUpFormListRequestModel;
import com.rendator.doctor.followup.form.model.FollowUpListItem;
import com.rendator.doctor.followup.form.model.QueryFollowUpDetailsRequestModel;
import com.rendator.doctor.followup.form.model.ShareArchiveTemplateRequestModel;
import com.rendator.doctor.followup.form.model.ShareFormEditRequestModel;

import java.util.List;

public class FollowUpFormService {

    /**
     * Package-private so the listeners can save templates, replace coowners or delete templates
     * after a successful reply.
     */
    final ArchiveTemplateDao templateStore;
    private final ArchiveRecordDao followUpStore;
    /**
     * Package-private so ShareEditListener can send its broadcast; it is also used to open DAOs on
     * demand.
     */
    final Context context;

    public FollowUpFormService(Context context) {
        this.templateStore = new ArchiveTemplateDao(context);
        this.followUpStore = new ArchiveRecordDao(context);
        this.context = context;
    }

    public ArchiveTemplate getTemplate(Long templateId) {
        return this.templateStore.getTemplate(templateId);
    }

    public List<ArchiveTemplate> listTemplatesForUser(String userId) {
        return this.templateStore.listTemplatesByCreator(userId);
    }

    public List<FollowUpListItem> listFollowUpItems(String patientUuid) {
        return this.followUpStore.listFollowUpItemsForPatient(patientUuid);
    }

    public void queryArchiveItems(InputWithSearchRequestModel requestModel, ResponseCallback callback) {
        // ItemListListener passes the parse result to onSuccess without a null check, so a failed
        // parse still arrives as success.
        new ApiRequest(requestModel).post("archive/item/query", new ItemListListener(this, callback), callback);
    }

    public void queryCanExportForms(UuidToken uuidToken, ResponseCallback callback) {
        new ApiRequest(uuidToken).post("archive/record/followup/export/querycanexport", new ExportableListListener(this, callback), callback);
    }

    public void addTemplate(AddOrModifyFormRequestModel requestModel, ResponseCallback callback) {
        new ApiRequest(requestModel).post("archive/template/add", new TemplateAddListener(this, callback), callback);
    }

    public void deleteShare(DeleteBeSharedFormRequestModel requestModel, ResponseCallback callback) {
        // On success, ShareDeleteListener removes the template from the local store using the
        // model's archive template id.
        new ApiRequest(requestModel).post("archive/template/followup/share/coownerdeleteshare", new ShareDeleteListener(this, requestModel, callback), callback);
    }

    public void deleteTemplate(DeleteFollowUpTableRequestModel requestModel, ResponseCallback callback) {
        new ApiRequest(requestModel).post("archive/template/delete", new TemplateDeleteListener(this, requestModel, callback), callback);
    }

    public void executeExport(FollowUpFormExportExecuteRequestModel requestModel, ResponseCallback callback) {
        new ApiRequest(requestModel).post("archive/record/followup/export/execute", new ExportExecuteListener(this, callback), callback);
    }

    public void editCoowners(ShareArchiveTemplateRequestModel requestModel, ResponseCallback callback) {
        // This differs from editSharedTemplate in endpoint and reply handling. ShareEditListener
        // replaces the stored coowner list from the request model and broadcasts a change, while
        // CoownerEditListener saves coowners from a passed-in template.
        new ApiRequest(requestModel).post("archive/V14/template/followup/share/editcoowner", new ShareEditListener(this, callback, requestModel), callback);
    }

    /**
     * Runs synchronously, so the callback fires before this method returns. onFailure fires only
     * when the DAO gives null; an empty list is success.
     */
    public void listTemplatesByUuid(String uuid, ResponseCallback callback) {
        List<ArchiveTemplate> templateList = this.templateStore.listTemplatesByCreator(uuid);
        if (templateList != null) {
            callback.onSuccess(templateList);
        } else {
            callback.onFailure("");
        }
    }

    public boolean hasTodoMessages() {
        return new TodoMessageDao(this.context).hasMessages();
    }

    public int countPendingTodos() {
        // Opens a new ArchiveRecordDao from context on each call instead of using followUpStore.
        return new ArchiveRecordDao(this.context).countPendingTodos();
    }

    public List<ArchiveTemplate> listAccessibleTemplates(String userId) {
        return this.templateStore.listAccessibleTemplates(userId);
    }

    public void listLocalTemplates(FollowUpFormListRequestModel requestModel, ResponseCallback callback) {
        // Same synchronous null-versus-list rule as listTemplatesByUuid, keyed by the request
        // model's uuid.
        List<ArchiveTemplate> templateList = this.templateStore.listAccessibleTemplates(requestModel.getUuid());
        if (templateList != null) {
            callback.onSuccess(templateList);
        } else {
            callback.onFailure("");
        }
    }

    public List<ArchiveTemplate> searchTemplates(String patientUuid) {
        return this.templateStore.listTemplatesWithSelectWidget(patientUuid);
    }

    public void queryTemplateDetails(QueryFollowUpDetailsRequestModel requestModel, ResponseCallback callback) {
        // Cache-first lookup. A stored id is answered at once with no request. An unknown id posts
        // querybyid, and TemplateByIdListener saves the fetched template, so the next call for
        // that id stays local.
        ArchiveTemplate template = this.templateStore.getTemplate(Long.valueOf(requestModel.getTemplateId()));
        if (template != null) {
            callback.onSuccess(template);
        } else {
            new ApiRequest(requestModel).post("archive/template/querybyid", new TemplateByIdListener(this, callback), callback);
        }
    }

    public void modifyTemplate(AddOrModifyFormRequestModel requestModel, ResponseCallback callback) {
        new ApiRequest(requestModel).post("archive/template/modify", new TemplateModifyListener(this, callback), callback);
    }

    public void editSharedTemplate(ShareFormEditRequestModel requestModel, ResponseCallback callback, ArchiveTemplate template) {
        // The local save in CoownerEditListener writes this template object's coowners, not
        // anything taken from the reply.
        new ApiRequest(requestModel).post("archive/template/followup/share/editcoowner", new CoownerEditListener(this, template, callback), callback);
    }
}
