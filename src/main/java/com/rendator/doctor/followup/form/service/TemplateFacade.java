/*
 * Gives read-only access to stored templates and plan templates, passing each call straight to its
 * DAO with no network traffic. Both DAOs are built once from the context at construction.
 */
package com.rendator.doctor.followup.form.service;

import android.content.Context;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.dao.ArchiveRecordDao;
import com.rendator.doctor.archive.dao.ArchiveTemplateDao;

public class TemplateFacade {

    private final ArchiveTemplateDao templateStore;
    private final ArchiveRecordDao shareStore;
    private final Context context;

    public TemplateFacade(Context context) {
        this.templateStore = new ArchiveTemplateDao(context);
        this.shareStore = new ArchiveRecordDao(context);
        this.context = context;
    }

    public ArchiveTemplate getTemplate(Long templateId) {
        return this.templateStore.getTemplate(templateId);
    }

    /**
     * Returns exactly what ArchiveRecordDao.hasPlanTemplate reports for the given plan id.
     */
    public boolean isShared(long planId) {
        return this.shareStore.hasPlanTemplate(planId);
    }
}
