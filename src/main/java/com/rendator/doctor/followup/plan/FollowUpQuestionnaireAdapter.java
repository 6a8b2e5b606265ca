/*
 * Backs a list of follow-up questionnaire records, turning each model into a row with form name,
 * patient name and a day-level update date. The constructor numbers the records within two groups:
 * one-time records, with plan id 0 or -1, and recurring records. When category display is on,
 * getView uses that number to give the first record of each group a header text instead of a
 * divider, and it hides the patient name. When category display is off, the header is hidden.
 */
package com.rendator.doctor.followup.plan;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.followup.plan.model.FollowUpQuestionnaireModel;
import com.rendator.widgets.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FollowUpQuestionnaireAdapter extends BaseAdapter{
    private final LayoutInflater inflater;
    private final boolean showCategory;

    /**
     * The constructor keeps the caller's list, not a copy, so later changes made through
     * replaceModels act on that same list.
     */
    private List<FollowUpQuestionnaireModel> models;

    public FollowUpQuestionnaireAdapter(Context context, List<FollowUpQuestionnaireModel> models, boolean showCategory) {
        this.inflater = LayoutInflater.from(context);
        this.showCategory = showCategory;
        if (models == null) {
            this.models = new ArrayList<FollowUpQuestionnaireModel>();
        }else {
            this.models = models;
        }
        assignChildIndexes();
    }

    // Numbers one-time and recurring questionnaires separately, so the first of each group shows its category header.
    private void assignChildIndexes() {
        int onceCount = 0;
        int loopCount = 0;
        for (int i=0; i<models.size(); i++) {
            final FollowUpQuestionnaireModel model = models.get(i);
            // Plan id -1 or 0 counts as one-time and any other id as recurring. For example, plan
            // ids [0, 5, -1, 7] get indexes 1, 1, 2, 2.
            if (model.getPlanId() == -1L || model.getPlanId() == 0L) {
                model.setChildIndex((++onceCount));
            } else {
                model.setChildIndex((++loopCount));
            }
        }
    }

    /**
     * Only the record numbered 1 in its group shows the header, and its divider is hidden so the
     * header takes its place. Every later record shows the divider instead. The header text comes
     * from the same plan-id test used for numbering.
     */
    private void bindCategory(QuestionnaireViewHolder viewHolder, FollowUpQuestionnaireModel occurrency) {
        if (occurrency.getChildIndex() == 1) {
            viewHolder.category.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.GONE);
            if (occurrency.getPlanId()==0L|| occurrency.getPlanId() == -1L) {
                viewHolder.category.setText(inflater.getContext().getString(R.string.questionaire_one_time_send_history));
            } else {
                viewHolder.category.setText(inflater.getContext().getString(R.string.questionaire_cycle_time_send_history));
            }
        } else {
            viewHolder.category.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    public FollowUpQuestionnaireModel getModel(int index) {
        return this.models.get(index);
    }

    /**
     * Clears and refills the stored list in place. If the constructor was given a non-null list,
     * that caller's list is emptied too. newModels must be non-null, or addAll throws.
     */
    public void replaceModels(List<FollowUpQuestionnaireModel> newModels) {
        this.models.clear();
        this.models.addAll(newModels);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and change when the contents
        // are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QuestionnaireViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its child views are looked up
        // once and cached in a holder on the view's tag, so recycled rows skip the lookups.
        if (null==convertView) {
            convertView = inflater.inflate(R.layout.followup_questionnaire_adapter_layout,null);
            holder = new QuestionnaireViewHolder();
            holder.formName = (TextView)convertView.findViewById(R.id.name);
            holder.patientName = (TextView) convertView.findViewById(R.id.tv_name_of_patient);
            holder.updateDate = (TextView) convertView.findViewById(R.id.date);
            holder.baseLine = (TextView) convertView.findViewById(R.id.base_line);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.category = (TextView) convertView.findViewById(R.id.tv_category);
            convertView.setTag(holder);
        } else {
            holder = (QuestionnaireViewHolder) convertView.getTag();
        }
        FollowUpQuestionnaireModel model = getModel(position);
        String name = model.getFormName();
        // A missing or empty form name falls back to a placeholder string taken from the
        // application instance.
        if(TextUtils.isEmpty(name)) {
            name = MFileApplication.getInstance().getString(R.string.no_follow_up_form_text);
        }
        // The category view's visibility is set on both branches because a recycled row may still
        // carry the previous row's state.
        if(this.showCategory) {
            bindCategory(holder,model);
            holder.patientName.setVisibility(View.GONE);
        } else {
            holder.category.setVisibility(View.GONE);
        }
        holder.formName.setText(name);
        holder.patientName.setText(model.getPatientName());
        // Parsing and formatting use the same pattern, so only the day part is shown. With an
        // empty update time, the date text is cleared.
        if(!TextUtils.isEmpty(model.getUpdateTime())) {
            Date updateDate = DateUtil.parseDate(model.getUpdateTime(),"yyyy-MM-dd");
            holder.updateDate.setText(DateUtil.formatDate(updateDate,"yyyy-MM-dd"));
        } else {
            holder.updateDate.setText("");
        }
        return convertView;
    }
}
