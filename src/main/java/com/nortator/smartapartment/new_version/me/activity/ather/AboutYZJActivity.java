/*
 * Shows the app's about screen and offers an update through an app store when the caller reports a
 * newer version. onCreate compares the versionCode extra with the installed version, fills the
 * version text and red dot, and stores the result in versionstate. app_up_click reads that flag
 * and either toasts that the app is current or opens a bottom dialog. The dialog's store rows are
 * wired by downloaderClickToApp. Each row checks with isAvilible that its store is installed, then
 * calls launchAppDetail to open this app's page there.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.MyDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.ui.me.UserPolicyActivity;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutYZJActivity extends BaseActivity {
    private int versionCode;
    private String versionName;
    @Bind(R.id.version) TextView Version;
    /**
     * True when onCreate found a newer version. app_up_click uses it to choose between the store
     * dialog and the already-latest toast.
     */
    private boolean versionstate;
    @Bind(R.id.img_red_dian) ImageView img_red_dian;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_yzj);
        // Must follow setContentView, because binding looks up Version and img_red_dian as
        // required views in the layout that was just set.
        ButterKnife.bind(this);
        initTitle();
        setTitle("关于源自家");
        //获取版本信息
        versionCode = getIntent().getIntExtra("versionCode",0);
        // versionCode was read with a default of 0, so when the extra is missing the else branch
        // runs unless VersionUtils reports a negative installed code.
        versionName = getIntent().getStringExtra("versionName");
        // For example, extra 12 against installed 11 shows the prefixed new version name and the
        // red dot. Equal codes such as 11 and 11 fall to the else branch, which shows the
        // installed version name.
        if (versionCode>VersionUtils.getVersionCode(getContext())){
            Version.setText("新版本"+versionName);
            img_red_dian.setVisibility(View.VISIBLE);
            versionstate=true;
        }else {
            Version.setText(VersionUtils.getVersionName(getContext()));
            versionstate=false;
            img_red_dian.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    public void  user_service (View view){
        //用户协议
        openActivity(UserPolicyActivity.class);
    }
    /**
     * Only reads versionstate, so it depends on onCreate having run first to set the flag.
     */
    public void app_up_click(View view) {

        //有新版本时弹出应用商店选择框
        if (versionstate){
            // The inflated root is kept in a variable so that downloaderClickToApp can find the
            // store rows inside it once the dialog is built.
            View dialog = View.inflate(this, R.layout.dialog_select_downloader, null);
            MyDialog myDialog = new MyDialog(this, dialog, 2);
            // The gravity is set on the dialog window before show, so the dialog appears anchored
            // to the bottom of the screen.
            myDialog.getWindow().setGravity(Gravity.BOTTOM);
            myDialog.show();

            // 给下载器添加点击事件
            downloaderClickToApp(dialog);

        }else {
            ToastUtils.showToast(getContext(),"已经是最新版本了");
        }
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * 给下载器添加点击事件
     */
    private void downloaderClickToApp(View dialog) {

        // Every store row below follows the same pattern: check with isAvilible that the store's
        // package is installed, then open this app's details page in that store, otherwise toast
        // that the store is missing.
        dialog.findViewById(R.id.rl_qq_downloader).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 判断是否有应用宝应用
                        if (AboutYZJActivity.isAvilible(AboutYZJActivity.this.getContext(), "com.tencent.android.qqdownloader")) {

                            // The first argument is the package whose details page is opened, and
                            // the second limits the intent to this store.
                            launchAppDetail("com.nortator.smartapartment",
                                    "com.tencent.android.qqdownloader");
                        } else {
                            ToastUtils.showToast(getContext(),
                                    "您的手机还未安装应用宝");
                        }
                    }
                });

        dialog.findViewById(R.id.rl_opp_phone_shop).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 判断是否有opp应用商店
                        if (AboutYZJActivity.isAvilible(AboutYZJActivity.this.getContext(), "com.oppo.market")) {

                            launchAppDetail("com.nortator.smartapartment",
                                    "com.oppo.market");
                        } else {
                            ToastUtils.showToast(getContext(),
                                    "您的手机还未安装oppo应用商店");
                        }
                    }
                });
        dialog.findViewById(R.id.rl_xiaomi_shop).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 判断是否有小米应用商店
                        if (AboutYZJActivity.isAvilible(AboutYZJActivity.this.getContext(), "com.xiaomi.market")) {

                            launchAppDetail("com.nortator.smartapartment",
                                    "com.xiaomi.market");
                        } else {
                            ToastUtils.showToast(getContext(),"您的手机还未安装小米应用商店");
                        }
                    }
                });
        dialog.findViewById(R.id.rl_vivo_shop).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 判断是否有vivo应用商店
                        if (AboutYZJActivity.isAvilible(AboutYZJActivity.this.getContext(), "com.bbk.appstore")) {

                            launchAppDetail("com.nortator.smartapartment",
                                    "com.bbk.appstore");
                        } else {
                            ToastUtils.showToast(getContext(),"您的手机还未安装vivo应用商店");
                        }
                    }
                });
        dialog.findViewById(R.id.rl_huawei_shop).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 判断是否有华为应用商店
                        if (AboutYZJActivity.isAvilible(AboutYZJActivity.this.getContext(), "com.huawei.appmarket")) {

                            launchAppDetail("com.nortator.smartapartment",
                                    "com.huawei.appmarket");
                        } else {
                            ToastUtils.showToast(getContext(),"您的手机还未安装华为应用商店");
                        }
                    }
                });

        dialog.findViewById(R.id.rl_baidu_phone_helper).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * 判断手机是否安装应用
     *
     * @param packageName
     *            应用包名
     * @return true 已安装 false 未安装
     */
    public static boolean isAvilible(Context context, String packageName) {
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Every installed package name is copied into this list before a single contains check. A
        // null package list leaves it empty, so the result is false. A match must be exact: the
        // result is true only when packageName equals one of the installed names.
        List<String> packageNames = new ArrayList<String>();
        // 用于存储所有已安装程序的包名

        // 从packageInfos中将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * 跳转到应用市场应用详情
     */

    public void launchAppDetail(String appPkg, String marketPkg) {
        // Any exception from building or starting the intent, such as no activity being able to
        // handle the market link, is caught and only printed, so a failed jump leaves this screen
        // as it was.
        try {
            // A null or empty app package returns at once, because the details link needs an id.
            if (TextUtils.isEmpty(appPkg))
                return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // With an empty marketPkg the intent is left open to any app that handles market
            // links; otherwise only the named store package can receive it.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);

            // The new-task flag asks Android to start the store activity in a task of its own
            // rather than on top of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
