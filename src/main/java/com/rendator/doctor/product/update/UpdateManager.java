/*
 * Coordinates the app-update flow. It decides from system config whether an upgrade is needed,
 * shows optional or forced upgrade dialogs, downloads the package on a background thread and
 * launches its installer. The package-private fields are shared state that the listeners,
 * DownloadThread and UpdateHandler read and write. The dialog methods must fill params with "url"
 * and "name" before a download starts, since both the thread and installApk read them. Postponing
 * an upgrade, or a download that stops early, hands control back through the proceed callback.
 */
package com.rendator.doctor.product.update;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rendator.doctor.MFileApplication;
import com.rendator.doctor.R;
import com.rendator.doctor.product.AboutMFileActivity;
import com.rendator.doctor.product.model.VersionRequestModel;
import com.rendator.widgets.util.DateUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;

public class UpdateManager {
	final Context context;
    /**
     * Holds "url" and "name" for the package download; both dialog methods fill it.
     */
    final HashMap<String, String> params;
    /**
     * Download folder path, set by DownloadThread and reused by installApk to find the file.
     */
    String apkDir;
    Dialog progressDialog;
    ProgressBar progressBar;
    /**
     * Set by the cancel button and checked by DownloadThread after each chunk.
     */
    boolean cancelled;
    /**
     * Percentage written by DownloadThread and read by UpdateHandler on message 4.
     */
    int progress;
    /**
     * True while the forced dialog is in use; after a stopped download, DownloadThread uses it to
     * mark the manager as forced.
     */
    boolean forceUpgrade;
    private final UpdateApi api;
    final UpdateProceedCallback callback;
    private SharedPreferences prefs;
    /**
     * Read and written through getForced and setForced; set when a forced upgrade is postponed or
     * its download stops.
     */
    private boolean forced;
    /**
     * Created here, so download messages are handled on the looper of the thread that constructs
     * the manager.
     */
    final Handler handler;

    public UpdateManager(Context context, UpdateProceedCallback callback) {
        this.params = new HashMap<String, String>();
        this.cancelled = false;
        this.forceUpgrade = false;
        this.forced = false;
        this.handler = new UpdateHandler(this);
        this.context = context;
        this.api = new UpdateApi(context);
        this.callback = callback;
    }

    /**
     * Forced only when the flag is 1 and the installed code is at or below the configured maximum.
     * For example, flag 1 and max 20 force installed 18 but not installed 21.
     */
    private boolean isForceUpgrade(int forceUpgradeFlag, int maxVersionCode, int versionCode) {
        return forceUpgradeFlag == 1 && versionCode <= maxVersionCode;
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;

        try {
            versionCode = context.getPackageManager().getPackageInfo(MFileApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * After the installer is launched, sets the upgrade flag in the showWelcome preferences and
     * clears the whole product store, which also removes the saved prompt time.
     */
    private void markUpgradeDone() {
    	this.prefs = this.context.getSharedPreferences("showWelcome", 0);
        Editor e = this.prefs.edit();
        e.putBoolean("upgrade", true);
        e.commit();
        this.context.getSharedPreferences("product", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";

        try {
            versionName = context.getPackageManager().getPackageInfo(MFileApplication.getInstance().getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Must be called after params are filled. It creates progressBar and progressDialog before
     * starting the download, so both exist before the thread sends its first message.
     */
    final void showProgressDialog() {
        Builder builder = new Builder(this.context);
        builder.setTitle(R.string.medical_updating);
        View view = LayoutInflater.from(this.context).inflate(R.layout.product_softeware_update_progressbar, (ViewGroup) null);
        this.progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
        builder.setView(view);
        builder.setNegativeButton(R.string.medical_update_cancel, new CancelClickListener(this));
        this.progressDialog = builder.create();
        this.progressDialog.show();
        this.startDownload();
    }

    private void startDownload() {
        (new DownloadThread(this)).start();
    }

    /**
     * Stores the current time in the product store, in the same pattern that showUpgradeIfDue
     * parses.
     */
    final void saveUpgradePromptTime(Context context) {
        Editor editor = context.getSharedPreferences("product", 0).edit();
        editor.putString("last_upgrade_promt_time", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss")).commit();
    }

    /**
     * Opens the system installer on a file URI of the downloaded package. If the file is missing,
     * nothing happens and no callback fires.
     */
    final void installApk() {
        File apkFile = new File(this.apkDir, this.params.get("name"));
        if (apkFile.exists()) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
            this.context.startActivity(intent);
            this.markUpgradeDone();
        }

    }

    /**
     * Manual check. When called from the About screen it shows that screen's progress indicator,
     * then posts the installed version code; VersionCallback hides the indicator and shows the
     * upgrade dialog or a toast.
     */
    public void checkVersion() {
        int versionCode = getVersionCode(this.context);
        if (this.context instanceof AboutMFileActivity) {
            ((AboutMFileActivity) this.context).mfileCheckVersionProgress.show();
        }
        this.api.checkAppUpdate(new VersionRequestModel(versionCode, 1, 0), new VersionCallback(this));
    }

    /**
     * Compares the configured latest version with the installed code. For example, latest 25,
     * installed 22, flag 1 and max 23 show the forced dialog. With flag 0, it only sets the app's
     * normal-upgrade flag and proceeds. An installed code of 25 or higher proceeds at once.
     * Integer.valueOf throws NumberFormatException on a non-numeric config value.
     */
    public void decideUpgrade(Context context) {
        int latestVersion = Integer.valueOf(MFileApplication.getInstance().getSystemConfig().getAndroidDoctorLatestVersion()).intValue();
        int forceUpgradeFlag = Integer.valueOf(MFileApplication.getInstance().getSystemConfig().getAndroidDoctorForceUpgradeFlag()).intValue();
        int maxVersion = Integer.valueOf(MFileApplication.getInstance().getSystemConfig().getAndroidDoctorForceUpgradeMaxVersionCode()).intValue();
        int versionCode = getVersionCode(context);
        if (latestVersion > versionCode) {
            if (isForceUpgrade(forceUpgradeFlag, maxVersion, versionCode)) {
                this.forceUpgrade = true;
                showForceUpgradeDialog(this.context);
            } else {
                this.forceUpgrade = false;
                MFileApplication.getInstance().setNeedShowNormalUpgradeDialog(true);
                this.callback.onProceed();
            }
        } else {
            this.callback.onProceed();
        }
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    /**
     * Optional dialog: fills the download params, shows the release description and wires the
     * later and update buttons. Unlike the forced dialog, it leaves cancel-on-outside-touch at its
     * default.
     */
    public AlertDialog showUpgradeDialog(Context context) {
        this.params.put("url", MFileApplication.getInstance().getSystemConfig().getAndroidDoctorDownloadAddress());
        this.params.put("name", MFileApplication.getInstance().getSystemConfig().getAndroidDoctorAPKFileName());
        View updateLayout = LayoutInflater.from(context).inflate(R.layout.update_apk_layout, (ViewGroup) null);
        AlertDialog dialog = (new Builder(context)).setView(updateLayout).show();
        TextView content = (TextView) updateLayout.findViewById(R.id.tv_content);
        content.setText(MFileApplication.getInstance().getSystemConfig().getAndroidDoctorLatestVersionDisc());
        updateLayout.findViewById(R.id.after_later).setOnClickListener(new LaterClickListener(this, dialog, context));
        updateLayout.findViewById(R.id.update).setOnClickListener(new UpdateClickListener(this, dialog, context));
        return dialog;
    }

    /**
     * Shows the optional dialog when no prompt time is stored or the stored time is older than the
     * limit; a prompt stored two days ago just proceeds. A stored value that fails to parse also
     * proceeds without prompting.
     */
    public void showUpgradeIfDue() {
        SharedPreferences prefs = this.context.getSharedPreferences("product", 0);
        String promptTimeString = prefs.getString("last_upgrade_promt_time", "");
        if (TextUtils.isEmpty(promptTimeString)) {
            this.showUpgradeDialog(this.context);
        } else {
            Date promptTime = DateUtil.parseDate(promptTimeString, "yyyy-MM-dd HH:mm:ss");
            if (promptTime == null) {
                this.callback.onProceed();
            } else if (System.currentTimeMillis() - promptTime.getTime() > 259200000L) {
                // prompt again once three days have passed
                this.showUpgradeDialog(this.context);
            } else {
                this.callback.onProceed();
            }
        }

    }

    /**
     * Forced dialog: outside touches do not close it, and its buttons use the forced listeners.
     * Unlike the optional dialog, it sets no description text.
     */
    public AlertDialog showForceUpgradeDialog(Context context) {
        this.params.put("url", MFileApplication.getInstance().getSystemConfig().getAndroidDoctorDownloadAddress());
        this.params.put("name", MFileApplication.getInstance().getSystemConfig().getAndroidDoctorAPKFileName());
        View updateLayout = LayoutInflater.from(context).inflate(R.layout.update_apk_layout, (ViewGroup) null);
        AlertDialog dialog = (new Builder(context)).setView(updateLayout).show();
        dialog.setCanceledOnTouchOutside(false);
        updateLayout.findViewById(R.id.after_later).setOnClickListener(new ForceLaterClickListener(this, dialog, context));
        updateLayout.findViewById(R.id.update).setOnClickListener(new ForceUpdateClickListener(this, dialog));
        return dialog;
    }

    public boolean getForced() {
        return this.forced;
    }
}
