/*
 * Static helpers that build and return AlertDialogs from app layouts. Each one inflates a layout,
 * fills in the title, message and button texts, wires click listeners onto the inflated views and
 * returns the dialog. Most call show() before returning; only showMenuDialog and
 * showWheelInputDialogWithType call create(), so for those the caller must show the dialog.
 * Listeners that need the AlertDialog itself, such as the Dialog*, Wheel*, Input* and Period*
 * classes, are attached once the dialog object exists. A View.OnClickListener argument gets only
 * the clicked View, so closing the dialog is up to the caller, through the returned reference.
 */
package com.rendator.doctor.common.util;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendator.doctor.R;
import com.rendator.doctor.followup.common.listener.PositionListener;
import com.rendator.widgets.wheelview.listener.OnTextChangedListener;

public class DialogUtils {
    /**
     * Shows a message with fixed Cancel and OK labels. Cancel dismisses the dialog, while OK runs
     * confirmListener alone, so confirmListener must dismiss the returned dialog if it should
     * close.
     */
    public static AlertDialog showConfirmDialog(Context context, String msg, OnClickListener confirmListener) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_message_dialog_no_title_with_two_btn, null);
        ((TextView) v.findViewById(R.id.tv_message)).setText(msg);
        ((TextView) v.findViewById(R.id.btn_cancel)).setText(context.getString(R.string.cancel));
        ((TextView) v.findViewById(R.id.btn_confirm)).setText(context.getString(R.string.ok));

        Builder builder = new Builder(context);
        // show() has to run before Cancel is wired, because DialogCloseListener needs the
        // AlertDialog instance that show() returns.
        AlertDialog dialog = builder.setView(v).show();
        v.findViewById(R.id.btn_cancel).setOnClickListener(new DialogCloseListener(dialog));
        v.findViewById(R.id.btn_confirm).setOnClickListener(confirmListener);

        return dialog;
    }

    /**
     * Unlike showConfirmDialog, both buttons run caller listeners and keep the layout's own
     * labels; nothing here dismisses the dialog.
     */
    public static AlertDialog showTwoButtonDialog(Context context, String msg, OnClickListener confirmListener,
            OnClickListener cancelListener) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_message_dialog_no_title, null);
        ((TextView) v.findViewById(R.id.tv_message)).setText(msg);
        View confirm = v.findViewById(R.id.btn_confirm);
        View cancel = v.findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(cancelListener);
        confirm.setOnClickListener(confirmListener);

        Builder builder = new Builder(context);
        return builder.setView(v).show();

    }

    /**
     * Asks for a whole number. Cancel closes the dialog. OK passes the parsed int to
     * callback.onPositionSelected and closes it. Empty or non-numeric text shows a toast and
     * leaves the dialog open.
     */
    public static AlertDialog showPeriodInputDialog(Context context, String title, PositionListener callback) {
        Builder builder = new Builder(context);

        View v = View.inflate(context, R.layout.common_dialog_input_text, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_ok);
        tvTitle.setText(title);
        EditText et = (EditText) v.findViewById(R.id.et_input);
        AlertDialog dialog = builder.setView(v).show();
        tvCancel.setOnClickListener(new InputDialogCancelListener(dialog));
        // The EditText and the dialog are passed so the listener can read the text at click time
        // and dismiss only after a successful parse.
        tvConfirm.setOnClickListener(new PeriodInputClickListener(et, callback, dialog, context));
        return dialog;

    }

    /**
     * Shows a title and a message with a platform negative button labelled from R.string.ok; with
     * a null listener, pressing it still dismisses the dialog.
     */
    public static AlertDialog showMessageDialog(Context context, String title, String message) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_message_dialog, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);
        ((TextView) v.findViewById(R.id.tv_message)).setText(message);
        Builder builder = new Builder(context);

        AlertDialog dialog = builder.setView(v).setInverseBackgroundForced(true)
                .setNegativeButton(R.string.ok, null).show();
        // getButton returns the button only after show() has run, so the restyling must come after
        // show().
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.bg_item);
        return dialog;
    }

    /**
     * Same as showMessageDialog, but onClickListener runs when the OK button is pressed, and the
     * dialog still dismisses afterwards.
     */
    public static AlertDialog showClickableMessageDialog(Context context, String title, String message,
            DialogInterface.OnClickListener onClickListener) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_message_dialog, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);
        ((TextView) v.findViewById(R.id.tv_message)).setText(message);
        Builder builder = new Builder(context);

        AlertDialog dialog = builder.setView(v).setInverseBackgroundForced(true)
                .setNegativeButton(R.string.ok, onClickListener).show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.bg_item);
        return dialog;
    }

    /**
     * This overload has no button. The message text is the click target, and nothing here
     * dismisses the dialog.
     */
    public static AlertDialog showClickableMessageDialog(Context context, String title, String message,
            OnClickListener onClickListener) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_message_dialog, null);
        TextView tvMsg = (TextView) v.findViewById(R.id.tv_message);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvMsg.setText(message);
        tvTitle.setText(title);
        tvMsg.setOnClickListener(onClickListener);

        Builder builder = new Builder(context);

        return builder.setView(v).setInverseBackgroundForced(true).show();
    }


    /**
     * Edits text prefilled with defaultContent. Cancel dismisses and calls
     * changedListener.onChanged() with no text. Confirm passes the trimmed text to
     * onChanged(String) and leaves the dialog open.
     */
    public static AlertDialog showWheelInputDialog(Context context, String title, String defaultContent, OnTextChangedListener changedListener) {
        Builder builder = new Builder(context);

        View v = View.inflate(context, R.layout.common_input_dialog, null);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        EditText etTitle = (EditText) v.findViewById(R.id.et_title);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);


        tvTitle.setText(title);
        etTitle.setText(defaultContent);
        // Puts the cursor at the end of the prefilled text, so for "Hello" the selection index is
        // 5 and typing appends.
        etTitle.setSelection(etTitle.length());
        AlertDialog dialog = builder.setView(v).show();
        tvCancel.setOnClickListener(new WheelDismissListener(dialog, changedListener));
        tvConfirm.setOnClickListener(new WheelInputSubmitListener(changedListener, etTitle));
        return dialog;

    }


    /**
     * Applies inputType to the field and checks the input on Confirm. The dialog is dismissed;
     * empty trimmed input gives onChanged() plus a toast that starts with title, and any other
     * input gives onChanged(text).
     */
    public static AlertDialog showWheelInputDialogWithType(Context context, String title, String defaultContent, OnTextChangedListener changedListener,
                                                  int inputType) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_input_dialog, null);
        Builder builder = new Builder(context);
        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);

        tvTitle.setText(title);
        EditText etTitle = (EditText) v.findViewById(R.id.et_title);
        etTitle.setInputType(inputType);
        // An empty or null defaultContent leaves the field as the layout inflated it.
        if(!TextUtils.isEmpty(defaultContent)){
            etTitle.setText(defaultContent);
        }
        // Only create() is called, so nothing appears until the caller calls show(); the listeners
        // can still be wired because they only need the dialog instance.
        AlertDialog  dialog = builder.setView(v).create();
        tvCancel.setOnClickListener(new WheelCancelListener(dialog, changedListener));
        tvConfirm.setOnClickListener(new InputConfirmListener(dialog, etTitle, changedListener, context, title));
        return dialog;

    }


    /**
     * One-button message with a title. The layout's Cancel button is set to GONE so it takes no
     * space, and the confirm label comes from buttonText.
     */
    public static AlertDialog showTitledMessageDialog(Context context, String title, String message,
            String buttonText, OnClickListener confirmListener) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_message_dialog_have_title, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);
        ((TextView) v.findViewById(R.id.tv_message)).setText(message);
        ((TextView) v.findViewById(R.id.btn_cancel)).setVisibility(View.GONE);
        TextView tvButton = (TextView) v.findViewById(R.id.btn_confirm);
        tvButton.setText(buttonText);

        Builder builder = new Builder(context);
        tvButton.setOnClickListener(confirmListener);
        return builder.setView(v).show();

    }

    /**
     * The caller supplies both labels and both listeners; neither listener is wrapped, so each
     * must dismiss the dialog if needed.
     */
    public static AlertDialog showTitledTwoButtonDialog(Context context, String title, String message,
            String confirmStr, String cancelStr, OnClickListener confirmListener,
            OnClickListener cancelListener) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_message_dialog_have_title, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);
        ((TextView) v.findViewById(R.id.tv_message)).setText(message);
        View cancel = v.findViewById(R.id.btn_cancel);
        View confirm = v.findViewById(R.id.btn_confirm);
        ((TextView) cancel).setText(cancelStr);
        ((TextView) confirm).setText(confirmStr);
        cancel.setOnClickListener(cancelListener);
        confirm.setOnClickListener(confirmListener);
        Builder builder = new Builder(context);

        return builder.setView(v).show();

    }

    /**
     * Fixed-slot menu for one to three items. Each row used gets its item text, its index as a tag
     * (0, 1 or 2) so one shared listener can tell rows apart through getTag(), and the listener
     * itself.
     */
    public static AlertDialog showMenuDialog(Context context, String title, String[] items,
            OnClickListener listener) {
        Builder builder = new Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_util_menue_dialog, null);
        builder.setView(v);

        // Only rows two and three and their dividers are made VISIBLE here. An array of length 0
        // or more than 3 matches no case, so no row is filled.
        switch (items.length) {
            case 1: {
                ((TextView) v.findViewById(R.id.tv_menueone)).setText(items[0]);
                ((TextView) v.findViewById(R.id.tv_menueone)).setTag(0);
                ((TextView) v.findViewById(R.id.tv_menueone)).setOnClickListener(listener);
                break;
            }
            case 2: {
                ((TextView) v.findViewById(R.id.tv_menueone)).setText(items[0]);
                ((TextView) v.findViewById(R.id.tv_menuetwo)).setText(items[1]);
                v.findViewById(R.id.tv_divertwo).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_menuetwo).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.tv_menueone)).setTag(0);
                ((TextView) v.findViewById(R.id.tv_menuetwo)).setTag(1);
                ((TextView) v.findViewById(R.id.tv_menueone)).setOnClickListener(listener);
                ((TextView) v.findViewById(R.id.tv_menuetwo)).setOnClickListener(listener);
                break;
            }
            case 3: {
                ((TextView) v.findViewById(R.id.tv_menueone)).setText(items[0]);
                ((TextView) v.findViewById(R.id.tv_menuetwo)).setText(items[1]);
                ((TextView) v.findViewById(R.id.tv_menuethree)).setText(items[2]);
                ((TextView) v.findViewById(R.id.tv_menueone)).setTag(0);
                ((TextView) v.findViewById(R.id.tv_menuetwo)).setTag(1);
                ((TextView) v.findViewById(R.id.tv_menuethree)).setTag(2);
                v.findViewById(R.id.tv_divertwo).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_diverthree).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_menuetwo).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_menuethree).setVisibility(View.VISIBLE);
                ((TextView) v.findViewById(R.id.tv_menueone)).setOnClickListener(listener);
                ((TextView) v.findViewById(R.id.tv_menuetwo)).setOnClickListener(listener);
                ((TextView) v.findViewById(R.id.tv_menuethree)).setOnClickListener(listener);
                break;
            }
        }
        TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        return builder.create();
    }

    /**
     * Builds one row per item at runtime, so any number of items works. listeners[i] handles
     * items[i], so listeners must be at least as long as items.
     */
    public static AlertDialog showMenuDialogWithListeners(Context context, String title,
            String[] items, OnClickListener[] listeners) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_menu_dialog, null);
        ((TextView) v.findViewById(R.id.tv_title)).setText(title);
        LinearLayout root = ((LinearLayout) v.findViewById(R.id.root));
        for (int i = 0; i < items.length; i++) {
            // A divider goes before every row except the first, so three items give item, divider,
            // item, divider, item.
            if (i != 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.common_divider, null);
                // The divider is half a density-independent pixel high, converted to pixels by
                // DensityUtils.dipToPx.
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils
                        .dipToPx(context, .5f)));
                root.addView(view);
            }
            TextView tvItem =
                    (TextView) LayoutInflater.from(context).inflate(
                            R.layout.common_menu_dialog_item, null);
            tvItem.setText(items[i]);
            tvItem.setOnClickListener(listeners[i]);
            root.addView(tvItem);
        }
        builder.setView(v);
        return builder.show();
    }

    /**
     * Same runtime-built menu as showMenuDialogWithListeners, with the title and the divider under
     * it hidden.
     */
    public static AlertDialog showMenuDialogNoTitle(Context context,
            String[] items, OnClickListener[] listeners) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.common_menu_dialog, null);
        v.findViewById(R.id.tv_title).setVisibility(View.GONE);
        v.findViewById(R.id.divider).setVisibility(View.GONE);

        LinearLayout root = ((LinearLayout) v.findViewById(R.id.root));
        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.common_divider, null);
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils
                        .dipToPx(context, .5f)));
                root.addView(view);
            }
            TextView tvItem =
                    (TextView) LayoutInflater.from(context).inflate(
                            R.layout.common_menu_dialog_item, null);
            tvItem.setText(items[i]);
            tvItem.setOnClickListener(listeners[i]);
            root.addView(tvItem);
        }
        builder.setView(v);
        return builder.show();
    }

    /**
     * Titled confirm dialog with Cancel and OK labels from resources. Cancel's
     * DialogDismissListener is attached after show(), and OK runs confirmListener alone.
     */
    public static AlertDialog showMessageWithCancel(Context context, String title,
            String message, OnClickListener confirmListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.common_util_message_dialog_have_title, null);
        ((TextView) contentView.findViewById(R.id.tv_message)).setText(message);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        Builder builder = new Builder(context);

        AlertDialog dialog = builder.setView(contentView).show();
        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btnConfirm = (TextView) contentView.findViewById(R.id.btn_confirm);

        btnCancel.setText(context.getString(R.string.cancel));
        btnConfirm.setText(context.getString(R.string.ok));
        btnCancel.setOnClickListener(new DialogDismissListener(dialog));
        btnConfirm.setOnClickListener(confirmListener);

        return dialog;
    }

    /**
     * One-button dialog on its own layout; the label comes from buttonText, and confirmListener is
     * the button's only action.
     */
    public static AlertDialog showOneMessageDialog(Context context, String title, String message,
            String buttonText, OnClickListener confirmListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.common_one_msg_dialog, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) contentView.findViewById(R.id.tv_msg);
        TextView btnConfirm = (TextView) contentView.findViewById(R.id.tv_button);

        tvTitle.setText(title);
        tvMsg.setText(message);
        btnConfirm.setText(buttonText);

        btnConfirm.setOnClickListener(confirmListener);

        Builder builder = new Builder(context);

        return builder.setView(contentView).show();
    }


    /**
     * Behaves like showMessageWithCancel, but OK's listener is attached before show() because it
     * needs no dialog reference.
     */
    public static AlertDialog showCancelableDialog(Context context, String title, String message, OnClickListener confirmListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.common_util_message_dialog_have_title,
                null);
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        ((TextView) contentView.findViewById(R.id.tv_message)).setText(message);

        TextView btnCancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView btnConfirm = (TextView) contentView.findViewById(R.id.btn_confirm);

        btnCancel.setText(context.getString(R.string.cancel));
        btnConfirm.setText(context.getString(R.string.ok));
        btnConfirm.setOnClickListener(confirmListener);
        Builder builder = new Builder(context);
        AlertDialog dialog = builder.setView(contentView).show();
        // DialogCancelListener needs the shown dialog, so Cancel is wired only after show().
        btnCancel.setOnClickListener(new DialogCancelListener(dialog));
        return dialog;
    }

    /**
     * Untitled message with one button labelled finishStr; confirmListener is its only action, so
     * closing the dialog is left to it.
     */
    public static AlertDialog showSingleButtonDialog(Context context, String msg,
            String finishStr, OnClickListener confirmListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView =
                layoutInflater.inflate(R.layout.common_util_message_dialog_no_title_with_one_btn,
                        null);
        ((TextView) contentView.findViewById(R.id.tv_message)).setText(msg);
        ((TextView) contentView.findViewById(R.id.btn_confirm)).setText(finishStr);

        Builder builder = new Builder(context);
        AlertDialog dialog = builder.setView(contentView).show();
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(confirmListener);

        return dialog;
    }
}
