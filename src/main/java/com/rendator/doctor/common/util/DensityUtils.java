package com.rendator.doctor.common.util;

import android.content.Context;

import com.rendator.widgets.util.DisplayUtil;

/**
 * The screen's density; dp-to-pixel conversion and screen size come from DisplayUtil.
 */
public class DensityUtils extends DisplayUtil {

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
