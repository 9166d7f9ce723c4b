/*
 * Screen that creates a new shop or edits the one it was given, and submits it to the server only
 * after its address geocodes. initControl reads the Add extra, where 1 means edit, prefills the
 * form in edit mode, and sets up the picture dialog and the geocoder. Picking an image previews it
 * and uploads it at once, and a successful upload stores the returned URL in mDefaultPicurl and
 * sets isUpload. Submit checks the two address fields and starts an asynchronous geocode.
 * onGetGeoCodeResult stores the coordinates, validates the rest and calls EditShop or addShop,
 * whose success dialog broadcasts ModifyBusinessInfo and closes the screen.
 */
package com.nortator.smartapartment.ui.me.become;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.CustomView;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.entity.me.become.ShopInfo;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;

import java.io.File;

/**
 * 添加或修改商家
 */
public class BusinessDetailActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.back_camera)
    ImageView imgCamera;
    @Bind(R.id.img_list)
    ImageView imgList;
    @Bind(R.id.custom_view)
    CustomView customView;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rtContent)
    TextView rtContent;
    @Bind(R.id.business_title)
    EditText tvBusinessTitle;//商家标题
    @Bind(R.id.address)
    EditText tvAddress;
    @Bind(R.id.legal_address)
    EditText edLegalAddress;//商家描述
    @Bind(R.id.ed_detail_address)
    EditText edDetailAddress;//详细地址

    /**
     * Built once in CallPhotoDialog, and onActivityResult forwards to it, so it must exist before
     * any picker result can arrive.
     */
    private ChoosePicDialog mChoosePicDialog;
    /**
     * Picture URL that is sent as picture. An empty value means no picture yet, which
     * onGetGeoCodeResult rejects. Edit mode seeds it with the shop's existing picture URL.
     */
    private String mDefaultPicurl = "";
    /**
     * True only when mDefaultPicurl belongs to the image the user last chose. It is set in edit
     * mode, cleared when a new image is picked, and set again only when that upload succeeds.
     */
    private Boolean isUpload = false;
    private ShopInfo mShopInfo;
    /**
     * These form values are captured during submit, and addShop and EditShop send them as they
     * stand, so both must run only after that capture.
     */
    private String mBusinessTitle = null;//标题
    private String mAddress = null;//地址
    private String mLegalAddress = null;//描述
    private String mDetailAddress = null;//详细地址
    /**
     * Coordinates are kept as strings. Edit mode loads them from the shop, and every successful
     * geocode overwrites them.
     */
    private String mLongitude = null;//经度
    private String mLatitude = null;//纬度
    /**
     * Mode flag from the Add intent extra. The value 1 edits mShopInfo, and any other value,
     * including the default 0, adds a new shop.
     */
    int Add = 0;
    //搜索相关
    private GeoCoder mSearch = null; // 地理编码搜索模块

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_detail);
        // Fields must be bound before initControl, because it writes to them right away.
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, so a plain start of this screen is add mode.
            Add = intent.getIntExtra("Add", 0);
        }
        if (Add == 1) {
            mTitle.setText("修改商家");
            // Edit mode expects a ShopInfo parcelable under data, and its fields fill the form.
            mShopInfo = intent.getParcelableExtra("data");
            tvBusinessTitle.setText(mShopInfo.shopname);
            tvAddress.setText(mShopInfo.region);
            edDetailAddress.setText(mShopInfo.shopaddress);
            edLegalAddress.setText(mShopInfo.introduce);
            mDefaultPicurl = mShopInfo.picture;
            mLongitude = mShopInfo.longitude;
            mLatitude = mShopInfo.latitude;
            // The stored picture is shown in imgList and counts as already uploaded, so saving an
            // edit without choosing a new image passes the picture and upload checks.
            mImageUtils.loadImage(mShopInfo.picture, imgList);
            imgLogo.setVisibility(View.GONE);
            isUpload = true;
        } else {
            mTitle.setText("添加商家");
        }
        rtContent.setVisibility(View.VISIBLE);
        rtContent.setText("提交");
        rtContent.setTextColor(getResources().getColor(R.color.red));
        imgMessage.setVisibility(View.GONE);
        // The picker must be built here so that back_layout clicks and onActivityResult can use
        // it.
        CallPhotoDialog();
        // 初始化搜索模块，注册事件监听
        mSearch = GeoCoder.newInstance();
        // Geocode results come back to onGetGeoCodeResult on this activity, and onDestroy releases
        // the geocoder.
        mSearch.setOnGetGeoCodeResultListener(this);
    }

    @OnClick({R.id.back_layout, R.id.address, R.id.imgback, R.id.rtContent})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout://相机
                mChoosePicDialog.show();
                break;
            case R.id.rtContent://提交
                // Only the region and detail address are checked at tap time because the geocoder
                // needs them. The title, picture and description are checked once a location comes
                // back.
                mAddress = tvAddress.getText().toString().trim();
                mDetailAddress = edDetailAddress.getText().toString().trim();
                if (mAddress.equals("")) {
                    SmartApplication.showDialog(BusinessDetailActivity.this, getResources().getString(R.string.business_address_can_not_be_empty));
                    return;
                }
                if (mDetailAddress.equals("")) {
                    SmartApplication.showDialog(BusinessDetailActivity.this, getResources().getString(R.string.business_detail_address_can_not_be_empty));
                    return;
                }
                // This call is asynchronous and submission continues in onGetGeoCodeResult. The
                // whole region text, for example "province city area", is passed as the city, and
                // the detail text is passed as the address.
                mSearch.geocode(new GeoCodeOption().city(mAddress).address(mDetailAddress));
                break;
            case R.id.imgback:
                finish();
                break;
            case R.id.address://地址
                ChangeAddressPopwindow popwindow = new ChangeAddressPopwindow(this);
                // Preselects a fixed province, city and area before the popup appears at the
                // bottom of the screen.
                popwindow.setAddress("广东", "东莞市", "茶山镇");
                popwindow.showAtLocation(tvAddress, Gravity.BOTTOM, 0, 0);
                popwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        // Joins the chosen parts with single spaces, which is the text that submit
                        // later passes to the geocoder as the city.
                        tvAddress.setText(province + " " + city + " " + area);
                    }
                });
                break;
        }
    }
    private void CallPhotoDialog() {
        // The false flag goes to ChoosePicDialog unchanged. onCallBack receives the local path of
        // the picked image.
        mChoosePicDialog = new ChoosePicDialog(BusinessDetailActivity.this, false) {
            @Override
            public void onCallBack(String imagepath) {
                // Shows the progress view and hides the camera and logo placeholders while the new
                // image uploads.
                customView.setVisibility(View.VISIBLE);
                imgCamera.setVisibility(View.GONE);
                imgLogo.setVisibility(View.GONE);
                // centerCrop fills imgList, white shows until the image loads, and
                // DiskCacheStrategy.ALL caches both the source and the resized image.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop().placeholder(R.color.white)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(BusinessDetailActivity.this).load(imagepath).apply(requestOptions).into(imgList);
                // Cleared before the upload starts, so a submit made during the upload stops at
                // the isUpload check.
                isUpload = false;
                UploadPic(imagepath);
            }
        };
    }
    private void UploadPic(String picPath) {
        // The server URL replaces mDefaultPicurl only on success. On failure the previous URL is
        // kept and isUpload stays false.
        httpUtil.uploadFile("uploadpic", new File(picPath), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                // Progress is current divided by one hundredth of total, using long integer
                // division. For example, total 20000 and current 5000 give 5000 / 200 = 25. The
                // update is skipped when total is 0.
                if (total != 0) {
                    int progress = (int) (current / (total / 100));
                    customView.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(UploadPicBean uploadPicBean) {
                // The loading dialog is dismissed on success, on an empty response and on error.
                mLoadingDialog.dismiss();
                // A response without data is also treated as a failed upload, and the progress
                // view stays visible.
                if (uploadPicBean.data == null) {
                    Toast.makeText(BusinessDetailActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDefaultPicurl = uploadPicBean.data.fileurl;
                customView.setVisibility(View.GONE);
                isUpload = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mLoadingDialog.dismiss();
                // After an error the progress view stays visible and the preview still shows the
                // new image, while submit stays blocked by isUpload.
                Toast.makeText(BusinessDetailActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 请求添加商家信息数据
     */
    public void addShop() {
        // mAddress is sent as region, mDetailAddress as address and mLegalAddress as introduce,
        // matching the keys EditShop uses.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopname", mBusinessTitle);
        jsonObject.put("region", mAddress);
        jsonObject.put("address", mDetailAddress);
        jsonObject.put("picture", mDefaultPicurl);
        jsonObject.put("introduce", mLegalAddress);
        jsonObject.put("longitude", mLongitude);
        jsonObject.put("latitude", mLatitude);
        // POSTs to shop. A ret of 0 counts as success and shows the server message in a dialog,
        // and any other ret shows that message as a toast.
        httpUtil.postJson("shop", jsonObject.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (response.ret == 0) {
                    new SingleDialog(BusinessDetailActivity.this, response.msg) {
                        @Override
                        public void EnsureEvent() {
                            // Confirming the dialog broadcasts ModifyBusinessInfo so that a
                            // listening list screen reloads, and then closes this screen.
                            Intent intent = new Intent("ModifyBusinessInfo");
                            sendBroadcast(intent);//发送修改商家信息广播
                            dismiss();
                            finish();
                        }
                    }.show();
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            // Beyond the base callback nothing is done here, so the user sees no message on a
            // request error.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }
    /**
     * 请求修改商家信息数据
     */
    public void EditShop() {
        // Sends the same body as addShop, but with PUT and the id of the shop passed in. This
        // needs mShopInfo, which only edit mode sets.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shopname", mBusinessTitle);
        jsonObject.put("region", mAddress);
        jsonObject.put("address", mDetailAddress);
        jsonObject.put("picture", mDefaultPicurl);
        jsonObject.put("introduce", mLegalAddress);
        jsonObject.put("longitude", mLongitude);
        jsonObject.put("latitude", mLatitude);
        // For example, an id of 42 gives shop/edit/42.
        String Url = "shop/edit/{id}".replace("{id}", mShopInfo.id);
        httpUtil.putJson(Url, jsonObject.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                if (response.ret == 0) {
                    new SingleDialog(BusinessDetailActivity.this, response.msg) {
                        @Override
                        public void EnsureEvent() {
                            Intent intent = new Intent("ModifyBusinessInfo");
                            sendBroadcast(intent);//发送修改商家信息广播
                            dismiss();
                            finish();
                        }
                    }.show();
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the picker dialog so it can receive the image it asked for.
        mChoosePicDialog.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // 检查地址详细信息是否正确
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Coordinates come only from a successful geocode, so a submitted shop always carries
            // the location of the address just entered.
            mLongitude = String.valueOf(result.getLocation().longitude);
            mLatitude = String.valueOf(result.getLocation().latitude);
            // Title and description are read here rather than at tap time, so text changed while
            // the geocode ran is included.
            mBusinessTitle = tvBusinessTitle.getText().toString().trim();
            mLegalAddress = edLegalAddress.getText().toString().trim();
            // The checks run in order: title, picture URL, description, then upload flag. The
            // first one that fails shows its message and stops the submit.
            if (mBusinessTitle.equals("")) {
                SmartApplication.showDialog(BusinessDetailActivity.this, getResources().getString(R.string.business_title_can_not_be_empty));
                return;
            }
            if (mDefaultPicurl.equals("")) {
                SmartApplication.showDialog(BusinessDetailActivity.this, getResources().getString(R.string.business_pic_can_not_be_empty));
                return;
            }
            if (mLegalAddress.equals("")) {
                SmartApplication.showDialog(BusinessDetailActivity.this, getResources().getString(R.string.service_introduce_can_not_be_empty));
                return;
            }
            // Blocks a picture that was picked but whose upload has not succeeded. In that case
            // mDefaultPicurl may still hold an older URL.
            if (!isUpload) {
                SmartApplication.showDialog(BusinessDetailActivity.this, getResources().getString(R.string.pic_is_upload_success));
                return;
            }
            // Add == 1 means the screen was opened for an existing shop, so the shop is updated
            // with its id instead of being created.
            if (Add == 1) {
                EditShop();
            } else {
                addShop();
            }
        }else {
            // Any null result or error code ends up here. Confirming clears the detail address so
            // the user has to retype it.
            new SingleDialog(BusinessDetailActivity.this, "未能找到该地址，请输入正确的详细地址") {
                @Override
                public void EnsureEvent() {
                    dismiss();
                    edDetailAddress.setText("");
                }
            }.show();
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }
    /**
     * Releases the geocoder created in initControl.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放
        mSearch.destroy();
    }
}
