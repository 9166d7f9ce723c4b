/*
 * Shows the names of a house's three lock cards and opens a detail screen for each one. The
 * "settype" extra controls two things: whether the delete row is shown, and the cartype parameter
 * in the list request. The card names are reloaded from the server on every onResume, so the
 * labels are refreshed each time the screen comes back to the foreground. Each card handler
 * forwards the house id, lock user id and signal extras, together with fixed slot values, to
 * CardDetailActivity.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.NoMissMessageDilalog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class LockCardManager extends BaseActivity {

    /**
     * Created anew on every delete_card click.
     */
    NoMissMessageDilalog missMessageDilalog;
    @Bind(R.id.txt_name1)
    TextView txt_name1;
    @Bind(R.id.txt_name2)
    TextView txt_name2;
    @Bind(R.id.txt_name3)
    TextView txt_name3;
    @Bind(R.id.rl_delete_card)
    RelativeLayout rl_delete_card;
    /**
     * Starts empty so initData never reads null before the first response. Each successful fetch
     * replaces it.
     */
    private JSONObject object = new JSONObject();
    private int executeType = 0;
    byte[] tempbyte;
    MifareClassic mfc;
    private NfcAdapter mAdapter;

    private PendingIntent mPendingIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        ButterKnife.bind(this);

        mAdapter = NfcAdapter.getDefaultAdapter(this);

        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // Type 0 hides the delete row, and any other type shows it.
        if (getIntent().getIntExtra("settype", 0) == 0) {
            rl_delete_card.setVisibility(View.GONE);
        } else {
            rl_delete_card.setVisibility(View.VISIBLE);
        }
        initTitle();
        setTitle("刷卡管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Builds the list URL from the "HouseId" extra plus the same settype value that controls the
     * delete row.
     */
    private void getData() {
        Log.e("abc", "lockcard/getlist/" + getIntent().getStringExtra("HouseId") + "?cartype=" + getIntent().getIntExtra("settype", 0));
        HttpClient.get("lockcard/getlist/" + getIntent().getStringExtra("HouseId") + "?cartype=" + getIntent().getIntExtra("settype", 0), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", response.toJSONString());
                object = response;
                initData();
            }

            @Override
            public void onError(Call call, String error) {
                ToastUtils.showToast(getContext(), error);
            }
        });
    }

    /**
     * Copies the three card names from the response into the labels in slot order.
     */
    private void initData() {
        txt_name1.setText(object.getString("cardname1"));
        txt_name2.setText(object.getString("cardname2"));
        txt_name3.setText(object.getString("cardname3"));

    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Slot one is sent as cardnum "0" with cardnumber "50". The other two slots use 1/51 and 2/52.
     * The label text that is currently shown is passed as the card name.
     */
    public void one_click(View view) {
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        // The house id is sent under both "id" and "HouseId".
        intent.putExtra("id", getIntent().getStringExtra("HouseId"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("signal",getIntent().getStringExtra("signal"));
        intent.putExtra("cardtype", "卡一");
        intent.putExtra("cardnum", "0");
        intent.putExtra("cardnumber", "50");
        intent.putExtra("cardname", txt_name1.getText().toString());
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        startActivity(intent);
    }

    /**
     * Same extras as one_click, set for the second slot.
     */
    public void two_click(View view) {
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("HouseId"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        intent.putExtra("cardtype", "卡二");
        intent.putExtra("cardnum", "1");
        intent.putExtra("signal",getIntent().getStringExtra("signal"));
        intent.putExtra("cardnumber", "51");
        intent.putExtra("cardname", txt_name2.getText().toString());
        startActivity(intent);
    }

    /**
     * Same extras as one_click, set for the third slot.
     */
    public void three_click(View view) {
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        intent.putExtra("id", getIntent().getStringExtra("HouseId"));
        intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
        intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
        intent.putExtra("cardtype", "卡三");
        intent.putExtra("cardnum", "2");
        intent.putExtra("signal",getIntent().getStringExtra("signal"));
        intent.putExtra("cardnumber", "52");
        intent.putExtra("cardname", txt_name3.getText().toString());
        startActivity(intent);
    }

    /**
     * Creates a new dialog on every click and shows it.
     */
    public void delete_card(View view) {
        missMessageDilalog = new NoMissMessageDilalog(getContext(), "");
        missMessageDilalog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
