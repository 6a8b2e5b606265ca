/*
 * Returns the tapped widget type to the caller of SelectWidgetTypeActivity. The item read from the
 * list's adapter is put under the "value" extra with RESULT_OK, and the activity finishes.
 */
package com.rendator.doctor.followup.form;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.rendator.doctor.followup.common.constants.TemplateWidgetType;

class WidgetTypeItemClickListener implements OnItemClickListener {
	final SelectWidgetTypeActivity activity;
	
	WidgetTypeItemClickListener(SelectWidgetTypeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		TemplateWidgetType item=(TemplateWidgetType)((Adapter)parent.getAdapter()).getItem(position);
		Intent intent=new Intent();
		intent.putExtra("value", item);
		// setResult must come before finish so the caller receives the extra.
		activity.setResult(Activity.RESULT_OK,intent);
		activity.finish();
	}

}
