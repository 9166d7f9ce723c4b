/*
 * Finds a plugged-in USB device, gets the user's permission, opens it and claims its first
 * interface, then moves data in bulk transfers on the endpoint whose address the caller gives.
 * scanDevice must run before openUsbDevice. Reads and writes return -1 until openUsbDevice has
 * succeeded, since both use the connection and interface it stores.
 */
package com.nortator.smartapartment.new_version.lock_up;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * The lock plugged into the phone by its USB cable: bulk writes and reads on the lock's
 * endpoints (1 out, 0x81 in) through Android's USB host API.
 */
public class UsbDriver {

    private final UsbManager mUsbManager;
    /**
     * Handed to requestPermission; the system sends it when the user answers the permission
     * prompt.
     */
    private final PendingIntent mPermissionIntent;
    private UsbDevice mDevice;
    private UsbDeviceConnection mConnection;
    private UsbInterface mInterface;

    public UsbDriver(UsbManager usbManager, PendingIntent permissionIntent) {
        mUsbManager = usbManager;
        mPermissionIntent = permissionIntent;
    }

    /** The first USB device plugged in, or null. */
    public UsbDevice scanDevice() {
        // Reset first so an empty device list leaves null rather than an earlier device.
        mDevice = null;
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            mDevice = device;
            break;
        }
        return mDevice;
    }

    /** Opens the device that scanDevice found; asks for the user's permission first. */
    public int openUsbDevice(Context context) {
        if (mDevice == null) {
            return UsbStatusCodes.ERROR_CODE_1;
        }
        if (!mUsbManager.hasPermission(mDevice)) {
            // The answer arrives later through mPermissionIntent, so after a grant the caller has
            // to call openUsbDevice again; this call only reports code 2.
            mUsbManager.requestPermission(mDevice, mPermissionIntent);
            return UsbStatusCodes.ERROR_CODE_2;
        }
        // Closes a connection from an earlier open before replacing it.
        if (mConnection != null) {
            mConnection.close();
        }
        mConnection = mUsbManager.openDevice(mDevice);
        if (mConnection == null || mDevice.getInterfaceCount() == 0) {
            if (mConnection != null) {
                mConnection.close();
                mConnection = null;
            }
            return UsbStatusCodes.ERROR_CODE_3;
        }
        mInterface = mDevice.getInterface(0);
        // Passing true lets Android detach any kernel driver holding interface 0 before claiming
        // it.
        if (!mConnection.claimInterface(mInterface, true)) {
            mConnection.close();
            mConnection = null;
            return UsbStatusCodes.ERROR_CODE_4;
        }
        return UsbStatusCodes.STATUS_SUCCESS;
    }

    /** Bytes written, or -1. */
    public int writeData(int endpoint, byte[] data, int length, int timeout) {
        return transfer(endpoint, data, length, timeout);
    }

    /** Bytes read, or -1. */
    public int readData(int endpoint, byte[] data, int length, int timeout) {
        return transfer(endpoint, data, length, timeout);
    }

    private int transfer(int address, byte[] data, int length, int timeout) {
        if (mConnection == null) {
            return -1;
        }
        // The direction comes from the endpoint address alone: 0x81 finds the IN endpoint and 1
        // the OUT one, whichever of writeData or readData is called. An address that is not on
        // interface 0 gives -1.
        for (int i = 0; i < mInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = mInterface.getEndpoint(i);
            if (endpoint.getAddress() == address) {
                return mConnection.bulkTransfer(endpoint, data, length, timeout);
            }
        }
        return -1;
    }
}
