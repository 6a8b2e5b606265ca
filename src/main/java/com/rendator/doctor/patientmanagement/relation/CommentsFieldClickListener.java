/*
 * Routes taps on the four editable rows of the patient comments screen to the activity's
 * InputActivity method. Each call passes a code for the field, the value to prefill and the
 * field's label string. The prefill comes from the loaded patientComments object when one exists,
 * and otherwise from the trimmed text of the matching TextView. Any other view id reaches the
 * default case and does nothing.
 */
package com.rendator.doctor.patientmanagement.relation;

import android.view.View;

import com.rendator.doctor.R;

class CommentsFieldClickListener implements View.OnClickListener {
	final PatientCommentsInfoActivity activity;

	CommentsFieldClickListener(PatientCommentsInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Codes per row: 1001 comments name, 1002 comments info, 1003 case number, 1004 bed
		// number; each row always sends its own code whichever branch runs.
		switch (v.getId()) {
		case R.id.ll_comments_name:
			// With no comments object loaded, the text currently on screen is the prefill; the
			// other branch passes the stored value without trimming it.
			if (activity.patientComments == null) {
				this.activity.InputActivity(1001,
						this.activity.commentsNameText.getText().toString()
								.trim(),
						this.activity
								.getString(R.string.comments_name));
			} else {
				this.activity
						.InputActivity(
								1001,
								this.activity.patientComments
										.getCommentsName(),
								this.activity
										.getString(R.string.comments_name));
			}
			break;
		case R.id.sick_case_number_layout:
			if (this.activity.patientComments == null) {
				this.activity.InputActivity(1003,
						this.activity.sickCaseNumberText.getText()
								.toString().trim(),
						this.activity
								.getString(R.string.sick_case_number));
			} else {
				this.activity.InputActivity(
						1003,
						this.activity.patientComments
								.getSickCaseNumber(),
						this.activity
								.getString(R.string.sick_case_number));
			}
			break;
		case R.id.sick_bed_number_layout:
			if (this.activity.patientComments == null) {
				this.activity.InputActivity(1004,
						this.activity.sickBedNumberText.getText()
								.toString().trim(),
						this.activity
								.getString(R.string.sick_bed_number));
			} else {
				this.activity.InputActivity(
						1004,
						this.activity.patientComments
								.getSickBedNumber(),
						this.activity
								.getString(R.string.sick_bed_number));
			}
			break;
		case R.id.comments_info_layout:
			if (this.activity.patientComments == null) {
				this.activity.InputActivity(1002,
						this.activity.commentsInfoText.getText()
								.toString().trim(),
						this.activity
								.getString(R.string.comments_info));
			} else {
				this.activity.InputActivity(
						1002,
						this.activity.patientComments
								.getCommentsInfo(),
						this.activity
								.getString(R.string.comments_info));
			}
			break;
		default:
			break;
		}
	}
}
