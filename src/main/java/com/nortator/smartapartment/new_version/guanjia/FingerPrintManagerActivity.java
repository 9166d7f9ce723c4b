/*
 * Shows the names stored for a lock's fingerprint slots and opens a detail screen for the chosen
 * slot. onCreate binds the views and hides the fourth and fifth rows when the saved device_type is
 * D3 or D3S, which leaves three slots. Each onResume fetches the slot names for the HouseId extra
 * and writes them into the labels, so names changed on the detail screen show on return. The five
 * click handlers pass the caller's lockuserid, signal and HouseId extras on, together with a slot
 * number from 1 to 5.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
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

public class FingerPrintManagerActivity extends BaseActivity {

    @Bind(R.id.txt_one)
    TextView txt_one;
    @Bind(R.id.txt_two)
    TextView txt_two;
    @Bind(R.id.txt_three)
    TextView txt_three;
    @Bind(R.id.txt_fore)
    TextView txt_fore;
    @Bind(R.id.txt_five)
    TextView txt_five;
    @Bind(R.id.rl_fore)
    RelativeLayout rl_fore;
    @Bind(R.id.rl_five)
    RelativeLayout rl_five;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set, and rl_fore and rl_five are used right after.
        ButterKnife.bind(this);
        initTitle();
        setTitle("指纹管理");
        // The device type is read from shared preferences on each check. Only the exact strings D3
        // and D3S hide rows four and five; any other value shows all five.
        if (SpUtils.getString(getContext(), "device_type").equals("D3")||SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            rl_fore.setVisibility(View.GONE);
            rl_five.setVisibility(View.GONE);
        } else {
            rl_fore.setVisibility(View.VISIBLE);
            rl_five.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        getfingerprintName();
        // initBlueState runs only for the same two device types that hide rows four and five.
        if(SpUtils.getString(getContext(), "device_type").equals("D3")||SpUtils.getString(getContext(), "device_type").equals("D3S")){
            initBlueState();
        }
    }

    /**
     * Fills each label from the matching finger_ key of the response; the fourth label takes
     * finger_Four even though its view is named txt_fore.
     */
    private void initData(JSONObject object) {
        txt_one.setText(object.getString("finger_One"));
        txt_two.setText(object.getString("finger_Two"));
        txt_three.setText(object.getString("finger_Three"));
        txt_fore.setText(object.getString("finger_Four"));
        txt_five.setText(object.getString("finger_Five"));
    }


    private void getfingerprintName() {
        // The {id} placeholder in the path is replaced by the HouseId extra. A failed request is
        // ignored, so the labels keep their previous text.
        HttpClient.get("smartlockrecord/get_lock/{id}".replace("{id}", getIntent().getStringExtra("HouseId")), new BaseCallback() {
            @Override
            public void onError(Call call, String error) {

            }

            @Override
            public void onSuccess(JSONObject object) {
                Log.e("abc",object.toJSONString());
                initData(object);
            }
        });
    }

    /**
     * Opens the detail screen for slot 3, with the type extra carrying the slot number as a
     * string. The other four handlers differ only in title and type.
     */
    public void rl_treeclick(View v) {
        Intent intent = new Intent(getContext(), FingerPrintDetailActivity.class);
        intent.putExtra("title", "指纹三号");
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        intent.putExtra("type", "3");
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        startActivity(intent);
    }

    public void rl_twoclick(View v) {
        Intent intent = new Intent(getContext(), FingerPrintDetailActivity.class);
        intent.putExtra("title", "指纹二号");
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        intent.putExtra("type", "2");
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        startActivity(intent);
    }

    public void rl_oneclick(View v) {
        Intent intent = new Intent(getContext(), FingerPrintDetailActivity.class);
        intent.putExtra("title", "指纹一号");
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        intent.putExtra("type", "1");
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        startActivity(intent);
    }

    public void rl_fiveclick(View v) {
        Intent intent = new Intent(getContext(), FingerPrintDetailActivity.class);
        intent.putExtra("title", "指纹五号");
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        intent.putExtra("type", "5");
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        startActivity(intent);
    }

    public void rl_foreclick(View v) {
        Intent intent = new Intent(getContext(), FingerPrintDetailActivity.class);
        intent.putExtra("title", "指纹四号");
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        intent.putExtra("type", "4");
        intent.putExtra("signal", getIntent().getStringExtra("signal"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        startActivity(intent);
    }
}
