package com.nortator.smartapartment.application;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.widget.ImageView;

import com.inuker.bluetooth.library.search.SearchResult;
import com.nortator.smartapartment.common.ServerSetting;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the network libraries and holds the state of the BLE lock that is
 * connected now, which the lock screens share.
 */
public class SmartApplication extends Application {

    private static Context context;
    /** Set when a lock that belongs to the user answers the bind check. */
    public static boolean ismyble = false;
    private static BluetoothDevice device;
    private static boolean connect = false;
    private static String bleAddress;
    private static String bleCodeNum = "";
    private static int pid = 0;
    /** The BLE bind dialog showing now, closed when its lock connects. */
    private static Dialog bleBindDialog;
    private static ImageView bluetoothState;
    private static List<SearchResult> bluetoothList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        ServerSetting.apply();
        context = getApplicationContext();
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static Context getContext() {
        return context;
    }

    /** The message dialog that the screens show for the server's answers and input errors. */
    public static void showDialog(Context context, String msg) {
        new MesDialog(context, msg).show();
    }

    public static BluetoothDevice getDevice() {
        return device;
    }

    public static void setDevice(BluetoothDevice device) {
        SmartApplication.device = device;
    }

    public static boolean isConnect() {
        return connect;
    }

    public static void setConnect(boolean connect) {
        SmartApplication.connect = connect;
    }

    public static String getBleAddress() {
        return bleAddress;
    }

    public static void setBleAddress(String bleAddress) {
        SmartApplication.bleAddress = bleAddress;
    }

    public static void setBleCodeNum(String bleCodeNum) {
        SmartApplication.bleCodeNum = bleCodeNum;
    }

    public static int getPid() {
        return pid;
    }

    public static void setPid(int pid) {
        SmartApplication.pid = pid;
    }

    public static Dialog getBleBindDialog() {
        return bleBindDialog;
    }

    public static void setConnectDialog(Dialog dialog) {
        bleBindDialog = dialog;
    }

    public static ImageView getBluetoothState() {
        return bluetoothState;
    }

    /** The locks found by the last BLE search. */
    public static List<SearchResult> getBluetoothList() {
        return bluetoothList;
    }
}
