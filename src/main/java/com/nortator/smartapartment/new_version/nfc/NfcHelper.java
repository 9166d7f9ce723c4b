package com.nortator.smartapartment.new_version.nfc;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.nortator.smartapartment.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

/**
 * Reads the id of an NFC card from the intent that Android hands over when a card is laid on
 * the phone.
 */
public class NfcHelper {

    /** Tells the user of a card screen when the phone has no NFC or it is switched off. */
    public NfcHelper(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            ToastUtils.showToast(activity, "设备不支持NFC");
        } else if (!adapter.isEnabled()) {
            ToastUtils.showToast(activity, "请在系统设置中先启用NFC功能");
        }
    }

    public static byte[] getTagId(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        if (id == null) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            id = tag != null ? tag.getId() : new byte[0];
        }
        return id;
    }

    /** The card id as upper-case hex, as the server keeps it ("carduuid"). */
    public static String getTagIdHex(Intent intent) throws UnsupportedEncodingException {
        return BluetoothConnectActivityReceiver.bytesToHex(getTagId(intent)).toUpperCase();
    }
}
