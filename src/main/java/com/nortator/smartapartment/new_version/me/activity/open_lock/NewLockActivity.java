/*
 * Drives the unlock screen for one house. It loads the house's lock settings from the server, then
 * lets the user either unlock now (mode 1) or send a one-time code to a phone (mode 2) and posts
 * the request. The house id, room number, lock user id and signal value come from the launching
 * intent. On D3 and D3S devices with a connected Bluetooth lock, unlocking is a chain: post to
 * "openlock/code/", send an answer command to the lock, wait for its notify frame, then post to
 * "openlock/". A successful "openlock/" post starts a 30-second button lockout and enables the
 * screenshot dialog, which can save the capture or share it to WeChat.
 */
package com.nortator.smartapartment.new_version.me.activity.open_lock;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.util.FileUtils;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.housekeeper.HouseUnlockLogActivity;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.new_version.ble.BluetoothConnectActivityReceiver;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;

public class NewLockActivity extends BaseActivity {
    /**
     * The bound fields are set by ButterKnife.bind in onCreate and are null before that call, so
     * no handler below may run earlier.
     */
    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;
    @Bind(R.id.ly_phone)
    LinearLayout ly_phone;
    @Bind(R.id.ly_layout)
    LinearLayout ly_layout;
    @Bind(R.id.txt_room_num)
    TextView txt_room_num;
    @Bind(R.id.txt_mes)
    TextView txt_mes;
    @Bind(R.id.ed_pwd)
    EditText ed_pwd;
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.txt_hint)
    TextView txt_hint;
    @Bind(R.id.unlock)
    TextView unlock;
    @Bind(R.id.ly_one_time_pwd)
    LinearLayout ly_one_time_pwd;
    @Bind(R.id.ed_one_time_pwd)
    TextView ed_one_time_pwd;
    @Bind(R.id.txt_cut_photo_line)
    TextView txt_cut_photo_line;
    @Bind(R.id.txt_cut_photo)
    TextView txt_cut_photo;
    /**
     * True only after the settings GET succeeds. The unlock and log handlers refuse to act while
     * it is false.
     */
    private boolean isInit = false;
    /**
     * Set true after any successful "openlock/" POST and never reset here. It gates screenshots.
     */
    private boolean iscut;
    /**
     * Set just before the Bluetooth code request and cleared when the lock's 0x0A reply frame
     * arrives; the callback in registerNotify reads it.
     */
    private boolean awaitingLockAnswer;
    /**
     * The mode chosen by the radio group: 1 unlocks now, 2 sends a code to the phone in ed_phone.
     * It is also posted as the "status" field.
     */
    private int openforWho = 1;
    AlertDialog cutDialog;
    View dialogView;
    ImageView showImg;
    Platform.ShareParams sp;
    Bitmap temBitmap;
    BleBindDialog bleBindDialog;
    /**
     * True while the countdown runs, so switching modes leaves the seconds label in place instead
     * of overwriting it.
     */
    private boolean isopening;
    /**
     * Runs 30 seconds with one tick per second. Only the success callbacks of the "openlock/"
     * posts start it.
     */
    CountDownTimer timer = new CountDownTimer(30000,1000) {

        public void onTick(long millisUntilFinished) {
            isopening = true;
            // Shows whole seconds remaining; for example, 29999 ms becomes "29秒" through integer
            // division.
            unlock.setText(millisUntilFinished / 1000 + "秒");
        }

        // Restores the label for the current mode and re-enables the button that the success
        // callback greyed out.
        public void onFinish() {
            isopening = false;
            timer.cancel();
            if (openforWho==2){
                unlock.setText("发送密码");
            }else
                unlock.setText("开锁");
            unlock.setBackgroundResource(R.drawable.unlock_big_ball);
            unlock.setClickable(true);
        }
    };
    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_lock);
        ButterKnife.bind(this);
        sp = new Platform.ShareParams();
        initTitle();
        setTitle("开锁");
        initView();
        setRoomNum();
        getData();
    }
    /**
     * Returns a six-digit code: a double in [1, 10) times 100000, truncated. For example, 0.5
     * gives 5.5 and then 550000, and results run from 100000 to 999999.
     */
    private int createpwd_num(){
        return (int) ((new SecureRandom().nextDouble()*9+1)*100000);
    }
    /**
     * Shows the room number from the intent at once. getData overwrites it with the server's
     * roomid when the GET succeeds.
     */
    private void setRoomNum() {
        txt_room_num.setText("房间号：" + getIntent().getStringExtra("room_num"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the D3 and D3S types use the Bluetooth path, so initBlueState from the base class
        // runs just for them, on every resume.
        if (SpUtils.getString(getContext(), "device_type").equals("D3")
                || SpUtils.getString(getContext(), "device_type").equals("D3S")){
            initBlueState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer touch the views after the activity is
        // gone.
        timer.cancel();
    }
    /**
     * Subscribes to the lock's notify characteristic for the stored device and does nothing when
     * no device is stored. It is called from the connected branch of Unlock before the code
     * request is posted.
     */
    private void registerNotify() {
        if (SmartApplication.getDevice() == null) return;
        BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC),
                new BleNotifyResponse() {
                    @Override
                    public void onNotify(UUID service, UUID character, byte[] value) {
                        // Frames are dropped unless a Bluetooth unlock is waiting for the lock's answer.
                        if (!awaitingLockAnswer) return;
                        Log.e("abc", "ather==" + BluetoothConnectActivityReceiver.bytesToHex(value));

                        // Only frames that start with the three fixed header bytes are examined;
                        // others are logged and ignored. Byte 9 holds the command and byte 14 the
                        // result, so such a frame needs at least 15 bytes.
                        if (value[0] == 0x59 && value[1] == 0x5a && value[2] == 0x4a) {
                            Log.e("abc", "cmd==" + ByteUtils.toUnsigned(value[9]));
                            // A 0x0A command ends the wait whatever its result, so later frames
                            // are dropped.
                            if (ByteUtils.toUnsigned(value[9]) == 0x0A) {
                                awaitingLockAnswer = false;
                                // A nonzero result byte stops the chain with a failure toast. Zero
                                // moves on to the final server post.
                                if (ByteUtils.toUnsigned(value[14]) != 0x00) {
                                    mLoadingDialog.hideLoading();
                                    ToastUtils.showToast(getContext(), "设置失败");
                                } else {
                                    bleOpenLock(ed_pwd.getText().toString());
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponse(int code) {
                        Log.e("abc", "opencode==" + code);
                    }
                });
    }

    private void initView() {
        rg_layout.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Loads the lock settings for the HouseId extra. The unlock and log handlers depend on the
     * outcome through isInit.
     */
    private void getData() {
        HttpClient.get("openlock/get/" + getIntent().getStringExtra("HouseId"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject obj) {
                isInit = true;
                ly_layout.setVisibility(View.VISIBLE);
                txt_room_num.setText("房间号：" + obj.getString("roomid"));
                txt_mes.setText(obj.getString("lockrecord"));
                // Pre-fills a fresh one-time code; create_one_time_pwd replaces it on demand.
                ed_one_time_pwd.setText(""+createpwd_num());
            }

            @Override
            public void onError(Call call, String msg) {
                // On failure the form stays hidden and isInit stays false, so every later unlock
                // attempt only shows the not-configured toast.
                ly_layout.setVisibility(View.GONE);
                isInit = false;
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Second step of the Bluetooth chain: it runs after "openlock/code/" succeeds and sends the
     * answer command to the connected device. The lockuserid extra must be a decimal integer
     * string, or parseInt throws.
     */
    private void bleopenlockanser() {
        BleCardCommander commander = new BleCardCommander();
        commander.openLockAnswer(SmartApplication.getDevice().getAddress(),
                Integer.parseInt(getIntent().getStringExtra("lockuserid")));
    }

    /**
     * Final step of the Bluetooth chain, reached only from the notify callback after a zero result
     * byte. It posts with bluetooth 1 and the app's pid, and the body carries no password field.
     */
    private void bleOpenLock(String password) {
        JSONObject obj = new JSONObject();
        obj.put("status", openforWho);
        obj.put("bluetooth", 1);
        obj.put("pid", SmartApplication.getPid());
        obj.put("authcode", ed_one_time_pwd.getText().toString());
        obj.put("phone", ed_phone.getText().toString());
        String urlpost = "openlock/" + getIntent().getStringExtra("HouseId");
        Log.e("abc","--------"+urlpost);
        HttpClient.post2(urlpost, obj.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject obj) {
                // Success handling matches the other "openlock/" posts: it allows the screenshot
                // and starts the 30-second lockout.
                iscut = true;
                mLoadingDialog.hideLoading();
                ToastUtils.showToast(getContext(), obj.getString("msg"));
                unlock.setClickable(false);
                unlock.setBackgroundResource(R.drawable.un_big_ball_gray);
                timer.start();
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(getContext(), msg);
                mLoadingDialog.hideLoading();
            }
        });
    }

    /**
     * Picks one of four request paths from the mode, the device type and the Bluetooth state. Mode
     * 2 and non-D3 mode 1 post straight to "openlock/". D3/D3S mode 1 without a connection posts
     * only if the signal extra is above zero, and otherwise shows the bind dialog. With a
     * connection it starts the Bluetooth chain.
     */
    public void Unlock(String password) {
        if (openforWho == 1) {
            if (SpUtils.getString(getContext(), "device_type").equals("D3")
                    || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
                // A stored device that is not connected is treated the same as no device.
                if (SmartApplication.getDevice() == null || !SmartApplication.isConnect()) {
                    // The signal extra must be an integer string, or parseInt throws. A value of
                    // zero or less skips the server post and asks the user to bind over Bluetooth
                    // instead.
                    if (Integer.parseInt(getIntent().getStringExtra("signal")) > 0) {
                        mLoadingDialog.showLoading(getContext());
                        JSONObject obj = new JSONObject();
                        obj.put("password", password);
                        obj.put("status", openforWho);
                        obj.put("bluetooth", 0);
                        obj.put("authcode", ed_one_time_pwd.getText().toString());
                        obj.put("phone", ed_phone.getText().toString());
                        String urlpost = "openlock/" + getIntent().getStringExtra("HouseId");
                        Log.e("abc","--------"+urlpost);
                        HttpClient.post2(urlpost, obj.toJSONString(), new BaseCallback(1) {
                            @Override
                            public void onSuccess(JSONObject obj) {
                                iscut = true;
                                mLoadingDialog.hideLoading();
                                ToastUtils.showToast(getContext(), obj.getString("msg"));
                                unlock.setClickable(false);
                                unlock.setBackgroundResource(R.drawable.un_big_ball_gray);
                                timer.start();
                            }

                            @Override
                            public void onError(Call call, String msg) {
                                ToastUtils.showToast(getContext(), msg);
                                mLoadingDialog.hideLoading();
                            }
                        });
                    } else {
                        // The override only defers to the parent dialog; no loading indicator is
                        // shown on this path.
                        bleBindDialog = new BleBindDialog(getContext()) {
                            @Override
                            public void EnsureEvent(String password) {
                                super.EnsureEvent(password);
                            }
                        };
                        bleBindDialog.show();
                    }
                } else {
                    // The flag is raised before the notify subscription and the request, so the
                    // lock's reply passes the callback's check when it arrives.
                    awaitingLockAnswer = true;
                    registerNotify();
                    mLoadingDialog.showLoading(getContext());
                    JSONObject obj = new JSONObject();
                    // This branch reads the password field untrimmed instead of the trimmed
                    // argument, and sends the lockuserid extra as a string.
                    obj.put("password", ed_pwd.getText().toString());
                    obj.put("lockuserid", getIntent().getStringExtra("lockuserid"));
                    String urlpost = "openlock/code/" + getIntent().getStringExtra("HouseId");
                    HttpClient.post2(urlpost, obj.toJSONString(), new BaseCallback() {
                        @Override
                        public void onSuccess(JSONObject obj) {
                            // The loading indicator stays up here. It is hidden later by the
                            // notify callback on failure or by the callbacks in bleOpenLock.
                            bleopenlockanser();
                        }

                        @Override
                        public void onError(Call call, String msg) {
                            ToastUtils.showToast(getContext(), msg);
                            mLoadingDialog.hideLoading();
                        }
                    });
                }
            } else {
                // Devices other than D3 and D3S have no Bluetooth step; the post carries bluetooth
                // 0 and the trimmed password.
                mLoadingDialog.showLoading(getContext());
                JSONObject obj = new JSONObject();
                obj.put("password", password);
                obj.put("status", openforWho);
                obj.put("bluetooth", 0);
                obj.put("authcode", ed_one_time_pwd.getText().toString());
                obj.put("phone", ed_phone.getText().toString());
                String urlpost = "openlock/" + getIntent().getStringExtra("HouseId");
                Log.e("abc","--------"+urlpost);
                HttpClient.post2(urlpost, obj.toJSONString(), new BaseCallback(1) {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        iscut = true;
                        mLoadingDialog.hideLoading();
                        ToastUtils.showToast(getContext(), obj.getString("msg"));
                        unlock.setClickable(false);
                        unlock.setBackgroundResource(R.drawable.un_big_ball_gray);
                        timer.start();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        mLoadingDialog.hideLoading();
                    }
                });
            }
        } else {
            // Mode 2 posts the phone number and the one-time code with status 2. Unlike the mode-1
            // posts, the body has no bluetooth field.
            mLoadingDialog.showLoading(getContext());
            JSONObject obj = new JSONObject();
            obj.put("password", password);
            obj.put("status", openforWho);
            obj.put("authcode", ed_one_time_pwd.getText().toString());
            obj.put("phone", ed_phone.getText().toString());
            String urlpost = "openlock/" + getIntent().getStringExtra("HouseId");
            Log.e("abc","--------"+urlpost);
            HttpClient.post2(urlpost, obj.toJSONString(), new BaseCallback(1) {
                @Override
                public void onSuccess(JSONObject obj) {
                    iscut = true;
                    mLoadingDialog.hideLoading();
                    ToastUtils.showToast(getContext(), obj.getString("msg"));
                    unlock.setClickable(false);
                    unlock.setBackgroundResource(R.drawable.un_big_ball_gray);
                    timer.start();
                }

                @Override
                public void onError(Call call, String msg) {
                    ToastUtils.showToast(getContext(), msg);
                    mLoadingDialog.hideLoading();
                }
            });
        }
    }

    /**
     * Unlock button handler. Checks run in order: settings loaded, password non-empty after
     * trimming, and in mode 2 a phone number that is present and passes PhoneUtils.isPhone. The
     * first check that fails shows a toast and stops.
     */
    public void open_lock_click(View view) {
        LogUtils.log("进来了");
        String passwords = ed_pwd.getText().toString().trim();

        if (isInit) {

            if (com.feezu.liuli.timeselector.Utils.TextUtil.isEmpty(passwords)) {
                ToastUtils.showToast(getContext(), "请输入开锁密码");
                return;
            }
            if (openforWho == 2) {
                if (TextUtils.isEmpty(ed_phone.getText())) {
                    ToastUtils.showToast(getContext(), "请输入电话号码");
                    return;
                }
                if (!PhoneUtils.isPhone(ed_phone.getText().toString())) {
                    ToastUtils.showToast(getContext(), "请输入正确的手机号码");
                    return;
                }
            }
            Unlock(passwords);
        } else {
            ToastUtils.showToast(getContext(), "您还未配置密码！");
        }
    }

    /**
     * Opens the unlock log for the same HouseId, but only once the settings GET has succeeded.
     */
    public void log_click(View view) {
        if (!isInit) {
            ToastUtils.showToast(getContext(), "您还未配置密码！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("HouseId", getIntent().getStringExtra("HouseId"));
        openActivity(HouseUnlockLogActivity.class, bundle);
    }

    /**
     * Builds a new dialog and its button handlers on each call; cut_photo then fills in the image
     * and shows it. The save and share buttons both use temBitmap as it is when they are pressed.
     */
    private void popShotSrceenDialog() {
        cutDialog = new AlertDialog.Builder(this).create();
        dialogView = View.inflate(this, R.layout.show_cut_screen_layout, null);
        showImg = (ImageView) dialogView.findViewById(R.id.show_cut_screen_img);
        dialogView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_to_weixin();
            }
        });
        dialogView.findViewById(R.id.img_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FileUtils reports success as a boolean, which picks the toast.
                if (FileUtils.saveImageToGallery(getContext(), temBitmap))
                    ToastUtils.showToast(getContext(), "保存成功");
                else
                    ToastUtils.showToast(getContext(), "保存失败");
            }
        });
    }

    /**
     * Allowed only after a successful "openlock/" post in this activity. It captures the whole
     * window through the root view's drawing cache, including any visible one-time code and phone
     * number, and shows it in the dialog.
     */
    public void cut_photo(View view) {
        if (!iscut) {
            ToastUtils.showToast(getContext(), "请发送密码后，再进行此操作");
        } else {
            popShotSrceenDialog();
            temBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
            View cv = getWindow().getDecorView().getRootView();
            cv.setDrawingCacheEnabled(true);
            cv.buildDrawingCache();
            temBitmap = cv.getDrawingCache();
            showImg.setImageBitmap(temBitmap);

            cutDialog.setView(dialogView);
            Window dialogWindow = cutDialog.getWindow();
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Sets the dialog height to 80% of the display height; for example, 1920 px gives
            // 1536. The width keeps the dialog default.
            p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
            p.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(p);
            dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
            cutDialog.show();
        }
    }

    /**
     * Shares temBitmap as an image to WeChat through ShareSDK, reusing the ShareParams made in
     * onCreate. The listener callbacks take no action.
     */
    private void share_to_weixin() {
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(temBitmap);
        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        weixin.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
        });
        weixin.share(sp);
    }

    /**
     * Switches between the two modes. Mode 1 hides and clears the phone row and hides the one-time
     * code and screenshot rows, while mode 2 shows them. The hint text follows the mode, and for
     * D3/D3S in mode 2 it also follows the signal extra.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_one:
                    openforWho = 1;
                    ly_phone.setVisibility(View.GONE);
                    ed_phone.setText("");
                    // While the countdown runs, the label keeps showing seconds; onFinish sets the
                    // mode's label later.
                    if (!isopening)
                        unlock.setText("开锁");
                    ly_one_time_pwd.setVisibility(View.GONE);
                    txt_cut_photo_line.setVisibility(View.GONE);
                    txt_cut_photo.setVisibility(View.GONE);
                    txt_hint.setText("操作说明：\n1.提交开锁指令后，在蓝牙连接状态下，按门锁提示音开锁。\n" +
                            "2.提交开锁指令后，在无蓝牙连接状态下，在门锁上按#，等待门锁提示音开锁。\n" +
                            "3. 此一次性开锁指令有效期为5分钟。");
                    break;
                case R.id.rb_two:
                    openforWho = 2;
                    ly_phone.setVisibility(View.VISIBLE);
                    if (!isopening)
                        unlock.setText("发送密码");
                    ly_one_time_pwd.setVisibility(View.VISIBLE);
                    txt_cut_photo_line.setVisibility(View.VISIBLE);
                    txt_cut_photo.setVisibility(View.VISIBLE);
                    if (SpUtils.getString(getContext(), "device_type").equals("D3")
                            || SpUtils.getString(getContext(), "device_type").equals("D3S")) {
                        // Same rule as in Unlock: above zero, the code is typed on the lock's
                        // keypad; otherwise, the other person unlocks over Bluetooth from a mini
                        // program.
                        int sign=Integer.parseInt(getIntent().getStringExtra("signal"));
                        if (sign>0) {
                            txt_hint.setText("操作说明：\n提交发送密码指令后，在门锁上输入“一次性密码+#”开锁，" +
                                    "此一次性开锁指令有效期为5分钟。");
                        } else {
                            txt_hint.setText("提交发送密码指令后，他人打开“安居助手”小程序，操作“蓝牙一键开锁”。");
                        }
                    } else {
                        txt_hint.setText("操作说明：\n" +
                                "提交发送密码指令后，在门锁上输入“一次性密码+#”开锁，" +
                                "此一次性开锁指令有效期为5分钟。");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Replaces the one-time code with a new six-digit value. The next post sends whatever the
     * field then holds.
     */
    public void create_one_time_pwd(View view) {
        ed_one_time_pwd.setText(""+createpwd_num());
    }
}
