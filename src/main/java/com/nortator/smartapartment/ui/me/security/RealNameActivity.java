/*
 * Lets the user submit a real name, an ID number and photos of both sides of an ID card for
 * verification, or view a submission already made. On create, usercertification/get_info is
 * fetched, and its status decides between two outcomes: the form is filled in and locked ("0"
 * pending, "1" verified), or the photo picker is built (no data, an empty status, or "2"). A tap
 * on the front or back photo area sets mType and opens the picker. The picked file is uploaded,
 * and the returned URL goes into FileJust or FileBack according to mType. Submit checks the text
 * fields and both URLs before posting them all to usercertification.
 */
package com.nortator.smartapartment.ui.me.security;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.entity.me.become.RealNameBean;
import com.nortator.smartapartment.utils.PhoneUtils;

import java.io.File;

/**
 * 实名认证
 */

public class RealNameActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.submit)
    Button mSubmit;
    @Bind(R.id.name)
    EditText EditName;
    @Bind(R.id.cardnumber)
    EditText mCardNumber;
    @Bind(R.id.img_just)
    ImageView imgJust;
    @Bind(R.id.just_camera)
    ImageView justCamera;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.back_camera)
    ImageView backCamera;

    /**
     * Set only when get_info reports status "0". While it is true, taps on the photo areas do
     * nothing, and submit shows a warning dialog instead of posting.
     */
    boolean isAuditing = false;                 //判断是否已经提交正在审核

    public Bitmap bitmap;
    ChoosePicDialog mChoosePicDialog;
    /**
     * These hold the URLs returned by the upload. An empty string means that side has not been
     * uploaded yet, and submit refuses to post until both are non-empty.
     */
    String FileJust = "";                       //正面照片
    String FileBack = "";                       //反面照片

    /**
     * Set by the click handler just before the picker opens, and read again when the upload
     * answers; it is kept when the screen is re-created meanwhile. Any value other than 1 stores
     * the result as the back photo.
     */
    int mType = 0;                              //1正面照 2反面照

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            mType = savedInstanceState.getInt("mType");
        }

        /**初始化*/
        initControl();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mType", mType);
    }

    private void initControl() {
        imgMessage.setVisibility(View.GONE);
        mTitle.setText("实名认证");

        /**获取数据*/
        getUserRealName();
    }

    /**
     * 相机回调
     */
    private void CallPhotoDialog() {
        // The picker exists only once this has run, and the photo-area taps check it for null.
        // Until get_info answers with an editable status, picking a photo is not possible.
        mChoosePicDialog = new ChoosePicDialog(RealNameActivity.this) {
            @Override
            public void onCallBack(String fileAbsolutePath) {
                // The chosen file's path goes straight to the upload. mType was already set by the
                // tap that opened the picker.
                UploadPic(fileAbsolutePath);
            }
        };
    }

    private void UploadPic(final String fileAbsolutePath) {
        mLoadingDialog.show(RealNameActivity.this, false);

        httpUtil.uploadFile("uploadpic", new File(fileAbsolutePath), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onSuccess(UploadPicBean result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // A reply without data counts as a failed upload. The URL stored earlier for that
                // side stays in place.
                if (result.data == null) {
                    mOtherUtils.showToast(mType == 1 ? "上传正面照失败" : "上传反面照失败");
                    return;
                }
                // mType 1 means the front photo, and any other value means the back photo.
                // Example: a tap on back_layout sets mType to 2, so the URL lands in FileBack and
                // the back camera icon is hidden.
                if (mType == 1) {
                    mOtherUtils.showToast("上传正面照成功");
                    FileJust = result.data.fileurl;
                    mImageUtils.loadUploadedImage(FileJust, imgJust);
                    justCamera.setVisibility(View.GONE);
                } else {
                    mOtherUtils.showToast("上传反面照成功");
                    FileBack = result.data.fileurl;
                    mImageUtils.loadUploadedImage(FileBack, imgBack);
                    backCamera.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                // A failed upload leaves FileJust and FileBack unchanged, so a photo uploaded
                // earlier still counts at submit.
                if (mType == 1) {
                    mOtherUtils.showToast("上传正面照失败");
                } else {
                    mOtherUtils.showToast("上传反面照失败");
                }
            }
        });
    }

    /**
     * 上传实名认证数据
     */
    public void UploadRealInfo(String Name, String CardNumber) {
        mLoadingDialog.show(RealNameActivity.this, false);
        // These key names are the same ones read back from get_info below, including
        // idphotoheadurl and idphotetailurl.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", Name);                   //真实姓名
        jsonObject.put("idnumber", CardNumber);         //身份证号
        jsonObject.put("idphotoheadurl", FileJust);     //身份证正面照
        jsonObject.put("idphotetailurl", FileBack);     //身份证反面照

        httpUtil.postJson("usercertification", jsonObject.toJSONString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                // A ret of 0 means the server accepted the submission. The confirmation dialog
                // closes this screen when its button is pressed. Any other ret shows the server's
                // msg and leaves the form as it was, so the user can correct it and submit again.
                if (result.ret == 0) {
                    new SingleDialog(RealNameActivity.this, "实名认证信息提交成功，请您耐心等待审核") {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                            RealNameActivity.this.finish();
                        }
                    }.show();
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            // After a request error only the loading dialog is closed. The typed fields and the
            // uploaded URLs stay, so pressing submit again retries.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取认证信息
     */
    public void getUserRealName() {

        httpUtil.getRequest("usercertification/get_info", new LoggingCallback<RealNameBean>() {
            @Override
            public void onSuccess(RealNameBean result) {
                // When ret is not 0, only the server message is shown and the picker is not built,
                // so the photo areas stay inert.
                if (result.ret == 0) {
                    if (result.data != null) {
                        String status = result.data.status;             //0待审核 1已认证
                        // An empty status is handled like a user who has never submitted: the form
                        // stays blank and editable.
                        if (TextUtils.isEmpty(status)) {
                            CallPhotoDialog();
                        } else {
                            // Pending review: the stored name, number and photos are shown, and
                            // submit is greyed out and made unclickable. isAuditing also blocks
                            // the photo taps.
                            if (status.equals("0")) {
                                isAuditing = true;

                                EditName.setText(result.data.name);
                                mCardNumber.setText(result.data.idnumber);
                                mImageUtils.loadImage(result.data.idphotoheadurl, imgJust);
                                mImageUtils.loadImage(result.data.idphotetailurl, imgBack);
                                justCamera.setVisibility(View.GONE);
                                backCamera.setVisibility(View.GONE);
                                mSubmit.setBackground(getResources().getDrawable(R.drawable.button_default_grey_bg));
                                mSubmit.setText("待审核");
                                mSubmit.setClickable(false);
                            }

                            // Verified: the display matches the pending case, but isAuditing stays
                            // false. The photo taps still do nothing, because the picker is never
                            // built on this path.
                            if (status.equals("1")) {
                                EditName.setText(result.data.name);
                                mCardNumber.setText(result.data.idnumber);
                                mImageUtils.loadImage(result.data.idphotoheadurl, imgJust);
                                mImageUtils.loadImage(result.data.idphotetailurl, imgBack);
                                justCamera.setVisibility(View.GONE);
                                backCamera.setVisibility(View.GONE);
                                mSubmit.setBackground(getResources().getDrawable(R.drawable.button_default_grey_bg));
                                mSubmit.setText("已认证");
                                mSubmit.setClickable(false);
                            }

                            // Status "2" re-enables submit and builds the picker, leaving the
                            // fields empty. A status other than "0", "1" or "2" changes nothing,
                            // and no picker is built.
                            if (status.equals("2")) {
                                mSubmit.setClickable(true);
                                CallPhotoDialog();
                            }
                        }
                    } else {
                        CallPhotoDialog();
                    }
                } else {
                    mOtherUtils.showToast(result.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed fetch shows only a toast, and no picker is built.
                mOtherUtils.showToast("获取认证信息失败");
            }
        });
    }

    @OnClick({R.id.imgback, R.id.submit, R.id.just_layout, R.id.back_layout})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.just_layout:
                // mType is set before the picker opens so that the upload callback knows which
                // side the file belongs to. The same guard applies to the back_layout case below.
                if (!isAuditing && mChoosePicDialog != null) {
                    mType = 1;
                    mChoosePicDialog.show();
                }
                break;
            case R.id.back_layout:
                if (!isAuditing && mChoosePicDialog != null) {
                    mType = 2;
                    mChoosePicDialog.show();
                }
                break;
            case R.id.submit:
                if (isAuditing) {
                    new SingleDialog(RealNameActivity.this, "实名认证正在审核，请勿重复提交") {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                        }
                    }.show();
                } else {
                    String peopleName = EditName.getText().toString().trim();
                    String cardNumber = mCardNumber.getText().toString().trim();
                    // The checks run in order, and the first one that fails shows its message and
                    // stops: both trimmed fields non-empty, then the ID format, then both photo
                    // URLs. Example: a name and a valid number with only the front uploaded leaves
                    // FileBack as "", so the add-photos dialog appears.
                    if (!peopleName.equals("") && !cardNumber.equals("")) {
                        boolean isIdCard = PhoneUtils.isIdNumber(mCardNumber.getText().toString().trim());
                        if (isIdCard) {
                            if (!FileJust.equals("") && !FileBack.equals("")) {
                                UploadRealInfo(peopleName, cardNumber);
                            } else {
                                new SingleDialog(RealNameActivity.this, "请添加身份证正反面照片") {
                                    @Override
                                    public void EnsureEvent() {
                                        dismiss();
                                    }
                                }.show();
                            }
                        } else {
                            mOtherUtils.showToast("请输入正确的身份证号");
                        }
                    } else {
                        mOtherUtils.showToast("请输入个人资料");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to the picker dialog, whose onCallBack above starts the
        // upload. A screen re-created while the picker was open may get it before get_info has
        // answered, so the picker is made here then.
        if (mChoosePicDialog == null) {
            CallPhotoDialog();
        }
        mChoosePicDialog.onActivityResult(requestCode, resultCode, data);
    }
}
