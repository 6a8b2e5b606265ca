/*
 * Caches the name and value text views of one template row for reuse.
 */
package com.rendator.doctor.followup.form;

import android.widget.TextView;

class TemplateViewHolder {

	TextView nameView;

	TextView valueView;

}
