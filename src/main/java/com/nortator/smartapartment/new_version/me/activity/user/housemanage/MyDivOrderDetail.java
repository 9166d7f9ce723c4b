/*
 * Shows one lease order and lets the user edit it, check the tenant out, pay, send a one-time
 * code, capture and share the screen, and open a map app toward the property. onResume fetches the
 * order named by the intent's "id" extra into mdata, and initData fills the views and decides what
 * is editable from the status fields. The region and room pickers share one bottom wheel popup,
 * and its mode argument decides which views the chosen entry fills; choosing a room also replaces
 * apartmentid and the staff fields. update_order_click reads the views, while sendClick,
 * rentoutclick and topay_click read mdata, so those three act on the order as last fetched.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.DatePicker2;
import com.nortator.smartapartment.custom.date.OnWheelChangedListener;
import com.nortator.smartapartment.custom.date.WheelView;
import com.nortator.smartapartment.custom.wheelview.adapter.AbstractWheelAdapter;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.util.FileUtils;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.ImagePagerActivity;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.MyListView;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.thinkcool.circletextimageview.CircleTextImageView;

import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The public methods that take a single View are never called from this class; they have the
 * signature Android uses for onClick attributes in layouts.
 */
public class MyDivOrderDetail extends BaseActivity {

    /**
     * Holds the last order fetched by getData. It starts empty, so reads made before the first
     * response give null or 0 instead of throwing.
     */
    JSONObject mdata = new JSONObject();
    @Bind(R.id.txt_trans_type)
    TextView txt_trans_type;
    @Bind(R.id.txt_selected_in_time)
    EditText txt_selected_in_time;
    @Bind(R.id.txt_time_out)
    EditText txt_time_out;
    @Bind(R.id.txt_rent_type)
    TextView txt_rent_type;
    @Bind(R.id.ed_renter_name)
    EditText ed_renter_name;

    @Bind(R.id.ed_renter_phone)
    EditText ed_renter_phone;
    @Bind(R.id.ed_person)
    EditText ed_person;

    @Bind(R.id.txt_room_num)
    TextView txt_room_num;
    @Bind(R.id.txt_room_detail_name)
    TextView txt_room_detail_name;
    @Bind(R.id.txt_house_detail_address)
    TextView txt_house_detail_address;

    CustomDialog dialog;
    MesDialog mesDialog;
    @Bind(R.id.ed_guanjia_name)
    EditText ed_guanjia_name;
    @Bind(R.id.ed_guanjia_phone)
    EditText ed_guanjia_phone;
    @Bind(R.id.ed_cleaner_name)
    EditText ed_cleaner_name;
    @Bind(R.id.ed_cleaner_phone)
    EditText ed_cleaner_phone;
    @Bind(R.id.cb_is_check)
    CheckBox cb_is_check;
    @Bind(R.id.txt_line)
    TextView txt_line;
    @Bind(R.id.lv_list)
    MyListView listView;
    @Bind(R.id.bt_renter_out)
    Button bt_renter_out;

    /**
     * Created once in onCreate and filled with the current screenshot on each share.
     */
    Platform.ShareParams sp ;
    View dialogView;
    /**
     * Holds the roomid of each houseArray entry in the same order, so a wheel position chosen in
     * mode 4 also indexes houseArray.
     */
    private ArrayList<String> roomList;
    private JSONArray houseArray;

    @Bind(R.id.bt_to_pay)
    Button bt_to_pay;

    private JSONObject selectObject = new JSONObject();
    /**
     * Six-digit code made by create_pwd_click and sent as authcode by sendClick; it stays empty
     * until that button is used.
     */
    private String pwd = "";
    /**
     * Region names from getProvinceData; province_click refuses to open the picker while this is
     * empty.
     */
    private ArrayList<String> mlist = new ArrayList<>();
    @Bind(R.id.txt_province)
    TextView txt_province;

    @Bind(R.id.txt_left)
    TextView txt_left;

    /**
     * index and str track the wheel's current position and text. showPopWin resets them to the
     * first entry, so pressing confirm without scrolling uses entry 0.
     */
    private int index;
    private String str;

    private WheelStringAdapter strAdapter;
    private WheelView wv_info;
    private TextView btn_myinfo_sure;
    private TextView btn_myinfo_cancel;
    private PopupWindow popupWindows;
    /**
     * Starts as the order's apartment and is replaced by the room picked in mode 4.
     * update_order_click sends this value, whereas sendClick and rentoutclick use the apartmentid
     * inside mdata.
     */
    private String apartmentid;
    ImageView showImg;
    Bitmap temBitmap;
    AlertDialog cutDialog;
    /**
     * Set to true only after a password is sent successfully and never set back to false here;
     * cut_photo refuses to run while it is false.
     */
    private boolean iscut;

    /**
     * 0 means renter, 1 steward, 2 cleaner, following rg_user; it picks which phone from mdata
     * sendClick uses.
     */
    private int checkIndex = 0;

    @Bind(R.id.rb_renter)
    RadioButton rb_renter;
    @Bind(R.id.rb_guanjia)
    RadioButton rb_guanjia;
    @Bind(R.id.rb_cleaner)
    RadioButton rb_cleaner;
    @Bind(R.id.rg_user)
    RadioGroup rg_user;

    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_div_order);
        // Must come before any use of the bound fields, including the rg_user listener just below.
        ButterKnife.bind(this);
        sp = new Platform.ShareParams();
        initTitle();
        setTitle("订单详情");
        // The region list loads once per creation. The order itself is loaded in onResume, so it
        // also refreshes when the user returns from the cashier or any other screen.
        getProvinceData();
        rg_user.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Ids other than the three buttons leave checkIndex unchanged.
                switch (i){
                    case R.id.rb_renter:
                        checkIndex = 0;
                        break;
                    case R.id.rb_guanjia:
                        checkIndex = 1;
                        break;
                    case R.id.rb_cleaner:
                        checkIndex = 2;
                        break;
                }
            }
        });
    }

    private void getData() {
        // On success this replaces mdata and rebuilds every view, so unsaved edits in the fields
        // are overwritten on each refresh. On error the views keep their previous content.
        HttpClient.get("leaseorder/get/" + getIntent().getStringExtra("id"), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.e("abc", "订单详情：" + response.toJSONString());
                mdata = response;
                initData();
            }

            @Override
            public void onError(Call call, String errorDesc) {
                ToastUtils.showToast(getContext(), errorDesc);
            }

        });
    }

    /**
     * The pay button appears only when paystatus is 0 and ischeckin is 1; for example, paystatus 0
     * with ischeckin 0 hides it.
     */
    private void executeOrderPayStatus(int status, int ischeckin) {
        if (status == 0 && ischeckin == 1) {
            bt_to_pay.setVisibility(View.VISIBLE);
        } else {
            bt_to_pay.setVisibility(View.GONE);
        }
    }

    /**
     * Status 2 unlocks the renter fields and the region and room pickers. Status 6 keeps the
     * pickers but locks the renter fields. Every other status locks everything and hides checkout.
     * Only focus and click state change; the text is left alone.
     */
    private void executeOrderStatus(int status) {
        switch (status) {
            case 2:
                bt_renter_out.setVisibility(View.VISIBLE);
                ed_renter_name.setFocusable(true);
                ed_renter_phone.setFocusable(true);
                ed_person.setFocusable(true);
                txt_province.setClickable(true);
                txt_room_num.setClickable(true);
                break;
            case 6:
                bt_renter_out.setVisibility(View.VISIBLE);
                ed_renter_name.setFocusable(false);
                ed_renter_phone.setFocusable(false);
                ed_person.setFocusable(false);
                txt_province.setClickable(true);
                txt_room_num.setClickable(true);
                break;
            default:
                bt_renter_out.setVisibility(View.GONE);
                ed_renter_name.setFocusable(false);
                ed_renter_phone.setFocusable(false);
                ed_person.setFocusable(false);
                txt_province.setClickable(false);
                txt_room_num.setClickable(false);
                break;
        }
    }

    private void initData() {
        apartmentid = mdata.getString("apartmentid");
        txt_province.setText(mdata.getString("region"));
        // The steward and cleaner choices show only when that phone is present; the renter choice
        // is always shown.
        rb_guanjia.setVisibility(TextUtils.isEmpty(mdata.getString("tewardphone")) ? View.GONE : View.VISIBLE);
        rb_cleaner.setVisibility(TextUtils.isEmpty(mdata.getString("cleanerphone")) ? View.GONE : View.VISIBLE);
        executeOrderPayStatus(mdata.getIntValue("paystatus"), mdata.getIntValue("ischeckin"));
        executeOrderStatus(mdata.getIntValue("status"));
        // ditch must be 1 to 11, otherwise executeDitch throws and the rest of initData does not
        // run.
        txt_trans_type.setText(executeDitch(mdata.getIntValue("ditch")));
        txt_selected_in_time.setText(mdata.getString("starttime"));

        txt_time_out.setText(mdata.getString("endtime"));
        // renttimetype 0 selects the first label and any other value the second.
        txt_rent_type.setText(mdata.getIntValue("renttimetype") == 0 ? "日租" : "月租");
        ed_renter_name.setText(mdata.getString("username"));
        ed_renter_phone.setText(mdata.getString("phone"));
        ed_person.setText(mdata.getString("checknumber"));
        txt_room_num.setText(mdata.getString("roomid"));
        txt_room_detail_name.setText(mdata.getString("title"));
        txt_house_detail_address.setText(mdata.getString("location"));
        ed_guanjia_name.setText(TextUtils.isEmpty(mdata.getString("teward")) ? "" : mdata.getString("teward"));
        ed_guanjia_phone.setText(TextUtils.isEmpty(mdata.getString("tewardphone")) ? "" : mdata.getString("tewardphone"));
        ed_cleaner_name.setText(TextUtils.isEmpty(mdata.getString("cleaner")) ? "" : mdata.getString("cleaner"));
        ed_cleaner_phone.setText(TextUtils.isEmpty(mdata.getString("cleanerphone")) ? "" : mdata.getString("cleanerphone"));
        cb_is_check.setChecked(mdata.getIntValue("ischeckin") == 1 ? true : false);
        // Expects the response to carry a list array; an empty one hides the divider line above
        // the occupant list.
        txt_line.setVisibility(mdata.getJSONArray("list").size() > 0 ? View.VISIBLE : View.GONE);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        adapter.setData(mdata.getJSONArray("list"));
        // Sets a static 200x200 size on ImagePagerActivity, which every later opening shares, then
        // starts it with only the tapped row's picture.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList<String> imgLinkList = new ArrayList<>();
                imgLinkList.add(mdata.getJSONArray("list").getJSONObject(i).getString("pic"));
                ImagePagerActivity.imageSize = new ImageSize(200, 200);
                ImagePagerActivity.startImagePagerActivity(getContext(), imgLinkList, i);
            }
        });

    }

    private void getRoomList() {
        // A headcount is required because the room query filters on it together with the region
        // text shown.
        if (TextUtils.isEmpty(ed_person.getText())) {
            ToastUtils.showToast(getContext(), "请先输入入住人数");
            return;
            
        }
        mLoadingDialog.show(getContext());
        HttpClient.get("writeorder/get/apartment?region=" + txt_province.getText().toString() + "&checknumber=" + ed_person.getText().toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                roomList = new ArrayList<>();
                // Kept so that the mode 4 confirm can read title, address, id and staff details by
                // wheel index.
                houseArray = response.getJSONArray("list");
                Log.e("abc", response.toJSONString());
                for (int i = 0; i < response.getJSONArray("list").size(); i++) {
                    roomList.add(response.getJSONArray("list").getJSONObject(i).getString("roomid"));
                }
                mLoadingDialog.dismiss();
                // An empty result only shows a toast; the picker opens only when there is at least
                // one room.
                if (roomList.size() == 0) {
                    ToastUtils.showToast(getContext(), "当前没有房屋喔");
                } else {
                    showPopWin(roomList, 4);
                }
            }

            @Override
            public void onError(Call call, String errorDesc) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), errorDesc);
            }
        });
    }

    /**
     * mode 1 and 2 fill the channel and rent type, 3 sets the region and clears the room choice,
     * and 4 fills the room and its details from houseArray. Each call inflates a new popup and
     * replaces popupWindows.
     */
    private void showPopWin(final ArrayList<String> list, final int mode) {
        index = 0;
        // With an empty list, str keeps whatever value the previous picker left.
        if (list.size() != 0) {
            str = list.get(0);
        }
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.pop_add_myorder, null);
        wv_info = (WheelView) contentView.findViewById(R.id.wv_info);
        wv_info.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // strAdapter is assigned further down, before the popup is shown, so it is set by
                // the time the wheel can report a change.
                String currentText = strAdapter.getItemText(wheel.getCurrentItem()).toString();
                Log.e("abc", "index==" + wheel.getCurrentItem());
                str = currentText;
                index = wheel.getCurrentItem();
            }
        });

        btn_myinfo_sure = (TextView) contentView.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (mode) {
                    case 1:
                        txt_trans_type.setText(str);
                        txt_trans_type.setTextColor(Color.parseColor("#000000"));
                        break;
                    case 2:
                        txt_rent_type.setText(str);
                        txt_rent_type.setTextColor(Color.parseColor("#000000"));
                        break;
                    case 3:
                        txt_province.setText(str);
                        txt_province.setTextColor(Color.parseColor("#000000"));
                        // Resets the room to the placeholder text, which room_num_click and
                        // update_order_click treat as no room chosen.
                        txt_room_num.setText("选择房间号");
                        txt_room_num.setTextColor(Color.parseColor("#cccccc"));
                        txt_house_detail_address.setText("");
                        txt_room_detail_name.setText("");
                        break;
                    case 4:
                        txt_room_num.setText(str);
                        txt_room_num.setTextColor(Color.parseColor("#000000"));
                        // index is a position in the list passed in, and it matches houseArray
                        // only because getRoomList built roomList from houseArray in order.
                        txt_room_detail_name.setText(houseArray.getJSONObject(index).getString("title"));
                        txt_house_detail_address.setText(houseArray.getJSONObject(index).getString("address"));
                        apartmentid = houseArray.getJSONObject(index).getString("id");
                        ed_cleaner_name.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("cleaner")) ? "" : houseArray.getJSONObject(index).getString("cleaner"));
                        ed_cleaner_phone.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("cleanerphone")) ? "" : houseArray.getJSONObject(index).getString("cleanerphone"));
                        ed_guanjia_name.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("steward")) ? "" : houseArray.getJSONObject(index).getString("steward"));
                        ed_guanjia_phone.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("stewardphone")) ? "" : houseArray.getJSONObject(index).getString("stewardphone"));
                        break;
                }
                popupWindows.dismiss();
            }
        });
        btn_myinfo_cancel = (TextView) contentView.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        final TextView txt_bg = (TextView) contentView.findViewById(R.id.txt_bg);
        txt_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        // The arguments are the list, a starting index of 0, then the largest and smallest text
        // sizes, 14 and 12.
        strAdapter = new WheelStringAdapter(getContext(), list, 0, 14, 12);
        wv_info.setVisibleItems(5);
        wv_info.setViewAdapter(strAdapter);
        wv_info.setCurrentItem(0);

        popupWindows = new PopupWindow(getContext());
        popupWindows.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindows.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindows.setContentView(contentView);
        // A background drawable together with outside-touchable and focusable lets a tap outside
        // or the back key dismiss the popup.
        popupWindows.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindows.setOutsideTouchable(true);
        popupWindows.setFocusable(true);
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Builds a new dialog with cancel, share and save actions; cut_photo puts the image in and
     * shows it. Share and save read temBitmap when they are clicked.
     */
    private void popShotSrceenDialog() {
        cutDialog = new AlertDialog.Builder(this).create();
        dialogView = View.inflate(this, R.layout.show_cut_screen_layout, null);
        showImg = (ImageView) dialogView.findViewById(R.id.show_cut_screen_img);
        dialogView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cutDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share_to_weixin();
            }
        });
        dialogView.findViewById(R.id.img_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FileUtils.saveImageToGallery(getContext(),temBitmap)){
                    ToastUtils.showToast(getContext(),"保存成功");
                }else {
                    ToastUtils.showToast(getContext(),"保存失败");
                }
            }
        });


    }

    public void cut_photo(View view) {

        // Screen capture is allowed only after sendClick has succeeded once.
        if (!iscut) {
            ToastUtils.showToast(getContext(), "请发送密码后，再进行此操作");
            return;
        }

        popShotSrceenDialog();
        temBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        View view2 = getWindow().getDecorView().getRootView();
        // temBitmap ends up as the drawing cache bitmap of the root decor view, which covers the
        // whole window.
        view2.setDrawingCacheEnabled(true);
        view2.buildDrawingCache();
        temBitmap = view2.getDrawingCache();


        showImg.setImageBitmap(temBitmap);
        cutDialog.setView(dialogView);
        Window window = cutDialog.getWindow();
        WindowManager windowManager = window.getWindowManager();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog height is 80% of the display height; for example, a 1920 px display gives
        // 1536.
        lp.height = (int) (display.getHeight() * 0.80);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        cutDialog.show();

    }

    /**
     * 分享截图到微信好友
     */
    private void share_to_weixin() {

        // Shares temBitmap as image data through ShareSDK's WeChat friends platform. The listener
        // callbacks are empty, so success, failure and cancel give the user no feedback.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(temBitmap);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 分享成功的回调

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // 分享失败的回调

            }

            @Override
            public void onCancel(Platform platform, int i) {
                // 分享取消的回调

            }
        });
        wechat.share(sp);

    }


    /**
     * Maps a 1-based channel code to a label: 1 gives the first entry and 11 the last. Any value
     * outside 1 to 11 makes list.get throw IndexOutOfBoundsException.
     */
    private String executeDitch(int type) {
        Log.e("abc", "type==" + type);
        ArrayList<String> list = new ArrayList<>();
        list.add("线下中介");
        list.add("携程");
        list.add("途家");
        list.add("美团");
        list.add("去哪儿");
        list.add("小猪短租");
        list.add("飞猪");
        list.add("棒果");
        list.add("Airbnb");
        list.add("朋友介绍");
        list.add("其他");
        Log.e("abc", list.toString());
        return list.get(type - 1);
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    public void sendClick(View view) {
        final JSONObject params = new JSONObject();

        // Params are filled only on confirm and come from mdata, so the phone is the stored one,
        // not the text in the edit fields. A checkIndex outside 0 to 2 leaves phone out of the
        // params.
        dialog = new CustomDialog(getContext(), "确定发送？") {

            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                dismiss();
                if (checkIndex == 0) {
                    params.put("phone", mdata.getString("phone"));
                }
                if (checkIndex == 1) {
                    params.put("phone", mdata.getString("tewardphone"));
                }
                if (checkIndex == 2) {
                    params.put("phone", mdata.getString("cleanerphone"));
                }
                // Sends an empty code if create_pwd_click has not been used yet.
                params.put("authcode", pwd);
                params.put("apartmentid", mdata.getString("apartmentid"));

                mLoadingDialog.show(getContext());
                HttpClient.post2("writeorder/send/password", params.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        // Unlocks cut_photo for the rest of this activity's life.
                        iscut = true;
                        ToastUtils.showToast(getContext(), "发送成功");
                    }

                    @Override
                    public void onError(Call call, String errorDesc) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), errorDesc);
                    }
                });
            }
        };
        dialog.show();
    }


    public void location_click(View view) {
        final JSONObject location = new JSONObject();
        // Both coordinates are copied from mdata as strings; showNative parses them only when a
        // map button is pressed.
        location.put("latitude", mdata.getString("latitude"));
        location.put("longitude", mdata.getString("longitude"));
        showNative(location);

    }

    private PopupWindow popupWindow;

    /**
     * Looks for an exact match among the package names returned by getInstalledPackages; a null
     * list counts as not installed.
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //逐一取出包名存入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    /**
     * Each call builds a new bottom sheet and replaces popupWindow. Three buttons launch a map app
     * and the fourth only closes the sheet.
     */
    private void showNative(final JSONObject location) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        view.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 调用百度地图
                if (isAvilible(getContext(), "com.baidu.BaiduMap")) {
                    try {
                        // Parses an intent: URI that carries the raw latitude and longitude; a
                        // parse failure is only logged, and the sheet still closes.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + location.getString("latitude") + "," +
                                location.getString("longitude") + "|name:我的目的地" +        //终点
                                "&mode=driving&" +          //导航路线方式
                                "&src=appname" +
                                "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        getContext().startActivity(intent);
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                } else {
                    Toast.makeText(getContext(), "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    // When the app is missing, the store listing opens only if some activity can
                    // resolve it.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                }
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 调用高德地图
                if (isAvilible(getContext(), "com.autonavi.minimap")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Double.valueOf throws on a null or non-numeric coordinate, and nothing in
                    // this handler catches that.
                    double x = Double.valueOf(location.getString("longitude"));
                    double y = Double.valueOf(location.getString("latitude"));
                    // Subtracts 0.0065 from x and 0.006 from y, then corrects the radius z and the
                    // angle theta by small sine and cosine terms. The new latitude is z*sin(theta)
                    // and the new longitude z*cos(theta). Example: longitude 0.0065 and latitude
                    // 0.006 give x = y = 0, so z = 0 and both outputs are 0.
                    x = x - 0.0065;
                    y = y - 0.006;
                    double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                    double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                    Uri uri = Uri.parse("androidamap://route?sourceApplication=softname&" + "dlat=" + (z * Math.sin(theta)) + "&dlon=" + (z * Math.cos(theta)) + "&dname=终点&dev=0&m=0&t=2");
                    intent.setData(uri);
                    // No resolveActivity check here because isAvilible already found the package.
                    getContext().startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "您尚未安装高德地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }

                }
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.tencent_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 调用腾讯地图
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                // Same arithmetic as the previous branch. This branch has no installed-package
                // check; resolveActivity decides, and the toast appears when nothing handles the
                // qqmap scheme.
                double x = Double.valueOf(location.getString("longitude"));
                double y = Double.valueOf(location.getString("latitude"));
                x = x - 0.0065;
                y = y - 0.006;
                double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
                double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
                String x1 = (z * Math.sin(theta)) + "";
                String y1 = (z * Math.cos(theta)) + "";
                // tocoord is written as latitude then longitude, taken from the adjusted values.
                Uri tencent = Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + x1 + "," + y1);
                intent.setData(tencent);
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    getContext().startActivity(intent);
                } else {
                    Toast.makeText(getContext(), "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
                }
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.cancel_btn2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });


    }


    public void rentoutclick(View view) {
        mesDialog = new MesDialog(getContext(), "是否确定退房", "", "", 3) {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                mesDialog.dismiss();
                mLoadingDialog.show(getContext());

                // Checkout uses mdata's apartmentid and rentorderid, not a room picked since the
                // last fetch.
                String url = "apartment/out/{id}".replace("{id}", mdata.getString("apartmentid"));

                JSONObject body = new JSONObject();
                body.put("orderid", mdata.getString("rentorderid"));

                HttpClient.put2(url, body.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), "退房成功");
                        // Reloads the order so the status-dependent buttons and locks match the
                        // new state.
                        getData();
                    }

                    @Override
                    public void onError(Call call, String errorDesc) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), errorDesc);
                    }
                });
            }
        };
        mesDialog.show();

    }

    public void topay_click(View view) {
        Intent intent = new Intent(getContext(), CashierActivity.class);
        Bundle bundle = new Bundle();
        // money is sent as text; if the order has no money field, getBigDecimal returns null and
        // the text becomes "null".
        bundle.putString("orderId", mdata.getString("rentorderid"));
        bundle.putInt("PayType", 3001);
        bundle.putString("money", mdata.getBigDecimal("money") + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    public void create_pwd_click(View view) {
        pwd = "";
        // Six SecureRandom digits from 0 to 9 joined as a string, so leading zeros are kept; for
        // example, 0,4,7,1,1,9 gives 047119. Each click replaces the previous code.
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            int value = random.nextInt(10);
            pwd += value;
        }
        txt_left.setText("一次性密码  " + pwd);
    }


    public void selected_in_time_click(View view) {
        // DatePicker2 gets mode 1 and the current check-out text, then writes into the check-in
        // field. time_out_click mirrors this with mode 2 and the check-in text.
        DatePicker2 datePicker2 = new DatePicker2(getContext(), 1, txt_time_out.getText().toString());
        datePicker2.showSimplePicker(txt_selected_in_time, 1);
    }

    public void time_out_click(View view) {
        DatePicker2 datePicker2 = new DatePicker2(getContext(), 2, txt_selected_in_time.getText().toString());
        datePicker2.showSimplePicker(txt_time_out, 1);
    }

    public void update_order_click(View view) {
        // The checks run in order, and the first failure shows a toast and returns without sending
        // anything.
        if (TextUtils.isEmpty(txt_selected_in_time.getText())) {
            ToastUtils.showToast(getContext(), "请选择入住时间");
            return;
        }
        if (TextUtils.isEmpty(txt_time_out.getText())) {
            ToastUtils.showToast(getContext(), "请选择离店时间");
            return;
        }
        if (TextUtils.isEmpty(ed_renter_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入入住人姓名");
            return;
        }
        if (TextUtils.isEmpty(ed_renter_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入入住人电话");
            return;
        }
        if (TextUtils.isEmpty(ed_person.getText())) {
            ToastUtils.showToast(getContext(), "请输入人数");
            return;
        }
        if (TextUtils.isEmpty(txt_room_num.getText())) {
            ToastUtils.showToast(getContext(), "请选择房间号");
            return;
        }
        // Catches the placeholder text left by choosing a region in the picker.
        if (txt_room_num.getText().toString().equals("选择房间号")) {
            ToastUtils.showToast(getContext(), "请选择房间号");
            return;
        }
        // Staff phones are optional, but any that is filled in must pass isMobileNumber.
        if (!TextUtils.isEmpty(ed_guanjia_phone.getText()) && !PhoneUtils.isMobileNumber(ed_guanjia_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的管家手机号");
            return;
        }
        if (!TextUtils.isEmpty(ed_cleaner_phone.getText()) && !PhoneUtils.isMobileNumber(ed_cleaner_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的保洁员手机号");
            return;
        }
        final JSONObject params = new JSONObject();
        params.put("phone", ed_renter_phone.getText().toString());
        params.put("apartmentid", apartmentid);
        // Text shorter than 19 characters gets ":00" appended; a 16-character value becomes 19
        // characters, and 19 or more is sent unchanged.
        params.put("starttime", txt_selected_in_time.getText().toString().length() < 19 ? txt_selected_in_time.getText().toString() + ":00" : txt_selected_in_time.getText().toString());
        params.put("endtime", txt_time_out.getText().toString().length() < 19 ? txt_time_out.getText().toString() + ":00" : txt_time_out.getText().toString());
        params.put("cleaner", ed_cleaner_name.getText().toString());
        params.put("cleanerphone", ed_cleaner_phone.getText().toString());
        params.put("steward", ed_guanjia_name.getText().toString());
        params.put("stewardphone", ed_guanjia_phone.getText().toString());
        params.put("name", ed_renter_name.getText().toString());
        params.put("checknumber", ed_person.getText().toString());
        // Confirm posts to the edit endpoint keyed by mdata's rentorderid, then refetches the
        // order, which also overwrites the edited fields with what the server returns.
        customDialog = new CustomDialog(getContext(), "确定修改订单？") {
            @Override
            public void EnsureEvent() {
                super.EnsureEvent();
                customDialog.dismiss();
                mLoadingDialog.show(getContext());
                Log.e("abc", params.toJSONString());
                Log.e("abc", mdata.getString("rentorderid"));
                HttpClient.post2("writeorder/edit/" + mdata.getString("rentorderid"), params.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), "修改成功");
                        getData();

                    }

                    @Override
                    public void onError(Call call, String errorDesc) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), errorDesc);
                    }
                });
            }
        };
        customDialog.show();
    }

    CustomDialog customDialog;

    private void getProvinceData() {
        HttpClient.get("writeorder/get/city", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Replaces mlist only on success; on failure it stays as before, which is empty at
                // start.
                mlist = new ArrayList<>();
                Log.e("abc", response.toJSONString());
                for (int i = 0; i < response.getJSONArray("list").size(); i++) {
                    mlist.add(response.getJSONArray("list").getString(i));
                }

            }

            @Override
            public void onError(Call call, String errorDesc) {
                ToastUtils.showToast(getContext(), errorDesc);
            }
        });
    }

    public void room_num_click(View view) {
        // A room search needs a real region, not empty text or the placeholder.
        if (TextUtils.isEmpty(txt_province.getText()) || txt_province.getText().toString().equals("选择区域")) {
            ToastUtils.showToast(getContext(), "请先选择区域");
            return;
        } else {
            getRoomList();
        }
    }

    public void province_click(View view) {
        if (mlist == null || mlist.size() == 0) {
            ToastUtils.showToast(getContext(), "当前没有房屋喔");
            return;
        } else {
            showPopWin(mlist, 3);
        }
    }

    /**
     * Wraps the given list without copying it. getItemText turns a null entry into the text
     * "null".
     */
    private class WheelStringAdapter extends AbstractWheelAdapter {
        ArrayList<String> items;

        protected WheelStringAdapter(Context context, ArrayList<String> list, int currentIndex, int maxTextSize, int minTextSize) {
            // Each row inflates item_birth_year and shows its text in the tempValue view.
            super(context, R.layout.item_birth_year, 0, currentIndex, maxTextSize, minTextSize);
            items = list;
            this.setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + items.get(index);
        }
    }

    /**
     * Rows come from the order's list array, each showing pic, name and certificationnumber.
     */
    class MyAdapter extends BaseAdapter {

        JSONArray mList = new JSONArray();
        /**
         * Stores the array by reference with no change notification; initData calls it right after
         * setAdapter on a fresh adapter.
         */
        public void setData(JSONArray list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.getJSONObject(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Inflates only when no recycled row is passed in; ViewCache then looks up the row's
            // subviews.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_renter_info, null);
            }
            CircleTextImageView img_login = (CircleTextImageView) ViewCache.findCachedView(convertView, R.id.img_login);
            TextView tv_userName = (TextView) ViewCache.findCachedView(convertView, R.id.renter_real_name);
            TextView tv_phone = (TextView) ViewCache.findCachedView(convertView, R.id.txt_real_card_num);
            ImageLoader.displayCircleImage(getContext(),mList.getJSONObject(i).getString("pic"),img_login);
            tv_userName.setText("姓名：" + mList.getJSONObject(i).getString("name"));
            tv_phone.setText("身份证：" + mList.getJSONObject(i).getString("certificationnumber"));
            return convertView;
        }

    }
}
