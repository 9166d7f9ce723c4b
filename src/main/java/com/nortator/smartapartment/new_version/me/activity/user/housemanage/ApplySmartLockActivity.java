/*
 * Form screen for applying to install a smart lock on the house given by the "id" intent extra.
 * The user picks two door frame photos through ChoosePicDialog, enters three sizes, picks one of
 * four door materials, sets the hook radio option and picks a lock model from
 * NBLockInfoWebActivity. The click handlers and result callbacks store these in fields;
 * submitClick checks them in order, posts them as one JSON body and, after success, returns
 * RESULT_OK and closes. onActivityResult splits results between the lock model picker (request
 * 2001) and the photo dialog.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.web.NBLockInfoWebActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 智能锁申请页面
 */
public class ApplySmartLockActivity extends BaseActivity {

    @Bind(R.id.cb_one)
    CheckBox cb_one;
    @Bind(R.id.cb_two)
    CheckBox cb_two;
    @Bind(R.id.cb_three)
    CheckBox cb_three;
    @Bind(R.id.cb_fore)
    CheckBox cb_fore;
    @Bind(R.id.first_camera)
    ImageView first_camera;
    @Bind(R.id.camera)
    ImageView camera;
    @Bind(R.id.ed_first)
    EditText ed_first;
    @Bind(R.id.ed_second)
    EditText ed_second;
    @Bind(R.id.ed_three)
    EditText ed_three;
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;

    /**
     * Rebuilt by setCoverImage on each photo pick; onActivityResult forwards non-model results to
     * the latest one.
     */
    private ChoosePicDialog choosePicDialog;
    @Bind(R.id.first_image_house)
    ImageView first_image_house;
    @Bind(R.id.image_house)
    ImageView image_house;
    /**
     * -1 means no material chosen yet; the check box handlers set 0, 1, 3 or 4, and submit sends
     * it as "doormaterial".
     */
    private int rbCheckIndex = -1;
    /**
     * Base64 text of the two chosen photos; empty until a photo is picked, and submitClick refuses
     * to send while either is empty.
     */
    private String firstImageStr = "", secondImageStr = "";

    /**
     * Set by the radio group listener: 0 when rb_have is checked, 1 for any other choice; sent as
     * "ishook" and starts at 0 if the user never touches the group.
     */
    private int haved = 0;

    ArrayList<String> ImageArray = new ArrayList<>();
    ArrayList<String> ImageArray2 = new ArrayList<>();
    /**
     * Lock model code returned by NBLockInfoWebActivity; empty until one is picked, which blocks
     * submit.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_smart_lock);
        ButterKnife.bind(this);

        ImageArray.add("drawable://" + R.drawable.apply_lock_photo_1);
        ImageArray2.add("drawable://" + R.drawable.apply_lock_photo_2);
        initTitle();
        setTitle("申请安装");
        initData();
    }

    private void initData() {
        rg_layout.setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    MesDialog mesDialog;

    @Bind(R.id.txt_lock_code)
    TextView txt_lock_code;

    /**
     * Sets the static image size on ImagePagerActivity before opening it at index 0 with the first
     * sample picture; the right handler does the same with the second list.
     */
    public void left_photo_click(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, ImageArray, 0);
    }

    public void right_photo_click(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, ImageArray2, 0);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast: first
     * photo, second photo, length, width, thickness, material, then lock model. Only when all pass
     * is the JSON built and sent.
     */
    public void submitClick(View view) {
        if(TextUtils.isEmpty(firstImageStr)) {
            ToastUtils.showToast(getContext(), "请选择门框侧边图");
            return;
        }
        if(TextUtils.isEmpty(secondImageStr)) {
            ToastUtils.showToast(getContext(), "请选择门框扣边图");
            return;
        }
        if(TextUtils.isEmpty(ed_first.getText())) {
            ToastUtils.showToast(getContext(), "请输入侧边条长度");
            return;
        }
        if(TextUtils.isEmpty(ed_second.getText())) {
            ToastUtils.showToast(getContext(), "请输入侧边条宽度");
            return;
        }
        if(TextUtils.isEmpty(ed_three.getText())) {
            ToastUtils.showToast(getContext(), "请输入门的厚度");
            return;
        }
        if(rbCheckIndex ==-1){
            ToastUtils.showToast(getContext(),"请选择门的材质");
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastUtils.showToast(getContext(),"请选择物联网类型");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("profile", firstImageStr);
        jsonObject.put("buckles", secondImageStr);
        jsonObject.put("sidelength", ed_first.getText().toString());
        jsonObject.put("sidewidth", ed_second.getText().toString());
        jsonObject.put("thickness", ed_three.getText().toString());
        jsonObject.put("ishook", haved);
        jsonObject.put("doormaterial", rbCheckIndex);
        jsonObject.put("model", code);

        // The loading dialog is dismissed in both the success and the error callback, so it never
        // stays open after a reply.
        mLoadingDialog.show(getContext());
        // Posts the JSON string to "newsmartlockrecord/" followed by the "id" extra.
        HttpClient.post2("newsmartlockrecord/" + getIntent().getStringExtra("id"), jsonObject.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                mLoadingDialog.dismiss();

                // Confirming the success dialog sets RESULT_OK with an empty intent and closes, so
                // the screen that started this one knows an application was made.
                mesDialog = new MesDialog(ApplySmartLockActivity.this.getContext(), "申请智能锁成功") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mesDialog.dismiss();
                        setResult(Activity.RESULT_OK,new Intent());
                        finish();
                    }
                };
                mesDialog.show();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(ApplySmartLockActivity.this.getContext(), msg);
            }
        });
    }

    /**
     * The four material boxes act as one choice: checking one clears the other three. A tap on the
     * box already checked first unchecks it, so the else branch checks it again; for example, with
     * cb_one checked, tapping it again leaves it checked and rbCheckIndex at 0.
     */
    public void cb_one_click(View view) {
        if (cb_one.isChecked()) {
            rbCheckIndex = 0;
            cb_two.setChecked(false);
            cb_three.setChecked(false);
            cb_fore.setChecked(false);
        } else {
            cb_one.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);
    }

    /**
     * Same pattern as cb_one_click, storing 1.
     */
    public void cb_two_click(View view) {
        if (cb_two.isChecked()) {
            rbCheckIndex = 1;
            cb_one.setChecked(false);
            cb_three.setChecked(false);
            cb_fore.setChecked(false);
        } else {
            cb_two.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);
    }

    /**
     * Same pattern, storing 3.
     */
    public void cb_three_click(View view) {
        if (cb_three.isChecked()) {
            rbCheckIndex = 3;
            cb_one.setChecked(false);
            cb_two.setChecked(false);
            cb_fore.setChecked(false);
        } else {
            cb_three.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);
    }

    /**
     * Same pattern, storing 4.
     */
    public void cb_fore_click(View view) {
        if (cb_fore.isChecked()) {
            rbCheckIndex = 4;
            cb_one.setChecked(false);
            cb_three.setChecked(false);
            cb_two.setChecked(false);
        } else {
            cb_fore.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);
    }


    /**
     * Maps the radio choice to haved; only rb_have gives 0, any other id gives 1.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_have) {
                haved = 0;
            } else {
                haved = 1;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 2001 is the lock model picker started by select_lock; any non-null data for it
        // is taken as the chosen code and shown in the label. Every other result goes to the photo
        // dialog, if one was ever created.
        if(requestCode == 2001 && data != null) {
            code = data.getStringExtra("code");
            txt_lock_code.setText("物联网锁  " + code);
            LogUtils.debug("code==" + code);
        }else{
            if(choosePicDialog != null)
                choosePicDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Index 0 fills the first photo slot and any other value the second. The dialog may return
     * several paths joined by '#'; only the first is used, so "a.jpg#b.jpg" becomes [a.jpg, b.jpg]
     * and only a.jpg is shown and encoded. The chosen slot's camera icon is hidden and the picture
     * is decoded with sampling bounded by 1000 by 1000 before base64 encoding.
     */
    private void setCoverImage(final int index) {
        choosePicDialog = new ChoosePicDialog(getContext(), false, 0, 0) {
            @Override
            public void onCallBack(String path) {
                List<String> imageList = new ArrayList<>();
                if (path.indexOf("#") != -1) {
                    String[] str = path.split("#");
                    for (int i = 0; i < str.length; i++) {
                        imageList.add(str[i]);
                    }
                } else {
                    imageList.add(path);
                }
                if (index == 0) {
                    ApplySmartLockActivity.this.first_camera.setVisibility(View.GONE);
                    ImageLoader.loadImage(getContext(), imageList.get(0), ApplySmartLockActivity.this.first_image_house);
                    ApplySmartLockActivity.this.firstImageStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(imageList.get(0), 1000, 1000));
                } else {
                    ApplySmartLockActivity.this.camera.setVisibility(View.GONE);
                    ImageLoader.loadImage(getContext(), imageList.get(0), ApplySmartLockActivity.this.image_house);
                    ApplySmartLockActivity.this.secondImageStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(imageList.get(0), 1000, 1000));
                }
            }
        };
        choosePicDialog.show();
    }


    /**
     * Both the first-photo and change-first-photo handlers call setCoverImage(0); the other two
     * use 1 for the second slot.
     */
    public void getcoverphotoclick(View view) {
        setCoverImage(0);
    }

    public void gettwocoverphotoclick(View view) {
        setCoverImage(1);
    }

    public void changePhotoClick(View view) {
        setCoverImage(0);
    }

    public void changePhotoClick2(View view){
        setCoverImage(1);
    }

    /**
     * Request code 2001 here must match the check in onActivityResult, or the returned code would
     * go to the photo dialog instead.
     */
    public void select_lock(View view){
        Intent intent = new Intent(getContext(), NBLockInfoWebActivity.class);
        startActivityForResult(intent, 2001);
    }

}
