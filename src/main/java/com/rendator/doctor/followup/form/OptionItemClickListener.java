/*
 * Opens the generic text input screen to edit an option's text. It records which option is being
 * edited, prefills the input with a title and the option's current display value, and waits for
 * the result under request code 261.
 */
package com.rendator.doctor.followup.form;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.InputAct;
import com.rendator.doctor.common.model.InputItem;
import com.rendator.doctor.followup.form.model.SingleSelectItemModel;

class OptionItemClickListener implements AdapterView.OnItemClickListener{

    final AddFormItemActivity activity;
    
    OptionItemClickListener(AddFormItemActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.hideKeyboard();
        // optionIndex is position minus one, so the first list row is not counted as an option;
        // position 1 gives index 0. The option itself is read with the raw position from the
        // parent's adapter.
        activity.optionIndex = position - 1;
        
        String value = ((SingleSelectItemModel) ((Adapter)parent.getAdapter()).getItem(position)).getDisplayValue();
        //编辑框
        Intent intent = new Intent(activity, InputAct.class);
        InputItem item = new InputItem();
        item.setTitle(activity.getString(R.string.followup_form_oprion_item_content));
        item.setDefaultValue(value);
        intent.putExtra("input_value_model", item);
        activity.startActivityForResult(intent, 261);
    }
}
