package com.rendator.doctor.followup.form;

import android.widget.TextView;

/**
 * Caches a row's name view so recycled rows skip findViewById.
 */
class TemplateViewHolder2 {
    private final TemplateListAdapter2 adapter;
    TextView nameView;// 模板名称显示项

    TemplateViewHolder2(TemplateListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
