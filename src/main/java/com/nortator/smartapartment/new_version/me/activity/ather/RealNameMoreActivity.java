/*
 * Shows the user's real-name certification status for three methods and sends taps to the matching
 * certification screen. Each time the screen resumes, getData fetches a status type from the
 * server and stores it in realIndex. It also marks the cached userInfo JSON as certified when a
 * method is done, and recolours the three labels. The three click handlers read realIndex to
 * decide between opening a certification screen and showing a toast, so their behaviour depends on
 * the last successful fetch. Both back paths return RESULT_OK to the caller when the launching
 * intent carried type 1.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class RealNameMoreActivity extends BaseActivity
{

    @Bind(R.id.txt_id_card_statue)
    TextView txt_id_card_statue;
    @Bind(R.id.txt_zima_statue)
    TextView txt_zima_statue;
    @Bind(R.id.txt_bank_statue)
    TextView txt_bank_statue;
    /**
     * -2 means no successful response has arrived yet, and the click handlers treat it as a
     * network problem. -1 means no method is certified, and 0, 1 and 2 name the certified method
     * as mapped in getData's switch. onError leaves it unchanged, so a failed refresh keeps the
     * previous value.
     */
    private int realIndex = -2;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_more);
        ButterKnife.bind(this);
        initTitle();
        setTitle("实名认证");
    }

    @Override protected void onResume()
    {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the labels after the user returns from a
        // certification screen opened by one of the click handlers.
        getData();
    }

    private void getData()
    {
        HttpClient.get("usercertification/myusercertification", new BaseCallback() {
            @Override public void onSuccess(JSONObject jsonObject)
            {
                realIndex = jsonObject.getInteger("type");
                Log.e("abc", "realIndex=" + realIndex);
                JSONObject user = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo"));
                // Only a certified result writes certificationstatus 1 into the cached user. For
                // -1 the cached value is left as it was, and the user JSON is written back
                // unchanged.
                if (realIndex != -1)
                {
                    user.put("certificationstatus", 1);
                }
                SpUtils.putString(getContext(), "userInfo", user.toJSONString());
                // Type 0 marks the ID card label done, 1 the bank label and 2 the remaining label.
                // Done labels get grey text and the others get the orange prompt. A type outside
                // -1 to 2 leaves every label untouched while realIndex still holds it, so clicks
                // then report the certification as finished.
                switch (jsonObject.getIntValue("type"))
                {
                    case -1:
                        txt_id_card_statue.setText("去认证");
                        txt_id_card_statue.setTextColor(Color.parseColor("#FF8C03"));
                        txt_bank_statue.setText("去认证");
                        txt_bank_statue.setTextColor(Color.parseColor("#FF8C03"));
                        txt_zima_statue.setText("去认证");
                        txt_zima_statue.setTextColor(Color.parseColor("#FF8C03"));
                        break;
                    case 0:
                        txt_id_card_statue.setText("已认证");
                        txt_id_card_statue.setTextColor(Color.parseColor("#a2a2a2"));
                        txt_bank_statue.setText("去认证");
                        txt_bank_statue.setTextColor(Color.parseColor("#FF8C03"));
                        txt_zima_statue.setText("去认证");
                        txt_zima_statue.setTextColor(Color.parseColor("#FF8C03"));
                        break;
                    case 1:
                        txt_id_card_statue.setText("去认证");
                        txt_id_card_statue.setTextColor(Color.parseColor("#FF8C03"));
                        txt_bank_statue.setText("已认证");
                        txt_bank_statue.setTextColor(Color.parseColor("#a2a2a2"));
                        txt_zima_statue.setText("去认证");
                        txt_zima_statue.setTextColor(Color.parseColor("#FF8C03"));
                        break;
                    case 2:
                        txt_id_card_statue.setText("去认证");
                        txt_id_card_statue.setTextColor(Color.parseColor("#FF8C03"));
                        txt_bank_statue.setText("去认证");
                        txt_bank_statue.setTextColor(Color.parseColor("#FF8C03"));
                        txt_zima_statue.setText("已认证");
                        txt_zima_statue.setTextColor(Color.parseColor("#a2a2a2"));
                        break;
                }
            }

            @Override public void onError(Call call, String s)
            {
                ToastUtils.showToast(getContext(), s);
            }
        });
    }

    @Override public void onPressBackButton()
    {
        // A caller that launched this screen with type 1 gets RESULT_OK so it can react; any other
        // or missing type just closes the screen.
        if (getIntent().getIntExtra("type", 0) == 1)
        {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else
            finish();
    }

    /**
     * Opens RealNameActivity with type 1 only when nothing is certified. shenFenZhenClick does the
     * same with type 0, and CardClick opens BankCardRealActivity instead.
     */
    public void ziMaXinYonClick(View view)
    {
        if (realIndex == -1)
        {
            Intent intent = new Intent(getContext(), com.nortator.smartapartment.ui.me.security.RealNameActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (realIndex == -2)
        {
            ToastUtils.showToast(getContext(), "网络异常");
        } else
        {
            ToastUtils.showToast(getContext(), "已完成实名认证，无需重复认证");
        }
    }

    public void shenFenZhenClick(View view)
    {
        if (realIndex == -1)
        {
            Intent intent = new Intent(getContext(), com.nortator.smartapartment.ui.me.security.RealNameActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        } else if (realIndex == -2)
        {
            ToastUtils.showToast(getContext(), "网络异常");
        } else
        {
            ToastUtils.showToast(getContext(), "已完成实名认证，无需重复认证");
        }
    }

    public void CardClick(View view)
    {
        if (realIndex == -1)
        {
            startActivity(new Intent(getContext(), BankCardRealActivity.class));
        } else if (realIndex == -2)
        {
            ToastUtils.showToast(getContext(), "网络异常");
        } else
        {
            ToastUtils.showToast(getContext(), "已完成实名认证，无需重复认证");
        }
    }

    @Override public void onBackPressed()
    {
        Log.e("abc", "监听了");
        if (getIntent().getIntExtra("type", 0) == 1)
        {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else
            finish();
    }

    @Override public void onPressRightButton()
    {

    }

}
