/*
 * Displays an invoice PDF whose URL comes from the "pdf" intent extra, using the same
 * pager-and-progress layout as the contract screens. The pager is built with this activity as its
 * download listener. onSuccess hides the progress bar and places the pager, and onFailure hides it
 * and shows an error toast.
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
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.utils.ToastUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

public class PDFInvoiceReadActivity extends BaseActivity implements DownloadFile.Listener {
    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;
    private String mUrl = "";

    private String destinationPath = "";
    private ProgressBar pb_bar;
    private RelativeLayout pdf_root;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_database);
        ButterKnife.bind(this);
        initTitle();
        setTitle("发票");
        initView();
        // Read before setDownloadListener, because the pager takes the URL when it is constructed.
        mUrl = getIntent().getStringExtra("pdf");
        setDownloadListener();
    }


    protected void initView() {
        pdf_root = (RelativeLayout) findViewById(R.id.remote_pdf_root);
        pb_bar = (ProgressBar) findViewById(R.id.pb_bar);
    }


    protected void setDownloadListener() {
        // Passing this activity as listener routes the download result to onSuccess or onFailure.
        remotePDFViewPager = new RemotePDFViewPager(this, mUrl, PDFInvoiceReadActivity.this);
        remotePDFViewPager.setId(R.id.pdfViewPager);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        pb_bar.setVisibility(View.GONE);
        // Only the file name extracted from the URL reaches the adapter.
        adapter = new PDFPagerAdapter(this, es.voghdev.pdfviewpager.library.util.FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);
        updateLayout();


        this.destinationPath = destinationPath;
    }

    @Override
    public void onProgressUpdate(int progress, int total) {


    }

    private void updateLayout() {
        // Removes the root's existing children, leaving the pager as its only child.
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
