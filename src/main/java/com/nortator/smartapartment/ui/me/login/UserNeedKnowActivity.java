/*
 * Shows one of several fixed text documents chosen by the launching intent. onCreate binds the
 * views and calls initControl. initControl maps the KnowType extra to a title and an asset file
 * name, loads that file's text through LoginHelper.readAssetText and puts it in the text view. The
 * back image only closes the screen.
 */
package com.nortator.smartapartment.ui.me.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.utils.LoginHelper;

public class UserNeedKnowActivity extends BaseActivity {
    @Bind(R.id.imgmessage) ImageView imgMessage;
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.user_know) TextView mUserKnow;

    private int KnowType = 0;
    private String FileName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化一个ButterKnife
        setContentView(R.layout.activity_user_need_know);
        ButterKnife.bind(this);
        //执行方法，初始化控件
        initControl();
    }

    @OnClick({R.id.imgback})
    public void LayoutClick(View view){
        switch (view.getId()){
            case R.id.imgback:
                finish();
                break;
        }
    }

    public void initControl(){

        imgMessage.setVisibility(View.GONE);

        Bundle bundle = getIntent().getExtras();

        // Without any extras the screen cannot pick a document, so it shows an error toast and
        // closes.
        if(bundle != null){
            // A missing KnowType reads as 0 and, like any value outside 1 to 5, falls to the else
            // branch and shows the user service agreement.
            KnowType = bundle.getInt("KnowType",0);
            if(KnowType == 1){
                mTitle.setText("示例公寓用户服务协议");
                FileName = "user_service";
            }else if(KnowType == 2){
                mTitle.setText("用户须知");
                FileName = "user_know";
            }else if(KnowType == 3){
                mTitle.setText("示例公寓房屋共享云平台服务收费协议");
                FileName = "service_charge";
            }else if(KnowType == 4){
                mTitle.setText("关于我们");
                FileName = "about_us";
            }else if(KnowType == 5){
                mTitle.setText("示例公寓物联网智能锁使用说明书");
                FileName = "lock_example";
            }else{
                mTitle.setText("示例公寓用户服务协议");
                FileName = "user_service";
            }
            // FileName is always set by one of the branches above, so a document is always named
            // here.
            String str = LoginHelper.readAssetText(this,FileName);
            mUserKnow.setText(str);
        }else{
            mOtherUtils.showToast("文件信息异常，请重试");
            finish();
        }
    }
}
