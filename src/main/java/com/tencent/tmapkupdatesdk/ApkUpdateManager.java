/*
 * Checks for app updates and builds new APKs from patch files, fronted by one shared instance.
 * Call init first: it sets up the protocol, data, environment, patch and download managers that
 * the other methods use. Update checks turn package names into UpdateParam entries and post them
 * as one message to ApkUpdateMessageHandler, which reports back through the UpdateCallback set
 * with setUpdateListener. Patching either delegates to ApkPatchUtil or looks up an installed
 * package's APK path and starts a PatchTask on ApkPatchManager, whose progress reaches the
 * PatchListener forwarded by setPatchListener.
 */
package com.tencent.tmapkupdatesdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.tencent.tmapkupdatesdk.internal.data.DataManager;
import com.tencent.tmapkupdatesdk.internal.logic.ApkUpdateMessageHandler;
import com.tencent.tmapkupdatesdk.internal.logic.protocol.ProtocolManager;
import com.tencent.tmapkupdatesdk.internal.patch.ApkPatchUtil;
import com.tencent.tmapkupdatesdk.model.UpdateInfo;
import com.tencent.tmassistantbase.util.Logger;
import com.tencent.tmassistantbase.util.SdkEnvironment;
import com.tencent.tmdownloader.internal.manager.DownloaderManager;
import com.tencent.yybsdk.apkpatch.ApkPatchManager;
import com.tencent.yybsdk.apkpatch.PatchListener;
import com.tencent.yybsdk.apkpatch.PatchTask;
import com.tencent.yybsdk.apkpatch.input.PatchFileInput;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUpdateManager {

    /**
     * Kept here as well as handed to ApkPatchManager, but a null value only clears this field and
     * is never forwarded.
     */
    private  PatchListener patchListener = null;

    private static ApkUpdateManager instance;

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * build their own manager.
     */
    public static synchronized ApkUpdateManager getInstance() {
        if (instance == null) {
            instance = new ApkUpdateManager();
        }

        return instance;
    }
    /**
     *  初始化，SDK初始化SDK就绪。
     * @param appContext   应用context
     */
    public void init(Context appContext) {

        Logger.info("TMSelfUpdate_ApkUpdateManager", "enter");
        // A null context returns before any manager is set up, so later calls such as
        // patchInstalledApk have no context to work with.
        if (null == appContext) {
            Logger.info("TMSelfUpdate_ApkUpdateManager", "appContext is null");
            Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");
            return;
        }
        Logger.info("TMSelfUpdate_ApkUpdateManager", "appContext:" + appContext);

        ProtocolManager.getInstance().init(appContext);
        DataManager.getInstance().init(appContext);
        // SdkEnvironment must be initialised before the next lines read its work directory and
        // patch settings for ApkPatchManager.
        SdkEnvironment.getInstance().init(appContext);

        ApkPatchManager.getInstance().init(appContext);
        ApkPatchManager.getInstance().setWorkDir(SdkEnvironment.getInstance().getWorkDir());
        ApkPatchManager.getInstance().setPatchSetting(SdkEnvironment.getInstance().patchSetting);
        ApkPatchManager.getInstance().configureLog(true, Logger.logEnabled);

        // The downloader is started only after every manager above has its context.
        DownloaderManager.getInstance().start();

        Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");

    }

    public void setPatchListener(PatchListener listener){
        patchListener = listener;
        // Passing null leaves whatever listener ApkPatchManager already had in place.
        if(patchListener != null) {
            ApkPatchManager.getInstance().setPatchListener(patchListener);
        }
    }

    /**
     *  通过应用的包名来查询更新信息
     * @param packageNameList 应用的包名
     */
    public void checkUpdateByPackages(List<String> packageNameList) {
        Logger.info("TMSelfUpdate_ApkUpdateManager", "enter");

        // A null or empty list sends no request, so no callback fires for it.
        if (packageNameList != null && packageNameList.size() > 0) {
            Logger.info("TMSelfUpdate_ApkUpdateManager", "packageNameList.size: " + packageNameList.size());
            List<UpdateParam> updateParamList = new ArrayList<UpdateParam>();
            StringBuilder sb = new StringBuilder();
            for (String packageName : packageNameList) {
                // Each package gets zeros for the other two UpdateParam values; requestApkInfo
                // receives one entry per name, duplicates included.
                updateParamList.add(new UpdateParam(packageName, 0, 0));
                sb.append(packageName);
                // For ["a", "b"] the logged text is "a;b;", with a trailing separator.
                sb.append(";");
            }
            Logger.info("TMSelfUpdate_ApkUpdateManager", "packageNameList: " + sb.toString());
            requestApkInfo(updateParamList);
        } else {
            // Nothing is sent on this path, so the caller gets neither onUpdateInfoList nor
            // onError.
            Logger.info("TMSelfUpdate_ApkUpdateManager", "packageNameList == null || packageNameList.size() <= 0");
        }

        Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");
    }

    public void requestApkInfo(List<UpdateParam> updateParamList) {
        Logger.info("TMSelfUpdate_ApkUpdateManager", "enter");

        if (updateParamList != null && updateParamList.size() > 0) {
            Logger.info("TMSelfUpdate_ApkUpdateManager", "updateParamList size: " + updateParamList.size());
            Logger.info("TMSelfUpdate_ApkUpdateManager", "send Message ApkUpdateMessageHandler.GetApkInfo ");
            // The request is handled later by ApkUpdateMessageHandler, not inside this call.
            // Results arrive through the listener from setUpdateListener.
            Message msg = ApkUpdateMessageHandler.getInstance().obtainMessage();
            msg.what = ApkUpdateMessageHandler.GetApkInfo;
            // The message holds the caller's list itself, so changing that list after this call
            // changes what the handler sees.
            msg.obj = updateParamList;
            msg.sendToTarget();
        } else {
            Logger.info("TMSelfUpdate_ApkUpdateManager", "updateParamList == null || updateParamList.size() <= 0");
        }

        Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");
    }


    /**
     * 构建新apk
     */
    public int patchApk(String packageName, String patchPath,
                        String newGenApkPath) {
        Logger.info("TMSelfUpdate_ApkUpdateManager", "enter");
        Logger.info("TMSelfUpdate_ApkUpdateManager",
                "packageName:" + packageName +
                        "; patchPath:" + patchPath
                        + "; newGenApkPath:" + newGenApkPath);
        // 构建新的apk
        int resultCode = ApkPatchUtil.patchNewApk(packageName, patchPath, newGenApkPath);
        Logger.info("TMSelfUpdate_ApkUpdateManager", "patchNewApk resultCode:" + resultCode);
        Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");

        // Whatever code ApkPatchUtil.patchNewApk gives back is returned unchanged.
        return resultCode;
    }

    public int  patchInstalledApk(String packageName, String patchPath, String newGenApkPath, UpdateInfo updateInfo) {

        //获取安装包的路径
        Context appContext = ProtocolManager.getInstance().getContext();
        // Uses the context ProtocolManager received in init, so init must have run with a non-null
        // context first.
        PackageManager pm = appContext.getPackageManager();
        PackageInfo packageInfo = null;
        String sourceDir = "";
        try {
            // Flags 0 asks only for the basic package info. A package that is not installed makes
            // this method return -1.
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.error("TMSelfUpdate_ApkUpdateManager", "exception: ", e);
            return -1;
        }

        if (packageInfo == null) {
            Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");
            return -1;
        }
        // sourceDir is the path of the installed APK, which serves as the old file the patch is
        // applied to.
        sourceDir = packageInfo.applicationInfo.sourceDir; //apk安装包路径

        //开始增量
        return patchNewApkByPath(sourceDir, patchPath, newGenApkPath, updateInfo);
    }


    public int patchNewApkByPath(String sourceApkPath, String patchPath, String newGenApkPath , UpdateInfo updateInfo) {

        PatchFileInput patchBinFile = new PatchFileInput(patchPath);
        Logger.info("TMSelfUpdate_ApkUpdateManager",
                "<patchNewApkByTMAPath> start build new apk: ApkPatchManager.getInstance().startTask(patchTask)");
        // The first and fifth arguments come from updateInfo.filePath and updateInfo.port; the
        // last one is always null here.
        PatchTask patchTask = new PatchTask(updateInfo.filePath, sourceApkPath, patchBinFile, newGenApkPath, updateInfo.port, null);
        ApkPatchManager.getInstance().startTask(patchTask);

        // 修改patch进度
        File patchFile = new File(patchPath);
        long patchFileSize = 0;
        // If the patch file is missing, the size stays 0 and progress is reported as 0 of 0.
        if (patchFile.exists()) {
            Logger.info("TMSelfUpdate_ApkUpdateManager", "patchFile" +
                    ".length = " + patchFile.length());
            patchFileSize = patchFile.length();
        }

        // Done and total are given the same size, so the patch input is marked as fully read, for
        // example 2048 of 2048 bytes.
        patchBinFile.updateProgress(patchFileSize, patchFileSize);
        // Returns 0 once the task is handed over; the value does not carry the patch outcome.
        return 0;
    }

    /**
     * 设置更新回调
     */
    public void setUpdateListener(UpdateCallback listener) {
        Logger.info("TMSelfUpdate_ApkUpdateManager", "enter");
        // A null listener is ignored, so any listener already set on the handler stays active.
        if (null == listener) {
            Logger.info("TMSelfUpdate_ApkUpdateManager", "listener == null");
            Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");
            return;
        }
        ApkUpdateMessageHandler.getInstance().setListener(listener);

        Logger.info("TMSelfUpdate_ApkUpdateManager", "exit");
    }
}
