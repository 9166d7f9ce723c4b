/*
 * Shows the renter guide page and lets the user save an image from it to the gallery through a
 * long-press menu. onCreate registers the web view for context menus. onCreateContextMenu offers a
 * save item only when an image was hit. The item shows the loading dialog and calls getBitMBitmap,
 * which downloads and decodes the image on a background thread. The result comes back through
 * handler as message 1 or 2, which dismisses the dialog and toasts on the main thread.
 */
package com.nortator.smartapartment.new_version.me.web;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.nortator.smartapartment.new_version.base.BaseWebActivity;
import com.nortator.smartapartment.utils.PhotoStorage;
import com.nortator.smartapartment.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class RenterAppUseWebActivity extends BaseWebActivity {
    /**
     * Written by the download thread and passed straight to saveToGallery; holds the most recently
     * decoded bitmap.
     */
    Bitmap map=null;

    @Override
    public void onPressRightButton() {

    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there. Message
     * 1 means saved and any other value means failure; both paths dismiss the dialog shown before
     * the download.
     */
    Handler handler=new Handler(){

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(),"保存成功");
            }else {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(),"保存失败");

            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("房客APP租房操作指南");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);//设置支持缩放
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebview().loadUrl("http://share.rental.example/shouce4.html");
        //注册上下文菜单
        registerForContextMenu(getWebview());
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    protected void ShouldOverrideUrlLoading(String url) {
    }
    /**
     * Android does not allow network access on the main thread, so the fetch, decode and save all
     * run on a new thread, and only the handler touches the UI.
     */
    public void getBitMBitmap(final String urlString) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(urlString);
                    URLConnection conn = url.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    try {
                        map=BitmapFactory.decodeStream(is);
                    } finally {
                        // Closing in finally releases the stream even when decoding throws.
                        is.close();
                    }

                    // The boolean from saveToGallery alone decides between the success and failure
                    // messages.
                    if(PhotoStorage.saveToGallery(getContext(),map)){
                        handler.sendEmptyMessage(1);
                    }else {
                        handler.sendEmptyMessage(2);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException from the URL, the connection or the read also sends message
                    // 2, so the loading dialog is still dismissed.
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Captured as final so the menu listener can read the image address later, when the item
        // is clicked.
        final WebView.HitTestResult hitTestResult = getWebview().getHitTestResult();
        // 如果是图片类型或者是带有图片链接的类型
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.setHeaderTitle("");
            menu.add(0, 1, 0, "点击保存").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // 保存图片
                    String imgUrl = hitTestResult.getExtra();
                    // Only a valid URL starts a download; otherwise a toast reports failure and
                    // the loading dialog is never shown.
                    if (URLUtil.isValidUrl(imgUrl)) {
                        mLoadingDialog.show(getContext());
                        getBitMBitmap(imgUrl);

                    } else {
                        Toast.makeText(getContext(), "下载失败", Toast.LENGTH_LONG).show();
                    }
                    // Returning false marks the click as not consumed, so normal context-item
                    // handling can still run.
                    return false;
                }
            });
        }
    }
}
