/*
 * Test helpers for the form tests. loginAsMe writes the signed-in doctor me into the user
 * preferences, and template and item build form models with the fields the tests need.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Logs in doctor "me" and builds follow-up form templates for the form tests. */
final class FormTestData {

    private FormTestData() {
    }

    static Context loginAsMe() {
        Context context = RuntimeEnvironment.getApplication();
        // Both entries are JSON with uuid me and token t. commit writes synchronously, so
        // activities built right after it see the login.
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("uuidtoken", "{\"uuid\":\"me\",\"token\":\"t\"}")
                .putString("personalinfo", "{\"uuid\":\"me\",\"token\":\"t\",\"status\":1}").commit();
        return context;
    }

    /**
     * Every template is a follow-up form (flag 1) in category -1 and not deleted (flag 0), and it
     * holds the given items in order. With no items the list is empty, not null.
     */
    static ArchiveTemplate template(long id, String name, String creatorId, ArchiveTemplateItem... items) {
        ArchiveTemplate template = new ArchiveTemplate();
        template.setArchiveTemplateId(id);
        template.setArchiveTemplateName(name);
        template.setCreatorId(creatorId);
        template.setFollowUpFlag(1);
        template.setArchiveTemplateCategoryId(-1);
        template.setDelFlag(0);
        ArrayList<ArchiveTemplateItem> list = new ArrayList<ArchiveTemplateItem>();
        for (ArchiveTemplateItem item : items) {
            list.add(item);
        }
        template.setItemList(list);
        return template;
    }

    /**
     * The index is used as both sub-id and item index, and the name as both display and item name;
     * index 1 gives sub-id 1L.
     */
    static ArchiveTemplateItem item(int index, String name, int widgetType, String optionSource) {
        ArchiveTemplateItem item = new ArchiveTemplateItem();
        item.setArchiveTemplateSubId(Long.valueOf(index));
        item.setItemIndex(index);
        item.setDisplayName(name);
        item.setItemName(name);
        item.setWidgetType(widgetType);
        item.setOptionSource(optionSource);
        return item;
    }
}
