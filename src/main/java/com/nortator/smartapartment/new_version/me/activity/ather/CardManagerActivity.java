/*
 * Shows the names of a house's three card slots, opens a screen for the slot that is tapped, and
 * erases an NFC card when the delete row is used. The settype extra picks the mode: it hides or
 * shows the delete row, is sent as cartype when the names are fetched, and decides which screen a
 * slot tap opens. getData runs on every resume and stores the response in object, which initData
 * copies into the labels. Deleting takes two steps in order: delete_card opens missMessageDilalog,
 * then a tag that reaches onNewIntent is checked with the server. Its block 17 is zeroed under a
 * key derived from its UID, and the server is told the card was removed before the names reload.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.NoMissMessageDilalog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleDataParser;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.PhoneWriteCardActivity;
import com.nortator.smartapartment.new_version.nfc.NfcHelper;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import okhttp3.Call;

public class CardManagerActivity extends BaseActivity{
    @Bind(R.id.txt_name1)
    TextView txt_name1;
    @Bind(R.id.txt_name2)
    TextView txt_name2;
    @Bind(R.id.txt_name3)
    TextView txt_name3;
    @Bind(R.id.rl_delete_card)
    RelativeLayout rl_delete_card;
    /**
     * Holds the latest lockcard/getlist response, replaced whole on each successful fetch and read
     * only by initData.
     */
    private JSONObject object = new JSONObject();
    /**
     * Nothing in this class changes it, so it stays 0 and the delete request sends the card UID.
     */
    private int executeType = 0;
    /**
     * Hex form of the last tag's UID, used in the lookup URL and in the delete request body.
     */
    private String carduuid="";
    // NFC定义
    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    /**
     * Created by delete_card. Whether it is showing decides if a tapped card gets erased; a tag
     * read while it is missing or hidden only closes the loading dialog.
     */
    NoMissMessageDilalog missMessageDilalog;
    /**
     * Tag handle from the latest onNewIntent. It is null when the tag does not support MIFARE
     * Classic.
     */
    MifareClassic mfc;
    JSONArray mlist;
    /**
     * Six-byte key A derived in onNewIntent and tried on sector 4 when the default key fails.
     */
    byte[] tempbyte;
    // Key mixed with the card UID to derive the sector key (placeholder value)
    byte[] SHA256_KEY_NFC = new byte[]{0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        // getDefaultAdapter returns null on devices without NFC, which is why onResume and onPause
        // check it.
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        // The relaunch intent targets this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a
        // discovered tag arrives in onNewIntent instead of starting a new instance.
        mPendingIntent = PendingIntent.getActivity(
                this, 0, new Intent(this, getClass())
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        // settype 0 hides the delete row, and the slot taps then open CardDetailActivity; any
        // other value shows it and routes the taps to PhoneWriteCardActivity.
        if (getIntent().getIntExtra("settype", 0) == 0) {
            rl_delete_card.setVisibility(View.GONE);
        } else {
            rl_delete_card.setVisibility(View.VISIBLE);
        }
        initTitle();
        initDatanfc();
        setTitle("刷卡管理");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // With null filters and tech lists, foreground dispatch delivers every tag as
            // ACTION_TAG_DISCOVERED, the only action onNewIntent acts on.
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
        // Fetching again on each resume refreshes the names after the user returns from a slot
        // screen.
        getData();
    }
    private void getData() {
        Log.e("abc", "lockcard/getlist/" + getIntent().getStringExtra("HouseId") + "?cartype=" + getIntent().getIntExtra("settype", 0));
        // The path uses the HouseId extra and cartype repeats settype. For example, HouseId 12
        // with settype 1 requests lockcard/getlist/12?cartype=1.
        HttpClient.get("lockcard/getlist/" + getIntent().getStringExtra("HouseId") + "?cartype=" + getIntent().getIntExtra("settype", 0), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject r) {
                Log.e("abc",r.toJSONString());
                object = r;
                initData();
            }

            @Override
            public void onError(Call call, String error_msg) {
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    private void initData() {
        txt_name1.setText(object.getString("cardname1"));
        txt_name2.setText(object.getString("cardname2"));
        txt_name3.setText(object.getString("cardname3"));
    }
    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * Slot one. The two branches differ only in the target screen; both pass the house id as id
     * and HouseId, the slot label, index 0 as cardnum, 50 as cardnumber and the label's text as
     * cardname.
     */
    public void one_click(View view) {
        if (getIntent().getIntExtra("settype", 0) == 0) {
            Intent intent = new Intent(getContext(),CardDetailActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("HouseId"));
            intent.putExtra("HouseId",getIntent().getStringExtra("HouseId"));
            intent.putExtra("signal",getIntent().getStringExtra("signal"));
            intent.putExtra("cardtype","卡一");
            intent.putExtra("cardnum","0");
            intent.putExtra("cardnumber","50");
            intent.putExtra("cardname",txt_name1.getText().toString());
            intent.putExtra("lockuserid",getIntent().getStringExtra("lockuserid"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), PhoneWriteCardActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("HouseId"));
            intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
            intent.putExtra("cardtype", "卡一");
            intent.putExtra("cardnum", "0");
            intent.putExtra("signal",getIntent().getStringExtra("signal"));
            intent.putExtra("cardnumber", "50");
            intent.putExtra("cardname", txt_name1.getText().toString());
            intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
            startActivity(intent);
        }
    }

    /**
     * Same as one_click for slot two: index 1, cardnumber 51 and the name from txt_name2.
     */
    public void two_click(View view) {
        if (getIntent().getIntExtra("settype", 0) == 0) {
            Intent intent = new Intent(getContext(),CardDetailActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("HouseId"));
            intent.putExtra("HouseId",getIntent().getStringExtra("HouseId"));
            intent.putExtra("lockuserid",getIntent().getStringExtra("lockuserid"));
            intent.putExtra("cardtype","卡二");
            intent.putExtra("signal",getIntent().getStringExtra("signal"));
            intent.putExtra("cardnum","1");
            intent.putExtra("cardnumber","51");
            intent.putExtra("cardname",txt_name2.getText().toString());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), PhoneWriteCardActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("HouseId"));
            intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
            intent.putExtra("lockuserid",getIntent().getStringExtra("lockuserid"));
            intent.putExtra("cardtype", "卡二");
            intent.putExtra("cardnum", "1");
            intent.putExtra("signal", getIntent().getStringExtra("signal"));
            intent.putExtra("cardnumber", "51");
            intent.putExtra("cardname", txt_name2.getText().toString());
            startActivity(intent);


        }
    }

    /**
     * Same as one_click for slot three: index 2, cardnumber 52 and the name from txt_name3.
     */
    public void three_click(View view) {
        if (getIntent().getIntExtra("settype", 0) == 0) {
            Intent intent = new Intent(getContext(),CardDetailActivity.class);
            intent.putExtra("id",getIntent().getStringExtra("HouseId"));
            intent.putExtra("HouseId",getIntent().getStringExtra("HouseId"));
            intent.putExtra("lockuserid",getIntent().getStringExtra("lockuserid"));
            intent.putExtra("cardtype","卡三");
            intent.putExtra("cardnum","2");
            intent.putExtra("signal",getIntent().getStringExtra("signal"));
            intent.putExtra("cardnumber","52");
            intent.putExtra("cardname",txt_name3.getText().toString());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), PhoneWriteCardActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("HouseId"));
            intent.putExtra("HouseId", getIntent().getStringExtra("HouseId"));
            intent.putExtra("lockuserid",getIntent().getStringExtra("lockuserid"));
            intent.putExtra("cardtype", "卡三");
            intent.putExtra("cardnum", "2");
            intent.putExtra("signal", getIntent().getStringExtra("signal"));
            intent.putExtra("cardnumber", "52");
            intent.putExtra("cardname", txt_name3.getText().toString());
            startActivity(intent);


        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Log.e("abc","进到这个方法来");
        final String action = intent.getAction();
        Log.e("abc", "action==" + action);
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {
            // MifareClassic.get returns null for a tag without MIFARE Classic support. That null
            // is checked only later, inside the server callback.
            mfc = MifareClassic.get((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
            try {

                byte[] uid = NfcHelper.getTagId(intent);
                carduuid=NfcHelper.getTagIdHex(intent);
                // The digest runs over the raw UID with SHA256_KEY_NFC appended.
                byte[] b = BleDataParser.digest(ByteUtils.concat(uid, SHA256_KEY_NFC));
                Log.e("abc", "uid=" + BluetoothConnectActivityReceiver.bytesToHex(uid));
                long id = BleDataParser.bytesToLong(uid);
                Log.e("abc", "id==" + id);
                // The sector key is 6 bytes of the digest, starting at an offset taken from the UID
                int m = (int) (id % 27);
                // copyOfRange's end is exclusive. With id 100, m is 19 and bytes 19 to 24 become
                // the key; m stays within 0 to 26 for a non-negative id.
                tempbyte=Arrays.copyOfRange(b, m, m+6);
                // The callbacks below close it on their success and failure paths.
                mLoadingDialog.show(getContext());
                // This lookup gates the write: only its success callback touches the card, and the
                // response body is not read. The apartment id comes from the id extra, not from
                // HouseId.
                HttpClient.get("lockcard/get/uuid/" + carduuid+"?apartmentid="+getIntent().getStringExtra("id"), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject r) {

                        try {
                            // A tag read without the delete dialog open does nothing beyond
                            // closing the loading dialog.
                            if (missMessageDilalog != null && missMessageDilalog.isShowing()) {
                                if (mfc == null) {
                                    missMessageDilalog.dismiss();
                                    mLoadingDialog.dismiss();
                                    ToastUtils.showToast(getContext(), "卡错误无法操作");
                                    return;
                                }
                                mfc.connect();
                                Log.e("abc", "扇区数量 ===" + mfc.getSectorCount());
                                // On MIFARE Classic, sector 4 holds blocks 16 to 19, so
                                // authenticating it allows the write to block 17.
                                boolean auth = mfc.authenticateSectorWithKeyA(4, MifareClassic.KEY_DEFAULT);
                                Log.e("abc", "auth" + auth);
                                // Because || short-circuits, the derived key is tried only when
                                // the default key fails.
                                if (auth || mfc.authenticateSectorWithKeyA(4,tempbyte)) {
                                    // Clear block 17 with zeros
                                    byte[] tempb = ByteUtils.concat(new byte[]{0,0,0,0,0,0}, new byte[]{0,0});
                                    // 6 + 2 + 8 bytes give the 16-byte block that writeBlock
                                    // requires.
                                    byte[] byte17 = ByteUtils.concat(tempb, new byte[]{0,0,0,0,0,0,0,0});
                                    Log.e("abc", "byte17==" + byte17);
                                    mfc.writeBlock(17, byte17);
                                    mfc.close();
                                    Log.e("abc", "success");
                                    // The delete dialog closes once the card is written, before
                                    // the server is told. The loading dialog stays open until that
                                    // request ends.
                                    missMessageDilalog.dismiss();
                                    JSONObject jsonObject = new JSONObject();
                                    // With executeType at 0, the body is {"type":1,"carduuid":<hex
                                    // UID>}.
                                    jsonObject.put("type", 1);
                                    jsonObject.put("carduuid", executeType == 0 ? carduuid : "");
                                    HttpClient.post2("lockcard/add/blue/" + getIntent().getStringExtra("id"), jsonObject.toJSONString(), new BaseCallback() {
                                                @Override
                                                public void onSuccess(JSONObject r) {
                                                    // Reloads the slot names once the server accepts the
                                                    // removal.
                                                    getData();
                                                    ToastUtils.showToast(getContext(), "卡删除成功");
                                                    mLoadingDialog.dismiss();
                                                }

                                                @Override
                                                public void onError(Call call, String error_msg) {
                                                    ToastUtils.showToast(getContext(), error_msg);
                                                    mLoadingDialog.dismiss();
                                                }
                                            }
                                    );
                                } else {
                                    // Neither key authenticated, so nothing is written and the
                                    // connection is closed.
                                    missMessageDilalog.dismiss();
                                    mLoadingDialog.dismiss();
                                    ToastUtils.showToast(getContext(), "卡错误无法操作");
                                    mfc.close();
                                }



                            } else {
                                mLoadingDialog.dismiss();
                            }

                        } catch (IOException e) {
                            // Reached when connect, authenticate, write or close throws. The card
                            // is closed again and a second failure is ignored.
                            e.printStackTrace();
                            ToastUtils.showToast(getContext(), "卡录制失败");
                            missMessageDilalog.dismiss();
                            mLoadingDialog.dismiss();
                            try {
                                mfc.close();
                            } catch (IOException ignored) {
                            }
                            Log.e("abc", "error==" + e.toString());

                        }
                    }

                    @Override
                    public void onError(Call call, String error_msg) {
                        ToastUtils.showToast(getContext(), error_msg);
                        mLoadingDialog.dismiss();
                        // missMessageDilalog is null until delete_card has run once, hence the
                        // check.
                        if (missMessageDilalog != null) {
                            missMessageDilalog.dismiss();
                        }

                    }
                });




            } catch (UnsupportedEncodingException e) {
                // A failure while reading the UID, hashing or slicing the key is only printed, and
                // no lookup is sent.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Any other NFC action gets only an error toast.
            ToastUtils.showToast(getContext(), "卡错误无法操作");
        }
    }
    /**
     * Only opens the dialog; the erase waits for a tag to reach onNewIntent while the dialog is
     * showing.
     */
    public void delete_card(View v) {
        missMessageDilalog = new NoMissMessageDilalog(getContext(), "");
        missMessageDilalog.show();
    }

    public void initDatanfc() {
        new NfcHelper(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Matches the enable in onResume, so tags are dispatched here only while the activity
            // is in the foreground.
            mAdapter.disableForegroundDispatch(this);
        }
    }
}
