/*
 * Click handler for one data-select row. It asks the activity for the result code and result
 * intent of its item, sets them as the activity result, then finishes.
 */
package com.rendator.doctor.common.activity;

import android.view.View;

class DataSelectItemClickListener implements View.OnClickListener {
    final DataSelectAdapter adapter;

    DataSelectItemClickListener(DataSelectAdapter adapter,DataSelectItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    private final DataSelectItem item;

    @Override
    public void onClick(View v) {
        adapter.activity.setResult(adapter.activity.getResultCode(item), adapter.activity.buildResultIntent(item));
        adapter.activity.finish();
    }
}
