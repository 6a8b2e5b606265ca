/*
 * Builds and shows an alert dialog around a two-wheel picker filled from a left and a right string
 * list. The picker's listener writes each selection into selectedValue, and confirm hands that
 * field to the caller's onSelected. The cancel button or a back-key cancel calls onReset instead.
 * On dismiss the builder field is cleared. Each show call builds a new builder and view.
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
import com.rendator.widgets.wheelview.listener.OnDateSelectedListener;
import com.rendator.widgets.wheelview.model.StringPair;
import com.rendator.widgets.wheelview.picker.CommonStringAndUnitPicker;

import java.util.List;

public class CommonStringAndUnitDialog extends WheelDialogBase {

    private String title;

    private TextView titleView;

    private List<String> leftItems;

    private List<String> rightItems;

    protected Context context;

    /**
     * Non-null from a show call until its dialog is dismissed.
     */
    AlertDialog.Builder dialogBuilder = null;

    private CommonStringAndUnitPicker picker = null;

    /**
     * Holds the last pair reported by the picker listener and is read by the confirm button. It
     * starts as a new StringPair and is not reset between shows.
     */
    StringPair selectedValue = new StringPair();

    /**
     * constructor
     * 
     * @param context
     * @param title
     * @param leftItems
     * @param rightItems
     */
    public CommonStringAndUnitDialog(Context context, String title,
            List<String> leftItems, List<String> rightItems) {

        this.context = context;
        this.title = title;
        this.leftItems = leftItems;
        this.rightItems = rightItems;
    }

    /**
     * show common number and unit selection dialog
     * 
     * @param currentDate
     * @param callback
     */
    public void showCommonStringAndUnitDialog(StringPair currentDate,
            final OnDateSelectedListener callback) {
        this.dialogBuilder = new AlertDialog.Builder(this.context);
        View weightWheel = View.inflate(this.context,
                LayoutRes.common_string_and_unit_wheel, null);

        // common title
        titleView = (TextView) weightWheel.findViewById(IdRes.tv_title);
        // themeColor is inherited from WheelDialogBase as a string, so Color.parseColor converts
        // it to an int here.
        titleView.setTextColor(Color.parseColor(themeColor));

        // number and unit picker
        picker = (CommonStringAndUnitPicker) weightWheel.findViewById(IdRes.datepicker_layout);
        picker.setWheelDividerColor(themeColor);
        this.dialogBuilder.setView(weightWheel);

        // set content
        titleView.setText(title);
        picker.setLeftList(leftItems);
        picker.setRightList(rightItems);

        // With a null currentDate, no initial number or unit is passed to the picker.
        if (currentDate != null) {
            picker.setNumValue(currentDate.getFirst());
            picker.setUnitValue(currentDate.getSecond());
        }

        // Added after the initial values, so this listener is not yet registered while setNumValue
        // and setUnitValue run.
        picker.addListener(new CommonSelectionListener(this));
        this.dialogBuilder.setNegativeButton(StringRes.cancel, new CommonDialogCancelClickListener(this, callback));
        this.dialogBuilder.setPositiveButton(StringRes.confirm, new CommonDialogConfirmClickListener(this, callback));
        this.dialogBuilder
                .setOnCancelListener(new CommonDialogCancelListener(this, callback));
        // The buttons can only be fetched and styled after show(), because AlertDialog creates
        // them when the dialog is shown.
        AlertDialog dialog = this.dialogBuilder.show();
        Button negativeButton = dialog
                .getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = dialog
                .getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setBackgroundResource(DrawableRes.selector);
        negativeButton.setBackgroundResource(DrawableRes.selector);
        // The dismiss listener is set on the shown dialog rather than on the builder, and it
        // clears dialogBuilder on any dismissal.
        dialog.setOnDismissListener(new CommonDialogDismissListener(this));
    }

}
