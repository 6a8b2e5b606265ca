/*
 * Delete action for one form-item row: it removes the item at the captured position from the
 * adapter's list, reassigns the remaining order numbers and refreshes the list.
 */
package com.rendator.doctor.followup.form;

import android.view.View;

import com.rendator.doctor.archive.common.ordering.OrderNumbering;

class NewFormItemDeleteClickListener implements View.OnClickListener {

    final FormItemAdapter adapter;
    private int position;
    
    public NewFormItemDeleteClickListener(FormItemAdapter adapter, int position){
        this.adapter = adapter;
        // The position is fixed when the row is bound, and the adapter binds a new listener each
        // time it redraws the row.
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
        adapter.items.remove(position);
        OrderNumbering.assignTemplateOrderNumbers(adapter.items);
        adapter.notifyDataSetChanged();
    }

}
