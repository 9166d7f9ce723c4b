package com.nortator.smartapartment.new_version.ble;

/**
 * The lock's GATT service and its characteristics: commands are written to WRITE_CHAR, the
 * lock's answers come as notifications on NOTIFY_CHARACTERISTIC, READ_CHAR holds the value that
 * the log-in packet after connecting is built from.
 */
public class BleUuids {

    public static final String SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String WRITE_CHAR = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static final String READ_CHAR = "0000fff2-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_CHARACTERISTIC = "0000fff4-0000-1000-8000-00805f9b34fb";
}
