/*
 * Renders a sample HTML string in a TextView, replacing each link with a RichTextLinkSpan tied to
 * an event from JSON. onCreate first parses the JSON into eventMap, keyed by eventId, and then
 * builds the text. showRichText pulls the id out of each richtextId marker in order and pairs the
 * i-th link with the i-th id. A later tap on a link reaches its span, which looks up the event in
 * eventMap.
 */
package com.rendator.doctor.richtext;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rendator.doctor.R;
import com.rendator.doctor.common.activity.CustomActionBarActivity;
import com.rendator.doctor.richtext.model.EventListMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichTextActivity extends CustomActionBarActivity {

    /**
     * Package-visible so RichTextLinkSpan can read it. If two events share an eventId, the later
     * one replaces the earlier.
     */
    final Map<String, EventListMode> eventMap = new HashMap<>();
    private TextView tv1;
    private Context context;
    private final String htmlSampleOne =
            "头部<a href='http://www.baidu.com'>百度首页<customId id='1'/></a>中部<a href='intentActivity'>跳转页面<customId id='2'/></a>尾部";
    private EventListMode[] events;
    private final String eventJsonSample =
            "[{\"eventId\": \"1\",\"eventAction\": 0,\"params\": [{\"name\": \"page\",\"value\": 0},{\"name\": \"pagesize\",\"value\": 10}]},{\"eventId\": \"2\",\"eventAction\": 1}]";

    private final String htmlSampleTwo =
            "我想<a href='basicinfo/hospital/query'>获得所有医院列表<richtextId id='1'/></a>或者<a href='hospotal_list_activity'>想去医院列表界面<richtextId id='2'/></a>";

    /**
     * Scans the raw HTML for richtextId markers and collects the quoted value after each marker,
     * in the order the markers appear.
     */
    private void showRichText() {
        List<String> richtextIds = new ArrayList<String>();
        String tempHtml = htmlSampleTwo;
        if (htmlSampleTwo.indexOf("<richtextId id='") != -1) {
            int start = tempHtml.indexOf("<richtextId id='");
            while (start != -1) {
                int leng = "<richtextId id='".length();
                // Cutting tempHtml just past the marker makes the next indexOf find the following
                // marker. For the first marker the remainder starts with 1'/>, so end is 1 and the
                // id is "1".
                tempHtml = tempHtml.substring(start + leng, tempHtml.length());
                int end = tempHtml.indexOf("'");
                if (end != -1) {
                    richtextIds.add(tempHtml.substring(0, end));
                } else {
                    // A marker with no closing quote ends the scan, keeping the ids found so far.
                    break;
                }

                start = tempHtml.indexOf("<richtextId id='");
            }
        }
        CharSequence sequence = Html.fromHtml(htmlSampleTwo, null, null);
        // Only a Spannable result is restyled; otherwise tv1 keeps the text it already had.
        if (sequence instanceof Spannable) {
            int end = sequence.length();
            Spannable sp = (Spannable) sequence;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);

            SpannableStringBuilder style = new SpannableStringBuilder(sequence);
            // Removes the copied URLSpans, so each link range carries only the new span and its
            // click.
            style.clearSpans();// should clear old spans
            // Pairs spans and ids by index, so the HTML needs one marker per link. With
            // htmlSampleTwo both the span array and the id list hold two entries.
            for (int i = 0; i < urlSpans.length; i++) {
                RichTextLinkSpan myURLSpan =
                        new RichTextLinkSpan(RichTextActivity.this, urlSpans[i].getURL(), richtextIds.get(i));
                // Each new span covers exactly the range of the URLSpan it replaces.
                style.setSpan(myURLSpan, sp.getSpanStart(urlSpans[i]), sp.getSpanEnd(urlSpans[i]),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv1.setText(style);
        }

    }

    /**
     * Gson maps the JSON array onto EventListMode objects. The sample gives two events with ids
     * "1" and "2", and only the first has params: page 0 and pagesize 10.
     */
    public void parseEvents(String json) {
        Gson gson = new Gson();
        events = gson.fromJson(json, EventListMode[].class);
        System.out.println("models.length=" + events.length);
        System.out.println(events[0].getParams()[0].getName());
        for (EventListMode event : events) {
            eventMap.put(event.getEventId(), event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.richtext_textview);
        context = this;
        tv1 = (TextView) findViewById(R.id.key1);
        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpans.
        tv1.setMovementMethod(LinkMovementMethod.getInstance());
        // Filling eventMap first means every span built next has its event ready to look up.
        parseEvents(eventJsonSample);
        showRichText();
    }
}
