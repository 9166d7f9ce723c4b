/*
 * Lets the user pick or shoot a landlord's ID-card photo and sends it for recognition, then shows
 * the returned name and ID number for checking. The confirmed owner details are then posted for
 * the record whose id arrives in the intent's json. The picker made in setCoverImage runs the
 * recognition call, whose result fills the two text views and the url field; bt_submit reads those
 * along with coverStr. Both click handlers lead to the same picker, and onActivityResult must
 * forward to it for the chosen photo to arrive.
 */
package com.nortator.smartapartment.new_version.me.activity.user.setter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AffirmHouseManagerInfamationActivity extends BaseActivity {

    @Bind(R.id.txt_house_manager_name)
    TextView txt_house_manager_name;
    @Bind(R.id.txt_card_num)
    TextView txt_card_num;
    @Bind(R.id.camera)
    ImageView camera;
    @Bind(R.id.image_house)
    ImageView image_house;
    /**
     * Held so onActivityResult can hand the camera or gallery result back to the picker that is
     * showing; it is null until the first pick.
     */
    private ChoosePicDialog choosePicDialog;
    /**
     * Base64 of the chosen photo. bt_submit only checks that it is set, because the photo itself
     * goes to the recognition call.
     */
    private String coverStr;
    /**
     * Starts empty, is cleared when a new photo is chosen, and is set only by a successful
     * recognition call. bt_submit will not send while
     * it is empty.
     */
    private String url = "";
    /**
     * Replaced in initData by the parsed "json" extra; only its "id" is read, to build the submit
     * path.
     */
    private JSONObject object = new JSONObject();
    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affirm_information);
        initTitle();
        setTitle("确认房东信息");
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        object = JSONObject.parseObject(getIntent().getStringExtra("json"));
    }


    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    /**
     * 选择照片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (choosePicDialog != null) {
            choosePicDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 选择房东照片并识别身份证信息
     */

    private void setCoverImage() {
        choosePicDialog = new ChoosePicDialog(getContext(), false, 0, 0) {
            @Override
            public void onCallBack(String path) {
                List<String> list = new ArrayList<>();
                // The picker can return several paths joined by '#', and only the first is used,
                // so "a.jpg#b.jpg" shows and sends a.jpg.
                if (path.indexOf("#") != -1) {
                    String[] split = path.split("#");
                    for (int i = 0; i < split.length; i++) {
                        list.add(split[i]);
                    }
                } else {
                    list.add(path);
                }
                // Hiding the camera placeholder leaves image_house showing the chosen photo.
                camera.setVisibility(View.GONE);
                url = "";
                ImageLoader.displayImage(getContext(), list.get(0), image_house);
                // The photo goes through decodeSampledBitmap with 1000 by 1000 requested and is
                // then Base64-encoded; that string is kept in coverStr and also sent as
                // ownerphoto.
                coverStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(list.get(0), 1000, 1000));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ownerphoto", coverStr);
                mLoadingDialog.show(getContext());
                HttpClient.post2("newapartment/getIdcardInfo", jsonObject.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        mLoadingDialog.dismiss();
                        // These values only fill the views, and bt_submit later sends whatever
                        // text the views hold at that time.
                        txt_house_manager_name.setText(data.getString("name"));
                        txt_card_num.setText(data.getString("idnumber"));
                        url = data.getString("idcardurl");
                        Toast.makeText(getContext(), "身份证识别成功，请确认姓名和身份证号码是否与照片上的一致，如果不一致您可以手动修改", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        // On failure url stays empty, so bt_submit refuses to send until a later
                        // photo is recognized.
                        mLoadingDialog.dismiss();
                        Log.e("abc", "error==" + msg);
                        ToastUtils.showToast(getContext(), "身份证识别失败，请重新拍摄或选择身份证照片");
                    }
                });
                LogUtils.debug("converstr==" + coverStr);
            }
        };
        choosePicDialog.show();
    }

    /**
     * Both handlers build a fresh picker, which replaces the earlier one each time.
     */
    public void getcoverphotoclick(View v) {
        setCoverImage();
    }

    public void changePhotoClick(View v) {
        setCoverImage();
    }

    /**
     * The checks run in the order name, ID number, photo, recognition result, and the first empty
     * one shows its own message and stops. The request then sends the recognized idcardurl as
     * ownerphoto, not the Base64 photo, with the two texts as idnumber and owner, to a path ending
     * in the record id.
     */
    public void bt_submit(View view) {

        if (TextUtils.isEmpty(txt_house_manager_name.getText())) {
            ToastUtils.showToast(getContext(), "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(txt_card_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(coverStr)) {
            ToastUtils.showToast(getContext(), "请选择拍摄房东的照片");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getContext(), "身份证识别失败，请重新拍摄或选择身份证照片");
            return;
        }
        mLoadingDialog.show(getContext());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ownerphoto", url);
        jsonObject.put("idnumber", txt_card_num.getText().toString());
        jsonObject.put("owner", txt_house_manager_name.getText().toString());
        HttpClient.post2("setterorder/ownerphoto/" + object.getString("id"), jsonObject.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), "确认房东信息成功");
                // RESULT_OK tells the caller the owner info was confirmed.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onError(Call call, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), msg);
            }
        });
    }
}
