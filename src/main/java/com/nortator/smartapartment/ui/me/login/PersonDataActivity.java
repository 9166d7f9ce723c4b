/*
 * Shows and edits the signed-in user's profile. onCreate binds the views, fills them from the JSON
 * cached under "userInfo" and a separate "avatarurl" entry, and prepares the photo dialog.
 * LayoutClick then sends each row tap to an editing screen, a popup or that dialog. Results come
 * back through onActivityResult or the dialog callback. The new nickname is only cached, while
 * sex, native place and avatar are first posted to user/edit and then written into mUserInfo and
 * back to the same cache, so the next getUserInfo sees them. A loading dialog is shown before each
 * request and dismissed in both callbacks.
 */
package com.nortator.smartapartment.ui.me.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.common.Const;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.popupwindow.ChooseCityPopupWindow;
import com.nortator.smartapartment.ui.rental.shop.DeliveryAddressActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.io.File;
import java.util.HashMap;

/**
 * 个人资料页面
 */
public class PersonDataActivity extends BaseActivity implements Const {
    // ButterKnife
    @Bind(R.id.title)
    TextView tvTitle;
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.number)
    TextView tvNumber;
    @Bind(R.id.username)
    TextView tvUserName;
    @Bind(R.id.sex)
    TextView tvSex;
    @Bind(R.id.area)
    TextView tvArea;
    @Bind(R.id.tv_received_address)
    TextView tvReceivedAddress;
    @Bind(R.id.tv_common_occupancy)
    TextView tvCommonOccupancy;
    @Bind(R.id.imghead)
    CircleTextImageView  imgHead;
    public Bitmap        bitmap;
    /**
     * Holds the latest value returned by an editing screen. After a sex edit it is the sex id,
     * which ModifyPersonInfo's success callback reads later, so nothing may overwrite it between
     * the two.
     */
    private String       mCloumnValue, mAddressValue;  // 编辑栏目值。
    /**
     * Display text of the chosen sex, shown in tvSex and sent as the request value.
     */
    private String       mEditCloumn;
    private String       mAreaString = "请选择区域";
    /**
     * Parsed copy of the cached user JSON. It is null when the cache gives nothing parseable, and
     * each writer below creates it on demand.
     */
    private JSONObject   mUserInfo;
    private String       mSexValue   = "0";
    private ChoosePicDialog mChoosePicDialog;
    private ChooseCityPopupWindow mCityPopupWindow;
    private String mNameValue;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_data);
        // Binding must come before initControl and getUserInfo, because both write straight into
        // the bound views.
        ButterKnife.bind(this);
        initControl();
        getUserInfo();
        // The dialog must exist before a head_layout tap or any activity result arrives, since
        // both dereference it.
        CallPhotoDialog();

    }

    public void getUserInfo() {
        // Reads back the JSON string that the edit callbacks save. When parsing gives null, every
        // view keeps its layout text.
        mUserInfo = JSONObject.parseObject(SpUtils.getString(this, "userInfo", ""));
        if (null != mUserInfo){// 从本地读取。
            if (!TextUtils.isEmpty(mUserInfo.getString("nickname"))) {
                tvUserName.setText(mUserInfo.getString("nickname"));
            }
            if (!TextUtils.isEmpty(mUserInfo.getString("usernum"))) {// 管家号
                tvNumber.setText(mUserInfo.getString("usernum"));
            }
            if (!TextUtils.isEmpty(mUserInfo.getString("nativeplace"))) {// 籍贯
                tvArea.setText(mUserInfo.getString("nativeplace"));
            }
            // getIntValue gives 0 for an absent key, so with no count stored this shows "0个", and
            // a stored count of 3 shows "3个".
            tvReceivedAddress.setText(mUserInfo.getIntValue("addresscount")+"个");// 收货地址
            tvCommonOccupancy.setText(mUserInfo.getIntValue("usercontactcount")+"人");//常用开门人数。
            // The avatar comes from its own preference key rather than from mUserInfo, and
            // ModifyHeadImage keeps the two in step.
            if (!TextUtils.isEmpty(SpUtils.getString(this, "avatarurl", ""))){
                mImageUtils.displayImage(SpUtils.getString(this, "avatarurl",""),imgHead);
            }
            if (!TextUtils.isEmpty(mUserInfo.getString("usersex"))) {// 性别
                tvSex.setText(mUserInfo.getString("usersex"));
            }
        }
    }

    private void CallPhotoDialog() {
        // The anonymous subclass hands the path of the chosen image to UploadPic, which starts the
        // upload-then-edit chain.
        mChoosePicDialog = new ChoosePicDialog(this) {

            @Override
            public void onCallBack(String path) {
                UploadPic(path);
            }
        };
    }

    @OnClick({R.id.imgback, R.id.head_layout,R.id.name_layout, R.id.sex_layout , R.id.area_layout, R.id.number_layout,R.id.common_occupancy_layout, R.id
            .received_address_layout })
    public void LayoutClick(View view) {
        // A fresh intent and an empty bundle are built for each tap. The bundle carries no extras
        // to the two screens opened with it.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.address_layout:// 选择收货地址
                intent.putExtra("AddressValue", 1);
                intent.setClass(this, DeliveryAddressActivity.class);
                startActivityForResult(intent, CHOOSE_ADDRESS);
                break;
            case R.id.head_layout:// 上传头像功能
                mChoosePicDialog.show();
                break;
            case R.id.imgback:
                finish();
                break;
            case R.id.name_layout:
                intent.putExtra("NameValue",tvUserName.getText().toString());
                intent.setClass(this, NickNameActivity.class);
                // The request code also serves as the expected result code in onActivityResult, so
                // NickNameActivity must finish with PERSONINFO_NAME as its result for the new name
                // to be applied.
                startActivityForResult(intent, PERSONINFO_NAME);
                break;
            case R.id.sex_layout:
                intent.setClass(this, SexActivity.class);
                startActivityForResult(intent, PERSONINFO_SEX);
                break;
            case R.id.area_layout:
                // The popup opens on a fixed province, city and town. Its listener updates the
                // label at once and then saves the place remotely.
                ChangeAddressPopwindow popwindow = new ChangeAddressPopwindow(this);
                popwindow.setAddress("广东", "东莞市", "茶山镇");
                popwindow.showAtLocation(tvArea, Gravity.BOTTOM, 0, 0);
                popwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
                    @Override
                    public void onClick(String province, String city, String area) {
                        // The parts are joined with 省 after the province, so 广东, 东莞市, 茶山镇 gives
                        // 广东省东莞市茶山镇. The label changes even if the later request fails.
                        tvArea.setText(province+"省"+city + area);
                        ModifyPersonPlace(province+"省"+city + area);
                    }
                });
                break;
            case R.id.received_address_layout:// 收货地址
                openActivity(ReceiveAddAddressActivity.class, bundle);
                break;
            case R.id.common_occupancy_layout:// 常用开门人员管理。
                openActivity(CommonOccupancyActivity.class,bundle);
                break;
        }
    }

    // 处理图片选择及各编辑页面的返回结果。
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Every result is offered to the photo dialog first, so a picker or camera result
            // reaches it and, through onCallBack, reaches UploadPic. The switch below ignores
            // codes it does not list.
            mChoosePicDialog.onActivityResult(requestCode,resultCode,data);
            switch (requestCode){
                //编辑用户名。
                case PERSONINFO_NAME:
                    // The result code must equal the request code, so any other result, such as a
                    // cancel, leaves the view and the cache as they were.
                    if (resultCode == PERSONINFO_NAME){
                        mCloumnValue = data.getStringExtra("NameValue");
                        if (null != mUserInfo){
                            mUserInfo.put("nickname",mCloumnValue);
                        }else {
                            mUserInfo = new JSONObject();
                            mUserInfo.put("nickname",mCloumnValue);
                        }
                        SpUtils.putString(this,"userInfo",mUserInfo.toJSONString());
                        tvUserName.setText(mCloumnValue);
                    }
                    break;
                //编辑性别。
                case PERSONINFO_SEX:
                    if (resultCode == PERSONINFO_SEX){
                        // The display text goes to the label and the request, while the id stays
                        // in mCloumnValue so the success callback can pick which text to cache.
                        mEditCloumn = data.getStringExtra("sex");
                        mCloumnValue = data.getStringExtra("sexId");
                        tvSex.setText(mEditCloumn);
                        ModifyPersonInfo(mEditCloumn);
                    }
                    break;

                case PERSONINFO_SINGATURE:// 个性签名
                    if (resultCode == PERSONINFO_SINGATURE){
                        mCloumnValue = data.getStringExtra("SignatureValue");
                        tvReceivedAddress.setText(mCloumnValue);
                    }
                    break;
                case CHOOSE_ADDRESS:// 收货地址
                    if (resultCode == CHOOSE_ADDRESS){
                        // The chosen address is stored in dataManager under "Address", or a single
                        // space when the screen returned none.
                        if (data.getStringExtra("AddressValue") != null){
                            mAddressValue = data.getStringExtra("AddressValue");
                            HashMap<String, String> map = new HashMap<>();
                            map.put("Address", mAddressValue);
                            dataManager.putAll(map);
                        }else {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("Address", " ");
                            dataManager.putAll(map);
                        }
                    }
                    break;
            }
        }
    /**
     * 修改个人性别。
     * @param sex
     */
    private void ModifyPersonInfo(String sex) {
        // The cache is written only in onSuccess, and the response body is not checked, so any
        // completed request counts. On error, the label already set by onActivityResult stays as
        // it is.
        mLoadingDialog.show(this);
        JSONObject object = new JSONObject();
        object.put("usersex",sex);
        httpUtil.postJson("user/edit", object.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                if (mUserInfo != null) {
                    // Id "1" caches "男" and any other id caches "女", with or without an earlier
                    // cache.
                    if (mCloumnValue.equals("1")){
                        mUserInfo.put("usersex","男");
                    }else {
                        mUserInfo.put("usersex","女");
                    }
                } else {
                    mUserInfo = new JSONObject();
                    mUserInfo.put("usersex",mCloumnValue.equals("1") ? "男" : "女");
                }
                SpUtils.putString(PersonDataActivity.this, "userInfo", mUserInfo.toJSONString());
            }

            @Override
            public void onError(Throwable e, boolean b) {
                super.onError(e, b);
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as ModifyPersonInfo, but for the native place. place is final so the callback can
     * cache exactly the text that was sent.
     */
    private void ModifyPersonPlace(final String place) {
        mLoadingDialog.show(this);
        JSONObject object = new JSONObject();
        object.put("nativeplace",place);
        httpUtil.postJson("user/edit", object.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                mLoadingDialog.dismiss();
                if (mUserInfo != null) {
                    mUserInfo.put("nativeplace",place);
                } else {
                    mUserInfo = new JSONObject();
                    mUserInfo.put("nativeplace",place);
                }
                SpUtils.putString(PersonDataActivity.this, "userInfo", mUserInfo.toJSONString());
            }

            @Override
            public void onError(Throwable e, boolean b) {
                super.onError(e, b);
                mLoadingDialog.dismiss();
            }
        });
    }

    private void initControl() {
        tvTitle.setText(R.string.person_information);
        imgMessage.setVisibility(View.GONE);
    }

    /**
     * 上传头像。
     * @param mPhotoPath
     */
    private void UploadPic(String mPhotoPath) {
        // This dialog is dismissed on either outcome, and ModifyHeadImage then shows it again for
        // the second request.
        mLoadingDialog.show(this);
        httpUtil.uploadFile("uploadpic", new File(mPhotoPath), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean result) {
                mLoadingDialog.dismiss();
                // A completed upload with no data payload counts as a failure, so no profile edit
                // is attempted.
                if (result.data == null) {
                    mOtherUtils.showToast("上传头像失败");
                    return;
                }
                mOtherUtils.showToast("上传头像成功");
                // The server's file URL, not the local path, becomes the new avatar.
                ModifyHeadImage(result.data.fileurl);// 进行头像的修改。
            }

            @Override
            public void onError(Throwable e, boolean b) {
                super.onError(e, b);
                mLoadingDialog.dismiss();
                mOtherUtils.showToast("上传头像失败");
            }
        });

    }

    // 修改用户头像。
    public void ModifyHeadImage(final String url) {
        Log.e("abc","图片："+url);
        mLoadingDialog.show(this);
        JSONObject json = new JSONObject();
        json.put("avatarurl", url);
        // Unlike the other edits, this callback receives the raw body and accepts the change only
        // when "ret" is 0. Any other value shows the failure toast and leaves the cache untouched.
        httpUtil.postJson("user/edit", json.toString(), new LoggingCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.dismiss();
                JSONObject mResult = JSONObject.parseObject(result);
                if (mResult.getIntValue("ret") == 0) {
                    Log.e("abc","result=="+result);
                    mImageUtils.refreshImage(url,imgHead);
                    if (mUserInfo == null) {
                        mUserInfo = new JSONObject();
                    }
                    mUserInfo.put("avatarurl",url);
                    // Both the separate avatar key read by getUserInfo and the cached JSON are
                    // updated. The RefreshUserInfo broadcast then lets other screens reload the
                    // avatar.
                    SpUtils.putString(PersonDataActivity.this,"avatarurl",url);// 保存用户头像。
                    SpUtils.putString(PersonDataActivity.this, "userInfo", mUserInfo.toJSONString());
                    // 发送广播，刷新用户头像。
                    Intent intent = new Intent("RefreshUserInfo");
                    sendBroadcast(intent);
                } else {
                    mOtherUtils.showToast("修改头像失败");
                }
            }

            @Override
            public void onError(Throwable e, boolean b) {
                super.onError(e, b);
                mLoadingDialog.dismiss();
                mOtherUtils.showToast("修改头像失败");
            }
        });


    }
}
