/*
 * Holds one record row's child views in package-visible fields, with no behaviour of its own. It
 * lets a recycled row reach its text, image and layout views directly without looking each one up
 * again.
 */
package com.rendator.doctor.archive.browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.widgets.DateLineView;

class RecordHolder
{

    RecordHolder()
    {
    }

    TextView yearText;
    TextView timeText;
    TextView deleteButton;
    TextView editButton;
    TextView contentText;
    TextView headerText;
    ImageView titleImage;
    View divider;
    TextView analyseButton;
    TextView titleContentText;
    TextView recordNameText;
    TextView remarkButton;
    LinearLayout pickupLayout;
    LinearLayout remarkLayout;
    LinearLayout pictureLayout;
    LinearLayout bottomLayout;
    DateLineView dateLine;
}
