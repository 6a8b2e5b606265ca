/*
 * Keeps the template name view of one row, so ShareStep1TemplateListAdapter can reuse it for
 * recycled rows.
 */
package com.rendator.doctor.followup.form;

import android.widget.TextView;

class ShareStep1TemplateViewHolder {
    private final ShareStep1TemplateListAdapter adapter;
    TextView nameView;// 模板名称显示项

    ShareStep1TemplateViewHolder(ShareStep1TemplateListAdapter adapter) {
        this.adapter = adapter;
    }
}
