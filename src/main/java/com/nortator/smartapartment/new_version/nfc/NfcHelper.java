package com.nortator.smartapartment.new_version.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;

/**
 * Reads the id of an NFC card from the intent that Android hands over when a card is laid on
 * the phone.
 */
public class NfcHelper {

    private NfcHelper() {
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
    public static String getTagIdHex(Intent intent) {
        return BluetoothConnectActivityReceiver.bytesToHex(getTagId(intent)).toUpperCase();
    }
}
