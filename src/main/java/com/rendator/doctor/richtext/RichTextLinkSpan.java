/*
 * A clickable span that carries a link target and an event key. On click it fetches the event from
 * the activity's eventMap and chooses a handler by the event action. "0" goes to queryHospitalList
 * and "1" goes to openHospitalListPage; both get the link and the event params. It draws in the
 * link colour without an underline.
 */
package com.rendator.doctor.richtext;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.rendator.doctor.richtext.model.EventListMode;
import com.rendator.doctor.richtext.model.Param;

class RichTextLinkSpan extends ClickableSpan {
    final RichTextActivity activity;
    private final String url;
    private final String eventKey;

    RichTextLinkSpan(RichTextActivity act, String u, String key) {
        super();
        activity = act;
        url = u;
        eventKey = key;
    }

    private void openHospitalListPage(String path, Param[] params) {
        if (path.endsWith("hospotal_list_activity")) {
        }
    }

    private void queryHospitalList(String path, Param[] params) {
        if (path.endsWith("basicinfo/hospital/query")) {

        }
    }

    @Override
    public void onClick(View widget) {
        // The key must be present in eventMap; a missing key yields null here, and the next line
        // then throws.
        EventListMode eventListMode = activity.eventMap.get(eventKey);
        // Any action other than "0" or "1" leads to neither handler.
        if (eventListMode.getEventAction().equals("0")) {
            queryHospitalList(url, eventListMode.getParams());
        } else if (eventListMode.getEventAction().equals("1")) {
            openHospitalListPage(url, eventListMode.getParams());
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The superclass applies the default link styling first, and the following lines then
        // override its colour and underline.
        super.updateDrawState(ds);
        ds.setColor(ds.linkColor);// 设置文本颜色
        // 去掉下划线
        ds.setUnderlineText(false);
    }
}
