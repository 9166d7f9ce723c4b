/*
 * Shows the outcome of a verification: on open it posts the stored request to the server and sets
 * the icon, text and colour from the reply's status. Status 0 shows success in green. Status 1
 * shows failure in red and reveals the reason line. Any other status leaves the layout as it was,
 * and errors only show a toast.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class ZiMaRealFinishActivity extends BaseActivity {
    @Bind(R.id.img_real_name_statue)
    ImageView img_real_name_statue;
    @Bind(R.id.txt_real_name_statue)
    TextView txt_real_name_statue;
    @Bind(R.id.txt_resion)
    TextView txt_resion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zima_finish);
        ButterKnife.bind(this);
        initTitle();
        setTitle("认证结果");
        initData();
    }

    private void initData() {
        // The body is the JSON text saved earlier under realInfo, sent as it is.
        HttpClient.post2("pay/alipaygetResult", SpUtils.getString(getContext(),"realInfo"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (object.getIntValue("status")==0){
                    img_real_name_statue.setImageResource(R.drawable.icon_realname_result_success);
                    txt_real_name_statue.setText("认证成功");
                    txt_real_name_statue.setTextColor(Color.parseColor("#28CA00"));
                }
                if (object.getIntValue("status")==1){
                    img_real_name_statue.setImageResource(R.drawable.cuowu);
                    txt_real_name_statue.setText("认证失败");
                    txt_resion.setVisibility(View.VISIBLE);
                    // The reason comes from the reply's reson field and is shown after the reason
                    // label.
                    txt_resion.setText("理由："+object.getString("reson"));
                    txt_real_name_statue.setTextColor(Color.parseColor("#DD3131"));

                }

            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(),message);
            }
        });
    }
    /**
     * The finish button and the back button both just close the screen.
     */
    public void finishClick(View view){
        finish();
    }
    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }
}
