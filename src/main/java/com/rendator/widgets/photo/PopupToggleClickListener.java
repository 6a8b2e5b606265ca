/*
 * Opens the album popup over the activity content. When the static pendingRefresh flag is set, it
 * dismisses the popup instead.
 */
package com.rendator.widgets.photo;

import android.view.Gravity;
import android.view.View;

import com.rendator.widgets.util.DisplayUtil;

class PopupToggleClickListener implements View.OnClickListener {

    final ChooseMultiImageGridViewActivity activity;
    
    PopupToggleClickListener(ChooseMultiImageGridViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (!ChooseMultiImageGridViewActivity.pendingRefresh && activity.albumPopup != null) {
            activity.decorViewHeight = activity.getWindow().getDecorView().getHeight();
            // The y offset is the decor view height, re-measured on every open, minus
            // DisplayUtil.dip2px(activity, 448). For example, a 1920-pixel decor and a 1344 result
            // place the popup at 576.
            activity.albumPopup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.NO_GRAVITY, 0, activity.decorViewHeight - DisplayUtil.dip2px(activity, 448.0F));
        } else if (activity.albumPopup != null) {
            activity.albumPopup.dismiss();
        }
    }
}
