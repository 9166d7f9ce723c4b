/*
 * Takes a MIFARE Classic card while this screen is in front and writes the lock card slot and the
 * lock user id into block 17. It then posts the card's id, slot and typed name to the server for
 * the lock given by the extra "id". Foreground dispatch is turned on in onResume and off in
 * onPause. Each tag comes back to this same instance through onNewIntent, which does both the
 * write and the upload.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.nfc.NfcHelper;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Writes a door card with the phone (card slot "cardnum" of the lock user "lockuserid"): the
 * card laid on the phone gets the slot and the user in block 17 (sector 4), then the server
 * learns the card's id under the name typed in.
 */
public class PhoneWriteCardActivity extends BaseActivity {

    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    private EditText ed_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_write_card);
        ((TextView) findViewById(R.id.txt_cardtype)).setText(getIntent().getStringExtra("cardtype"));
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_name.setText(getIntent().getStringExtra("cardname"));
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        // SINGLE_TOP makes the tag intent reach this running instance through onNewIntent instead
        // of starting a new one; FLAG_MUTABLE lets the system add the tag extras.
        mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
        initTitle();
        setTitle("手机写卡");
        new NfcHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Null filters and tech lists send every tag to this activity as
            // ACTION_TAG_DISCOVERED, the only action onNewIntent acts on.
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAdapter != null) {
            // Android requires foreground dispatch to be switched off before the activity leaves
            // the foreground.
            mAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            return;
        }
        // Checked before the card is touched, so no card is written here without a name to file it
        // under.
        if (ed_name.getText().toString().trim().isEmpty()) {
            ToastUtils.showToast(getContext(), "请输入卡名称");
            return;
        }
        MifareClassic mfc = MifareClassic.get((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
        if (mfc == null) {
            ToastUtils.showToast(getContext(), "卡错误无法操作");
            return;
        }
        String carduuid;
        try {
            carduuid = NfcHelper.getTagIdHex(intent);
            mfc.connect();
            // Block 17 lies in sector 4 (blocks 16 to 19, with 19 as its trailer), so writing it
            // needs this sector's key A, tried here as the factory default key.
            if (!mfc.authenticateSectorWithKeyA(4, MifareClassic.KEY_DEFAULT)) {
                mfc.close();
                ToastUtils.showToast(getContext(), "卡错误无法操作");
                return;
            }
            // The first byte is the slot number cut to its low 8 bits, so cardnum "3" gives 0x03;
            // the bytes of the lock user id follow it.
            byte[] head = ByteUtils.concat(new byte[]{(byte) Integer.parseInt(getIntent().getStringExtra("cardnum"))},
                    ByteUtils.intToBytes(Integer.parseInt(getIntent().getStringExtra("lockuserid"))));
            // A MIFARE Classic block is exactly 16 bytes, so the head and the 11 zero bytes must
            // add up to 16.
            mfc.writeBlock(17, ByteUtils.concat(head, new byte[11]));
            mfc.close();
        } catch (IOException e) {
            try {
                mfc.close();
            } catch (IOException ignored) {
            }
            ToastUtils.showToast(getContext(), "卡录制失败");
            return;
        }
        // The card is already written at this point, so a failed post still leaves the data on the
        // card; laying the card on again repeats both steps.
        JSONObject object = new JSONObject();
        object.put("type", 0);
        object.put("carduuid", carduuid);
        object.put("card_NUM", getIntent().getStringExtra("cardnum"));
        object.put("cardname", ed_name.getText().toString().trim());
        mLoadingDialog.show(getContext());
        HttpClient.post2("lockcard/add/blue/" + getIntent().getStringExtra("id"), object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject r) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "卡录制成功");
                finish();
            }

            @Override
            public void onError(Call call, String error_msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), error_msg);
            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {
    }
}
