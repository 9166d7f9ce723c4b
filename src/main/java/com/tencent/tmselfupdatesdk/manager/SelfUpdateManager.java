/*
 * A singleton entry point for the self-update SDK. init or initDebug configures it with an
 * Application context, and startSelfUpdate then either hands the update to DownloadSdkManager or
 * starts SelfUpdateTaskManager's task. Setup builds the scene string from the package name or a
 * "scene" extra, reads the channel from manifest meta-data, and passes context, scene, channel and
 * listeners to SelfUpdateTaskManager and DownloadSdkManager. It also picks the server environment:
 * 0 for init, 1 for initDebug. A posted CutEocdMd5Task fills cutEocdMd5 later through package
 * access to these fields.
 */
package com.tencent.tmselfupdatesdk.manager;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tmassistantbase.common.GlobalSettings;
import com.tencent.tmassistantbase.common.ServerEnvironment;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.HandlerUtil;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmassistantsdk.TMAssistantApi;
import com.tencent.tmselfupdatesdk.DownloadSdkManager;
import com.tencent.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.tmselfupdatesdk.SelfUpdateTaskManager;
import com.tencent.tmselfupdatesdk.YYBDownloadListener;

import lombok.SneakyThrows;

public class SelfUpdateManager {
    protected Context appContext = null;

    /**
     * This starts empty. loadChannelFromMetaData replaces it only when the manifest has meta-data.
     */
    protected String hostChannelId = ("");
    protected String hostPackageName = null;

    /**
     * startSelfUpdate sets this to 2 when the update is routed through DownloadSdkManager.
     */
    protected byte mode = (byte) 0;
    protected String scene = ("");
    /**
     * This stays empty until CutEocdMd5Task succeeds.
     */
    protected String cutEocdMd5 = "";
    protected static SelfUpdateManager instance = null;

    private boolean initialized = false;

    private SelfUpdateManager() {

    }

    /**
     * The instance is created lazily, and synchronized ensures that concurrent first calls share
     * one object.
     */
    public static synchronized SelfUpdateManager getInstance() {
        if (instance == null) {
            instance = new SelfUpdateManager();
        }
        return instance;
    }

    /**
     * This passes environment 0 to doInit and returns the code from DownloadSdkManager.initSdk. A
     * non-Application context makes it throw instead of returning.
     */
    public int init(Context context, String yybChannelId, ITMSelfUpdateListener listener, YYBDownloadListener yybDownloadListener, Bundle extraParams) {
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "init enter");
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "init applicationContext: " + context + "; yybchannelId: " + yybChannelId + "; ITMSelfUpdateListener: " + listener + "; YYBDownloadListener: " + yybDownloadListener);
        int result = doInit(context, yybChannelId, listener, yybDownloadListener, extraParams, 0);
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "init exit ret = " + result);
        return result;
    }

    /**
     * This is identical to init, except that ServerEnvironment is set to 1.
     */
    public int initDebug(Context context, String yybChannelId, ITMSelfUpdateListener tmSelfUpdateListener, YYBDownloadListener yyb, Bundle params) {
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "initDebug enter");
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "applicationContext: " + context + "; yybchannelId: " + yybChannelId + "; ITMSelfUpdateListener: " + tmSelfUpdateListener + "; YYBDownloadListener: " + yyb);
        int result = doInit(context, yybChannelId, tmSelfUpdateListener, yyb, params, 1);
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "initDebug exit");
        return result;
    }

    @SneakyThrows
    private int doInit(Context context, String yybChannelId, ITMSelfUpdateListener listener, YYBDownloadListener yybDownloadListener, Bundle extraParams, int environment){
        int result;
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "enter");
        // Any other Context, including null, skips this block and reaches the throw.
        if (context instanceof Application) {
            this.appContext = context.getApplicationContext();
            // The global context must be set before initScene, because the task it posts reads the
            // context through GlobalUtil.
            GlobalUtil.getInstance().setContext(this.appContext);
            initScene(extraParams);
            TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "applicationContext: " + context + "; yybchannelId: " + yybChannelId + "; hostPackageName: " + this.hostPackageName);

            // This must follow initScene, which sets hostPackageName for the lookup, and precede
            // the calls below that receive hostChannelId.
            loadChannelFromMetaData(context);

            com.tencent.tmassistantbase.report.event.EventReporter.getInstance().init();
            SelfUpdateTaskManager.getInstance().setParams(this.appContext, this.hostChannelId, this.scene);
            SelfUpdateTaskManager.getInstance().setListener(listener);
            // This code is the method's result and is also reported as
            // b_self_update_sdk_init_result.
            result = DownloadSdkManager.getInstance().initSdk(this.appContext, this.scene, this.hostChannelId, yybChannelId);
            DownloadSdkManager.getInstance().setYybDownloadListener(yybDownloadListener);
            DownloadSdkManager.getInstance().setUpdateListener(listener);
            setEnvironment(this.appContext, environment);
            TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "exit result = " + result);
            com.tencent.tmassistantbase.report.event.EventReporter.getInstance().report("b_self_update_sdk_init_result", new String[]{String.valueOf(result)});
            return result;
        }
        TMLog.error("TMSelfUpdate_TMSelfUpdateManagerImpl", "exception: you must input an application context!");
        throw new Exception("you must input an application context!");
    }

    /**
     * The scene is "ANDROIDYYB.UPDATE." plus an upper-cased suffix. The suffix is a non-empty
     * "scene" extra if there is one, otherwise the package name with dots turned into underscores.
     * For example, package com.example.app with no extra gives ANDROIDYYB.UPDATE.COM_EXAMPLE_APP,
     * and the extra "home" gives ANDROIDYYB.UPDATE.HOME.
     */
    private void initScene(Bundle extraParams) {
        this.hostPackageName = this.appContext.getPackageName();
        String sceneSuffix = this.hostPackageName.toUpperCase().replace(".", "_");
        if (extraParams != null) {
            String hostScene = extraParams.getString("scene");
            if (!TextUtils.isEmpty(hostScene)) {
                this.scene = "ANDROIDYYB.UPDATE." + hostScene.toUpperCase();
            } else {
                this.scene = "ANDROIDYYB.UPDATE." + sceneSuffix;
            }
        } else {
            this.scene = "ANDROIDYYB.UPDATE." + sceneSuffix;
        }
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "this.mScene: " + this.scene);
        // hostPackageName is already set above, so the task can look up the APK path.
        HandlerUtil.getHandler().post(new CutEocdMd5Task(this));
    }

    /**
     * If isNeedJumpToYyb is set and canJumpToYYB allows it, this returns
     * DownloadSdkManager.startUpdate's code. Otherwise it starts SelfUpdateTaskManager's task and
     * returns 0.
     */
    public int startSelfUpdate(boolean isNeedJumpToYyb) {
        int returnValue;
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "startSelfUpdate enter");
        if (isNeedJumpToYyb && canJumpToYYB()) {
            this.mode = 2;
            returnValue = DownloadSdkManager.getInstance().startUpdate();
            TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "returnValue: " + returnValue);
            return returnValue;
        }
        SelfUpdateTaskManager.getInstance().startTask();
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "startSelfUpdate exit");
        return 0;
    }

    /**
     * This returns false only when three things all hold: the API level is not 1,
     * getQQDownloaderVersionCode is below 7042130, and Build.MODEL is in the black list. For
     * example, level 2, version 7042129 and a listed model give false. If getApiLevel throws, the
     * level counts as 1 and the result is true.
     */
    private boolean canJumpToYYB() {
        boolean ret = true;
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "canJumpToYYB enter");
        int qqDownloaderVersionCode = GlobalUtil.getInstance().getQQDownloaderVersionCode();
        String sModel = Build.MODEL;
        boolean isInBlackList = GlobalSettings.getInstance().getModelBlackList().contains(sModel);
        int assistantApiLevel;
        try {
            assistantApiLevel = TMAssistantApi.getInstance().getApiLevel();
        } catch (Exception e) {
            e.printStackTrace();
            assistantApiLevel = 1;
        }
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", ">>canJumpToYYB qqDownloaderVersionCode = " + qqDownloaderVersionCode + " model = " + sModel + " isInBlackList = " + isInBlackList);
        TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "canJumpToYYB exit");
        // Any one condition failing keeps ret true.
        if (assistantApiLevel != 1 && qqDownloaderVersionCode < 7042130 && isInBlackList) {
            ret = false;
        }
        if (!ret) {
            com.tencent.tmassistantbase.report.event.EventReporter.getInstance().report("b_self_update_sdk_cannot_jump_yyb_update");
        }
        return ret;
    }

    /**
     * YYB_CHANNEL is read as a string first, then as an int. Bundle.getInt returns 0 for a missing
     * key, so an absent channel becomes "0", not null. Only an empty string gives null. With no
     * meta-data at all, hostChannelId keeps its previous value.
     */
    private void loadChannelFromMetaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(this.hostPackageName, PackageManager.GET_META_DATA);
        if (ai.metaData != null) {
            ai.metaData.getString("YYB_APPKEY");
            String tmp = ai.metaData.getString("YYB_CHANNEL");
            if (tmp == null) {
                tmp = String.valueOf(ai.metaData.getInt("YYB_CHANNEL"));
            }
            if (TextUtils.isEmpty(tmp)) {
                this.hostChannelId = null;
            } else {
                this.hostChannelId = tmp;
            }
            TMLog.debug("TMSelfUpdate_TMSelfUpdateManagerImpl", "mHostChannelId: " + this.hostChannelId);
        }
    }

    /**
     * This also replaces the GlobalUtil context, so calling it after init with another Context
     * changes what later lookups use.
     */
    public void setEnvironment(Context context, int env) {
        GlobalUtil.getInstance().setContext(context);
        ServerEnvironment.getInstance().setEnvironment(env);
    }
}
