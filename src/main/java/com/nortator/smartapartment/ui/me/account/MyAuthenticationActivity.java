/*
 * Shows the signed-in user's real-name authentication record: name, masked ID number, review
 * status, avatar and the front and back ID photos. onCreate inflates the layout, binds views and
 * calls initControl, which sets the header and starts a single form request of type
 * "returnuserextend". The success callback fills every view from the returned IDAuthenticationInfo
 * and caches the review status in dataManager. A rejected record also reveals a panel whose
 * reapply button opens RealNameActivity.
 */
package com.nortator.smartapartment.ui.me.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.entity.me.IDAuthenticationBean;
import com.nortator.smartapartment.entity.me.IDAuthenticationInfo;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.me.security.RealNameActivity;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

public class MyAuthenticationActivity extends BaseActivity {


    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.UserPic)
    ImageView mUserPic;
    @Bind(R.id.Name)
    TextView mName;
    @Bind(R.id.CredentialsType)
    TextView mCredentialsType;
    @Bind(R.id.Stutas)
    TextView mStutas;
    @Bind(R.id.IdNumber)
    TextView mIdNumber;
    @Bind(R.id.FrontPic)
    ImageView mFrontPic;
    @Bind(R.id.BackgroudPic)
    ImageView mBackgroudPic;
    @Bind(R.id.authentication_desc)
    TextView mAuthentication_desc;
    @Bind(R.id.Reapply)
    Button mReapply;
    @Bind(R.id.authenticationNoPass)
    LinearLayout mAuthenticationNoPass;
    /**
     * 控件绑定函数
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before initControl, because
        // initControl dereferences the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_authentication);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.imgback})
    public void LayoutClick(View v) {
        // Only imgback is routed here, so the single case closes the screen.
        switch (v.getId()) {
            // 返回
            case R.id.imgback:
                finish();
                break;

        }
    }

    private void initControl() {
        // 隐藏消息
        imgMessage.setVisibility(View.GONE);
        mTitle.setText(R.string.id_authentication);
        mTitle.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        // The request is started once per onCreate; there is no retry or refresh path on this
        // screen.
        returnUserExtend();
    }

    /**
     * Shows the loading dialog, posts the form, and dismisses the dialog on both the success and
     * error callbacks so it never stays up after a response.
     */
    public void returnUserExtend() {
        mLoadingDialog.showLoading(this, false);
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "returnuserextend");
        httpUtil.postForm(map, new LoggingCallback<IDAuthenticationBean>() {
            @Override
            public void onSuccess(IDAuthenticationBean result) {
                // The dialog is dismissed before the token check so that an early return still
                // removes it.
                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissLoading();
                }
                //检查用户Token是否过期
                if (!LoginHelper.checkLoginAndToken(MyAuthenticationActivity.this, result.AuthTicket)) return;
                // ret 0 means success; any other value only shows the server message and leaves
                // the views as laid out.
                if (result.ret == 0) {
                    IDAuthenticationInfo info = result.obj;
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The status is stored as text, e.g. IdCardValidate -1 is saved as "-1" under
                    // "IsValidateRealName".
                    hashMap.put("IsValidateRealName", String.valueOf(info.IdCardValidate));
                    dataManager.putAll(hashMap);

                    mName.setText(info.TrueName);
                    String idCard = info.IdCard;
                    // 证件号中间部分打码显示
                    StringBuffer sb = new StringBuffer();
                    // Keeps everything except the last 8 characters, then five asterisks, then the
                    // last 3; for an 18-character number that is characters 1 to 10, "*****", and
                    // characters 16 to 18, so length stays 18. IdCard must have at least 8
                    // characters or substring throws.
                    sb.append(idCard.substring(0, idCard.length() - 8)).append("*****").append(idCard.substring(idCard.length() - 3, idCard.length()));
                    mIdNumber.setText(sb.toString());

                    // -1 表示审核不通过 0 表示未认证 1表示审核中 2表示审核通过
                    switch (info.IdCardValidate) {
                        // Only the rejected state shows the no-pass panel and gives the reapply
                        // button a listener; every other case hides the panel.
                        case -1:
                            mStutas.setText("审核未通过");
                            mAuthenticationNoPass.setVisibility(View.VISIBLE);
                            // The listener opens the real-name form without finishing this screen,
                            // so back returns here.
                            mReapply.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MyAuthenticationActivity.this, RealNameActivity.class));
                                }
                            });
                            break;
                        case 0:
                            mStutas.setText("未认证");
                            mAuthenticationNoPass.setVisibility(View.GONE);
                            break;
                        case 1:
                            mStutas.setText("审核中");
                            mAuthenticationNoPass.setVisibility(View.GONE);
                            break;
                        case 2:
                            mStutas.setText("已验证");
                            mAuthenticationNoPass.setVisibility(View.GONE);
                            break;
                    }

                    // The avatar URL comes from the stored "UserFace" value, not from the
                    // response; null or empty falls back to the default picture.
                    if (dataManager.getString("UserFace") != null && !dataManager.getString("UserFace").equals("")) {
                        mImageUtils.loadImage(dataManager.getString("UserFace"), mUserPic);
                    } else {
                        mUserPic.setImageResource(R.mipmap.wo_06);
                    }

                    String frontUrl = info.IdCardPreImg;
                    // A non-empty URL is stretched with FIT_XY to fill the frame; an empty one
                    // shows the placeholder centred at its own size.
                    if (!frontUrl.equals("")) {
                        mFrontPic.setScaleType(ImageView.ScaleType.FIT_XY);
                        mImageUtils.loadImage(frontUrl, mFrontPic);
                    } else {
                        mFrontPic.setScaleType(ImageView.ScaleType.CENTER);
                        mFrontPic.setImageResource(R.mipmap.housekeeper_loading);
                    }

                    String backgroundUrl = info.IdCardBackImg;
                    // The back image follows the same rule as the front one.
                    if (!backgroundUrl.equals("")) {
                        mBackgroudPic.setScaleType(ImageView.ScaleType.FIT_XY);
                        mImageUtils.loadImage(backgroundUrl, mBackgroudPic);
                    } else {
                        mBackgroudPic.setScaleType(ImageView.ScaleType.CENTER);
                        mBackgroudPic.setImageResource(R.mipmap.housekeeper_loading);
                    }
                } else {
                    // Failure messages come straight from the server response.
                    mOtherUtils.showToast(result.msg);
                }
            }

            // On error only the dialog is dismissed; the views keep their layout defaults.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

                if (mLoadingDialog != null) {
                    mLoadingDialog.dismissLoading();
                }
            }
        });
    }
}
