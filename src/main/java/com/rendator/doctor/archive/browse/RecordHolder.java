package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.widgets.DateLineView;

/**
 * Holds a row's child views so a recycled row can be rebound without new lookups. All fields start
 * null until the row's views are assigned.
 */
class RecordHolder
{

    RecordHolder()
    {
    }

    TextView nameText;
    TextView timeText;
    TextView contentText;
    TextView replyText;
    TextView titleText;
    TextView headerText;
    ImageView titleImage;
    View divider;
    TextView sectionNameText;
    TextView actionText;
    TextView sharedText;
    TextView sectionText;
    LinearLayout remarkLayout;
    LinearLayout contentLayout;
    LinearLayout pictureLayout;
    LinearLayout bottomLayout;
    DateLineView dateLine;
}
