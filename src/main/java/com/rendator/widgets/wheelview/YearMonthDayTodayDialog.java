/*
 * Shows an alert dialog with a year, month and day picker, plus a today label that calls the
 * picker's setToday. Each build creates a Calendar and a yyyy-MM-dd format that two objects share.
 * The change handler writes picked dates into the calendar and the title, and the confirm listener
 * formats the calendar for the caller. Cancel paths call onReset, and the dismiss listener clears
 * dialogBuilder so a later call can build again.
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
import com.rendator.widgets.wheelview.picker.YearMonthDayPickerHasToday;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class YearMonthDayTodayDialog extends WheelDialogBase {
    protected Context context;

    public YearMonthDayTodayDialog(Context context) {
        this.context = context;
    }

    /**
     * Acts as the guard for the show method: while this is non-null, calls return at once, and
     * TodayDialogDismissListener resets it on dismissal.
     */
    AlertDialog.Builder dialogBuilder = null;

    public void showYearMonthDayTodayDialog(Date initDate,
            final OnUnitChangedListener callback) {
        if (this.dialogBuilder == null) {
            this.dialogBuilder = new AlertDialog.Builder(this.context);
            View weightWheel = View.inflate(this.context,
                    LayoutRes.schedule_wheel_year_month_day_has_today, null);
            TextView title = (TextView) weightWheel
                    .findViewById(IdRes.tv_title);
            TextView today = (TextView) weightWheel
                    .findViewById(IdRes.tv_today);
            title.setTextColor(Color.parseColor(themeColor));
            // Starts at the current time and is updated only by the change handler, so confirming
            // before any change report returns today's date.
            Calendar c = Calendar.getInstance();
            YearMonthDayPickerHasToday picker = (YearMonthDayPickerHasToday) weightWheel
                    .findViewById(IdRes.datepicker_layout);
            picker.setWheelDividerColor(themeColor);
            if (initDate != null) {
                picker.setInitDate(initDate);
            }
            // The today label acts on the picker directly. The calendar and title change only if
            // the picker then reports the new date to its change listener.
            today.setOnClickListener(new TodayClickListener(this, picker));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            picker.setOnChangeListener(new YearMonthDayTodayChangeHandler(this, c,
                    title, dateFormat));
            this.dialogBuilder.setView(weightWheel);
            this.dialogBuilder.setNegativeButton(StringRes.cancel,
                    new TodayDialogCancelClickListener(this, callback));
            this.dialogBuilder.setPositiveButton(StringRes.confirm,
                    new TodayDialogConfirmClickListener(this, callback, dateFormat, c));
            this.dialogBuilder
                    .setOnCancelListener(new TodayDialogCancelListener(this, callback));
            // The buttons exist only after show(), so they are styled afterwards.
            AlertDialog dialog = this.dialogBuilder.show();
            Button negativeButton = dialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setBackgroundResource(DrawableRes.selector);
            negativeButton.setBackgroundResource(DrawableRes.selector);
            dialog.setOnDismissListener(new TodayDialogDismissListener(this));
        }
    }
}
