/*
 * Lets the user take a photo or pick one from the gallery, sends the image through a crop screen,
 * and hands the cropped file path to the abstract onCallBack. A click in the dialog starts the
 * camera or the gallery through the host Activity's startActivityForResult and then dismisses the
 * dialog. The host Activity must therefore keep this instance and forward its onActivityResult
 * calls here. The flow runs from camera or gallery, to startPhotoZoom, to the crop result, with
 * imageUri, tempPath and path carrying state between those calls.
 */
package com.nortator.smartapartment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.ui.me.login.ImageCutActivity;
import com.nortator.smartapartment.ui.me.login.ImageRectangleCutActivity;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.PhotoStorage;

import java.io.File;

/**
 * 拍照或从相册选取的自定义弹出菜单
 */
public abstract class AlbumDialog extends Dialog implements
        View.OnClickListener {
    // 从照相机选取请求码
    private final int REQUESTCODE_CAMERA = 222;
    // 从相册选取请求码
    private final int REQUESTCODE_IMAGE = 221;
    // 剪切图片
    private final int CROP_IMAGE = 223;
    // 当前Activity
    private Context mContext;
    // 拍照输出或选取的图片Uri
    private Uri imageUri;

    /**
     * Chooses the crop screen in startPhotoZoom: 2 picks ImageRectangleCutActivity, and any other
     * value, including the 0 left by the one-argument constructor, picks ImageCutActivity.
     */
    private int Type;

    /**
     * Receives the string the crop screen returned under the "path" extra; it is called only from
     * the crop branch of onActivityResult.
     */
    public abstract void onCallBack(String path);

    public AlbumDialog(Context mContext) {
        super(mContext, R.style.DialogStyle);

        this.mContext = mContext;
        // The context is later cast to Activity to start other screens for a result, so any other
        // kind of Context is rejected here.
        if (!(mContext instanceof Activity)) {
            throw new IllegalArgumentException("必须是Activity的引用");
        }
    }

    public AlbumDialog(Context mcontext, int type) {
        super(mcontext, R.style.DialogStyle);

        this.mContext = mcontext;
        this.Type = type;
        if (!(mContext instanceof Activity)) {
            throw new IllegalArgumentException("必须是Activity的引用");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_album);

        findViewById(R.id.tvcamera).setOnClickListener(this);
        findViewById(R.id.tvphoto).setOnClickListener(this);
        View parent = findViewById(R.id.pop_layout);
        LinearLayout lin_photo = (LinearLayout) findViewById(R.id.picture_layout);

        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        // Example: on a 1080-pixel-wide screen the menu is at least (int)(1080 * 0.618) = 667
        // pixels wide.
        parent.setMinimumWidth((int) (widthPixels * 0.618));
        lin_photo.setBackgroundColor(mContext.getResources().getColor(
                R.color.white));
    }

    @Override
    public void onClick(View v) {
        // Both the camera and the gallery flows need external storage, so without it the dialog
        // only shows a toast and closes.
        if (!PhotoStorage.isExternalStorageMounted()) {
            Toast.makeText(mContext, "无SdCard", Toast.LENGTH_SHORT).show();
            this.dismiss();
            return;
        }
        if (v.getId() == R.id.tvcamera) {
            toCamera();
        } else if (v.getId() == R.id.tvphoto) {
            toPhotos();
        }
        // The dialog closes right after launching, and the result arrives later at the host
        // Activity, not at this dialog.
        this.dismiss();
    }

    private String path;
    private String tempPath;

    // 调用照相机拍照
    public void toCamera() {
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!path.exists()) {
            path.mkdirs();
        }
        // tempPath keeps the file URI string so that the crop branch can delete the raw camera
        // photo once cropping is done.
        tempPath = "file://" + path.getAbsolutePath() + File.separator + ImageUtils.createImageFileName();
        imageUri = Uri.parse(tempPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to imageUri, which is why the camera
        // branch of onActivityResult ignores the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

        ((Activity) mContext).startActivityForResult(intent, REQUESTCODE_CAMERA);
    }

    // 调用相册选取
    public void toPhotos() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/jpeg");
        ((Activity) mContext).startActivityForResult(intent, REQUESTCODE_IMAGE);
    }

    /**
     * 在使用系统相机或系统图库回传图片资源时使用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the request codes 221, 222 and 223 are handled. Any other code, or any result other
        // than RESULT_OK, is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_IMAGE:// 来自相册选取
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    Cursor cursor = ((Activity) mContext).getContentResolver().query(
                            uri, new String[]{MediaStore.Images.Media.DATA},
                            null, null, null);
                    if (null == cursor) {
                        return;
                    }
                    try {
                        path = null;
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // path stays null when the column is missing or the cursor has no rows,
                        // and the check below turns that into a toast.
                        if (index >= 0 && cursor.moveToFirst()) {
                            path = cursor.getString(index);
                        }
                    } finally {
                        cursor.close();
                    }
                } else {
                    path = uri.getPath();
                }
                if (path == null) {
                    Toast.makeText(mContext, "相片路径有异常", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The resolved path, which has no scheme, replaces imageUri and goes to the crop
                // screen.
                imageUri = Uri.parse(path);
                startPhotoZoom(imageUri);
                break;
            case REQUESTCODE_CAMERA:
                // Uses the imageUri set in toCamera, where the camera saved the photo.
                startPhotoZoom(imageUri);
                break;
            case CROP_IMAGE:
                path = data.getStringExtra("path");
                // Deletes the raw camera file behind tempPath before the cropped path is handed to
                // onCallBack.
                if (!TextUtils.isEmpty(tempPath)) {
                    File f = new File(Uri.parse(tempPath).getPath());
                    if (f.exists())
                        f.delete();
                }
                onCallBack(path);
                break;
        }

    }

    /**
     * 可在此处对图片剪切
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        if (Type == 1) {
            intent.setClass(mContext, ImageCutActivity.class);
        } else if (Type == 2) {
            intent.setClass(mContext, ImageRectangleCutActivity.class);
        } else {
            intent.setClass(mContext, ImageCutActivity.class);
        }
        intent.setDataAndType(uri, "image/jpeg");
        ((Activity) mContext).startActivityForResult(intent, CROP_IMAGE);
    }

}
