/*
 * Turns a loaded ArchiveTemplate into the groups that CopySingleSelectItemActivity lists.
 * onSuccess stores the template, and buildGroups converts each item whose widget type is 1 into a
 * group whose children are the options parsed from that item's JSON option source. The activity
 * then binds its adapter and the loading dialog closes. Failure only closes the dialog and shows
 * the refresh view.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;
import com.rendator.doctor.archive.common.model.OptionResourceType0Data;
import com.rendator.doctor.common.util.callback.ResponseCallback;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemChildModel;
import com.rendator.doctor.followup.form.model.CopySingleSelectItemGroupModel;
import com.rendator.doctor.followup.form.model.OptionResult;

import java.util.ArrayList;

class CopySingleSelectLoadCallback extends ResponseCallback {
    final CopySingleSelectItemActivity activity;

    CopySingleSelectLoadCallback(CopySingleSelectItemActivity activity) {
        this.activity = activity;
    }

    private void buildGroups() {
        // Without a template or an item list, groups keeps whatever it held before, and
        // bindAdapter still runs afterwards.
        if (activity.template == null || activity.template.getItemList() == null) {
            return;
        }
        // A fresh list is created on each call, so a repeated load does not append to the old
        // groups.
        activity.groups = new ArrayList<CopySingleSelectItemGroupModel>();
        for (ArchiveTemplateItem item : activity.template.getItemList()) {
            if (item.getWidgetType() == 1) {
                CopySingleSelectItemGroupModel groupModel = new CopySingleSelectItemGroupModel();
                groupModel.setItemName(item.getDisplayName());
                String source = item.getOptionSource();
                // The option source is read as an OptionResult whose type decides how its data is
                // parsed. Any other type, or a null result, still adds the group, but without
                // calling setChilds.
                OptionResult result = activity.gson.fromJson(source, OptionResult.class);
                if (result != null && result.getType() == 0) {
                    // Type 0 data is parsed again from its string form as a list of plain strings,
                    // and each string serves as both the stored value and the shown text.
                    ArrayList<String> options = activity.gson.fromJson(result.getData().toString(),
                            new StringListTypeToken(this).getType());
                    ArrayList<CopySingleSelectItemChildModel> childGroups = new ArrayList<CopySingleSelectItemChildModel>();
                    if (options != null) {
                        for (String str : options) {
                            CopySingleSelectItemChildModel childModel = new CopySingleSelectItemChildModel();
                            childModel.setItemValue(str);
                            childModel.setDisplayValue(str);
                            childGroups.add(childModel);
                        }
                    }
                    groupModel.setChilds(childGroups);
                } else if (result != null && result.getType() == 1) {
                    // Type 1 data is parsed as a list of objects whose display and value fields
                    // fill the child separately.
                    ArrayList<OptionResourceType0Data> options1 = activity.gson.fromJson(
                            result.getData().toString(), new OptionResourceListTypeToken(this).getType());
                    ArrayList<CopySingleSelectItemChildModel> childGroups = new ArrayList<CopySingleSelectItemChildModel>();
                    if (options1 != null) {
                        for (OptionResourceType0Data option : options1) {
                            CopySingleSelectItemChildModel childModel = new CopySingleSelectItemChildModel();
                            childModel.setDisplayValue(option.getDisplay());
                            childModel.setItemValue(option.getValue());
                            childGroups.add(childModel);
                        }
                    }
                    groupModel.setChilds(childGroups);
                }
                activity.groups.add(groupModel);
            }
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The template must be set before buildGroups, which reads it from the activity.
        // bindAdapter runs only after the groups are built.
        activity.template = (ArchiveTemplate) data;
        buildGroups();
        activity.bindAdapter();
        activity.mfileLoadingProgress.dismiss();
    }

    @Override
    public void onFailure(String error) {
        activity.mfileLoadingProgress.dismiss();
        activity.queryFailureRefresh.setVisibility(View.VISIBLE);
    }
}
