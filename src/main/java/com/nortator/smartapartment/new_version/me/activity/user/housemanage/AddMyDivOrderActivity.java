/*
 * Screen for entering an order by hand: the user picks a sales channel, stay times, rent type,
 * guest details, region and room, and submit_click validates the form and posts it as JSON. Region
 * names load once from the server in onCreate, and the room list loads on demand for the chosen
 * region and guest count; both feed the shared wheel popup built by showPopWin, whose confirm
 * button writes the choice back by a type code. After a successful post, the reply leads either to
 * a payment prompt or straight to a dialog showing the stay details and a returned image. That
 * dialog's contents can be captured as a bitmap, saved or shared to WeChat, and each of its
 * buttons ends the activity with RESULT_OK.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.nortator.smartapartment.dialog.MesDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.util.FileUtils;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.rental.CashierActivity;
import com.nortator.smartapartment.utils.BitmapUtil;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.TextHighlighter;
import com.nortator.smartapartment.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * 新增自编订单
 */
public class AddMyDivOrderActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binder; submit_click treats the
     * placeholder strings it compares against the txt_ fields as meaning nothing was chosen.
     */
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
    @Bind(R.id.txt_province)
    TextView txt_province;
    @Bind(R.id.txt_room_num)
    TextView txt_room_num;
    @Bind(R.id.txt_room_detail_name)
    TextView txt_room_detail_name;
    @Bind(R.id.txt_house_detail_address)
    TextView txt_house_detail_address;
    @Bind(R.id.ed_guanjia_name)
    TextView ed_guanjia_name;
    @Bind(R.id.ed_guanjia_phone)
    EditText ed_guanjia_phone;
    @Bind(R.id.ed_cleaner_name)
    EditText ed_cleaner_name;
    @Bind(R.id.ed_cleaner_phone)
    EditText ed_cleaner_phone;
    @Bind(R.id.cb_is_check)
    CheckBox cb_is_check;
    @Bind(R.id.rg_in_type)
    RadioGroup rg_in_type;
    private PopupWindow popupWindow;
    private WheelView wv_info;
    /**
     * index is the wheel position in the open popup, reset to 0 each time showPopWin runs;
     * tranIndex and renttype keep the confirmed positions for the channel and rent-type pickers.
     * Submit sends tranIndex + 1 as ditch, so the first channel gives 1 and the eleventh gives 11,
     * and sends renttype unchanged (0 or 1).
     */
    private int index, tranIndex = 0, renttype = 0;
    private StringWheelAdapter strAdapter;
    /**
     * Text of the wheel's current item, kept in step with index; the confirm button writes it into
     * the chosen field.
     */
    private String str;
    private TextView btn_myinfo_sure;
    private TextView btn_myinfo_cancel;
    /**
     * Region names from getProvinceData; stays null until that request succeeds, which
     * province_click checks before opening the picker.
     */
    ArrayList<String> mlist;
    /**
     * Holds each room's roomid in the same order as houseArray, so the wheel index picked from
     * this list also selects the matching object in houseArray.
     */
    private ArrayList<String> roomList;
    Platform.ShareParams sp;
    /**
     * Bitmap of the share layout, captured 100 ms after cut_photo runs and compressed; both the
     * save and the share buttons read it.
     */
    Bitmap temBitmap;
    MesDialog dialog;
    AlertDialog cutDialog;
    View dialogView;
    LinearLayout ly_share_data;
    TextView txt_out_time;
    ImageView showImg;
    TextView txt_room_num2;
    TextView txt_in_time;
    ImageView img_code;
    TextView txt_phone_num;
    private JSONArray houseArray = new JSONArray();
    /**
     * Id taken from the confirmed room's object in houseArray and sent as apartmentid on submit.
     */
    private String apartmentid;
    /**
     * Check-in URL from the last submit reply; onActivityResult reads it after payment, since only
     * this field carries the value into that callback.
     */
    private String url = "";
    private JSONObject selectObject = new JSONObject();
    /**
     * Check-in type sent on submit: 1 when rb_double_type is checked, 2 for any other checked
     * button, and 0 if the group's selection never changes.
     */
    private int rb_index;
    private String startTime;
    private String endTime;
    private TextHighlighter mKeywordFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_my_div_order);
        // Must run before the listener set below, because rg_in_type stays null until it is bound.
        ButterKnife.bind(this);
        sp = new Platform.ShareParams();
        mKeywordFilter = new TextHighlighter();
        // Makes one highlightText call on a separate thread at start; submit_click later calls
        // highlightHtml on the main thread.
        new Thread(() -> mKeywordFilter.highlightText("初始化")).start();
        initTitle();
        setTitle("新增自编订单");
        // The reply arrives asynchronously and fills mlist, so the region picker works only after
        // it has returned.
        getProvinceData();
        rg_in_type.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_double_type: //双人
                    rb_index = 1;
                    break;
                default:
                    rb_index = 2;
                    break;
            }
        });
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    /**
     * 入住时间
     */
    public void selected_in_time_click(View view) {
        DatePicker2 datePicker;
        // Builds the check-in picker with mode 1 and the current departure text, then shows it
        // writing into txt_selected_in_time; time_out_click mirrors this with mode 2 and the
        // check-in text.
        datePicker = new DatePicker2(getContext(), 1, txt_time_out.getText().toString());
        datePicker.showSimplePicker(txt_selected_in_time, 1);
    }

    /**
     * 交易渠道
     */public void trans_type_click(View view) {
        // The chosen position becomes tranIndex and is sent as ditch = position + 1, so the order
        // of these eleven entries is part of the data sent to the server; inserting or reordering
        // one shifts the code of every entry after it.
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
        showPopWin(list, 1);
    }

    /**
     * 离店时间
     */
    public void time_out_click(View view) {
        DatePicker2 datePicker;
        datePicker = new DatePicker2(getContext(), 2, txt_selected_in_time.getText().toString());
        datePicker.showSimplePicker(txt_time_out, 1);
    }

    /**
     * 出租类型
     */
    public void rent_type_click(View view) {
        // Position 0 or 1 here is stored in renttype and sent unchanged as renttimetype.
        ArrayList<String> list = new ArrayList<>();
        list.add("日租");
        list.add("月租");
        showPopWin(list, 2);
    }


    /**
     * 获取区域列表
     */
    private void getProvinceData() {
        // The reply's list array is copied entry by entry into a fresh mlist; on error only a
        // toast appears and mlist keeps its previous value, which is null on first load.
        HttpClient.get("writeorder/get/city", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                mlist = new ArrayList<>();
                Log.e("abc", result.toJSONString());
                for (int i = 0; i < result.getJSONArray("list").size(); i++) {
                    mlist.add(result.getJSONArray("list").getString(i));
                }
            }

            @Override
            public void onError(Call call, String errorMessage) {
                ToastUtils.showToast(getContext(), errorMessage);
            }
        });
    }

    /**
     * 查询房间列表
     */
    private void getRoomList() {
        // The room query needs a guest count, so an empty ed_person stops here with a toast and
        // sends no request.
        if (TextUtils.isEmpty(ed_person.getText())){
            ToastUtils.showToast(getContext(),"请先输入入住人数");
        }else{
            mLoadingDialog.show(getContext());
            Log.e("abc", "data==" + "writeorder/get/apartment?region=" + txt_province.getText().toString() + "&checknumber=" + ed_person.getText().toString());
            // The region text and guest count are placed into the query string exactly as they
            // appear in the fields.
            HttpClient.get("writeorder/get/apartment?region=" + txt_province.getText().toString() + "&checknumber=" + ed_person.getText().toString(), new BaseCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    roomList = new ArrayList<>();
                    // Keeps the whole array for the confirm handler, which reads title, address,
                    // id and contact fields at the same index as roomList.
                    houseArray = result.getJSONArray("list");
                    Log.e("abc", "resultdata==" + result.toJSONString());
                    for (int i = 0; i < result.getJSONArray("list").size(); i++) {
                        roomList.add(result.getJSONArray("list").getJSONObject(i).getString("roomid"));
                    }
                    mLoadingDialog.dismiss();
                    // The room picker opens with type 4 only once the reply has arrived; the
                    // loading dialog is dismissed on both success and error.
                    showPopWin(roomList, 4);
                }

                @Override
                public void onError(Call call, String errorMessage) {
                    mLoadingDialog.dismiss();
                    ToastUtils.showToast(getContext(), errorMessage);
                }
            });
        }
    }

    /**
     * 选择区域和房间号
     */public void province_click(View view) {
        // mlist is null before the region request succeeds and empty if the server lists no
        // regions; both cases give the same toast.
        if (mlist == null || mlist.size() == 0) {
            ToastUtils.showToast(getContext(), "当前没有房屋喔");
        } else {
            showPopWin(mlist, 3);
        }
    }public void room_num_click(View view) {
        // Room lookup needs a region, and the placeholder text counts as no region.
        if (TextUtils.isEmpty(txt_province.getText()) || txt_province.getText().toString().equals("选择区域")) {
            ToastUtils.showToast(getContext(), "请先选择区域");
        } else {
            getRoomList();
        }
    }

    /**
     * 提交
     */
    public void submit_click(View view) {
        // Checks run in a fixed order and only the first failing one is reported; the request is
        // sent only when every check passes.
        if (txt_trans_type.getText().toString().equals("选择交易渠道")) {
            ToastUtils.showToast(getContext(), "请选择交易渠道");
        } else if (TextUtils.isEmpty(txt_selected_in_time.getText())) {
            ToastUtils.showToast(getContext(), "请选择入住时间");
        } else if (TextUtils.isEmpty(txt_time_out.getText())) {
            ToastUtils.showToast(getContext(), "请选择离店时间");
        } else if (txt_rent_type.getText().toString().equals("选择出租类型")) {
            ToastUtils.showToast(getContext(), "请选择出租类型");
        } else if (TextUtils.isEmpty(ed_renter_name.getText())) {
            ToastUtils.showToast(getContext(), "请输入入住人姓名");
        } else {
            String filteredName = mKeywordFilter.highlightHtml(ed_renter_name.getText().toString());
            // When the highlighted result contains the mgc markers, the marked-up text replaces
            // the name in the field and the submit stops.
            if (filteredName.contains("<mgc>") || filteredName.contains("</mgc>")) {
                ed_renter_name.setText(filteredName);
                ToastUtils.showToast(getContext(), "不能包含敏感字符");
            } else if (TextUtils.isEmpty(ed_renter_phone.getText())) {
                ToastUtils.showToast(getContext(), "请输入入住人手机号");
            } else if (TextUtils.isEmpty(ed_person.getText())) {
                ToastUtils.showToast(getContext(), "请输入入住人数");
            } else if (txt_province.getText().toString().equals("选择区域")) {
                ToastUtils.showToast(getContext(), "请选择区域");
            } else if (txt_room_num.getText().toString().equals("选择房间号")) {
                ToastUtils.showToast(getContext(), "请选择房间号");
            } else if (!TextUtils.isEmpty(ed_guanjia_phone.getText()) && !PhoneUtils.isValidPhone(ed_guanjia_phone.getText().toString())) {
                ToastUtils.showToast(getContext(), "请输入正确的管家手机号");
            } else if (!TextUtils.isEmpty(ed_cleaner_phone.getText()) && !PhoneUtils.isValidPhone(ed_cleaner_phone.getText().toString())) {
                ToastUtils.showToast(getContext(), "请输入正确的保洁员手机号");
            } else {
                mLoadingDialog.show(getContext());
                JSONObject data = new JSONObject();
                data.put("ditch", tranIndex + 1);
                data.put("apartmentid", apartmentid);
                data.put("name", ed_renter_name.getText().toString());
                data.put("phone", ed_renter_phone.getText().toString());
                data.put("checknumber", ed_person.getText().toString());
                // Appends ":00" to the text of each time field, so a field ending in 14:30 is sent
                // ending in 14:30:00.
                data.put("starttime", txt_selected_in_time.getText().toString() + ":00");
                data.put("endtime", txt_time_out.getText().toString() + ":00");
                data.put("renttimetype", renttype);
                data.put("checkintype", rb_index);
                data.put("cleaner", ed_cleaner_name.getText().toString());
                data.put("cleanerphone", ed_cleaner_phone.getText().toString());
                data.put("steward", ed_guanjia_name.getText().toString());
                data.put("stewardphone", ed_guanjia_phone.getText().toString());
                // The checkbox state is sent as 1 when checked and 0 otherwise.
                data.put("ischeckin", cb_is_check.isChecked() ? 1 : 0);
                Log.e("abc", data.toJSONString());
                HttpClient.post2("writeorder", data.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        mLoadingDialog.dismiss();
                        Log.e("abc", "jieguo=" + result.toJSONString());
                        // Stored so onActivityResult can rebuild the share dialog after the
                        // payment screen returns.
                        url = result.getString("miniprogramCheckInUrl");
                        // compareTo returns 1 only when money is greater than 0.00, so the payment
                        // prompt appears only for a positive amount together with ischeckin "1";
                        // for example, money 0.00 or ischeckin "0" goes straight to the share
                        // dialog.
                        if (result.getBigDecimal("money").compareTo(new BigDecimal("0.00")) == 1 && result.getString("ischeckin").equals("1")) {
                            dialog = new MesDialog(getContext(), "新增订单成功，是否去支付", "", "", 4) {
                                @Override
                                public void EnsureEvent() {
                                    super.EnsureEvent();
                                    // Request code 3001 is what onActivityResult checks before
                                    // showing the share dialog when the cashier screen returns.
                                    Intent intent = new Intent(getContext(), CashierActivity.class);//跳转到支付界面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", result.getString("rentorder"));// 订单id
                                    bundle.putInt("PayType", 3001);
                                    bundle.putString("money", result.getBigDecimal("money") + "");//应付金额
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 3001);
                                }

                                @Override
                                public void cancel() {
                                    super.cancel();
                                    // Declining payment dismisses the prompt and immediately shows
                                    // the share dialog with the same details and URL.
                                    AddMyDivOrderActivity.this.dialog.dismiss();
                                    cut_photo(ed_renter_phone.getText().toString(), txt_room_num.getText().toString()
                                            , txt_selected_in_time.getText().toString(), txt_time_out.getText().toString(),
                                            result.getString("miniprogramCheckInUrl"));
                                }
                            };
                            dialog.show();
                        } else {
                            cut_photo(ed_renter_phone.getText().toString(), txt_room_num.getText().toString()
                                    , txt_selected_in_time.getText().toString(), txt_time_out.getText().toString(),
                                    result.getString("miniprogramCheckInUrl"));
                        }
                    }

                    @Override
                    public void onError(Call call, String errorMessage) {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(getContext(), errorMessage);
                    }
                });
            }
        }
    }

    /**
     * 弹窗截图
     */
    public void cut_photo(String phone, String roomnum, String intime, String outtime, String img) {
        // popShotSrceenDialog has to run first: it creates cutDialog, dialogView and
        // ly_share_data, which every later line here uses.
        popShotSrceenDialog(phone, roomnum, intime, outtime, img);
        ly_share_data.setDrawingCacheEnabled(true);
        ly_share_data.buildDrawingCache();
        // The bitmap is read 100 ms later, after cutDialog.show() at the end of this method has
        // run, and is then replaced by its compressed version.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                temBitmap = ly_share_data.getDrawingCache();
                temBitmap = BitmapUtil.compressBitmap(temBitmap);
            }
        }, 100);
        cutDialog.setView(dialogView);
        Window window = cutDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Dialog height is 80% of the display height, so a 1920 px display gives 1536 px; the
        // width is left as it is.
        p.height = (int) (display.getHeight() * 0.8);
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        cutDialog.show();
    }

    /**
     * 分享到微信好友
     */
    private void share_to_weixin() {
        // Shares temBitmap as image data to the WeChat platform; the listener's complete, error
        // and cancel callbacks do nothing.
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(temBitmap);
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
        wechat.share(sp);
    }


    /**
     * 截图弹窗
     */
    private void popShotSrceenDialog(final String phone, final String roomnum, final String intime,
                                     final String outtime, final String img) {
        // A new dialog and view are built on every call, replacing the fields set by any earlier
        // call.
        cutDialog = new AlertDialog.Builder(this).create();
        dialogView = View.inflate(this, R.layout.show_cut_screen_add_div_order, null);
        ly_share_data = dialogView.findViewById(R.id.ly_share_data);
        txt_phone_num = dialogView.findViewById(R.id.txt_phone_num);
        txt_room_num2 = dialogView.findViewById(R.id.txt_room_num2);
        txt_in_time = dialogView.findViewById(R.id.txt_in_time);
        txt_out_time = dialogView.findViewById(R.id.txt_out_time);
        img_code = dialogView.findViewById(R.id.img_code);

        txt_phone_num.setText("手机号：" + phone);
        txt_room_num2.setText("房号：" + roomnum);
        txt_out_time.setText("离店：" + outtime);
        txt_in_time.setText("入住：" + intime);
        ImageLoader.loadImage(getContext(), img, img_code);
        // Each of the three buttons ends the activity with RESULT_OK and an empty Intent; only
        // cancel dismisses the dialog itself first.
        dialogView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutDialog.dismiss();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        dialogView.findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_to_weixin();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
        dialogView.findViewById(R.id.img_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves temBitmap through FileUtils and reports the boolean result in a toast; the
                // activity finishes either way.
                if (FileUtils.saveImageToGallery(getContext(), temBitmap)) {
                    ToastUtils.showToast(getContext(), "保存成功");
                } else {
                    ToastUtils.showToast(getContext(), "保存失败");
                }
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    /**
     * 支付结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from request code 3001 that carries data reopens the share dialog, using
        // the URL kept from the submit reply; a return without data shows nothing.
        if (data != null && requestCode == 3001) {
            cut_photo(ed_renter_phone.getText().toString(), txt_room_num.getText().toString()
                    , txt_selected_in_time.getText().toString(), txt_time_out.getText().toString(), url);
        }

    }

    /**
     * 弹窗选择器View
     */
    private void showPopWin(ArrayList<String> mList, final int type) {
        // Each popup starts at item 0, so index and str are reset to the first entry to match the
        // wheel before any scrolling.
        index = 0;
        if (mList.size() != 0) {
            str = mList.get(0);
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_add_myorder, null);
        wv_info = view.findViewById(R.id.wv_info);
        wv_info.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Each wheel change refreshes both str and index from the wheel's current item,
                // and those two fields are what the confirm button reads.
                String currentText = (String) strAdapter.getItemText(wheel.getCurrentItem());
                Log.e("abc", "index==" + wheel.getCurrentItem());
                str = currentText;
                index = wheel.getCurrentItem();
            }
        });
        btn_myinfo_sure = view.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type selects the target field: 1 channel, 2 rent type, 3 region, 4 room.
                switch (type) {
                    case 1: //交易渠道
                        tranIndex = index;
                        txt_trans_type.setText(str);
                        txt_trans_type.setTextColor(Color.parseColor("#000000"));
                        break;
                    case 2: //出租类型
                        renttype = index;
                        txt_rent_type.setText(str);
                        txt_rent_type.setTextColor(Color.parseColor("#000000"));
                        break;
                    case 3: //区域
                        // A new region resets the room choice by restoring the room placeholder
                        // and blanking its title and address, so submit_click again asks for a
                        // room.
                        txt_province.setText(str);
                        txt_province.setTextColor(Color.parseColor("#000000"));
                        txt_room_num.setText("选择房间号");
                        txt_house_detail_address.setText("");
                        txt_room_detail_name.setText("");
                        break;
                    case 4: //房间号
                        // With an empty room list there is nothing to pick, so confirm only
                        // dismisses the popup.
                        if (houseArray.size() == 0) {
                            break;
                        }
                        txt_room_num.setText(str);
                        txt_room_num.setTextColor(Color.parseColor("#000000"));
                        txt_room_detail_name.setText(houseArray.getJSONObject(index).getString("title"));
                        txt_house_detail_address.setText(houseArray.getJSONObject(index).getString("address"));
                        apartmentid = houseArray.getJSONObject(index).getString("id");
                        // Prefills the cleaner and steward fields from the chosen room, writing an
                        // empty string when a value is empty or absent.
                        ed_cleaner_name.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("cleaner")) ? "" : houseArray.getJSONObject(index).getString("cleaner"));
                        ed_cleaner_phone.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("cleanerphone")) ? "" : houseArray.getJSONObject(index).getString("cleanerphone"));
                        ed_guanjia_name.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("steward")) ? "" : houseArray.getJSONObject(index).getString("steward"));
                        ed_guanjia_phone.setText(TextUtils.isEmpty(houseArray.getJSONObject(index).getString("stewardphone")) ? "" : houseArray.getJSONObject(index).getString("stewardphone"));
                        break;
                }
                popupWindow.dismiss();
            }
        });
        btn_myinfo_cancel = view.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Taps on the background view also close the popup without applying the choice.
        TextView bt_bg = view.findViewById(R.id.txt_bg);
        bt_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The adapter is rebuilt over the new list each time, starting at position 0 with text
        // sizes 14 and 12 passed as maximum and minimum, and the wheel shows 5 rows.
        strAdapter = new StringWheelAdapter(getContext(), mList, 0, 14, 12);
        wv_info.setVisibleItems(5);
        wv_info.setViewAdapter(strAdapter);
        wv_info.setCurrentItem(0);

        // A new PopupWindow is created on each call, full width and as tall as its content, and
        // shown at the bottom of the activity window; because it is focusable and
        // outside-touchable, a tap outside closes it.
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }

    /**
     * 选择器适配
     */
    private class StringWheelAdapter extends AbstractWheelAdapter {
        ArrayList<String> items;

        /**
         * Wraps a list of strings for the wheel, passing the item layout and its text view id to
         * the superclass; items refers to the caller's list rather than a copy.
         */
        protected StringWheelAdapter(Context context, ArrayList<String> items, int currentIndex, int maxTextSize, int minTextSize) {

            super(context, R.layout.item_birth_year, 0, currentIndex, maxTextSize, minTextSize);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }


        @Override
        public int getItemsCount() {
            // The row count follows the list, so an empty list gives a wheel with no rows.
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            // Concatenating with "" yields a String, so a null entry is shown as "null".
            return "" + items.get(index);
        }
    }
}
