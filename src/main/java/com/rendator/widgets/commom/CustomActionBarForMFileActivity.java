/*
 * Base activity that swaps the action bar for a custom centered title view and prepares three
 * progress dialogs for subclasses. onCreate inflates the bar and wires its left image to finish
 * the activity. setContentView creates the loading, deleting and saving dialogs and then binds
 * listeners: cancelling the loading dialog finishes the activity, and the hide button, if a
 * subclass has set it, hides itself and calls onHideClick.
 */
package com.rendator.widgets.commom;

import android.app.ActionBar;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendator.widgets.IdRes;
import com.rendator.widgets.LayoutRes;
import com.rendator.widgets.ProgressDialog;
import com.rendator.widgets.StringRes;

public abstract class CustomActionBarForMFileActivity extends Activity {
    public ProgressDialog loadingDialog;
    public ProgressDialog deletingDialog;
    public ProgressDialog savingDialog;
    
    private ActionBar actionBar;
    
    public TextView centerText;
    public TextView rightText;
    public ImageView leftImage;
    public ImageView hideButton;
    
    /**
     * Passed to all three dialogs when they are created, so a subclass must assign it before
     * calling setContentView for it to reach them.
     */
    public DialogInterface.OnCancelListener cancelListener;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        loadingDialog = ProgressDialog.createDialog(this,
                getString(StringRes.progressbar_loading), true, false, cancelListener);
        deletingDialog = ProgressDialog.createDialog(this,
                getString(StringRes.progressbar_deleteing), true, false, cancelListener);
        savingDialog = ProgressDialog.createDialog(this,
                getString(StringRes.progressbar_saving), true, false, cancelListener);
        // Listeners are bound only after the dialogs exist, because bindListeners dereferences
        // loadingDialog.
        bindListeners();
    }

    private void bindListeners() {
        // Cancelling the loading dialog finishes the whole activity.
        loadingDialog.setOnCancelListener(new FinishOnCancelListener(this));
        // This class never assigns hideButton, so a subclass must set it before setContentView for
        // the hide listener to be bound.
        if(hideButton!=null){
            hideButton.setOnClickListener(new HideOnClickListener(this));
        }
    }

    /**
     * Hook run after the hide button has been hidden; empty here so subclasses can override it.
     */
    public void onHideClick() {
    }
    
    public TextView getRightText(){
        return rightText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        actionBar = this.getActionBar();
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER);

        // Inflated with a null parent, so the root's own layout params are dropped and the
        // ActionBar.LayoutParams above, filling both ways and centered, are applied instead.
        View v = getLayoutInflater().inflate(
                LayoutRes.common_action_bar_title_center_for_mfile,
                null);
        
        // getActionBar returns null when the theme has no action bar; the custom view is then not
        // installed, but its child views are still looked up below.
        if (actionBar != null) {
            getActionBar().setCustomView(v, lp);
            getActionBar().setDisplayShowHomeEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getActionBar().setDisplayShowCustomEnabled(true);
        }

        leftImage = (ImageView) v.findViewById(IdRes.left_layer_bottom);
        centerText = (TextView) v.findViewById(IdRes.center);
        rightText = (TextView) v.findViewById(IdRes.right);

        // Tapping the left image finishes the activity.
        leftImage.setOnClickListener(new CloseOnClickListener(this));

        super.onCreate(savedInstanceState);
    }
}
