/*
 * Lists templates as rows with a name and a checkbox for CopyFormStep1Activity. Each checkbox is
 * drawn from the template's own checked flag, which CopyFormTemplateClickListener sets before
 * notifying the adapter. The row holder is kept both as the view's tag and in the activity's
 * currentHolder field, and each getView call overwrites that field with the row it is binding.
 */
package com.rendator.doctor.followup.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.archive.common.model.ArchiveTemplate;

import java.util.ArrayList;
import java.util.List;

public class TemplateCheckAdapter extends BaseAdapter {
    final CopyFormStep1Activity activity;
    private List<ArchiveTemplate> templates;
    private final LayoutInflater inflater;

    /**
     * The list parameter is raw-typed and is stored as a List<ArchiveTemplate> through an
     * unchecked assignment. A null list becomes an empty one.
     */
    public TemplateCheckAdapter(CopyFormStep1Activity copyFormStep1Activity, Context context, List templates) {
        activity = copyFormStep1Activity;
        inflater = LayoutInflater.from(context);
        if (templates == null) {
            this.templates = new ArrayList<ArchiveTemplate>();
        } else {
            this.templates = templates;
        }
    }

    public ArchiveTemplate getTemplate(int index) {
        return templates.get(index);
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return getTemplate(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArchiveTemplate template = getTemplate(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.followup_form_single_checkbox, null);
            activity.currentHolder = new TemplateCheckHolder();
            activity.currentHolder.nameView = (TextView) convertView.findViewById(R.id.itemright);
            activity.currentHolder.checkBox = (CheckBox) convertView.findViewById(R.id.check_flag);
            convertView.setTag(activity.currentHolder);
        } else {
            activity.currentHolder = (TemplateCheckHolder) convertView.getTag();
        }
        // Both branches set the checkbox, because a recycled row still shows the previous
        // template's state.
        if (template.isChecked()) {
            activity.currentHolder.checkBox.setChecked(true);
        } else {
            activity.currentHolder.checkBox.setChecked(false);
        }
        activity.currentHolder.nameView.setText(template.getArchiveTemplateName());
        return convertView;
    }
}
