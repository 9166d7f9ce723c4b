/*
 * Shows the points home screen. onCreate sets the layout, pushes the activity onto the shared
 * ActivityStack, binds views, styles the title bar and then requests the personal profile. Taps on
 * the back icon, exchange, transaction record, account and explanation rows all reach LayoutClick,
 * which either finishes, opens another screen or calls getExplain. getExplain fetches the points
 * description and shows it in an ExplainDialog. Each onResume resets the stored account flag to 0
 * when it reads 1, then requests the profile again.
 */
package com.nortator.smartapartment.ui.me.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.data.ActivityStack;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.dialog.ExplainDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.user.UserBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.ui.me.account.MyAccountActivity;
import com.nortator.smartapartment.utils.LoginHelper;

import java.util.HashMap;

/*
 * 功能描述：积分主界面
 */
public class IntegralActivity extends BaseActivity
{
    @Bind(R.id.titleBar) RelativeLayout mTitleBar;
    @Bind(R.id.title) TextView title;
    @Bind(R.id.imgmessage) ImageView imgmessage;
    @Bind(R.id.about) TextView mAbout;//说明

    @OnClick({R.id.imgback, R.id.integralExchange, R.id.transactonRecord, R.id.integral_account, R.id.explain_layout})
    public void LayoutClick(View view)
    {
        // One Intent is shared by the cases below, and only the navigation cases use it.
        Intent intent = new Intent();
        // The tapped view's id picks the action; an id outside the five bound ones falls through
        // with no effect.
        switch (view.getId())
        {
            case R.id.imgback:
                finish();
                break;
            case R.id.explain_layout://说明
                getExplain();
                break;
            case R.id.integralExchange:
                intent.setClass(this, IntegralExchangeActivity.class);//积分兑换
                // Only the exchange screen receives an extra: the int type, set to 1.
                intent.putExtra("type", 1);
                this.startActivity(intent);
                break;
            case R.id.transactonRecord:
                intent.setClass(this, IntegralDataActivity.class);//积分交易记录
                this.startActivity(intent);
                break;
            case R.id.integral_account:
                intent.setClass(this, MyAccountActivity.class);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_common);
        ActivityStack.getInstance().push(this);
        // Binding must come before initControl, which uses the bound title bar, title and message
        // icon.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl()
    {
        imgmessage.setVisibility(View.GONE);
        mTitleBar.setBackgroundColor(getResources().getColor(R.color.shop_cart_divider_bg));
        title.setText(R.string.integral_common);
        title.setTextColor(getResources().getColor(R.color.shop_left_navigation));
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo()
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "GetPersonal");
        httpUtil.getWithQuery(params, new LoggingCallback<UserBean>()
        {
            @Override
            public void onSuccess(UserBean userBean)
            {
                // The response is used only for this login and ticket check; a failed check
                // returns early and nothing else in the profile is read.
                if (!LoginHelper.checkLoginAndToken(IntegralActivity.this, userBean.AuthTicket))
                    return;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 获取积分说明
     */
    public void getExplain()
    {
        // A loading dialog covers the request, and both callbacks below dismiss it.
        mLoadingDialog.show(this, false);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "integraldescription");
        httpUtil.getWithQuery(params, new LoggingCallback<CommonResponse>()
        {
            @Override
            public void onSuccess(CommonResponse commonResponse)
            {
                if (mLoadingDialog != null)
                {
                    mLoadingDialog.dismiss();
                }
                // The dialog is dismissed before the login check so that it closes even when the
                // check returns early.
                if (!LoginHelper.checkLoginAndToken(IntegralActivity.this, commonResponse.AuthTicket))
                    return;
                // A ret of 0 means the description is in data; any other value shows the server's
                // msg as a toast.
                if (commonResponse.ret == 0)
                {
                    // The dialog's confirm button only closes the dialog.
                    new ExplainDialog(IntegralActivity.this, commonResponse.data, "积分明细")
                    {
                        @Override
                        public void EnsureEvent()
                        {
                            dismiss();
                        }
                    }.show();
                }
                else
                {
                    mOtherUtils.showToast(commonResponse.msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                super.onError(ex, isOnCallback);
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // When the stored account flag reads 1, it is written back as 0 through putAll, so the
        // reset runs once each time the flag is set.
        if(dataManager.getString("account").equals("1"))
        {
            HashMap<String,String> map=new HashMap<>();
            map.put("account","0");
            dataManager.putAll(map);//重置account标记
        }
        // The profile is requested on every resume, including right after onCreate's own request
        // on first start, since onResume follows onCreate.
        getUserInfo();
    }
}
