/*
 * Shows a fixed help page for setting up the smart lock in the app, and lets the user long-press
 * an image on it to save that image to the gallery. onCreate configures the WebView and registers
 * it for a context menu. onCreateContextMenu adds a save item when the press hits an image;
 * clicking that item shows the loading dialog and calls getBitMBitmap. getBitMBitmap downloads and
 * decodes the image on a new thread, saves it through PhotoStorage, and posts 1 or 2 to handler,
 * which dismisses the dialog and shows a toast with the result on the main thread.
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

public class AppSetLockWebActivity extends BaseWebActivity {
    /**
     * Last image decoded by the download thread; it is written off the main thread.
     */
    Bitmap map = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        setTitle("APP设置智能门锁功能");
        getWebview().setVerticalScrollbarOverlay(true);
        WebSettings settings = getWebview().getSettings();
        // Wide viewport together with overview mode fits the page to the screen width;
        // setSupportZoom(false) turns user zoom off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(false);
        // LOAD_NO_CACHE makes every visit fetch the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        getWebview().loadUrl("http://share.smartlock.example/shouce2.html");
        // Without this registration, long presses on the WebView would not reach
        // onCreateContextMenu.
        registerForContextMenu(getWebview());
    }

    @Override
    protected void ShouldOverrideUrlLoading(String url) {

    }

    public void getBitMBitmap(final String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL imgUrl = new URL(url);
                    URLConnection conn = imgUrl
                            .openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    try {
                        map = BitmapFactory.decodeStream(is);
                    } finally {
                        // The stream is closed in finally, so it is released even when decoding
                        // throws.
                        is.close();
                    }
                    if (PhotoStorage.saveToGallery(getContext(), map)) {
                        // The result goes through handler because the dialog and the toast have to
                        // be touched on the main thread.
                        handler.sendEmptyMessage(1);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any IOException from connecting or reading is reported as a failure.
                    handler.sendEmptyMessage(2);
                }
            }
        }).start();
    }

    /**
     * Created while the activity is being constructed on the main thread, so its messages are
     * handled there. Only what == 1 counts as success; every other value, including 2, shows the
     * failure toast. Both branches dismiss the dialog that the menu click opened.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), "保存成功");
            } else {
                mLoadingDialog.dismissDialog();
                ToastUtils.showToast(getContext(), "保存失败");
            }
        }

        ;
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        super.onCreateContextMenu(menu, v, menuInfo);
        final WebView.HitTestResult result = getWebview().getHitTestResult();
        // The hit test describes what lay under the long-press; only plain images and linked
        // images get the save item.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.setHeaderTitle("");
            menu.add(0, 1, 0, "点击保存").setOnMenuItemClickListener(new MenuItem
                    .OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // For these hit types, getExtra holds the image URL; an invalid URL shows a
                    // toast and starts no download, so no dialog is left open.
                    final String imgUrl = result.getExtra();
                    if (URLUtil.isValidUrl(imgUrl)) {
                        mLoadingDialog.showDialog(getContext());
                        getBitMBitmap(imgUrl);
                    }else {
                        Toast.makeText(getContext(), "下载失败", Toast.LENGTH_LONG).show();
                    }
                    // Returning false lets the menu's normal item handling continue after this
                    // listener.
                    return false;
                }
            });
        }

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }


}
