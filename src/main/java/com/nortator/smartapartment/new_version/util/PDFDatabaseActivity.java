/*
 * Shows a rental contract PDF whose URL arrives in the "pdf" intent extra, using a
 * RemotePDFViewPager that reports to this activity as its DownloadFile.Listener. Once onSuccess
 * runs, the pager goes into the root layout, the right title button becomes a download action and
 * an email button appears. The email button posts the file URL and an entered address to the
 * server. The download action moves the downloaded file to the root of external storage, using the
 * destinationPath that is recorded only in onSuccess.
 */
package com.nortator.smartapartment.new_version.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.EmailDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import okhttp3.Call;

public class PDFDatabaseActivity extends BaseActivity implements DownloadFile.Listener {
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private String mUrl = "";

    @Bind(R.id.txt_send_email)
    TextView txt_send_email;
    private String destinationPath = "";
    private String fileUrl = "";
    private ProgressBar pb_bar;
    private RelativeLayout pdf_root;

    EmailDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database);
        ButterKnife.bind(this);
        initTitle();
        setTitle("租房合同");
        initView();
        // mUrl must be read before setDownloadListener, because the pager takes the URL when it is
        // constructed.
        mUrl = getIntent().getStringExtra("pdf");
        setDownloadListener();
    }


    protected void initView() {
        pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
        pb_bar = (ProgressBar) findViewById(R.id.pb_bar);
    }


    protected void setDownloadListener() {
        // The pager is created with this activity as listener, so onSuccess and onFailure below
        // receive the download result.
        remotePDFViewPager = new RemotePDFViewPager(this, mUrl, PDFDatabaseActivity.this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }


    @Override
    public void onSuccess(final String url, String destinationPath) {
        fileUrl = url;
        pb_bar.setVisibility(View.GONE);
        // The adapter is given only the file name taken from the URL, not destinationPath.
        adapter = new PDFPagerAdapter(this, es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        // The pager is added to the layout only after its adapter is set.
        updateLayout();
        getRightTitle().setText("下载");
        txt_send_email.setVisibility(View.VISIBLE);
        txt_send_email.setText("发送邮箱");
        txt_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new EmailDialog(getContext(), "") {
                    @Override
                    public void EnsureEvent(String user_mail) {
                        super.EnsureEvent(user_mail);
                        mLoadingDialog.showLoading(getContext());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("url", url);
                        jsonObject.put("addressee", user_mail);
                        // Posts {"url", "addressee"} as JSON. Both outcomes close the email dialog
                        // and the loading indicator, so after an error the user has to open the
                        // dialog again.
                        HttpClient.post2("user/send/email", jsonObject.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                ToastUtils.showToast(getContext(), "发送成功,请注意查收邮件");
                                PDFDatabaseActivity.this.dialog.dismiss();
                                mLoadingDialog.dismissLoading();
                            }

                            @Override
                            public void onError(Call call, String msg) {
                                ToastUtils.showToast(getContext(), msg);
                                PDFDatabaseActivity.this.dialog.dismiss();
                                mLoadingDialog.dismissLoading();
                            }
                        });
                    }
                };
                dialog.show();
            }
        });

        // Kept for onPressRightButton; it stays "" until a download has succeeded.
        this.destinationPath = destinationPath;
    }

    @Override
    public void onProgressUpdate(int progress, int total) {


    }

    private void updateLayout() {
        // Clears the root's children, so the pager becomes its only child.
        pdf_root.removeAllViewsInLayout();
        pdf_root.addView(remotePDFViewPager,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onFailure(Exception e) {
        pb_bar.setVisibility(View.GONE);
        ToastUtils.showToast(getContext(), "数据加载错误");
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
        // Every path below dismisses this loading indicator: the catch branch does so before
        // returning, and the success path does so before showing its dialog.
        mLoadingDialog.showLoading(getContext());

        try {
            // Uses a fixed target name at the storage root, so every contract goes to the same
            // path.
            FileUtils.moveFile(destinationPath, Environment.getExternalStorageDirectory() + "/租房合同" + ".pdf", false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("錯誤：" + e);
            ToastUtils.showToast(getContext(), "错误：下载失败");
            mLoadingDialog.dismissLoading();
            return;
        }
        mLoadingDialog.dismissLoading();
        new CustomDialog(getContext(), "下载成功，请到文件管理手机存储的根目录查看") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                this.dismiss();

            }
        }.show();
    }

    /**
     * 根据包名打开应用
     */
    public static void openOtherApp(Context context, String packagename) {
        // Starts the launch intent that the package manager reports for the given package name.
        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(packagename);
        context.startActivity(mainIntent);
    }
}
