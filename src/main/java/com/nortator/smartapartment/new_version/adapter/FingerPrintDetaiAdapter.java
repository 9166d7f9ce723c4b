package com.nortator.smartapartment.new_version.adapter;

import android.content.Context;

/**
 * The fingerprint (finger vein) records of a lock; the same rows as a door device's fingerprint
 * records.
 */
public class FingerPrintDetaiAdapter extends OtherDeviceDoorFingerPrintAdapter {

    public FingerPrintDetaiAdapter(Context context) {
        super(context);
    }
}
