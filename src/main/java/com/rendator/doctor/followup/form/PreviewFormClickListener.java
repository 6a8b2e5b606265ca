/*
 * Builds a temporary template from the form editor's current name and items, then opens the
 * preview screen with it. It stops with a short toast when the trimmed name is empty or there are
 * no items. Otherwise it numbers the items in order and packs them with the name into an
 * ArchiveTemplate passed as the data extra.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;
import com.rendator.doctor.archive.common.model.ArchiveTemplateItem;

import java.util.ArrayList;

/**
 * 预览表单点击事件
 */
class PreviewFormClickListener implements View.OnClickListener {

    final AddFormActivity activity;
    
    PreviewFormClickListener(AddFormActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.hideKeyboard();

        // The name is trimmed, so a name of only spaces counts as empty.
        String formName = activity.nameEdit.getText().toString().trim();
        if(TextUtils.isEmpty(formName)){
            Toast.makeText(
                    activity, 
                    activity.getString(R.string.followup_form_name) + activity.getString(R.string.can_not_empty), 
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The list is copied so the template's list is separate from the adapter's. The item
        // objects are shared, though, so setItemIndex below also changes the items the adapter
        // shows.
        ArrayList<ArchiveTemplateItem> items = new ArrayList<ArchiveTemplateItem>();
        items.addAll(activity.itemAdapter.getItems());

        if(items == null || items.isEmpty()){
            Toast.makeText(activity, activity.getString(R.string.followup_form_input_question), Toast.LENGTH_SHORT).show();
            return;
        }

        // itemIndex is rewritten one-based in list order, so three items get 1, 2 and 3.
        for(int i = 0; i < items.size(); i++){
            items.get(i).setItemIndex(i+1);
        }

        ArchiveTemplate template = new ArchiveTemplate();
        template.setArchiveTemplateCategoryId(-1);
        template.setArchiveTemplateName(formName);
        template.setItemList(items);

        Intent intent = new Intent(activity, PreviewFormActivity.class);
        intent.putExtra("value", false);
        intent.putExtra("data", template);
        activity.startActivity(intent);
    }
}
