/*
 * Clickable highlighted text on the patient to-do edit screen; a tap looks up the to-do's patient
 * through PatientRepository and opens EditPatientCycleTimeTodoActivity with the to-do's type, that
 * patient, its plan id and its time.
 */
package com.rendator.doctor.schedule;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rendator.doctor.R;
import com.rendator.doctor.patientmanagement.personalinfo.repository.PatientRepository;
import com.rendator.doctor.patientmanagement.relation.model.Patient;

class EditCycleTodoSpan extends ClickableSpan {
	final EditPatientTodoActivity activity;
	EditCycleTodoSpan(EditPatientTodoActivity pActivity)
	{
		this.activity=pActivity;
	}
	@Override
	public void onClick(View widget) {
		PatientRepository repository = new PatientRepository(activity);
		Patient patient = repository.getPatientById(activity.todo.getPatientId());
		Intent intent = new Intent(activity,EditPatientCycleTimeTodoActivity.class);
		intent.putExtra("todoType",activity.todo.getTodoType());
		intent.putExtra("patient", patient);
		// The key is spelled "paln_id" here, so the opened screen must read exactly that key.
		intent.putExtra("paln_id", activity.todo.getPlanId());
		intent.putExtra("date", activity.todo.getTodoTime());
		activity.startActivity(intent);
		
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// super is not called, so only the colour is set and ClickableSpan's default link colour
		// and underline are not applied.
		ds.setColor(activity.getResources().getColor(R.color.highlight));
	}
}
