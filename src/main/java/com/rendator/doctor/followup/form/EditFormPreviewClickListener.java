/*
 * Builds an unsaved ArchiveTemplate from EditFormActivity's current name and items and opens
 * PreviewFormActivity with it. A blank name or an empty item list stops with a toast instead.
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

class EditFormPreviewClickListener implements View.OnClickListener {
    final EditFormActivity activity;

    EditFormPreviewClickListener(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because of the trim, a name made only of spaces counts as empty.
        String name = activity.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, activity.getString(R.string.followup_form_formname_cannot_empty),
                    Toast.LENGTH_SHORT).show();
        } else {
            ArchiveTemplate template = new ArchiveTemplate();
            template.setArchiveTemplateCategoryId(-1);
            template.setArchiveTemplateName(name);
            // The list's capacity is sized to the adapter's item count, and buildItemList fills it
            // just below.
            ArrayList<ArchiveTemplateItem> posts = new ArrayList<>(activity.itemAdapter.getItems().size());
            template.setArchiveTemplateCategoryId(-1);
            // The template keeps the record's template id, while its category is set to -1.
            template.setArchiveTemplateId(activity.record.getArchiveTemplateId());
            // hasItems() decides below whether the preview opens.
            activity.buildItemList(posts);
            if (activity.hasItems()) {
                template.setItemList(posts);
                // Items are renumbered from 1 in list order and their index cache is cleared. For
                // example, three items get indexes 1, 2 and 3 whatever values they held before.
                int index = 1;
                for (ArchiveTemplateItem templateItem : template.getItemList()) {
                    templateItem.setItemIndex(index++);
                    templateItem.setItemIndexCache(null);
                }
                Intent intent = new Intent(activity, PreviewFormActivity.class);
                intent.putExtra("value", false);
                intent.putExtra("data", template);
                // This activity is started without asking for a result, unlike the browse screen's
                // preview.
                activity.startActivity(intent);
            } else {
                posts.clear();
                Toast.makeText(activity, activity.getString(R.string.followup_form_no_content),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
