/*
 * A confirmation screen where the installer adds four photos before marking an order complete: the
 * smart lock, the door number, and the front and back of the service card. Each slot opens a
 * picture dialog. The dialog's callback shows the chosen image, hides that slot's camera
 * placeholder and stores a Base64 string of the downsampled image in a per-slot field. finishClick
 * checks the four strings in order, asks for confirmation, and posts them with the order id from
 * the launching intent. A success sets RESULT_OK and closes the screen. Separate click handlers
 * open full-screen sample pictures for each slot.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TakePhotoFinishOrderActivity extends BaseActivity {
    @Bind(R.id.three_cameras)
    ImageView three_cameras;
    @Bind(R.id.three_image_house)
    ImageView three_image_house;
    @Bind(R.id.fore_cameras)
    ImageView fore_cameras;
    @Bind(R.id.fore_image_house)
    ImageView fore_image_house;

    @Bind(R.id.first_cameras)
    ImageView first_camera;
    @Bind(R.id.first_image_house)
    ImageView first_image_house;
    @Bind(R.id.cameras)
    ImageView camera;
    @Bind(R.id.image_house)
    ImageView image_house;
    /**
     * An empty string means no photo has been chosen for that slot yet; finishClick relies on
     * this.
     */
    private String firstImageStr = "";//智能锁照片
    private String secondImageStr = "";//门牌号
    private String threeImageStr = "";//服务卡正面照片
    private String foreImageStr = "";//服务卡背面照片
    /**
     * Holds the most recently created picker so that onActivityResult can pass camera or album
     * results back to it.
     */
    private ChoosePicDialog choosePicDialog;
    ArrayList<String> ImageArray = new ArrayList<String>();
    ArrayList<String> ImageArray2 = new ArrayList<String>();
    private ArrayList<String> imageArray3 = new ArrayList<>();
    private ArrayList<String> imageArray4 = new ArrayList<>();

    /**
     * Kept in a field so that the confirm handler inside the anonymous subclass can dismiss its
     * own dialog.
     */
    private CustomDialog dialog;

    /**
     * The sample lists are filled before the views are bound. The title is set before
     * ButterKnife.bind, so it does not depend on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo_finish_order_new);
        ImageArray.add("drawable://" + R.drawable.finish_order_photo_1);
        ImageArray2.add("drawable://" + R.drawable.finish_order_photo_2);
        imageArray3.add("drawable://" + R.drawable.finish_order_photo_3);
        imageArray4.add("drawable://" + R.drawable.finish_order_photo_4);
        initTitle();
        setTitle("确认完成");
        ButterKnife.bind(this);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This stays null until a slot has been tapped; only the latest picker receives the
        // result.
        if (choosePicDialog != null) {
            choosePicDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void left_photo_click(View view) {
        // imageSize is a static field on ImagePagerActivity, so it is set to 200x200 on every call
        // before the pager starts at index 0.
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext,
                ImageArray, 0);

    }

    public void right_photo_click(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext,
                ImageArray2, 0);

    }

    public void left_photo_click1(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext,
                imageArray3, 0);

    }

    public void right_photo_click1(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext,
                imageArray4, 0);

    }

    //选择图片并显示到对应位置
    private void setCoverImage(final int position) {
        // Creates a fresh picker on each call and overwrites the field, so a second pick for a
        // slot replaces that slot's earlier photo.
        final int selectPic = 0;
        //调用弹窗控件：CHOOSE FROM THE ALBUM OR TAKE PICTURE
        choosePicDialog = new ChoosePicDialog(getContext(),
                false, selectPic, 0) {
            @Override
            public void onCallBack(String path) {
                List<String> resultList = new ArrayList<String>();
                // The returned path may join several paths with '#'. For example, "a.jpg#b.jpg"
                // becomes ["a.jpg", "b.jpg"], and only element 0 ("a.jpg") is used below.
                if (path.indexOf("#") != -1) {
                    String[] result = path.split("#");
                    for (int i = 0; i < result.length; i++) {
                        resultList.add(result[i]);
                    }
                } else {
                    resultList.add(path);
                }
                // Position 0 is the smart-lock slot. Its placeholder is hidden so the loaded image
                // shows in first_image_house.
                if (position == 0) {
                    //操作控件显示
                    first_camera.setVisibility(View.GONE);
                    //显示加载图片
                    ImageLoader.displayImage(getContext(), resultList.get(0),
                            first_image_house);
                    //转换图片格式
                    Bitmap smallBitmap = ImageUtils.decodeSampledBitmap(
                            resultList.get(0), 1000, 1000);
                    // The photo is decoded scaled down to about 1000px a side before encoding.
                    firstImageStr = ImageUtils.bitmapToBase64(smallBitmap);
                }
                // Position 1 is the door-number slot, which uses the camera and image_house views.
                if (position == 1) {
                    //操作控件显示
                    camera.setVisibility(View.GONE);
                    //显示加载图片
                    ImageLoader.displayImage(getContext(), resultList.get(0),
                            image_house);
                    //转换图片格式
                    Bitmap bitmap = ImageUtils
                            .decodeSampledBitmap(resultList.get(0), 1000, 1000);
                    secondImageStr = ImageUtils.bitmapToBase64(bitmap);
                }
                // Position 2 is the front of the service card.
                if (position == 2) {
                    //操作控件显示
                    three_cameras.setVisibility(View.GONE);
                    //显示加载图片
                    ImageLoader.displayImage(getContext(), resultList.get(0),
                            three_image_house);
                    //转换图片格式
                    Bitmap smallBitmap = ImageUtils.decodeSampledBitmap(
                            resultList.get(0), 1000, 1000);
                    threeImageStr = ImageUtils.bitmapToBase64(smallBitmap);
                }
                // Position 3 is the back of the service card. Any position other than 0–3 matches
                // no branch and changes nothing.
                if (position == 3) {
                    //操作控件显示
                    fore_cameras.setVisibility(View.GONE);
                    //显示加载图片
                    ImageLoader.displayImage(getContext(), resultList.get(0),
                            fore_image_house);
                    //转换图片格式
                    Bitmap smallBitmap = ImageUtils.decodeSampledBitmap(
                            resultList.get(0), 1000, 1000);
                    foreImageStr = ImageUtils.bitmapToBase64(smallBitmap);
                }
            }
        };
        // The dialog is stored in the field before it is shown, so a result that comes back
        // through onActivityResult can reach it.
        choosePicDialog.show();
    }

    //上传智能锁图片事件
    public void changePhotoClick1(View view) {
        // Both the first-pick and change handlers of a slot call the same position, so changing a
        // photo simply repeats the pick.
        setCoverImage(0);
    }
    public void getcoverphotoclick1(View view) {
        setCoverImage(0);
    }

    //上传门牌号图片事件
    public void gettwocoverphotoclick2(View view) {
        setCoverImage(1);
    }
    public void changePhotoClick2(View view) {
        setCoverImage(1);
    }

    //上传服务卡正面图片
    public void getthreecoverphotoclick3(View view) {
        setCoverImage(2);
    }
    public void changePhotoClick3(View view) {
        setCoverImage(2);
    }

    //上传服务卡背面图片
    public void getforecoverphotoclick4(View view) {
        setCoverImage(3);
    }
    public void changePhotoClick4(View view) {
        setCoverImage(3);
    }

    //完成提交图片信息
    public void finishClick(View view) {
        // The checks run in slot order. Only the first missing photo is reported, and no request
        // is sent.
        if (TextUtils.isEmpty(firstImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择智能锁图片");
            return;
        }
        if (TextUtils.isEmpty(secondImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择门牌号图片");
            return;
        }
        if (TextUtils.isEmpty(threeImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择服务卡正面图片");
            return;
        }
        if (TextUtils.isEmpty(foreImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择服务卡背面图片");
            return;
        }

        // The request is built only when the user confirms, so cancelling leaves every chosen
        // photo in place.
        dialog = new CustomDialog(getContext(), "确定完成安装？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                JSONObject object = new JSONObject();
                object.put("lockpic", firstImageStr);//智能锁照片
                object.put("doorpic", secondImageStr);//门牌
                object.put("protofrontpic", threeImageStr);//服务卡正面
                object.put("protoreversepic", foreImageStr);//服务卡背面
                dialog.dismiss();

                mLoadingDialog.showLoading(getContext());
                // The order id comes from the "id" extra of the starting intent and is appended to
                // the endpoint path. The JSON body carries all four Base64 images.
                HttpClient.post2("setterorder/overorder/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        mLoadingDialog.dismissLoading();
                        // Returns RESULT_OK with an empty intent to the caller before the screen
                        // closes.
                        setResult(RESULT_OK, new Intent());
                        finish();
                        ToastUtils.showToast(getContext(), "订单已完成，请到完成订单列表里查看");

                    }

                    @Override
                    public void onError(Call call, String message) {
                        // On failure the screen stays open with the photos kept, so the user can
                        // submit again.
                        ToastUtils.showToast(getContext(), message);
                        mLoadingDialog.dismissLoading();
                    }
                });
            }
        };
        dialog.show();
    }

}
