/*
 * Shows one lock user's details: their password state, up to three fingerprint names taken from
 * the intent's JSON, and up to three card names fetched from the server. onCreate parses the
 * "json" extra into userInfo, which initData and every click handler read, so that parsing must
 * happen first. Each onResume reloads the card list into object and refreshes the card labels. The
 * click handlers open the password, fingerprint and card screens, forwarding userInfo fields and
 * this activity's own extras. A result from the password screen flips ispassword and reruns
 * initData.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;

import okhttp3.Call;

public class LockUserDetailActivity extends BaseActivity {


    @Bind(R.id.txt_add_or_update)
    TextView txt_add_or_update;
    /**
     * Fingerprint labels are looked up by hand in onCreate instead of being bound, and are held
     * statically beyond a single instance; onDestroy clears them.
     */
    public static TextView txt_name1, txt_name2, txt_name3;
    @Bind(R.id.ly_card)
    LinearLayout ly_card;
    @Bind(R.id.txt_name_card1)
    TextView txt_name_card1;
    @Bind(R.id.txt_name_card2)
    TextView txt_name_card2;
    @Bind(R.id.txt_name_card3)
    TextView txt_name_card3;
    /**
     * Lock user record parsed from the "json" extra. The fields read from it are id, lockid,
     * lockname, ispassword, fingerprintlist, starttime, endtime and lockphone.
     */
    private JSONObject userInfo;
    /**
     * Latest card-list response; it stays null until a getData call succeeds.
     */
    private JSONObject object;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_detail);
        // These lookups depend on setContentView above, and they must run before initData writes
        // fingerprint names into these labels.
        txt_name1 = (TextView) findViewById(R.id.txt_name1);
        txt_name2 = (TextView) findViewById(R.id.txt_name2);
        txt_name3 = (TextView) findViewById(R.id.txt_name3);
        // Binding has to happen before initData, which writes to txt_add_or_update.
        ButterKnife.bind(this);
        initTitle();
        userInfo = JSONObject.parseObject(getIntent().getStringExtra("json"));
        setTitle(userInfo.getString("lockname"));
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here means the card names are reloaded every time this screen comes back into
        // view, not just on creation.
        getData();

        // initBlueState runs only when the stored device type is D3 or D3S.
        if (SpUtils.getString(getContext(), "device_type")
                .equals("D3") || SpUtils.getString
                (getContext(), "device_type").equals("D3S")) {
            initBlueState();

        }
    }

    /**
     * 获取门卡列表数据
     */
    private void getData() {
        // The card list is keyed by the user's id, the same value passed as "id" to the card and
        // fingerprint screens.
        String url = "lockcard/getlist/" + userInfo.getString("id");
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("abc", jsonObject.toJSONString());
                // The response is stored before initcardData, which reads the three card names
                // from it. onError does nothing, so on failure the labels keep their previous
                // text.
                object = jsonObject;
                initcardData();
            }

            @Override
            public void onError(Call call, String e) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clear the static fingerprint labels only if they still point to this screen's views.
        if (txt_name1 == findViewById(R.id.txt_name1)) {
            txt_name1 = null;
            txt_name2 = null;
            txt_name3 = null;
        }
        super.onDestroy();
    }

    private void initcardData() {
        txt_name_card1.setText(object.getString("cardname1"));
        txt_name_card2.setText(object.getString("cardname2"));
        txt_name_card3.setText(object.getString("cardname3"));
    }

    /**
     * 初始化密码和指纹数据
     */
    private void initData() {
        // An ispassword value of 0, which fastjson's getIntValue also returns for a missing key,
        // selects the add texts; any other value selects the modify texts.
        if (userInfo.getIntValue("ispassword") == 0) {
            txt_add_or_update.setText("添加密码");
            pwdtitle = "设置开锁密码";
        } else {
            txt_add_or_update.setText("修改密码");
            pwdtitle = "修改开锁密码";
        }

        // Each label is filled only if the list has that many entries. For example, with two
        // fingerprints txt_name1 and txt_name2 get names, while txt_name3 keeps whatever text it
        // already had.
        if (userInfo.getJSONArray("fingerprintlist").size() > 0) {
            txt_name1.setText(userInfo.getJSONArray("fingerprintlist").getJSONObject(0).getString("name"));

        }

        if (userInfo.getJSONArray("fingerprintlist").size() > 1) {
            txt_name2.setText(userInfo.getJSONArray("fingerprintlist").getJSONObject(1).getString("name"));

        }
        if (userInfo.getJSONArray("fingerprintlist").size() > 2) {
            txt_name3.setText(userInfo.getJSONArray("fingerprintlist").getJSONObject(2).getString("name"));

        }
    }


    /**
     * Title passed to the password screen. Only initData sets it, so it always matches the current
     * ispassword state.
     */
    private String pwdtitle;

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * 添加/修改密码
     */
    public void add_or_update_pwd(View v) {
        // Forwards userInfo fields plus this activity's own "signal", "Identity" and "id" extras,
        // sending the last one as "houseid". Request code 1001 is the one matched in
        // onActivityResult.
        Intent intent = new Intent(getContext(), LockUserSettingPwdActivity.class);
        intent.putExtra("endtime", userInfo.getString("endtime"));
        intent.putExtra("starttime", userInfo.getString("starttime"));
        intent.putExtra("title", pwdtitle);
        intent.putExtra("ispassword", userInfo.getIntValue("ispassword"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        intent.putExtra("lockid", userInfo.getString("lockid"));
        intent.putExtra("Identity", getIntent().getStringExtra("Identity"));
        intent.putExtra("houseid", getIntent().getStringExtra("id"));
        intent.putExtra("lockphone", userInfo.getString("lockphone"));
        intent.putExtra("userid", userInfo.getString("id"));
        startActivityForResult(intent, 1001);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data for request 1001 counts as a saved password, whatever the
        // resultCode. ispassword becomes 1, and initData then switches the label and pwdtitle to
        // the modify texts.
        if (data != null) {
            if (requestCode == 1001) {
                userInfo.put("ispassword", 1);
                initData();

            }
        }
    }

    /**
     * 指纹一点击
     */
    public void one_click(View v) {
        Intent intent = new Intent(getContext(), LockUserFingerPrintDetailActivity.class);
        intent.putExtra("id", userInfo.getString("id"));
        intent.putExtra("lockid", userInfo.getString("lockid"));
        intent.putExtra("title", "指纹一");
        intent.putExtra("houseid", getIntent().getStringExtra("id"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        // The type values "1", "2" and "3" pick the fingerprint slot counting from one, whereas
        // the card screens use a zero-based "cardnum".
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    /**
     * 指纹二点击
     */
    public void two_click(View v) {
        Intent intent = new Intent(getContext(), LockUserFingerPrintDetailActivity.class);
        intent.putExtra("id", userInfo.getString("id"));
        intent.putExtra("title", "指纹二");
        intent.putExtra("lockid", userInfo.getString("lockid"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        intent.putExtra("houseid", getIntent().getStringExtra("id"));
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    /**
     * 指纹三点击
     */
    public void three_click(View v) {
        Intent intent = new Intent(getContext(), LockUserFingerPrintDetailActivity.class);
        intent.putExtra("id", userInfo.getString("id"));
        intent.putExtra("title", "指纹三");
        intent.putExtra("type", "3");
        intent.putExtra("houseid", getIntent().getStringExtra("id"));
        intent.putExtra("lockid", userInfo.getString("lockid"));
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        startActivity(intent);

    }

    /**
     * Card slots pass cardnum 0 to 2 and send the label's current text as cardname. Until getData
     * has filled the labels, that text is the layout's own.
     */
    public void one_card_click(View v) {
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        intent.putExtra("id", userInfo.getString("id"));
        intent.putExtra("cardtype", "卡一");
        intent.putExtra("cardnum", "0");
        intent.putExtra("cardname", txt_name_card1.getText().toString());
        startActivity(intent);
    }

    public void two_card_click(View v) {
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        intent.putExtra("id", userInfo.getString("id"));
        intent.putExtra("cardtype", "卡二");
        intent.putExtra("cardnum", "1");
        intent.putExtra("cardname", txt_name_card2.getText().toString());
        startActivity(intent);
    }

    public void three_card_click(View v) {
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        intent.putExtra("id", userInfo.getString("id"));
        intent.putExtra("cardtype", "卡三");
        intent.putExtra("cardnum", "2");
        intent.putExtra("cardname", txt_name_card3.getText().toString());
        startActivity(intent);
    }

}
