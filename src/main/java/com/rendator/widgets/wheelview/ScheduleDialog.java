/*
 * Builds a date-and-time wheel dialog and reports the user's choice through an
 * OnUnitChangedListener. showDialog inflates the layout and connects the picker to a
 * ScheduleChangeListener that updates a shared Calendar and the title. It also attaches confirm,
 * cancel and cancel-event listeners that use the same calendar and format. The builder field acts
 * as an open flag: while it is non-null, further calls do nothing, and ScheduleDismissListener
 * clears it when the dialog closes.
 */
package com.rendator.widgets.wheelview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rendator.widgets.DrawableRes;
import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.StringRes;
import com.rendator.widgets.wheelview.listener.OnUnitChangedListener;
import com.rendator.widgets.wheelview.picker.ScheduleDatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dialog for picking a schedule date and time.
 */
public class ScheduleDialog extends WheelDialogBase {
    protected Context context;
    AlertDialog.Builder dialogBuilder = null;

    public ScheduleDialog(Context context) {
        this.context = context;
    }

    public void showDialog(Date date, final OnUnitChangedListener callback){
        if (dialogBuilder==null){
            dialogBuilder = new AlertDialog.Builder(context);
            View view = View.inflate(context, LayoutRes.schedule_wheel, null);
            TextView tv_title = ((TextView)view.findViewById(IdRes.tv_title));
            tv_title.setTextColor(Color.parseColor(themeColor));
            // The calendar starts at the current time. setInitDate runs before the change listener
            // is attached, so the calendar changes only when the picker reports a change through
            // that listener.
            final Calendar calendar = Calendar.getInstance();
            ScheduleDatePicker datepicker = (ScheduleDatePicker) view.findViewById(IdRes.datepicker_layout);
            datepicker.setWheelDividerColor(themeColor);
            if(date != null){
                datepicker.setInitDate(date);
            }
            // One format instance serves both the title text and the confirmed value, so both use
            // the yyyy-MM-dd HH:mm form.
            final SimpleDateFormat text=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            datepicker.setOnChangeListener(new ScheduleChangeListener(this, calendar, tv_title, text));

            dialogBuilder.setView(view);
            dialogBuilder.setNegativeButton(StringRes.cancel, new CancelButtonListener(this,callback));
            dialogBuilder.setPositiveButton(StringRes.confirm, new ConfirmButtonListener(this,callback,text,calendar));
            dialogBuilder.setOnCancelListener(new ScheduleCancelListener(this,callback));

            // The buttons exist only once the dialog is shown, so their backgrounds are set after
            // this call.
            AlertDialog alertDialog = dialogBuilder.show();
            Button negativeButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
            alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setBackgroundResource(
                    DrawableRes.selector);
            negativeButton.setBackgroundResource(DrawableRes.selector);
            // The dismiss listener is set on the shown dialog and resets the builder so that the
            // next showDialog call builds a new dialog.
            alertDialog.setOnDismissListener(new ScheduleDismissListener(this));
        }
    }
}
