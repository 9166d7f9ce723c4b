/*
 * Settings screen for the signed-in area. onCreate reads a version code and name passed in the
 * launching Intent and compares them with the installed version. That result sets the version
 * label, the red dot and the versionstate flag, which app_up_click later reads to offer a store
 * picker. Clicks bound in LayoutClick open other screens or dialogs, clear the cache, or go back.
 * CheckVersion asks the server for update info and shows UpdateDialog. launchAppDetail opens this
 * app's page in a chosen store app.
 */
package com.nortator.smartapartment.ui.me;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.utils.IYWCacheService;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.LoginOutDialog;
import com.nortator.smartapartment.dialog.MyDialog;
import com.nortator.smartapartment.dialog.UpdateDialog;
import com.nortator.smartapartment.entity.me.VersionBean;
import com.nortator.smartapartment.entity.me.VersionInfo;
import com.nortator.smartapartment.entity.user.UserInfoObject;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.new_version.me.activity.ather.AboutYZJActivity;
import com.nortator.smartapartment.new_version.me.web.LockUpBookActivity;
import com.nortator.smartapartment.ui.me.login.LoginActivity;
import com.nortator.smartapartment.ui.me.login.PersonDataActivity;
import com.nortator.smartapartment.ui.me.security.SecurityCenterActivity;
import com.nortator.smartapartment.ui.me.share.ShareActivity;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LoginHelper;
import com.nortator.smartapartment.utils.VersionUtils;
import com.nortator.smartapartment.utils.CacheUtil;
import com.tencent.tmselfupdatesdk.manager.SelfUpdateManager;
import com.tencent.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsActivity extends BaseActivity implements Const {

    @Bind(R.id.title)
    TextView Title;
    @Bind(R.id.cach)
    TextView Cach;
    @Bind(R.id.version)
    TextView Version;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.exit)
    Button BtnExit;
    @Bind(R.id.img_red_dian)
    ImageView img_red_dian;
    /**
     * The fields from here to mUserInfoObject are declared but not read by any method in this
     * class.
     */
    private IYWCacheService mCacheService;
    private YWIMKit mIMKit;
    UserInfoObject mUserInfoObject;
    String emptyText = "";
    /**
     * Set from the launching Intent in onCreate and forwarded unchanged when the user-policy row
     * opens AboutYZJActivity.
     */
    private int versionCode;
    private String versionName;
    /**
     * True only when the Intent's versionCode is higher than the installed one; app_up_click uses
     * it to choose between the store picker and a toast.
     */
    private boolean versionstate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // A missing extra yields 0. For example, an extra of 12 with an installed code of 10 takes
        // the first branch: the label shows the new-version text plus versionName and the red dot
        // appears. An extra of 0 takes that branch only if the installed code is below 0.
        versionCode = getIntent().getIntExtra("versionCode", 0);
        versionName = getIntent().getStringExtra("versionName");

        if (versionCode > VersionUtils.getVersionCode(this)) {
            Version.setText("新版本" + versionName);
            img_red_dian.setVisibility(View.VISIBLE);
            versionstate = true;
        } else {
            Version.setText(VersionUtils.getVersionName(this));
            versionstate = false;
            img_red_dian.setVisibility(View.GONE);
        }
        // initControl reads dataManager, which this class never assigns itself, so it must be
        // ready by the time super.onCreate returns.
        initControl();
        // Fills the cache-size label once at start; the clear-cache dialog calls it again after
        // clearing.
        TotalCache();
    }




    /**
     * Offers only the full-APK update, with its size shown in the button label.
     */
    private void showNormalUpdateDialog(final TMSelfUpdateUpdateInfo info) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("更新提示");
        // The text combines the label with the full update's size. Clicking passes false to
        // startSelfUpdate, while the patch dialog's second button passes true.
        dialog.setPositiveButton("普通更新(" + info.getNewApkSizeText() + "）", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SelfUpdateManager.getInstance().startSelfUpdate(false);
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Offers both the full update and the smaller patch update, each with its size. The flag
     * passed to startSelfUpdate is what tells the two apart.
     */
    private void showPatchUpdateDialog(final TMSelfUpdateUpdateInfo info) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("更新提示");
        dialog.setPositiveButton("普通更新(" + info.getNewApkSizeText() + "）", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SelfUpdateManager.getInstance().startSelfUpdate(false);
            }
        });
        dialog.setNegativeButton("省流量更新(" + info.getPatchSizeText() + "）", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SelfUpdateManager.getInstance().startSelfUpdate(true);
            }
        });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        Title.setText(R.string.setting);
        // The exit button is shown only when the stored "isLogin" string is exactly "true"; any
        // other stored value hides it.
        if (dataManager.getString("isLogin").equals("true")) {
            BtnExit.setVisibility(View.VISIBLE);
        } else {
            BtnExit.setVisibility(View.GONE);
        }
    }


    /**
     * This list matches the ids the ViewBinder wires, so every id here reaches the switch below;
     * ids outside the cases do nothing.
     */
    @OnClick({R.id.imgback, R.id.user_policy_layout, R.id.about_layout, R.id.clear_layout, R.id.exit,
            R.id.security_layout, R.id.user_help_layout, R.id.lock_info})
    public void LayoutClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.about_layout:
                intent.setClass(this, PersonDataActivity.class);
                startActivity(intent);
                break;
            //用户协议
            case R.id.user_policy_layout:
                Intent intent1 = new Intent(this, AboutYZJActivity.class);
                // The version extras this activity received are passed on unchanged, so
                // AboutYZJActivity sees the same values as onCreate did.
                intent1.putExtra("versionCode", versionCode);
                intent1.putExtra("versionName", versionName);
                startActivity(intent1);
                break;
            //清理缓存
            case R.id.clear_layout:
                new CustomDialog(this, "是否要清理缓存?") {
                    @Override
                    public void EnsureEvent() {
                        // Every step below runs on the thread that calls EnsureEvent, between
                        // showing and dismissing the loading dialog.
                        SettingsActivity.this.mLoadingDialog.showLoading(SettingsActivity.this);
                        CacheUtil.clearCache(SettingsActivity.this);
                        // The loop exits only once CacheUtil reports exactly the text "0.0B". Any
                        // other text, even one for an empty cache, keeps it spinning, and nothing
                        // after it runs until it exits.
                        while (true) {
                            if (CacheUtil.getTotalCacheSize(SettingsActivity.this).equals("0.0B")) {
                                break;
                            }
                        }
                        // Reads the size again so the label matches the cleared state before the
                        // success toast appears.
                        TotalCache();
                        SettingsActivity.this.mLoadingDialog.dismissLoading();
                        dismiss();
                        ToastUtils.showToast(SettingsActivity.this, "缓存清理成功");
                    }
                }.show();
                break;
            //安全中心
            case R.id.security_layout:
                intent.setClass(this, SecurityCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.user_help_layout:
                openActivity(UserHelpActivity.class);
                break;
            //登出
            case R.id.exit:
                // LoginOutDialog carries out the sign-out itself; this activity only shows it.
                new LoginOutDialog(this, "您确定要退出登录吗?").show();
                break;
            case R.id.lock_info:
                Intent intent2 = new Intent(this, com.nortator.smartapartment.ui.me.login.LoginActivity.class);
                // LoginActivity receives the integer extra "type" set to 3; what that value
                // selects is decided there.
                intent2.putExtra("type", 3);
                startActivity(intent2);
                break;
        }
    }


    /**
     * Collects the package name of every installed package (flags 0) and reports whether
     * packageName is among them. A null result from getInstalledPackages leaves the list empty, so
     * the answer is false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    /**
     * Wires the rows of the inflated store-picker layout. Each of the first five rows checks that
     * its store package is installed, then opens this app's details page in that store, or
     * otherwise shows a toast naming the missing store.
     */
    private void downloaderClickToApp(View view) {
        view.findViewById(R.id.rl_qq_downloader).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAvilible(SettingsActivity.this, "com.tencent.android.qqdownloader")) {
                    launchAppDetail("com.nortator.smartapartment", "com.tencent.android.qqdownloader");
                } else {
                    ToastUtils.showToast(SettingsActivity.this, "您的手机还未安装应用宝");
                }
            }
        });

        view.findViewById(R.id.rl_opp_phone_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAvilible(SettingsActivity.this, "com.oppo.market")) {
                    launchAppDetail("com.nortator.smartapartment", "com.oppo.market");
                } else {
                    ToastUtils.showToast(SettingsActivity.this, "您的手机还未安装oppo应用商店");
                }
            }
        });
        view.findViewById(R.id.rl_xiaomi_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAvilible(SettingsActivity.this, "com.xiaomi.market")) {
                    launchAppDetail("com.nortator.smartapartment", "com.xiaomi.market");
                } else {
                    ToastUtils.showToast(SettingsActivity.this, "您的手机还未安装小米应用商店");
                }
            }
        });
        view.findViewById(R.id.rl_vivo_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAvilible(SettingsActivity.this, "com.bbk.appstore")) {
                    launchAppDetail("com.nortator.smartapartment", "com.bbk.appstore");
                } else {
                    ToastUtils.showToast(SettingsActivity.this, "您的手机还未安装vivo应用商店");
                }
            }
        });
        view.findViewById(R.id.rl_huawei_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAvilible(SettingsActivity.this, "com.huawei.appmarket")) {
                    launchAppDetail("com.nortator.smartapartment", "com.huawei.appmarket");
                } else {
                    ToastUtils.showToast(SettingsActivity.this, "您的手机还未安装华为应用商店");
                }
            }
        });
        view.findViewById(R.id.rl_baidu_phone_helper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * 启动到应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     * @param marketPkg 应用商店app的包名
     */
    public void launchAppDetail(String appPkg, String marketPkg) {   //launchAppDetail( 包名，哪个市场的包名)
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A toast appears only when both the request code and the result code equal
        // MODIFY_PASSWORD; any other pair is ignored.
        if (requestCode == MODIFY_PASSWORD && resultCode == MODIFY_PASSWORD) {
            mOtherUtils.showToast("修改密码成功");
        }
    }

    /**
     * Shows the formatted size string from CacheUtil as returned, with no conversion here.
     */
    private void TotalCache() {
        Cach.setText(CacheUtil.getTotalCacheSize(this));
    }

    /**
     * Sends a checkappupdate query with AppFlag 0 and the current version name, after showing a
     * loading dialog. On success it hands the returned VersionInfo to initDialog or shows a toast
     * that the app is current.
     */
    public void CheckVersion() {
        mLoadingDialog.showLoading(this, false);
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("type", "checkappupdate");//检查更新
        parameters.put("AppFlag", 0);
        parameters.put("appVersion", mOtherUtils.getVersionName());
        httpUtil.getWithQuery(parameters, new LoggingCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean data) {
                // When the login and token check fails, the method returns here, before any of the
                // steps below run.
                if (!LoginHelper.checkLoginAndToken(SettingsActivity.this, data.AuthTicket)) return;

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissLoading();
                }
                // Only ret 0 is handled; any other ret value produces no dialog or toast.
                if (data.ret == 0) {
                    VersionInfo Info = data.obj;
                    // UpdateFlag 0 means no update. Flag 1 opens a dialog the back button can
                    // cancel. Any other non-zero value, say 2, calls initDialog(false, false,
                    // Info), so neither the back button nor an outside touch dismisses it.
                    if (Info.UpdateFlag != 0) {
                        if (Info.UpdateFlag == 1) {
                            initDialog(true, false, Info);
                        } else {
                            initDialog(false, false, Info);
                        }
                    } else {
                        mOtherUtils.showToast("已经是最新版本");
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                super.onError(throwable, b);
                // On a failed request the loading dialog is dismissed, and nothing else is shown
                // beyond what the parent onError does.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissLoading();
                }

            }
        });
    }

    /**
     * cancelable controls back-button cancel and cancelOnTouchOutside controls outside-touch
     * cancel. Every call shown passes false for cancelOnTouchOutside.
     */
    public void initDialog(boolean cancelable, boolean cancelOnTouchOutside, VersionInfo info) {
        // The dialog receives the server's VersionInfo directly and shows it with the DialogStyle
        // theme.
        UpdateDialog dialog = new UpdateDialog(SettingsActivity.this, R.style.DialogStyle, info);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }


    public void share_app_click(View view) {
        startActivity(new Intent(SettingsActivity.this, ShareActivity.class));
    }

    /**
     * Uses versionstate from onCreate. When a newer version was advertised, it shows the store
     * picker at the bottom of the screen; otherwise it shows a toast that the app is already
     * current.
     */
    public void app_up_click(View view) {
        if (versionstate) {
            View contentView = View.inflate(SettingsActivity.this, R.layout.dialog_select_downloader, null);
            MyDialog dialog = new MyDialog(this, contentView, 2);
            //设置dialog的位置在底部
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
            // The rows are found inside contentView, so wiring them after show still attaches the
            // listeners to the views on screen.
            downloaderClickToApp(contentView);
        } else ToastUtils.showToast(SettingsActivity.this, "已经是最新版本了");


    }

    //固件升级
    public void gujian_shenji_click(View view) {
        startActivity(new Intent(SettingsActivity.this, LockUpBookActivity.class));

    }
}
