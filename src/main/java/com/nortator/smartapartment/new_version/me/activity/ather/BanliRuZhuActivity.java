/*
 * Collects a guest's name, ID number and unlock password, checks them in order, then takes one of
 * three check-in routes. With the extra ischeckin equal to 1 it hands everything to
 * FaceOnlineVerifyActivity. For a stored device type of D3 or D3S with a connected device, it
 * certifies the name and ID on the server, writes the password to the lock over Bluetooth and,
 * once the lock reports success, posts the check-in. Every other case posts the check-in directly
 * through nbsendtoservice, except a D3 or D3S with no connection and no positive signal, which
 * opens a bind dialog instead. A successful check-in shows a summary dialog; confirming it
 * snapshots that dialog into a preview offering cancel, WeChat share or gallery save, and each of
 * these ends the activity with RESULT_OK.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.BanliRuZhuSucessDialog;
import com.nortator.smartapartment.dialog.BleBindDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.ble.BleCardCommander;
import com.nortator.smartapartment.new_version.ble.BleClient;
import com.nortator.smartapartment.new_version.lock_up.ByteUtils;
import com.nortator.smartapartment.new_version.ble.BleUuids;
import com.nortator.smartapartment.new_version.me.activity.setting.YZJServiceRealServiceTextActivity;
import com.nortator.smartapartment.new_version.util.FileUtils;
import com.nortator.smartapartment.new_version.util.PasswordPatternChecker;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;

public class BanliRuZhuActivity extends BaseActivity {

    /**
     * Created only on the D3 or D3S route when no device is connected and the signal extra is not
     * positive; it is also handed to SmartApplication.setConnectDialog.
     */
    BleBindDialog bleBindDialog;


    @Bind(R.id.ed_card_name)
    EditText ed_card_name;//姓名
    @Bind(R.id.ed_card_num)
    EditText ed_card_num;//身份证号码
    @Bind(R.id.cb_view_v_g)
    CheckBox cb_view_v_g;

    @Bind(R.id.ed_seting_pwd)
    EditText ed_seting_pwd;//设置密码

    //创建截屏出来的弹窗
    AlertDialog cutDialog;
    /**
     * popShotSrceenDialog rebuilds this view and showImg each time cut_photo runs, so they always
     * belong to the current cutDialog.
     */
    View dialogView;
    ImageView showImg;
    /**
     * Set by whichever check-in callback succeeds. cut_photo and all three preview buttons read
     * it, so they can only run after a success dialog exists.
     */
    private BanliRuZhuSucessDialog sucessDialog;

    /**
     * Snapshot of the success dialog's window. The preview image, the WeChat share and the gallery
     * save all use this one bitmap.
     */
    Bitmap temBitmap;
    /** True while the screen is open: the lock's frames that arrive after it are dropped. */
    boolean iscur = true;
    /**
     * Counts notify registrations; only the listener from the latest one handles lock replies.
     */
    private int notifyGen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banli_ruzhu);
        ButterKnife.bind(this);

        // Created once here and reused by share_to_weixin, which overwrites the share type and
        // image on every call.
        shareParams=new Platform.ShareParams();

        initTitle();
        setTitle("办理入住");
        // Checking the box gives the ID number field a text-class password input type. Unchecking
        // it sets the plain text input type.
        cb_view_v_g.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    ed_card_num.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                else
                    ed_card_num.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes any lock listener still registered drop the frames it receives
        // after the screen is destroyed.
        iscur = false;
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }


    /*
    随机产生开锁密码
     */
    private int createpwd_num() {
        // nextInt(900000) returns 0 to 899999, so the result always lies between 100000 and 999999
        // and has six digits; for example, 0 gives 100000 and 899999 gives 999999.
        return 100000 + new SecureRandom().nextInt(900000);
    }

    /*
    点击下一步
     */
    public void next_click(View v) {

        // The checks run in order and the first one that fails shows its toast and returns, so
        // nothing reaches the server or the lock until every field passes.
        if (TextUtils.isEmpty(ed_card_name.getText())) {

            ToastUtils.showToast(getContext(), "请输入姓名");
            return;
        }

        if (TextUtils.isEmpty(ed_card_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入身份证号码");
            return;
        }

        // Input shorter than 18 characters is rejected here. Longer input passes this check and is
        // left to PhoneUtils.isValidIdCard.
        if (ed_card_num.getText().toString().length()<18) {
            ToastUtils.showToast(getContext(), "请输入正确的身份证号码");
            return;
        }
        if(!PhoneUtils.isValidIdCard(ed_card_num.getText().toString()))
        {
            ToastUtils.showToast(getContext(), "身份证号码错误");
            return;
        }

        if (TextUtils.isEmpty(ed_seting_pwd.getText())) {
            ToastUtils.showToast(getContext(), "请设置开锁密码");
            return;
        }

        if(PasswordPatternChecker.hasRepeatedDigits(ed_seting_pwd.getText().toString())){
            ToastUtils.showToast(getContext(),"密码不能为3位以上重复数字");
            return;
        }

        if(PasswordPatternChecker.hasConsecutiveDigits(ed_seting_pwd.getText().toString())){
            ToastUtils.showToast(getContext(),"密码不能为3位以上的连续数字");
            return;
        }


        // A missing ischeckin extra defaults to 0. Value 1 forwards the order extras plus the
        // entered name, password and ID number with request code 3001, and onActivityResult
        // handles the return.
        if (getIntent().getIntExtra("ischeckin", 0) == 1) {
            Intent intent = new Intent(getContext(), FaceOnlineVerifyActivity.class);
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("username", ed_card_name.getText().toString());
            intent.putExtra("roomid", getIntent().getStringExtra("roomid"));
            intent.putExtra("pwd", ed_seting_pwd.getText().toString());
            intent.putExtra("signal", getIntent().getStringExtra("signal"));
            intent.putExtra("lockuserid", getIntent().getStringExtra("lockuserid"));
            intent.putExtra("checkintype", getIntent().getIntExtra("checkintype", 0));
            intent.putExtra("endtime", getIntent().getStringExtra("endtime"));
            intent.putExtra("idnumber",ed_card_num.getText().toString());
            startActivityForResult(intent, 3001);
        } else if(SpUtils.getString(getContext(),"device_type").equals("D3")||SpUtils.getString(getContext(),"device_type").equals("D3S"))
        {
            // Needs both a device object and an open connection; either one missing moves to the
            // signal check below.
            if(SmartApplication.getDevice()!=null&&SmartApplication.isConnect())
            {
                mLoadingDialog.showLoading(getContext());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("name", ed_card_name.getText().toString());
                jsonObject.put("idnumber", ed_card_num.getText().toString());



                // The server must accept the name and ID before any password is written to the
                // lock. On error the loading indicator is dismissed and the server message is
                // shown, so the lock stays untouched.
                HttpClient.post2("writeorder/usercertification", jsonObject.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {


                        // The password field is read again here, when the server answers, not when
                        // the button was pressed.
                        bleSettingLock(ed_seting_pwd.getText().toString());
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        ToastUtils.showToast(getContext(), msg);
                        mLoadingDialog.dismissLoading();
                    }
                });




            }else
            {
                // The signal extra must be a decimal integer string, because Integer.parseInt
                // throws otherwise. A positive value posts the check-in over the server route;
                // zero or a negative value opens the bind dialog.
                if(Integer.parseInt(getIntent().getStringExtra("signal"))>0)
                {
                    nbsendtoservice();
                }else
                {
                    bleBindDialog=new BleBindDialog(getContext())
                    {
                        // Adds nothing to the dialog's own EnsureEvent.
                        @Override
                        public void EnsureEvent(String result) {
                            super.EnsureEvent(result);
                        }
                    };
                    bleBindDialog.show();
                    SmartApplication.setConnectDialog(bleBindDialog);
                }

            }
        } else
            nbsendtoservice();
    }


    //蓝牙下发到服务器
    private void bleSendToService()
    {

        // Differs from the nbsendtoservice body only by bluetooth set to 1 and the pid. It shows
        // no loading indicator of its own because next_click already showed it before
        // certification.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", ed_card_name.getText().toString());
        jsonObject.put("orderid", getIntent().getStringExtra("id"));
        jsonObject.put("certificationnumber", ed_card_num.getText().toString());
        jsonObject.put("bluetooth", 1);
        jsonObject.put("pid",SmartApplication.getPid());
        jsonObject.put("authcode",ed_seting_pwd.getText().toString());

        HttpClient.post2("writeorder/checkin", jsonObject.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", "banliruzhu==success");

                // The dialog text is built from the response's starttime, endtime and authcode
                // plus the roomid extra. The loading indicator stays up until the user confirms
                // this dialog.
                sucessDialog = new BanliRuZhuSucessDialog(getContext(), "入住：" + response.getString("starttime"),
                        "时间：" + response.getString("endtime"), "开锁密码：" + response.getString("authcode"), "房号：" + getIntent().getStringExtra("roomid")) {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mLoadingDialog.dismissLoading();


                        // Runs while sucessDialog is still showing, since cut_photo draws that
                        // dialog's window into the bitmap.
                        cut_photo();
                    }
                };
                sucessDialog.show();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }



    //蓝牙设置锁
    private void bleSettingLock(final String pwd)
    {
        //写入监听
        if(SmartApplication.getDevice()!=null)
        {

            // Each call raises the counter and the new listener keeps its own copy. After a second
            // press only the newest listener's gen still matches notifyGen, so older listeners
            // ignore the frames they receive.
            final int gen = ++notifyGen;
            // The listener is registered before addPassword below sends the command, so it is
            // already in place when the lock's reply to that command arrives.
            BleClient.getInstance().notify(SmartApplication.getDevice().getAddress(), UUID.fromString(BleUuids.SERVICE_UUID), UUID.fromString(BleUuids.NOTIFY_CHARACTERISTIC), new BleNotifyResponse() {
                @Override
                public void onResponse(int code) {

                }

                @Override
                public void onNotify(UUID service, UUID character, byte[] value) {

                    // Notifications are dropped while iscur is false or a later press has
                    // registered another listener.
                    if(!iscur || gen != notifyGen)
                        return;

                    // Only frames that start with the bytes 89, 90, 74 are handled; the reads
                    // below also need the frame to be at least 15 bytes long.
                    if (value[0] == 89 && value[1] == 90 && value[2] == 74) {

                        Log.e("abc", "ather==" + ByteUtils.toHexString(value));

                        // Acts only on frames whose byte 9 is 0x06. If byte 14 is zero the flow
                        // continues to bleSendToService; any other value ends it with a failure
                        // toast and closes the loading indicator.
                        if (ByteUtils.toUnsigned(value[9]) == 0x06) {
                            if (ByteUtils.toUnsigned(value[14]) != 0x00) {

                                mLoadingDialog.dismissLoading();
                                ToastUtils.showToast(getContext(), "设置失败");
                            } else {

                                bleSendToService();
                            }

                        }

                    }

                }
            });
        }

        // Sends the password with the endtime extra and the lockuserid extra to the device
        // address. lockuserid must parse as an int, or Integer.parseInt throws before anything is
        // sent.
        new BleCardCommander().addPassword(SmartApplication.getDevice().getAddress(),
                pwd, getIntent().getStringExtra("endtime"),Integer.parseInt(getIntent().getStringExtra("lockuserid")));
    }







    //nb下发到服务器
    private void nbsendtoservice()
    {
        // Shows its own loading indicator, because this route can start without one. The body
        // carries the name, order id, ID number and password, with no bluetooth flag and no pid.
        mLoadingDialog.showLoading(getContext());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", ed_card_name.getText().toString());
        jsonObject.put("orderid", getIntent().getStringExtra("id"));
        jsonObject.put("certificationnumber", ed_card_num.getText().toString());
        jsonObject.put("authcode", ed_seting_pwd.getText().toString());

        HttpClient.post2("writeorder/checkin", jsonObject.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", "banliruzhu==success");

                sucessDialog = new BanliRuZhuSucessDialog(getContext(), "入住：" + response.getString("starttime"),
                        "时间：" + response.getString("endtime"), "开锁密码：" + response.getString("authcode"), "房号：" + getIntent().getStringExtra("roomid")) {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        mLoadingDialog.dismissLoading();

                        cut_photo();

                    }
                };
                sucessDialog.show();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismissLoading();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }




    //截取图片---分享
    public void cut_photo(){
        // Must run first: it creates cutDialog, dialogView and showImg, which the rest of this
        // method uses.
        popShotSrceenDialog();

        View view=sucessDialog.getWindow().getDecorView();

        // The bitmap takes the decor view's current size. Bitmap.createBitmap throws if either
        // side is zero, so the success dialog has to be laid out already.
        temBitmap=Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);

        Canvas canvas=new Canvas(temBitmap);

        view.draw(canvas);

        showImg.setImageBitmap(temBitmap);



        cutDialog.setView(dialogView);
        Window window = cutDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager manager = window.getWindowManager();
        Display defaultDisplay = manager.getDefaultDisplay();
        android.view.WindowManager.LayoutParams attributes = window
                .getAttributes();

        // The preview takes 80% of the display height, truncated by the cast; for example, a
        // 2000-pixel display gives 1600.
        int height = (int) (defaultDisplay.getHeight() * 0.8);
        attributes.height = height;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.dialogWindowAnim);


        cutDialog.show();
    }
    //分享参数
    Platform.ShareParams shareParams;

    //分享到微信
    private void share_to_weixin(){
        // Shares whatever temBitmap holds. The listener's three callbacks are empty, so no share
        // outcome reaches the user.
        shareParams.setShareType(Platform.SHARE_IMAGE);
        shareParams.setImageData(temBitmap);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        wechat.share(shareParams);
    }

    /*
	 * 截屏弹窗
	 */
    @SuppressWarnings("deprecation")
    private void popShotSrceenDialog() {
        // Each call builds a fresh dialog, view and listeners. All three buttons dismiss the
        // success dialog if it is still showing, set RESULT_OK and finish the activity; only
        // cancel dismisses cutDialog itself.
        cutDialog = new AlertDialog.Builder(this).create();

        dialogView = View.inflate(this, R.layout.show_cut_screen_layout, null);
        showImg = (ImageView) dialogView.findViewById(R.id.show_cut_screen_img);

        dialogView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutDialog.dismiss();
                if (sucessDialog.isShowing())
                    sucessDialog.dismiss();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        dialogView.findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_to_weixin();

                if (sucessDialog.isShowing())
                    sucessDialog.dismiss();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        dialogView.findViewById(R.id.img_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The boolean from saveImageToGallery only picks the toast; the activity finishes
                // either way.
                boolean b=FileUtils.saveImageToGallery(getContext(),temBitmap);
                if(b)
                {
                    ToastUtils.showToast(getContext(),"保存成功");
                }else
                    ToastUtils.showToast(getContext(),"保存失败");

                if (sucessDialog.isShowing())
                    sucessDialog.dismiss();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result from the face-verification screen (request 3001) that carries a data intent
        // finishes this screen with RESULT_CANCELED. A result with null data leaves it open.
        if (data != null) {
            if (requestCode == 3001) {
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        }
    }

    /**
     * 普通人脸识别住店协议文本
     * @param view
     */
    public void read_txt(View view)
    {
        // Opens the agreement text screen on top of this one, which stays on the back stack.
        startActivity(new Intent(getContext(), YZJServiceRealServiceTextActivity.class));
    }
}
