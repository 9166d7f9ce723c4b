/*
 * Volume settings screen with four seek bars that share the same four tick labels. Releasing a bar
 * sends setVolume over BLE with a one-byte selector for that bar and the bar's progress. Before
 * each send, a fresh notify listener is registered, and it turns the lock's reply into a success
 * or failure toast. When no device is set, a bind dialog is shown instead, both on create and on
 * each release. isfirst limits each command to handling one notification.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.os.Bundle;
import android.util.Log;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.UUID;

public class LockVSettingActivity extends BaseActivity {
    @Bind(R.id.custom_text2)
    IndicatorSeekBar custom_text2;
    @Bind(R.id.custom_text3)
    IndicatorSeekBar custom_text3;
    @Bind(R.id.custom_text4)
    IndicatorSeekBar custom_text4;
    /**
     * Reset before each command. Only the first notification delivered after a command is
     * examined, and later ones return early.
     */
    private boolean isfirst = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_v_setting);
        ButterKnife.bind(this);
        // Runs before the title and views are set up, so the bind dialog appears at once when no
        // device is known.
        initBleState();
        initTitle();
        setTitle("声音设置");
        initview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The BLE state set-up runs only for the D3 and D3S device types stored under
        // "device_type".
        if (SpUtils.getString(getContext(), "device_type").equals("D3") || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
            initBlueState();
        }
    }

    private void initBleState() {
        if (SmartApplication.getDevice() == null) {
            bleBindDialog = new BleBindDialog(getContext()) {
                @Override
                public void EnsureEvent(String filename) {
                    super.EnsureEvent(filename);
                }
            };
            bleBindDialog.show();
            SmartApplication.setConnectDialog(bleBindDialog);
        }
    }

    /**
     * Called on every release, so each command registers a new listener and clears isfirst for it.
     * It reads SmartApplication.getDevice() without a check, so callers invoke it only in the
     * branch where the device is non-null.
     */
    private void initnotify() {
        isfirst = false;
        BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
            @Override
            public void onNotify(UUID uuid, UUID uuid1, byte[] bytes) {
                // iscur is not declared in this class. When it is false, the notification is
                // dropped before isfirst is touched.
                if (!iscur) {
                    return;
                }
                if (isfirst) {
                    return;
                }
                // The flag is set before the frame is inspected. The first notification uses it up
                // whether or not it is a lock frame with byte 9 = 0x0D, so a later matching frame
                // for the same command produces no toast.
                isfirst = true;
                // frames from the lock start with 0x59 0x5a 0x4a; byte 14 is non-zero on failure
                if (bytes[0] == 0x59 && bytes[1] == 0x5a && bytes[2] == 0x4a) {
                    Log.e("abc", "ather==" + ByteUtils.toHexString(bytes));
                    // Only this byte 9 value produces a toast. Other frames are ignored after
                    // using up isfirst.
                    if (ByteUtils.toUnsigned(bytes[9]) == 0x0D) {
                        if (ByteUtils.toUnsigned(bytes[14]) != 0) {
                            mLoadingDialog.dismiss();
                            ToastUtils.showToast(getContext(), "设置失败");
                        } else {
                            ToastUtils.showToast(getContext(), "设置成功");
                        }
                    }
                }
            }

            @Override
            public void onResponse(int i) {

            }
        });
    }


    /**
     * Holds the most recent bind dialog. Each path that finds no device replaces it and also
     * registers the new one with SmartApplication.
     */
    BleBindDialog bleBindDialog;

    /**
     * custom_text is not a bound field, so it is found here by id. All four bars get the same
     * labels and the same listener shape, and differ only in the selector byte they send.
     */
    private void initview() {
        IndicatorSeekBar custom_text = (IndicatorSeekBar) findViewById(R.id.custom_text);
        // Four labels, one per tick, applied identically to each bar.
        String[] customTextArray = {"静音", "低", "中", "高"};
        custom_text.customTickTexts(customTextArray);
        custom_text2.customTickTexts(customTextArray);
        custom_text3.customTickTexts(customTextArray);
        custom_text4.customTickTexts(customTextArray);
        custom_text.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (SmartApplication.getDevice() == null) {
                    bleBindDialog = new BleBindDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String filename) {
                            super.EnsureEvent(filename);
                        }
                    };
                    bleBindDialog.show();
                    SmartApplication.setConnectDialog(bleBindDialog);
                } else {
                    // The listener is registered before the command is sent, so the lock's reply
                    // is not missed.
                    initnotify();
                    BleCardCommander mBleCardCommander = new BleCardCommander();
                    // This bar sends selector 0x04. The other bars send 0x01, 0x02 and 0x03.
                    byte[] data = new byte[]{(byte) 0x04};
                    // Passes the progress read at release time together with the device address
                    // used for the notify listener.
                    mBleCardCommander.setVolume(data, seekBar.getProgress(), SmartApplication.getDevice().getAddress());
                }
            }
        });
        custom_text2.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (SmartApplication.getDevice() == null) {
                    bleBindDialog = new BleBindDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String filename) {
                            super.EnsureEvent(filename);
                        }
                    };
                    bleBindDialog.show();
                    SmartApplication.setConnectDialog(bleBindDialog);
                } else {
                    initnotify();
                    BleCardCommander mBleCardCommander = new BleCardCommander();
                    // Selector 0x01 for custom_text2, otherwise the same steps as the first bar.
                    byte[] data = new byte[]{(byte) 0x01};
                    mBleCardCommander.setVolume(data, seekBar.getProgress(), SmartApplication.getDevice().getAddress());
                }
            }
        });

        custom_text3.setOnSeekChangeListener(new OnSeekChangeListener() {


            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (SmartApplication.getDevice() == null) {
                    bleBindDialog = new BleBindDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String filename) {
                            super.EnsureEvent(filename);
                        }
                    };
                    bleBindDialog.show();
                    SmartApplication.setConnectDialog(bleBindDialog);
                } else {
                    initnotify();
                    BleCardCommander mBleCardCommander = new BleCardCommander();
                    // Selector 0x02 for custom_text3.
                    byte[] data = new byte[]{(byte) 0x02};
                    mBleCardCommander.setVolume(data, seekBar.getProgress(), SmartApplication.getDevice().getAddress());
                }
            }
        });

        custom_text4.setOnSeekChangeListener(new OnSeekChangeListener() {


            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                if (SmartApplication.getDevice() == null) {
                    bleBindDialog = new BleBindDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String filename) {
                            super.EnsureEvent(filename);
                        }
                    };
                    bleBindDialog.show();
                    SmartApplication.setConnectDialog(bleBindDialog);
                } else {
                    initnotify();
                    BleCardCommander mBleCardCommander = new BleCardCommander();
                    // Selector 0x03 for custom_text4.
                    byte[] data = new byte[]{(byte) 0x03};
                    mBleCardCommander.setVolume(data, seekBar.getProgress(), SmartApplication.getDevice().getAddress());
                }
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
