/*
 * Offers a camera-or-gallery choice, launches PictureSelector for the tapped option and hands the
 * picked path or paths to the subclass through onCallBack. The picker is launched from onClick,
 * but results reach the host Activity, which must forward them to onActivityResult. Request code
 * PictureConfig.CHOOSE_REQUEST marks a single pick and 2 marks a multi-pick. Constructor arguments
 * decide cropping (isCut), single versus multi-select gallery (CustomType) and the multi-select
 * limit (max).
 */
package com.nortator.smartapartment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.utils.PhotoStorage;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一使用拍照框
 */
public abstract class ChoosePicDialog extends Dialog implements View.OnClickListener {
    private final int REQUESTCODE_CAMERA = 222;
    private final int REQUESTCODE_IMAGE = 221;
    private final int CROP_IMAGE = 223;

    private String path = "";
    private Context mContext;
    private String tempPath;
    private int Type;
    private Uri imageUri;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int chooseMode = PictureMimeType.ofAll();// 全部.PictureMimeType.ofImage()：图片.ofVideo():视频.ofAudio():音频.
    /**
     * When true, single picks are cropped and onActivityResult returns the cropped path instead of
     * the original one.
     */
    private boolean isCut = true;
    /**
     * 0 opens a single-select gallery; any other value opens a multi-select gallery.
     */
    private int CustomType = 0;
    /**
     * Subtracted from 9 to cap the multi-select count, so 3 allows up to 6 more images.
     */
    private int max = 0;

    /**
     * Each constructor rejects a non-Activity context because the picker is started with mContext
     * cast to Activity. The check therefore fails at construction rather than at the first tap.
     */
    public ChoosePicDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("必须是Activity的引用");
        }
    }

    public ChoosePicDialog(Context context, int type) {
        super(context, R.style.DialogStyle);
        mContext = context;
        Type = type;
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("必须是Activity的引用");
        }
    }

    public ChoosePicDialog(Context context, boolean isCut) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.isCut = isCut;
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("必须是Activity的引用");
        }
    }

    public ChoosePicDialog(Context context, boolean isCut, int type, int picN) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.isCut = isCut;
        max = picN;
        CustomType = type;
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("必须是Activity的引用");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_album);
        findViewById(R.id.tvcamera).setOnClickListener(this);
        findViewById(R.id.tvphoto).setOnClickListener(this);
        View popLayout = findViewById(R.id.pop_layout);
        LinearLayout pictureLayout = (LinearLayout) findViewById(R.id.picture_layout);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Uses 0.618 of the screen width: a 1080 px screen gives 667, since the cast drops the
        // .44.
        popLayout.setMinimumWidth(((int) ((screenWidth) * 0.618)));
        pictureLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Receives one file path, or for a multi-pick several paths joined by "#".
     */
    public abstract void onCallBack(String filePath);

    @Override
    public void onClick(View view) {
        // Without mounted external storage, a toast is shown, the dialog closes and no picker is
        // launched.
        if (!PhotoStorage.isExternalStorageMounted()) {
            Toast.makeText(mContext, "无SdCard", Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        if (view.getId() == R.id.tvcamera) {
            // The camera is always single-select with request CHOOSE_REQUEST. Free-style cropping
            // follows isCut here, while both gallery branches pass true.
            PictureSelector.create((Activity) mContext)
                    .openCamera(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .minSelectNum(1)
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)
                    .enableCrop(isCut)
                    .freeStyleCropEnabled(isCut)
                    .showCropFrame(isCut)
                    .showCropGrid(isCut)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else if (view.getId() == R.id.tvphoto) {
            if (CustomType == 0) {
                PictureSelector.create((Activity) mContext)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .enableCrop(isCut)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(isCut)
                        .showCropGrid(isCut)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                // Multi-select returns with request code 2. The crop flags are passed, but the
                // result handler reads getPath, not the cropped path.
                PictureSelector.create((Activity) mContext)
                        .openGallery(chooseMode)//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .minSelectNum(1)
                        .imageSpanCount(4)// 每行显示个数
                        .maxSelectNum(9 - max)// 最大图片选择数量
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .enableCrop(isCut)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(isCut)
                        .showCropGrid(isCut)
                        .forResult(2);
            }
        }
        // The dialog closes as soon as either picker is launched; the result comes back later
        // through onActivityResult.
        dismiss();
    }

    /**
     * Any resultCode other than RESULT_OK, such as a cancel, is ignored without a callback, as is
     * any other request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        // Only the first item is read, since this request uses single selection.
                        if (isCut) {
                            path = selectList.get(0).getCutPath();
                        } else {
                            path = selectList.get(0).getPath();
                        }
                        onCallBack(path);
                    } else {
                        Toast.makeText(mContext, "请先选择照片", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                    break;
                case 2:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Clears the previous result so earlier paths are not prefixed onto the new
                    // list.
                    if (!(path.equals(""))) {
                        path = "";
                    }
                    if (selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            path += selectList.get(i).getPath() + "#";
                        }
                        // Drops the trailing "#", so "a.jpg#b.jpg#" becomes "a.jpg#b.jpg".
                        path = path.substring(0, path.length() - 1);
                        onCallBack(path);
                    } else {
                        Toast.makeText(mContext, "请先选择照片", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                    break;
            }
        }
    }
}
