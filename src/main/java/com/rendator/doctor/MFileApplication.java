/*
 * Keeps process-wide state for the app: a singleton set in onCreate, plus cached copies of the
 * system config, login token and personal model. These are stored as Gson JSON in the "system" and
 * "user" preference files. onCreate loads the config, then the user data, then sets up the request
 * queue, the crash handler, the storage directories and finally the image loader, which needs the
 * config's cloud storage host. Getters reload a field from its file when it is empty, and each
 * save method commits to the file before updating the field. It also plays the new-message sound,
 * checks connectivity and holds a few session flags.
 */
package com.rendator.doctor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.rendator.doctor.account.accountinfo.model.PersonalModel;
import com.rendator.doctor.common.storage.StoragePaths;
import com.rendator.doctor.common.model.SystemConfig;
import com.rendator.doctor.common.model.UuidToken;
import com.rendator.doctor.common.util.error.CrashHandler;
import com.rendator.doctor.common.util.network.VolleyQueue;
import com.rendator.doctor.product.model.PullSystemConfigResult;
import com.rendator.doctor.product.model.RemoteSystemConfigModel;
import com.rendator.widgets.ImageCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;

/**
 * 应用程序信息
 *
 */
public class MFileApplication extends Application {


    /**
     * Assigned at the start of onCreate, so getInstance returns null until the application object
     * has been created.
     */
    private static MFileApplication instance;

    /**
     * The token, personal model and config fields are in-memory copies of preference JSON;
     * clearUserData nulls the first two so the getters retry loading.
     */
    private UuidToken uuidToken;

    private PersonalModel personalModel;

    private SystemConfig systemConfig;
    /**
     * Kept in memory only, so it is lost when the process restarts.
     */
    private String uuidChatNow;

    /**
     * Gate for playMessageComeSound, which clears it on each play; it is package-visible, and no
     * method of this class sets it back to true.
     */
    boolean messageComeSoundEnable = true;
    private int messageComeSound;
    private SoundPool soundPool;
    // 标示是否需要普通升级提示框显示
    private boolean needShowNormalUpgradeDialog = false;
    /**
     * Set by clearUserData and cleared by both token-save methods; never persisted.
     */
    private boolean logoutFlag = false;

    public static MFileApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The config must be loaded before initImageLoader at the end of onCreate reads its cloud
        // storage host; initSystemConfig ensures the field is not null.
        initSystemConfig();
        initUserData();
        VolleyQueue.init(this);
        initCrashErrorHandler();
        //初始化图片缓存
        StoragePaths.createDirs();
        initImageLoader(systemConfig.getCloudStorageHost());

    }

    private void initSystemConfig() {
        // Reads the JSON written by saveSystemConfig under the "systemConfig" key.
        SharedPreferences sharedPreferences = getSharedPreferences("system",
                Context.MODE_PRIVATE);
        systemConfig = new Gson().fromJson(
                sharedPreferences.getString("systemConfig", ""), SystemConfig.class);
        // Covers both an absent entry and JSON that parses to null, so systemConfig is never null
        // after this method.
        if (systemConfig == null) {
            systemConfig = new SystemConfig();
        }
        // SystemConfigTask is started with this application on every call, including a lazy call
        // from getSystemConfig.
        new SystemConfigTask(this).execute(new Void[0]);
    }

    /**
     * Builds a fresh config, so any key that is absent, unknown or has an empty value leaves that
     * default in place. Duplicate keys let a later non-empty value overwrite an earlier one. For
     * example, cloudStorageHost "h1" followed by cloudStorageHost with an empty value yields host
     * "h1".
     */
    final SystemConfig convertToSystemConfig(PullSystemConfigResult pullSystemConfigResult) {
        SystemConfig systemConfig = new SystemConfig();
        if (pullSystemConfigResult != null && pullSystemConfigResult.getSystemConfigList() != null) {
            for (RemoteSystemConfigModel systemConfigModel : pullSystemConfigResult.getSystemConfigList()) {
                if (TextUtils.equals("cloudStorageHost", systemConfigModel.getConfigKey())) {
                    if (systemConfigModel.valueIsNotEmpty()) {
                        systemConfig.setCloudStorageHost(systemConfigModel.getConfigValue());
                    }
                    // Each entry matches at most one key, so continue skips the remaining
                    // comparisons.
                    continue;
                }
                if (TextUtils.equals("androidDoctorDownloadAddress", systemConfigModel.getConfigKey())) {
                    if (systemConfigModel.valueIsNotEmpty()) {
                        systemConfig.setAndroidDoctorDownloadAddress(systemConfigModel.getConfigValue());
                    }
                    continue;
                }
                if (TextUtils.equals("appDownloadHomeAddress", systemConfigModel.getConfigKey())) {
                    if (systemConfigModel.valueIsNotEmpty()) {
                        systemConfig.setAppDownloadHomeAddress(systemConfigModel.getConfigValue());
                    }
                    continue;
                }
                if (TextUtils.equals("androidDoctorLatestVersion", systemConfigModel.getConfigKey())) {
                    if (systemConfigModel.valueIsNotEmpty()) {
                        systemConfig.setAndroidDoctorLatestVersion(systemConfigModel.getConfigValue());
                    }
                    continue;
                }
                if (TextUtils.equals("androidDoctorForceUpgradeFlag", systemConfigModel.getConfigKey())) {
                    if (systemConfigModel.valueIsNotEmpty()) {
                        systemConfig.setAndroidDoctorForceUpgradeFlag(systemConfigModel.getConfigValue());
                    }
                    continue;
                }
                if (TextUtils.equals("androidDoctorForceUpgradeMaxVersionCode", systemConfigModel.getConfigKey())) {
                    if (systemConfigModel.valueIsNotEmpty()) {
                        systemConfig.setAndroidDoctorForceUpgradeMaxVersionCode(systemConfigModel.getConfigValue());
                    }
                    continue;
                }
                if (TextUtils.equals("androidDoctorLatestVersionDisc", systemConfigModel.getConfigKey())) {
                    if (systemConfigModel.valueIsNotEmpty()) {
                        systemConfig.setAndroidDoctorLatestVersionDisc(systemConfigModel.getConfigValue());
                    }
                    continue;
                }
            }
        }
        // Never null: a null result or a null list gives an all-default config.
        return systemConfig;
    }

    /**
     * Each call reloads the token and the personal model from the "user" file. It builds the
     * SoundPool and loads the sound only on the first call. getUuidToken and getPersonalModel call this
     * whenever their field is empty.
     */
    private void initUserData() {
        SharedPreferences sharedPreferences = getSharedPreferences("user",
                Context.MODE_PRIVATE);
        // Missing or unparsable JSON leaves the field null, which makes getUuidToken or
        // getPersonalModel call this method again on their next use.
        uuidToken = new Gson().fromJson(
                sharedPreferences.getString("uuidtoken", ""), UuidToken.class);
        personalModel = new Gson().fromJson(
                sharedPreferences.getString("personalinfo", ""), PersonalModel.class);
        if (soundPool == null) {
            // Created once and kept across reloads and clearUserData; up to 10 streams can play at
            // once.
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            try {
                // If the asset cannot be opened, messageComeSound stays 0.
                messageComeSound = soundPool.load(getResources().getAssets().openFd("messagecome.mp3"), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化ImageLoader，并赋值给ImageCache
     */
    private void initImageLoader(String host){
        // The same placeholder drawable covers loading, empty URIs and failures;
        // resetViewBeforeLoading(false) leaves a view's previous image in place while a new one
        // loads.
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.clinic_picture)
                .showImageForEmptyUri(R.drawable.clinic_picture)
                .showImageOnFail(R.drawable.clinic_picture)
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // 10 * 1024 * 1024 is 10,485,760. The display options built above are attached here, so
        // they must be built first. The file names are the key's hash code, as ImageCache reads
        // cached files by the default generator's names.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LruMemoryCache(10 * 1024 * 1024))
                .memoryCacheSize(10 * 1024 * 1024)
                .diskCache(new UnlimitedDiskCache(new File(StoragePaths.imageLoaderDir)))
                .diskCacheSize(524288000).defaultDisplayImageOptions(displayImageOptions)
                .build();
        // The configuration and the cloud storage host are handed to ImageCache together.
        // 524288000 bytes above is 500 * 1024 * 1024.
        ImageCache.getInstance().init(imageLoaderConfiguration, host);
    }

    private void initCrashErrorHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
    }

    /**
     * Synchronized, so concurrent callers see the flag consistently and only the first caller
     * plays while the gate is closed. SoundEnableTask is then started on a new thread.
     */
    public synchronized void playMessageComeSound() {
        if (messageComeSoundEnable) {
            messageComeSoundEnable = false;
            soundPool.play(messageComeSound, 1, 1, 0, 0, 1);
            new Thread(new SoundEnableTask(this)).start();
        }
    }

    public boolean uuidTokenExistAbsolutely() {
        UuidToken uuidToken = getUuidToken();
        // True only when both uuid and token are non-null and not blank after trimming; a uuid of
        // "  " gives false. It goes through getUuidToken, so it may reload from preferences first.
        if (uuidToken != null && uuidToken.getUuid() != null && !uuidToken.getUuid().trim().equals("")
                && uuidToken.getToken() != null && !uuidToken.getToken().trim().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    public UuidToken getUuidToken() {
        // Reloads when the field is null or its uuid is blank, not when only the token part is
        // blank. Device info is stamped on the returned token on every call; the result can still
        // be null after clearUserData.
        if (uuidToken == null || uuidToken.getUuid() == null || uuidToken.getUuid().trim().equals(""))
            initUserData();
        if (uuidToken != null) {
            uuidToken.initDeviceInfo();
        }
        return uuidToken;
    }

    public void saveUuidToken(UuidToken token) {
        logoutFlag = false;
        // Device info is set before serializing, so the stored JSON includes it; commit writes
        // synchronously before the field is replaced.
        token.initDeviceInfo();
        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uuidtoken", new Gson().toJson(token)).commit();
        uuidToken = token;
    }

    public void saveUuidTokenAndPassword(UuidToken token, String password) {
        logoutFlag = false;
        token.initDeviceInfo();
        // Token and password go into one commit, so both are written together; the password string
        // is stored exactly as passed.
        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uuidtoken", new Gson().toJson(token)).putString("passwordmd5", password).commit();
        uuidToken = token;
    }

    public void savePersonalInfo(PersonalModel info) {
        getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit()
                .putString("personalinfo",
                        new Gson().toJson(info))
                .commit();
        // The field changes only after the commit returns.
        personalModel = info;
    }

    public void saveSystemConfig(SystemConfig systemConfig) {
        // Replaces both the stored JSON and the field; getSystemConfig reloads only if this field
        // is null.
        getSharedPreferences("system", Context.MODE_PRIVATE).edit().putString("systemConfig", new Gson().toJson(systemConfig)).commit();
        this.systemConfig = systemConfig;
    }

    public PersonalModel getPersonalModel() {
        // Unlike getUuidToken, this reloads only on null, not on an empty model.
        if (personalModel == null)
            initUserData();
        return personalModel;
    }

    public SystemConfig getSystemConfig() {
        if (systemConfig == null)
            initSystemConfig();
        return systemConfig;
    }

    public String getPassWordMd5() {
        // Returns an empty string when none was saved, including after clearUserData.
        return getSharedPreferences("user", Context.MODE_PRIVATE).getString("passwordmd5", "");
    }

    public void clearUserData() {
        // Clears the whole "user" file, including the token, profile and stored password. The
        // separate "medicalDynamic" file and the SoundPool are kept.
        logoutFlag = true;
        getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
        uuidToken = null;
        personalModel = null;
    }

    public void setUuidChatNow(String chatwithuuid) {
        this.uuidChatNow = chatwithuuid;
    }

    public String getUuidChatNow() {
        return uuidChatNow;
    }

    public boolean hasMedicalDynamic() {
        // The flag lives in its own file and is keyed by the current uuid, so each account keeps
        // its own value; a token must be available.
        return getSharedPreferences("medicalDynamic", Context.MODE_PRIVATE).getBoolean(getUuidToken().getUuid(), false);
    }

    public void updateMedicalDynamic(boolean bool) {
        getSharedPreferences("medicalDynamic", Context.MODE_PRIVATE)
                .edit()
                .putBoolean(getUuidToken().getUuid(), bool)
                .commit();
    }

    /**
     * 检查当前网络是否可用
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        }

        // True as soon as any network reports CONNECTED; a null manager or a null array counts as
        // offline.
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info == null)
            return false;

        for (int i = 0; i < info.length; i++) {
            if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public boolean getLogoutFlag(){
        return logoutFlag;
    }

    public void setLogoutFlag(boolean flag){
        logoutFlag = flag;
    }

    public boolean isNeedShowNormalUpgradeDialog() {
        return needShowNormalUpgradeDialog;
    }

    public void setNeedShowNormalUpgradeDialog(boolean status) {
        needShowNormalUpgradeDialog = status;
    }

}
