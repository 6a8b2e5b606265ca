/*
 * Shows an alert dialog around a follow-up period picker that takes a number and a unit. The
 * previous and next models are stored by their setters and passed to the picker while the dialog
 * is built, so they must be set before the show call. Each show call creates one map and gives it
 * to both the picker listener and the confirm listener. The builder field acts as a guard: while
 * it is non-null, further show calls do nothing.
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
import com.rendator.widgets.wheelview.listener.OnNumberSelectedListener;
import com.rendator.widgets.wheelview.model.NumericValue;
import com.rendator.widgets.wheelview.picker.FollowUpPeriodPicker;

import java.util.HashMap;

/**
 * dialog with follow up time wheel
 * 
 */
public class FollowUpPeriodDialog extends WheelDialogBase {
    protected Context context;

    public FollowUpPeriodDialog(Context context) {
        this.context = context;
    }

    /**
     * While this is non-null, showFollowUpPeriodDialog does nothing; that method is what first
     * sets it.
     */
    AlertDialog.Builder dialogBuilder = null;

    private NumericValue previousModel = null;

    private NumericValue nextModel = null;

    /**
     * set the previous model handed to the picker
     * 
     * @param nv
     */
    public void setPreviousModel(NumericValue nv) {
        this.previousModel = nv;
    }

    /**
     * set the next model handed to the picker
     * 
     * @param nv
     */
    public void setNextModel(NumericValue nv) {
        this.nextModel = nv;
    }

    /**
     * 
     * @param current
     * @param position
     * @param callback
     */
    public void showFollowUpPeriodDialog(NumericValue current, int position,
            final OnNumberSelectedListener callback) {

        // One map per call, passed to both the picker listener and the confirm listener, so both
        // work on the same entries.
        final HashMap<String, Object> modelMap = new HashMap<String, Object>();

        if (this.dialogBuilder == null) {
            this.dialogBuilder = new AlertDialog.Builder(this.context);
            View weightWheel = View.inflate(this.context,
                    LayoutRes.follow_up_period_wheel, null);
            TextView title = (TextView) weightWheel
                    .findViewById(IdRes.tv_title);

            title.setTextColor(Color.parseColor(themeColor));
            FollowUpPeriodPicker followUpPeriodPicker = (FollowUpPeriodPicker) weightWheel
                    .findViewById(IdRes.datepicker_layout);

            // The models are read from the fields here at build time. Calling the setters later
            // changes only this class's fields, not the picker that was already built.
            followUpPeriodPicker.setPreviousModel(previousModel);
            followUpPeriodPicker.setNextModel(nextModel);

            // With a null current, no unit or number is passed to the picker; when one is given,
            // the unit is set before the number.
            if (current != null) {
                followUpPeriodPicker.setUnitValue(current.getUnit());
                followUpPeriodPicker.setNumValue(current.getNumber());
            }
            followUpPeriodPicker.setWheelDividerColor(themeColor);
            followUpPeriodPicker
                    .addListener(new BaselineDistanceListener(this, modelMap, title));
            this.dialogBuilder.setView(weightWheel);
            this.dialogBuilder.setNegativeButton(StringRes.cancel,
                    new CancelClickListener(this, callback));
            this.dialogBuilder.setPositiveButton(StringRes.confirm,
                    new ConfirmClickListener(this, modelMap, callback));
            this.dialogBuilder
                    .setOnCancelListener(new BaselineCancelListener(this, callback));

            // The buttons exist only after show(), so their backgrounds are set afterwards.
            AlertDialog dialog = this.dialogBuilder.show();
            Button negativeButton = dialog
                    .getButton(DialogInterface.BUTTON_NEGATIVE);
            Button positiveButton = dialog
                    .getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setBackgroundResource(DrawableRes.selector);
            negativeButton.setBackgroundResource(DrawableRes.selector);
            dialog.setOnDismissListener(new BaselineDismissListener(this));
        }
    }
}
