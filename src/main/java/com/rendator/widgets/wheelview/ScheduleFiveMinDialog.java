/*
 * Shows an alert dialog with a date-and-time picker and a title that the change handler rewrites
 * on each wheel change. One Calendar created here is shared by two objects. The change handler
 * writes the picked time into it, and the confirm listener formats it for the caller. Cancel paths
 * call onReset. The dismiss listener clears dialogBuilder so the next call can build a new dialog.
 */
package com.rendator.widgets.wheelview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendator.widgets.DrawableRes;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;
import com.rendator.widgets.wheelview.picker.ScheduleDatePickerFiveMin;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScheduleFiveMinDialog extends WheelDialogBase {
    protected Context context;

    public ScheduleFiveMinDialog(Context context) {
        this.context = context;
    }

    /**
     * Non-null from the start of a show until FiveMinDismissListener clears it on dismissal; show
     * calls made in between return without doing anything.
     */
    AlertDialog.Builder dialogBuilder = null;

    public void showScheduleFiveMinDialog(Date initDate,
            final OnUnitChangedListener callback) {
        if (this.dialogBuilder == null) {
            this.dialogBuilder = new AlertDialog.Builder(this.context);
            View weightWheel = View.inflate(this.context,
                    LayoutRes.schedule_wheel_five_min, null);
            TextView title = (TextView) weightWheel
                    .findViewById(IdRes.tv_title);
            title.setTextColor(Color.parseColor(themeColor));
            // Starts at the current time and is changed only by the change handler. Confirming
            // before any change report therefore returns the moment the dialog was built, seconds
            // included.
            Calendar c = Calendar.getInstance();
            ScheduleDatePickerFiveMin picker = (ScheduleDatePickerFiveMin) weightWheel
                    .findViewById(IdRes.datepicker_layout);
            picker.setWheelDividerColor(themeColor);
            // reference time: the initial date, or now if none is given
            Calendar initDateC = Calendar.getInstance();
            // With an initDate, the picker starts there and the same date is the reference for the
            // ninety-day tip. Without one, the picker keeps its own starting point and the
            // reference is now.
            if (initDate != null) {
                picker.setInitDate(initDate);
                initDateC.setTime(initDate);
            } else {
                initDateC.setTime(new Date());
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm");
            picker.setOnChangeListener(new ScheduleFiveMinChangeHandler(this, c,
                    title, dateFormat, initDateC));
            this.dialogBuilder.setView(weightWheel);
            this.dialogBuilder.setNegativeButton(StringRes.cancel,
                    new FiveMinCancelClickListener(this, callback));
            this.dialogBuilder.setPositiveButton(StringRes.confirm,
                    new FiveMinConfirmClickListener(this, callback, c));
            this.dialogBuilder
                    .setOnCancelListener(new FiveMinCancelListener(this, callback));
            // The buttons exist only after show(), so they are styled afterwards.
            AlertDialog dialog = this.dialogBuilder.show();
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setBackgroundResource(DrawableRes.selector);
            negativeButton.setBackgroundResource(DrawableRes.selector);
            dialog.setOnDismissListener(new FiveMinDismissListener(this));
        }
    }
}
