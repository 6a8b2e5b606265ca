package com.rendator.doctor.schedule;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.plantemplate.model.AddPlanTemplateRequestModel;

/**
 * 生成任务提交按钮点击监听器
 * 
 * 
 */
class SubmitClickListener implements View.OnClickListener {

	final CreateOrEditPatientTodoActivity activity;

	SubmitClickListener(CreateOrEditPatientTodoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.patientIds == null || activity.patientIds.isEmpty())// 若患者列表为空(即没有添加患者)
		{
			Toast.makeText(activity,
					activity.getString(R.string.custom_todo_patient_not_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(activity.todoDateTime)) {
			// 任务时间验空
			Toast.makeText(activity, R.string.custom_todo_time_not_null,
					Toast.LENGTH_SHORT).show();
			return;
		}

		String title = activity.titleView.getText().toString();
		if (TextUtils.isEmpty(title.trim())) {
			// 任务名称不能为空
			Toast.makeText(
					activity,
					activity.getString(R.string.custom_todo_title_not_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		//如果是随访内容
		if (activity.todoType == 2) {
			// Type 2 also rejects a zero archiveTemplateId, using the questionnaire toast.
			if (activity.archiveTemplateId == 0) {
				Toast.makeText(activity, activity.getString(R.string.followup_questionaire_cannot_null), Toast.LENGTH_SHORT).show();
				return;
			}
			
			if(activity.repeatSwitch.isChecked()){
				if(TextUtils.isEmpty(activity.templateName)){
					Toast.makeText(activity, activity.getString(R.string.cycle_cannot_null), Toast.LENGTH_SHORT).show();
					return;
				}
				// The plan id is looked up before the base-date check, so planTemplateId is
				// overwritten even when that check then fails.
				activity.planTemplateId = activity.scheduleApi.getPlanIdForTemplate(activity.templateName);
				
				if(TextUtils.isEmpty(activity.baseDate)){
					Toast.makeText(activity, activity.getString(R.string.base_date_cannot_null), Toast.LENGTH_SHORT).show();
					return;
				}
				// -1 means no plan id exists for the name. The template is created through
				// planTemplateDao, and CreateTemplateCallback submits the plan once the id is
				// returned.
				if(activity.planTemplateId == -1){
					AddPlanTemplateRequestModel request = activity.buildAddPlanTemplateRequest();
					activity.planTemplateDao.addPlanTemplate(request, new CreateTemplateCallback(activity));
					return;
				}
				if(activity.editMode)
					activity.submitModifyFollowUpPlan();
				else
					activity.submitAddFollowUpPlan();
				return;
			}
			else{
				if(activity.editMode)
					activity.submitModifyTodo();
				else
					activity.submitAddCustomTodo();
				return;
			}

		}

		// 判断是否为循环任务，并取得循环任务的循环规则
		if (activity.repeatSwitch.isChecked()) {
			if(TextUtils.isEmpty(activity.templateName)){
				Toast.makeText(activity, activity.getString(R.string.cycle_cannot_null), Toast.LENGTH_SHORT).show();
				return;
			}
			activity.planTemplateId = activity.scheduleApi.getPlanIdForTemplate(activity.templateName);
			if(!TextUtils.isEmpty(activity.templateName))
				activity.planTemplateId = activity.scheduleApi.getPlanIdForTemplate(activity.templateName);
			
			if(TextUtils.isEmpty(activity.baseDate)){
				Toast.makeText(activity, activity.getString(R.string.base_date_cannot_null), Toast.LENGTH_SHORT).show();
				return;
			}
			if(activity.planTemplateId == -1){
				AddPlanTemplateRequestModel request = activity.buildAddPlanTemplateRequest();
				activity.planTemplateDao.addPlanTemplate(request, new CreateTemplateCallback(activity));
				return;
			}
			if(activity.editMode)
				activity.submitModifyFollowUpPlan();
			else
				activity.submitAddFollowUpPlan();
		} else {
			if(activity.editMode)
				activity.submitModifyTodo();
			else
				activity.submitAddCustomTodo();
		}

	}
}
