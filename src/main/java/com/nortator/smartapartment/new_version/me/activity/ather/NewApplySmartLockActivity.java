/*
 * Collects the details needed to install a smart lock and posts them as one JSON request. Fields
 * are pre-filled from the starting intent. A region popup, a neighbourhood picker started for
 * result, and a picture dialog each fill further fields. After any address part changes,
 * executeEddress joins the address parts into txt_address_detail. submitClick checks the fields in
 * a fixed order and stops at the first gap. When all pass, it sends the text fields, four Base64
 * photos, the radio choice (ishave) and the checkbox choice (rbCheckIndex) to
 * "lock/smartlockrecord". On success it sets RESULT_OK and finishes.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.dialog.ChoosePicDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.me.activity.user.housemanage.SelectedHouseAddressActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.popupwindow.ChangeAddressPopwindow;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 补充安装门锁信息
 */

public class NewApplySmartLockActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * ButterKnife fills these view fields during bind in onCreate. They stay null until then, so
     * no method may touch them earlier.
     */
    @Bind(R.id.ed_name)
    EditText ed_name;

    @Bind(R.id.ed_phone)
    EditText ed_phone;

    @Bind(R.id.ed_housing_estate_name)
    EditText ed_housing_estate_name;

    @Bind(R.id.ly_province)
    LinearLayout ly_province;

    @Bind(R.id.ly_address)
    LinearLayout ly_address;

    @Bind(R.id.three_cameras)
    ImageView three_cameras;

    @Bind(R.id.three_image_house)
    ImageView three_image_house;

    @Bind(R.id.fore_cameras)
    ImageView fore_cameras;

    @Bind(R.id.fore_image_house)
    ImageView fore_image_house;

    /**
     * The layout id is first_cameras but the field is first_camera. This is the camera icon for
     * the first photo slot, hidden once a picture is chosen.
     */
    @Bind(R.id.first_cameras)
    ImageView first_camera;

    @Bind(R.id.first_image_house)
    ImageView first_image_house;

    @Bind(R.id.cameras)
    ImageView camera;

    @Bind(R.id.image_house)
    ImageView image_house;

    @Bind(R.id.bt_next)
    Button mNext;

    @Bind(R.id.province)
    EditText mProvince;

    @Bind(R.id.txt_address_detail)
    TextView txt_address_detail;

    @Bind(R.id.rg_layout)
    RadioGroup rg_layout;

    @Bind(R.id.ed_houdu)
    EditText ed_houdu;

    @Bind(R.id.ed_dao_length)
    EditText ed_dao_length;

    @Bind(R.id.ed_dao_width)
    EditText ed_dao_width;

    @Bind(R.id.ed_road)
    EditText ed_road;

    @Bind(R.id.extension)
    TextView extension;

    @Bind(R.id.ed_build_name)
    EditText ed_build_name;

    @Bind(R.id.ed_build_num)
    EditText ed_build_num;

    @Bind(R.id.ed_unit_num)
    EditText ed_unit_num;

    @Bind(R.id.ed_room_num)
    EditText ed_room_num;

    /**
     * The five checkboxes act as one single-choice group. The cb_*_click handlers keep at most one
     * checked and store its position, 0 to 4, in rbCheckIndex.
     */
    @Bind(R.id.cb_one)
    CheckBox cb_one;
    @Bind(R.id.cb_two)
    CheckBox cb_two;
    @Bind(R.id.cb_three)
    CheckBox cb_three;
    @Bind(R.id.cb_fore)
    CheckBox cb_fore;
    @Bind(R.id.cb_five)
    CheckBox cb_five;

    /**
     * Sent as "ishook". It starts at 0, so if the radio group is never touched the request carries
     * 0, the same value as choosing rb_have.
     */
    private int ishave = 0;
    /**
     * Each photo string is empty until a picture is picked for its slot. submitClick refuses to
     * send while any of the four is still empty.
     */
    private String firstImageStr = "";
    private String secondImageStr = "";
    private String threeImageStr = "";
    private String foreImageStr = "";
    ArrayList<String> ImageArray = new ArrayList<>();
    ArrayList<String> ImageArray2 = new ArrayList<>();
    private ArrayList<String> imageArray3 = new ArrayList<>();
    private ArrayList<String> imageArray4 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_apply_smart_lock);
        // Binding must come before inifocuse and initView, because both read the bound view
        // fields.
        ButterKnife.bind(this);
        ImageArray.add("drawable://" + R.mipmap.doorgear);
        ImageArray2.add("drawable://" + R.mipmap.fastenersnewer);
        imageArray3.add("drawable://" + R.mipmap.doorfront);
        imageArray4.add("drawable://" + R.mipmap.doorstudy);

        initTitle();
        setTitle("补充安装信息");
        inifocuse();
        // initView ends by rebuilding the address, so the focus listeners set up just before it
        // are already in place.
        initView();

    }

    /**
     * 设置焦点监听
     */
    private void inifocuse() {

        // Only the road, building name, building number, unit and room fields get the listener.
        // Leaving any one of them triggers executeEddress, which keeps the joined address in step
        // with what was typed.
        ed_road.setOnFocusChangeListener(onFocusChangeListener);
        ed_build_name.setOnFocusChangeListener(onFocusChangeListener);
        ed_build_num.setOnFocusChangeListener(onFocusChangeListener);
        ed_unit_num.setOnFocusChangeListener(onFocusChangeListener);
        ed_room_num.setOnFocusChangeListener(onFocusChangeListener);


    }

    /**
     * 失去焦点时刷新详细地址
     */
    View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
        // onFocusChangeListener is a field initializer, so it exists from construction, before
        // onCreate calls inifocuse. Only losing focus rebuilds the address; gaining focus does
        // nothing.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {


            if (hasFocus == false) {
                executeEddress();

            }

        }

    };


    /**
     * 控件获得值
     */
    private void initView() {
        // Each extra is copied into its field. A missing extra yields a null string from
        // getStringExtra.
        rg_layout.setOnCheckedChangeListener(this);
        ed_name.setText(getIntent().getStringExtra("name"));
        ed_phone.setText(getIntent().getStringExtra("phone"));
        mProvince.setText(getIntent().getStringExtra("region"));
        ed_road.setText(getIntent().getStringExtra("roadname"));
        extension.setText(getIntent().getStringExtra("villagename"));
        ed_build_name.setText(getIntent().getStringExtra("buildingname"));
        ed_build_num.setText(getIntent().getStringExtra("buildingnumber"));
        ed_unit_num.setText(getIntent().getStringExtra("unitnumber"));
        ed_room_num.setText(getIntent().getStringExtra("roomid"));
        txt_address_detail.setText(getIntent().getStringExtra("address"));
        // The "address" extra shown just above is replaced here by the text rebuilt from the
        // fields. The detail line therefore always reflects the parts, not the passed value.
        executeEddress();
    }

    @Override
    public void onPressRightButton() {
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * The city sent as "city". It keeps this starting value unless the region popup reports a
     * choice, which overwrites it with the chosen city.
     */
    private String myCity = "东莞";

    /**
     * Opens a new picture dialog for photo slot index. 0 is the side view, 1 the frame buckle, 2
     * the front and 3 the back, matching firstImageStr to foreImageStr. Each call replaces
     * choosePicDialog, so onActivityResult forwards results only to the latest dialog.
     */
    private void setCoverImage(final int index) {
        choosePicDialog = new ChoosePicDialog(getContext(), false, 0, 0) {

            @Override
            public void onCallBack(String paths) {
                List<String> list = new ArrayList<>();
                // The dialog may return several paths joined by "#". They are split into the list,
                // but every slot below reads only list.get(0).
                if (paths.indexOf("#") != -1) {
                    String[] strArr = paths.split("#");
                    for (int i = 0; i < strArr.length; i++) {
                        list.add(strArr[i]);
                    }
                } else {
                    list.add(paths);
                }
                // Each branch hides that slot's camera icon, shows the chosen picture in its
                // ImageView and stores the encoded photo. Choosing again for the same slot
                // overwrites the earlier string.
                if (index == 0) {
                    first_camera.setVisibility(View.GONE);
                    ImageLoader.displayImage(getContext(), list.get(0), first_image_house);
                    // The camera icon is hidden and the picture shown. The Base64 string stored
                    // here, of the photo scaled down to about 1000px a side, is what submitClick
                    // checks and uploads.
                    firstImageStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(list.get(0), 1000, 1000));
                }
                if (index == 1) {
                    camera.setVisibility(View.GONE);
                    ImageLoader.displayImage(getContext(), list.get(0), image_house);
                    secondImageStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(list.get(0), 1000, 1000));
                }
                if (index == 2) {

                    three_cameras.setVisibility(View.GONE);
                    ImageLoader.displayImage(getContext(), list.get(0), three_image_house);
                    threeImageStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(list.get(0), 1000, 1000));

                }
                if (index == 3) {
                    fore_cameras.setVisibility(View.GONE);
                    ImageLoader.displayImage(getContext(), list.get(0), fore_image_house);
                    foreImageStr = ImageUtils.bitmapToBase64(ImageUtils.decodeSampledBitmap(list.get(0), 1000, 1000));

                }
            }
        };
        choosePicDialog.show();

    }


    /**
     * 查看大图的方法（第一个）
     *
     * @param view
     */
    public void left_photo_click(View view) {
        // imageSize is a static field of ImagePagerActivity, so it is set right before each start;
        // every viewer call here uses 200 by 200.
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, ImageArray, 0);
    }

    /**
     * 查看大图的方法（第二个）
     *
     * @param view
     */
    public void right_photo_click(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, ImageArray2, 0);
    }

    /**
     * 拍摄或者选择图片（第一个）
     *
     * @param view
     */
    public void getcoverphotoclick(View view) {
        // getcoverphotoclick and changePhotoClick both open slot 0. Tapping the empty camera icon
        // and tapping an existing picture lead to the same dialog.
        setCoverImage(0);
    }

    /**
     * 拍摄或者选择图片（第二个）
     *
     * @param view
     */
    public void gettwocoverphotoclick(View view) {
        setCoverImage(1);

    }

    public void changePhotoClick(View view) {
        setCoverImage(0);

    }

    public void changePhotoClick2(View view) {

        setCoverImage(1);
    }

    /**
     * Rebuilds the address first so the "address" value sent matches the fields. The checks then
     * run in order: name, phone presence and format, region, each address part, the four photos,
     * door material, thickness, and guide plate length and width. Each failure shows a toast and
     * returns, so the user sees only the first missing item.
     */
    public void submitClick(View view) {
        executeEddress();
        if (TextUtils.isEmpty(ed_name.getText())) {
            ToastUtils.showToast(getContext(), "请填写业主姓名");
            return;
        }
        if (TextUtils.isEmpty(ed_phone.getText())) {
            ToastUtils.showToast(getContext(), "填写业主绑定智能锁的手机号码");
            return;
        }
        if (!PhoneUtils.isValidPhone(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请填写正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(mProvince.getText())) {
            ToastUtils.showToast(getContext(), "请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(ed_road.getText())) {
            ToastUtils.showToast(getContext(), "请输入道路名");
            return;
        }
        if (TextUtils.isEmpty(extension.getText())) {
            ToastUtils.showToast(getContext(), "请输入小区名");
            return;
        }
        if (TextUtils.isEmpty(ed_build_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入楼名");
            return;
        }
        if (TextUtils.isEmpty(ed_build_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入栋号");
            return;
        }
        if (TextUtils.isEmpty(ed_unit_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入单元号");
            return;
        }
        if (TextUtils.isEmpty(ed_room_num.getText())) {
            ToastUtils.showToast(getContext(), "请输入房间号");
            return;
        }
        // The photo checks use the stored Base64 strings, not the ImageViews, so a picture counts
        // only once setCoverImage has encoded it.
        if (TextUtils.isEmpty(firstImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择门锁侧面图");
            return;
        }
        if (TextUtils.isEmpty(secondImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择门框边扣图");
            return;
        }
        if (TextUtils.isEmpty(threeImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择门锁正面图");
            return;
        }
        if (TextUtils.isEmpty(foreImageStr)) {
            ToastUtils.showToast(getContext(), "请拍摄或选择门锁背面图");
            return;
        }
        // -1 is the starting value of rbCheckIndex and is never set again. This check therefore
        // fails until one of the material checkboxes has been tapped.
        if (rbCheckIndex == -1) {
            ToastUtils.showToast(getContext(), "请选择门的材质");
            return;
        }
        if (TextUtils.isEmpty(ed_houdu.getText())) {
            ToastUtils.showToast(getContext(), "请填写门厚度");
            return;
        }
        if (TextUtils.isEmpty(ed_dao_length.getText())) {
            ToastUtils.showToast(getContext(), "请填写导向片长度");
            return;
        }
        if (TextUtils.isEmpty(ed_dao_width.getText())) {
            ToastUtils.showToast(getContext(), "请填写导向片宽度");
            return;
        }
        // The loading dialog is shown only after every check passes, so a failed check never
        // leaves it on screen.
        mLoadingDialog.show(getContext());
        JSONObject params = new JSONObject();
        //订单编号
        params.put("lockorderid", getIntent().getStringExtra("lockorderid"));
        //业主姓名
        params.put("name", ed_name.getText().toString());
        //手机号
        params.put("phone", ed_phone.getText().toString());
        //地区
        params.put("region", mProvince.getText().toString());
        //详细地址
        params.put("address", txt_address_detail.getText().toString());
        //门锁侧面图
        params.put("profile", firstImageStr);
        //门框边扣图
        params.put("buckles", secondImageStr);
        //门锁正面图
        params.put("front", threeImageStr);
        //门锁背面图
        params.put("reverse", foreImageStr);
        //拿到地区选择的市区
        params.put("city", myCity);
        //门厚度
        params.put("thickness", ed_houdu.getText().toString());
        //导向片长度
        params.put("sidelength", ed_dao_length.getText().toString());
        //导向片宽度
        params.put("sidewidth", ed_dao_width.getText().toString());

        //道路名
        params.put("roadname", ed_road.getText().toString());
        //小区名
        params.put("villagename", extension.getText().toString());
        //楼名
        params.put("buildingname", ed_build_name.getText().toString());
        //栋号
        params.put("buildingnumber", ed_build_num.getText().toString());
        //单元号
        params.put("unitnumber", ed_unit_num.getText().toString());
        //房间号
        params.put("roomid", ed_room_num.getText().toString());

        // ishook comes from the radio group (0 for rb_have, otherwise 1), and doormaterial is the
        // checkbox position 0 to 4.
        params.put("ishook", ishave);

        //门的材质
        params.put("doormaterial", rbCheckIndex);

        Log.e("abc", "rbCheckIndex==" + rbCheckIndex + "ishave==" + ishave);
        // The JSON body is sent as one string. Both callbacks refer to
        // NewApplySmartLockActivity.this because inside BaseCallback a plain this would mean the
        // callback object.
        HttpClient.post2("lock/smartlockrecord", params.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject responseObj) {
                ToastUtils.showToast(NewApplySmartLockActivity.this.getContext(), "提交成功");
                Intent intent = new Intent();
                // RESULT_OK with an empty intent tells the calling screen that the record was
                // sent.
                setResult(RESULT_OK, intent);
                NewApplySmartLockActivity.this.finish();
            }

            @Override
            public void onError(Call call, String errMsg) {
                ToastUtils.showToast(NewApplySmartLockActivity.this.getContext(), errMsg);
            }
        });


    }

    public void select_province(View view) {
        // The popup opens preset to 广东, 东莞市, 茶山镇 and is anchored at the bottom, using mNext as its
        // anchor view.
        final ChangeAddressPopwindow mChangeAddressPopwindow = new ChangeAddressPopwindow(this);
        mChangeAddressPopwindow.setAddress("广东", "东莞市", "茶山镇");
        //显示窗口
        mChangeAddressPopwindow.showAtLocation(mNext, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
        mChangeAddressPopwindow.setAddresskListener(new ChangeAddressPopwindow.OnAddressCListener() {
            @Override
            public void onClick(String province, String city, String district) {
                myCity = city;
                // Only "省" is added between the parts. For example, province 广东, city 东莞市 and
                // district 茶山镇 give 广东省东莞市茶山镇. myCity gets only the city part, 东莞市.
                String info = province + "省" + city + district;
                mProvince.setText(info);
                executeEddress();
                Log.e("abc", "进来了");
            }
        });
    }

    private ChoosePicDialog choosePicDialog;

    /**
     * A null data intent is dropped entirely, so such a result reaches neither the neighbourhood
     * branch nor the picture dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // 5001 is the request code used by get_house_address. Only the neighbourhood name is
            // taken from its result, and the address is then rebuilt.
            if (requestCode == 5001) {//选择地址过来的数据
                extension.setText(data.getStringExtra("villagename"));
                executeEddress();
            } else {
                // Every other request code is assumed to belong to the picture dialog; without a
                // dialog, the result is ignored.
                if (choosePicDialog != null) {
                    choosePicDialog.onActivityResult(requestCode, resultCode, data);
                }
            }
        }


    }

    /**
     * 拼接各输入框内容为详细地址
     */
    private void executeEddress() {
        //省市区
        String province = mProvince.getText().toString();
        //路名
        String road = ed_road.getText().toString();
        //小区名
        String xiaoqu = extension.getText().toString();
        // A value of exactly "0" clears the road. A non-empty road without 路 gets 路 added, so "A"
        // becomes "A路" while "A路" stays as it is.
        if (road.equals("0")) { //如果输入为0
            road = "";
        } else if (road.indexOf("路") == -1 && !TextUtils.isEmpty(road)) { //如果没有路字
            road = road + "路";
        }
        //楼名
        String buildName = ed_build_name.getText().toString();
        // The building name only has "0" cleared and gets no suffix. The room number below is used
        // exactly as typed, even "0".
        if (buildName.equals("0")) { //如果输入为0
            buildName = "";
        }
        //栋号
        String buildNum = ed_build_num.getText().toString();
        if (buildNum.equals("0")) { //如果输入为0
            buildNum = "";
        } else if (buildNum.indexOf("栋") == -1 && !TextUtils.isEmpty(buildNum)) { //如果没有栋字
            buildNum = buildNum + "栋";
        }
        //单元号
        String unitNum = ed_unit_num.getText().toString();
        if (unitNum.equals("0")) { //如果输入为0
            unitNum = "";
        } else if (unitNum.indexOf("单元") == -1 && !TextUtils.isEmpty(unitNum)) { //如果没有单元字
            unitNum = unitNum + "单元";
        }
        //房间号
        String roomNum = ed_room_num.getText().toString();
        // The parts are joined with no separators. For example, region 广东省东莞市茶山镇, road A,
        // neighbourhood B, building name 0, building 3, unit 2 and room 101 give
        // 广东省东莞市茶山镇A路B3栋2单元101.
        String address = province + road + xiaoqu + buildName + buildNum + unitNum + roomNum;
        txt_address_detail.setText(address);
    }

    /**
     * rb_have maps to 0 and every other radio id maps to 1, the value later sent as "ishook".
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_have) {
            ishave = 0;
        } else {
            ishave = 1;
        }
    }

    //区分是那种类型的门，-1为未选择
    private int rbCheckIndex = -1;

    /**
     * By the time this runs, the click has already flipped cb_one. If it is now checked, it
     * becomes the choice (index 0) and the other four are cleared. If the click unchecked it, it
     * is checked again, so a chosen material can be switched but not removed.
     */
    public void cb_one_click(View view) {
        if (cb_one.isChecked()) {
            rbCheckIndex = 0;
            cb_two.setChecked(false);
            cb_three.setChecked(false);
            cb_fore.setChecked(false);
            cb_five.setChecked(false);
        } else {
            // Re-checking leaves rbCheckIndex unchanged. For example, tapping cb_one twice keeps
            // index 0 with cb_one still ticked.
            cb_one.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);
    }

    public void cb_two_click(View view) {
        if (cb_two.isChecked()) {
            rbCheckIndex = 1;
            cb_one.setChecked(false);
            cb_three.setChecked(false);
            cb_fore.setChecked(false);
            cb_five.setChecked(false);
        } else {
            cb_two.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);
    }

    public void cb_three_click(View view) {
        if (cb_three.isChecked()) {
            rbCheckIndex = 2;
            cb_one.setChecked(false);
            cb_two.setChecked(false);
            cb_fore.setChecked(false);
            cb_five.setChecked(false);
        } else {
            cb_three.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);
    }

    public void cb_fore_click(View view) {
        if (cb_fore.isChecked()) {
            rbCheckIndex = 3;
            cb_one.setChecked(false);
            cb_three.setChecked(false);
            cb_two.setChecked(false);
            cb_five.setChecked(false);
        } else {
            cb_fore.setChecked(true);
        }
        LogUtils.debug("index==" + rbCheckIndex);

    }

    /**
     * Same rule as the other boxes, with index 4. When it is tapped, the four other boxes are
     * cleared.
     */
    public void cb_five_click(View view) {
        if (cb_five.isChecked()) {
            rbCheckIndex = 4;
            cb_one.setChecked(false);
            cb_three.setChecked(false);
            cb_two.setChecked(false);
            cb_fore.setChecked(false);
        } else {
            cb_five.setChecked(true);
        }

    }

    /**
     * changePhotoClick3 and changePhotoClick4 reopen slots 2 and 3 (front and back) for a photo
     * that is already shown.
     */
    public void changePhotoClick3(View view) {
        setCoverImage(2);
    }

    public void changePhotoClick4(View view) {
        setCoverImage(3);
    }

    /**
     * 查看大图的方法（第三个）
     *
     * @param view
     */
    public void left_photo_click1(View view) {
        // The third and fourth sample viewers show imageArray3 and imageArray4, one fixed resource
        // each, starting at position 0.
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, imageArray3, 0);
    }

    /**
     * 查看大图的方法（第四个）
     *
     * @param view
     */
    public void right_photo_click1(View view) {
        ImagePagerActivity.imageSize = new ImageSize(200, 200);
        ImagePagerActivity.startImagePagerActivity(mContext, imageArray4, 0);
    }

    /**
     * 拍摄或者选择图片（第四个）
     *
     * @param view
     */
    public void getforecoverphotoclick(View view) {
        // getforecoverphotoclick and getthreecoverphotoclick open the empty back and front slots,
        // 3 and 2.
        setCoverImage(3);
    }

    /**
     * 拍摄或者选择图片（第三个）
     *
     * @param view
     */
    public void getthreecoverphotoclick(View view) {
        setCoverImage(2);

    }

    /**
     * 获取小区名
     */

    public void get_house_address(View view) {
        // The neighbourhood picker needs the region, so it is blocked until mProvince has text.
        // The region text is passed on as "region".
        if (TextUtils.isEmpty(mProvince.getText())) {
            SmartApplication.showDialog(NewApplySmartLockActivity.this, "请先选择省市区");
            return;
        }
        Intent intent = new Intent(getContext(), SelectedHouseAddressActivity.class);
        intent.putExtra("region", mProvince.getText().toString());
        // The result comes back through onActivityResult with this same 5001 code.
        startActivityForResult(intent, 5001);// 更换小区完成回调



    }
}
