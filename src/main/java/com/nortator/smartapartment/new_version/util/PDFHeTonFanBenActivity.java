/*
 * Displays a contract PDF from a fixed URL in the same pager-and-progress layout as the other PDF
 * screens, with no download or email actions. onCreate sets the URL and then creates the pager,
 * which reports back to this activity. onSuccess hides the progress bar and places the pager, and
 * onFailure hides it and shows an error toast.
 */
package com.nortator.smartapartment.new_version.util;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.EmailDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.utils.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class PDFHeTonFanBenActivity extends BaseActivity implements DownloadFile.Listener {
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private String mUrl = "";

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
        // Set before setDownloadListener, because the pager takes the URL when it is constructed.
        mUrl = "http://docs.example/hose.pdf";
        setDownloadListener();
    }


    protected void initView() {
        pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
        pb_bar = (ProgressBar) findViewById(R.id.pb_bar);
    }


    protected void setDownloadListener() {
        // This activity is the pager's listener, so the download result arrives in onSuccess or
        // onFailure below.
        remotePDFViewPager = new RemotePDFViewPager(this, mUrl, PDFHeTonFanBenActivity.this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        fileUrl = url;
        pb_bar.setVisibility(View.GONE);
        // The adapter is given only the file name extracted from the URL.
        adapter = new PDFPagerAdapter(this, es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();


        this.destinationPath = destinationPath;
    }

    @Override
    public void onProgressUpdate(int progress, int total) {


    }

    private void updateLayout() {
        // Clears the root's children so the pager is added as its only child.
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
    }
}
