/*
 * Shows an alert dialog with a year, month and day picker. Each build creates a Calendar and a
 * yyyy-MM-dd format that two objects share. The change handler writes each picked date into the
 * calendar and the title, and the confirm listener formats the calendar for the caller. Cancel
 * paths call onReset, and the dismiss listener clears dialogBuilder so the next call can build
 * again.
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
import com.rendator.widgets.wheelview.picker.YearMonthDayPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class YearMonthDayDialog extends WheelDialogBase {
    protected Context context;

    public YearMonthDayDialog(Context context) {
        this.context = context;
    }

    /**
     * While this is non-null, show calls return without doing anything;
     * YearMonthDayDismissListener sets it back to null.
     */
    AlertDialog.Builder dialogBuilder = null;

    public void showYearMonthDayDialog(Date initDate,
            final OnUnitChangedListener callback) {
        if ((this.dialogBuilder == null)) {
            this.dialogBuilder = new AlertDialog.Builder(this.context);
            View weightWheel = View.inflate(this.context,
                    LayoutRes.schedule_wheel_year_month_day, null);
            TextView title = (TextView) weightWheel
                    .findViewById(IdRes.tv_title);
            title.setTextColor(Color.parseColor(themeColor));
            // Starts at the current time; the change handler overwrites only the year, month and
            // day.
            Calendar c = Calendar.getInstance();
            YearMonthDayPicker picker = (YearMonthDayPicker) weightWheel
                    .findViewById(IdRes.datepicker_layout);
            picker.setWheelDividerColor(themeColor);
            // A null initDate leaves the picker at its own starting point, while the calendar
            // holds today until a change arrives.
            if (initDate != null) {
                picker.setInitDate(initDate);
            } 
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            picker.setOnChangeListener(new YearMonthDayChangeHandler(this, c, title,
                    dateFormat));
            this.dialogBuilder.setView(weightWheel);
            this.dialogBuilder.setNegativeButton(StringRes.cancel,
                    new YearMonthDayCancelClickListener(this, callback));
            this.dialogBuilder.setPositiveButton(StringRes.confirm,
                    new YearMonthDayConfirmClickListener(this, callback, dateFormat, c));
            this.dialogBuilder
                    .setOnCancelListener(new YearMonthDayCancelListener(this, callback));
            // The buttons exist only after show(), so they are styled afterwards.
            AlertDialog dialog = this.dialogBuilder.show();
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setBackgroundResource(DrawableRes.selector);
            negativeButton.setBackgroundResource(DrawableRes.selector);
            dialog.setOnDismissListener(new YearMonthDayDismissListener(this));
        }
    }
}
