/*
 * Collects what is needed to move an apartment's smart lock from an outgoing holder to an incoming
 * one, and posts it to the server. The user enters both people's names and ID numbers, requests
 * two verification codes and picks or photographs a proof image, which is downsized and kept as
 * Base64 in coverStr. One code request uses the phone saved in userInfo and the other the number
 * typed in ed_phone, each with its own countdown button. submit_click checks every input in a
 * fixed order, then posts all values to an apartmentmigrate endpoint and closes the screen on
 * success.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.my_view.RoundImageView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.LogUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HouseManagerChangeActivity extends BaseActivity {

    /**
     * Outgoing holder's surname and given name, sent as oldfirstname and oldname.
     */
    @Bind(R.id.ed_old_first_name)
    EditText ed_old_first_name;

    @Bind(R.id.ed_old_second_name)
    EditText ed_old_second_name;

    /**
     * Incoming holder's surname and given name, sent as newfirstname and newname.
     */
    @Bind(R.id.ed_first_name)
    EditText ed_first_name;

    @Bind(R.id.ed_second_name)
    EditText ed_second_name;

    /**
     * Incoming holder's ID number, checked with PhoneUtils.isIdCard and sent as newnumber;
     * ed_old_card_num below goes the same way as oldnumber.
     */
    @Bind(R.id.ed_card_num)
    EditText ed_card_num;

    @Bind(R.id.ed_old_card_num)
    EditText ed_old_card_num;

    /**
     * Target of the second code request and the phone entry of the submit body.
     */
    @Bind(R.id.ed_phone)
    EditText ed_phone;

    /**
     * Incoming holder's code, sent as newcode; ed_old_code below is sent as code.
     */
    @Bind(R.id.ed_new_code)
    EditText ed_new_code;

    @Bind(R.id.ed_old_code)
    EditText ed_old_code;

    /**
     * Tap target for picking the proof; hidden after a pick so img_first_photo shows instead.
     */
    @Bind(R.id.img_add)
    ImageView img_add;

    @Bind(R.id.img_first_photo)
    RoundImageView img_first_photo;


    /**
     * Created anew on each pick and kept so onActivityResult can forward picker results to the
     * current one.
     */
    private ChoosePicDialog choosePicDialog;
    @Bind(R.id.btn_get_code)
    Button btn_get_code;
    @Bind(R.id.btn_get_code2)
    Button btn_get_code2;
    /**
     * Bound to btn_get_code; started only after RegisterCode succeeds, and while it runs
     * get_code_click ignores taps.
     */
    CountdownHelper mTimeThread;
    /**
     * Same role for btn_get_code2, RegisterCode2 and get_code_click2.
     */
    CountdownHelper mTimeThread2;
    /**
     * Reused across picks; both decode passes set inJustDecodeBounds explicitly and inSampleSize
     * is recomputed each time, so no state from an earlier pick carries over.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();
    /**
     * Replaced in onCreate by the JSON saved under the "userInfo" key; RegisterCode reads its
     * phone entry.
     */
    private JSONObject userInfo = new JSONObject();
    /**
     * Base64 of the downsized proof image.
     */
    private String coverStr = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_manager_change);
        ButterKnife.bind(this);
        initTitle();
        setTitle("智能锁过户");
        userInfo = JSONObject.parseObject(SpUtils.getString(getContext(),"userInfo"));
        // Both helpers take their button here, so these lines must stay after ButterKnife.bind, or
        // they would receive null views.
        mTimeThread =new CountdownHelper(getContext(),btn_get_code);
        mTimeThread2 =new CountdownHelper(getContext(),btn_get_code2);


        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCoverImage();
            }
        });


    }

    // 拍摄或者选择过户凭证
    private void setCoverImage() {
        // onCallBack gets one path or several joined by '#'; only the first is shown and encoded.
        choosePicDialog = new ChoosePicDialog(getContext(), false, 0, 0) {
            @Override
            public void onCallBack(String result) {
                List<String> mResults = new ArrayList<>();
                // For "a.jpg#b.jpg" the list becomes [a.jpg, b.jpg]; a single path without '#' is
                // added as the only entry.
                if (result.indexOf("#") != -1) {
                    String[] resultStr = result.split("#");
                    for (int i = 0; i < resultStr.length; i++) {
                        mResults.add(resultStr[i]);
                    }
                } else {
                    mResults.add(result);
                }
                img_add.setVisibility(View.GONE);
                ImageLoader.displayImage(getContext(),mResults.get(0),img_first_photo);
                // Each pick replaces coverStr. submit_click treats an empty coverStr as "no proof
                // chosen". The shared options scale the file down to about the screen size.
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds true this pass only fills outWidth and outHeight and
                // allocates no pixels.
                BitmapFactory.decodeFile(mResults.get(0), options);
                // Example: a 4000x3000 photo on a 1080x1920 screen gives 4000/1080 = 3 and
                // 3000/1920 = 1, so inSampleSize is 3, which the decoder rounds down to the power
                // of two 2. The outer max keeps it at 1 when both divisions give 0 for an image
                // smaller than the screen.
                options.inSampleSize = Math.max(1, Math.max(options.outWidth / getResources().getDisplayMetrics().widthPixels,
                        options.outHeight / getResources().getDisplayMetrics().heightPixels));
                options.inJustDecodeBounds = false;
                // The second pass decodes real pixels at that sample size; the Base64 result is
                // what submit_click sends as proofurl.
                coverStr = ImageUtils.bitmapToBase64(BitmapFactory.decodeFile(mResults.get(0), options));
                LogUtils.log("converstr=="+coverStr);
            }
        };
        choosePicDialog.show();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * Sends ed_phone's text; the countdown starts only once the server accepts, and onError stops
     * it so the button can be used again at once.
     */
    private void RegisterCode2() {
        mLoadingDialog.show(this, false);

        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("phone",ed_phone.getText().toString());
        HttpClient.post2("user/code", mJsonObject.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject data) {
                mLoadingDialog.dismiss();
                mTimeThread2.start();
                SmartApplication.showDialog(getContext(),data.getString("msg"));
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                mTimeThread2.stop();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }

    /**
     * Same request as RegisterCode2, but for the phone in the saved userInfo and driving
     * mTimeThread.
     */
    private void RegisterCode() {
        mLoadingDialog.show(this, false);

        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("phone",userInfo.getString("phone"));
        HttpClient.post2("user/code", mJsonObject.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject data) {
                mLoadingDialog.dismiss();
                mTimeThread.start();
                SmartApplication.showDialog(getContext(),data.getString("msg"));
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }



    /**
     * Opens the same picker as tapping img_add.
     */
    public void firstClick(View view) {
        setCoverImage();
    }


    /**
     * Checks run top to bottom and the first failure shows its toast and returns, so the user sees
     * one problem at a time and nothing is sent until all pass, the proof image last.
     */
    public void submit_click(View view){
        LogUtils.log("userinfo=="+userInfo.toJSONString());
        if(TextUtils.isEmpty(ed_old_first_name.getText())){
            ToastUtils.showToast(getContext(),"请填写迁出户主的姓");
            return;
        }

        if(TextUtils.isEmpty(ed_old_second_name.getText())){
            ToastUtils.showToast(getContext(),"请填写迁出户主的名");
            return;
        }

        if(TextUtils.isEmpty(ed_old_card_num.getText())){
            ToastUtils.showToast(getContext(),"请填写迁出户主的身份证号码");
            return;
        }

        if(!PhoneUtils.isIdCard(ed_old_card_num.getText().toString())){
            ToastUtils.showToast(getContext(),"请输入迁出户主正确的身份证号码");
            return;
        }

        if(TextUtils.isEmpty(ed_old_code.getText())){
            ToastUtils.showToast(getContext(),"请填写迁出户主的验证码");
            return;
        }

        if(TextUtils.isEmpty(ed_first_name.getText())){
            ToastUtils.showToast(getContext(),"请输入迁入户主的姓");
            return;
        }

        if(TextUtils.isEmpty(ed_second_name.getText())){
            ToastUtils.showToast(getContext(),"请输入迁入户主的名");
            return;
        }

        if(TextUtils.isEmpty(ed_card_num.getText())){
            ToastUtils.showToast(getContext(),"请输入身份证号码");
            return;
        }

        if(!PhoneUtils.isIdCard(ed_card_num.getText().toString())){
            ToastUtils.showToast(getContext(),"请输入迁入户主正确的身份证号码");
            return;
        }


        if(TextUtils.isEmpty(ed_phone.getText())){
            ToastUtils.showToast(getContext(),"请输入手机号码");
            return;
        }

        if(!PhoneUtils.isPhoneNumber(ed_phone.getText().toString())){
            ToastUtils.showToast(getContext(),"请输入正确的手机号码");
            return;
        }

        if(TextUtils.isEmpty(ed_new_code.getText())){
            ToastUtils.showToast(getContext(),"请输入迁入户主的验证码");
            return;
        }

        if(TextUtils.isEmpty(coverStr)){
            ToastUtils.showToast(getContext(),"请选择或者拍摄过户的凭证");
            return;
        }

        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("phone",ed_phone.getText().toString());
        // The code from ed_old_code goes under code and the one from ed_new_code under newcode.
        mJsonObject.put("code",ed_old_code.getText().toString());
        mJsonObject.put("newcode",ed_new_code.getText().toString());
        mJsonObject.put("oldfirstname",ed_old_first_name.getText().toString());
        mJsonObject.put("oldname",ed_old_second_name.getText().toString());
        mJsonObject.put("oldnumber",ed_old_card_num.getText().toString());
        mJsonObject.put("newfirstname", ed_first_name.getText().toString());
        mJsonObject.put("newname", ed_second_name.getText().toString());
        mJsonObject.put("newnumber", ed_card_num.getText().toString());
        // Logged before proofurl is added, so this line leaves out the long Base64 text.
        LogUtils.log(mJsonObject.toJSONString());
        mJsonObject.put("proofurl",coverStr);
        mLoadingDialog.showLoading(getContext());
        // The apartment id in the path is read from the intent extra "id".
        HttpClient.post2("apartmentmigrate/"+getIntent().getStringExtra("id"),mJsonObject.toJSONString(),new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                ToastUtils.showToast(getContext(),"提交成功");
                mLoadingDialog.dismiss();
                // The screen closes only on success; onError keeps it open with the input intact
                // for another try.
                finish();
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(getContext(),msg);
                mLoadingDialog.dismiss();
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // choosePicDialog stays null until the first pick, so results before then reach only the
        // superclass.
        if (choosePicDialog != null)
            choosePicDialog.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * No input check is needed, as RegisterCode uses the saved phone.
     */
    public void get_code_click(View view){
        if(!mTimeThread.isRunning()) {
            RegisterCode();
        }
    }

    /**
     * ed_phone is validated first because RegisterCode2 sends it as typed.
     */
    public void get_code_click2(View view){
        if(TextUtils.isEmpty(ed_phone.getText())){
            ToastUtils.showToast(getContext(),"输入手机号码");
            return;
        }
        if(!PhoneUtils.isPhoneNumber(ed_phone.getText().toString())){
            ToastUtils.showToast(getContext(),"手机号码格式不对");
            return;
        }
        if(!mTimeThread2.isRunning()) {
            RegisterCode2();
        }
    }


    /**
     * Opens ImagePagerActivity on the two photo_mode_example drawables, starting at index 0.
     */
    public void photo_mode(View view){
        List<String> mUrls = new ArrayList<String>();
        mUrls.add("drawable://" + R.drawable.photo_mode_example_1);
        mUrls.add("drawable://" + R.drawable.photo_mode_example_2);
        // imageSize is static, so this 200x200 size stays set on ImagePagerActivity after this
        // call.
        ImagePagerActivity.imageSize = new ImageSize(200,200);
        ImagePagerActivity.startImagePagerActivity(mContext, mUrls, 0);


    }
}
