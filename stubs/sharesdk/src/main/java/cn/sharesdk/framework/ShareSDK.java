// Stand-in for the ShareSDK share service (cn.sharesdk.framework.ShareSDK), which no registry serves.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * The share service needs no setup here: sharing goes through Android's own chooser.
 */
public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
