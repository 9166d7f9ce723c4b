/*
 * Screen for a cleaning request whose apply button acts according to a mode passed in the
 * launching intent. onCreate inflates the layout, binds views and calls initControl, which reads
 * the intent extras and calls getCleanData. Every bound click arrives in LayoutClick. Checkbox
 * clicks keep CleanRange in step with the five scope boxes. In mode 0, apply runs LandlordApply,
 * which validates both times and the chosen scopes, then asks for confirmation before
 * UploadCleanData builds the payload. Mode 1 builds a status change for the record in CleanId, and
 * mode 2 shows a dialog that leads to CheckOutRoomActivity.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.custom.date.DateTimePicker;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.dialog.SingleDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 预约保洁界面
 */
public class ApplyCleanActivity extends BaseActivity {
    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.logo)
    ImageView mLogo;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.apply)
    TextView mApply;
    @Bind(R.id.room)
    TextView mRoom;
    @Bind(R.id.clean_title)
    TextView mCleanTitle;
    @Bind(R.id.starttime)
    TextView mStartTime;
    @Bind(R.id.endtime)
    TextView mEndTime;
    @Bind(R.id.type)
    TextView mType;
    @Bind(R.id.start_clean_time)
    EditText mStartCleanTime;
    @Bind(R.id.end_clean_time)
    EditText mEndCleanTime;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.type_one)
    CheckBox mTypeOne;
    @Bind(R.id.type_two)
    CheckBox mTypeTwo;
    @Bind(R.id.type_three)
    CheckBox mTypeThree;
    @Bind(R.id.type_four)
    CheckBox mTypeFour;
    @Bind(R.id.type_five)
    CheckBox mTypeFive;
    /**
     * Mode selector read from the "Clean" extra, defaulting to 0. LayoutClick's apply case handles
     * only 0, 1 and 2, and ignores any other value.
     */
    int Clean = 0;// 0房东申请 1抢单 2检查设施
    /**
     * Read from the "HouseId" extra. It is put into the apply URL and into the upload payload's
     * apartmentid.
     */
    String HouseId = "";
    /**
     * Read from the "CleanId" extra. It is used only as the id in the status-edit URL that
     * UploadRobOrder builds.
     */
    String CleanId = "";
    /**
     * Comma-joined scope codes, rebuilt from CleanRange on each LandlordApply.
     */
    String CleanString = "";//保洁类型
    String StartCleanString = "";
    String EndCleanString = "";
    /**
     * Used as a set: each checked box stores its code ("0" to "4") as both key and value, so
     * re-checking a box cannot add a duplicate. HashMap iteration order does not follow click
     * order.
     */
    HashMap<String, String> CleanRange = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, and bind must run before
        // initControl, because initControl writes to mTitle and imgMessage.
        setContentView(R.layout.activity_clean_room);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        Intent bundle = getIntent();
        if (bundle != null) {
            // The extras overwrite the field defaults. A missing string extra yields null rather
            // than the initial "".
            Clean = bundle.getIntExtra("Clean", 0);
            HouseId = bundle.getStringExtra("HouseId");
            CleanId = bundle.getStringExtra("CleanId");
        }
        mTitle.setText("申请保洁");
        imgMessage.setVisibility(View.GONE);

        getCleanData();
    }

    @OnClick({R.id.imgback, R.id.apply, R.id.start_clean_time,
            R.id.end_clean_time, R.id.type_one, R.id.type_two,
            R.id.type_three, R.id.type_four, R.id.type_five})
    public void LayoutClick(View v) {
        switch (v.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.apply:
                // The same button serves three flows, chosen by the mode read from the intent.
                if (Clean == 0) {
                    LandlordApply();
                } else if (Clean == 1) {
                    UploadRobOrder();
                } else if (Clean == 2) {
                    // EnsureEvent runs on the dialog's confirm action. It opens
                    // CheckOutRoomActivity with CheckOut set to 1 and then dismisses the dialog.
                    new SingleDialog(this, "开锁成功，请在保洁开始前检查设施是否有损坏，如有损坏请立即报告", "去检查设施") {
                        @Override
                        public void EnsureEvent() {
                            Intent intent = new Intent();
                            intent.putExtra("CheckOut", 1);
                            intent.setClass(ApplyCleanActivity.this, CheckOutRoomActivity.class);
                            startActivity(intent);
                            dismiss();// 关闭对话框
                        }
                    }.show();
                }
                break;
            case R.id.start_clean_time:
                // The picker writes the chosen time into the given field. LandlordApply later
                // reads that text back.
                DateTimePicker timePick = new DateTimePicker(this);
                timePick.showSimplePicker(mStartCleanTime, 1);
                break;
            case R.id.end_clean_time:
                timePick = new DateTimePicker(this);
                timePick.showSimplePicker(mEndCleanTime, 2);
                break;
            case R.id.type_one:
                // The click arrives after the box has toggled, so the checked state decides
                // whether code "0" is added or removed.
                if (mTypeOne.isChecked()) {
                    CleanRange.put("0", "0");
                } else {
                    CleanRange.remove("0");
                }
                break;
            case R.id.type_two:
                if (mTypeTwo.isChecked()) {
                    CleanRange.put("1", "1");
                } else {
                    CleanRange.remove("1");
                }
                break;
            case R.id.type_three:
                if (mTypeThree.isChecked()) {
                    CleanRange.put("2", "2");
                } else {
                    CleanRange.remove("2");
                }
                break;
            case R.id.type_four:
                if (mTypeFour.isChecked()) {
                    CleanRange.put("3", "3");
                } else {
                    CleanRange.remove("3");
                }
                break;
            case R.id.type_five:
                if (mTypeFive.isChecked()) {
                    CleanRange.put("4", "4");
                } else {
                    CleanRange.remove("4");
                }
                break;
        }
    }

    // 房东申请保洁
    public void LandlordApply() {
        // Cleared first so a second press of apply rebuilds the list instead of appending to the
        // previous one.
        CleanString = "";
        StartCleanString = mStartCleanTime.getText().toString().trim();
        // 需要上传后台的日期格式
        StartCleanString = StartCleanString.substring(StartCleanString.indexOf("：") + 1, StartCleanString.length());
        if (StartCleanString.equals("")) {
            mOtherUtils.showToast("请选择开始保洁时间");
            return;
        }
        EndCleanString = mEndCleanTime.getText().toString().trim();
        // 需要上传后台的日期格式
        EndCleanString = EndCleanString.substring(EndCleanString.indexOf("：") + 1, EndCleanString.length());
        if (EndCleanString.equals("")) {
            mOtherUtils.showToast("请选择结束保洁时间");
            return;
        }
        // The pattern must match what the picker wrote after the colon. Text that cannot be parsed
        // from its beginning raises ParseException and stops with a toast.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startTime = null;
        Date endTime = null;
        try {
            startTime = dateFormat.parse(StartCleanString);
            endTime = dateFormat.parse(EndCleanString);
        } catch (ParseException e) {
            e.printStackTrace();
            mOtherUtils.showToast("时间格式不正确");
            return;
        }
        // Only a start strictly after the end is rejected. Equal start and end times pass.
        if (startTime.after(endTime)) {
            mOtherUtils.showToast("结束时间不能小于开始时间");
            return;
        }

        // At least one scope box must be checked. This also guarantees the trailing-comma trim
        // below has a character to remove.
        if (CleanRange.size() == 0) {
            mOtherUtils.showToast("请选择需要保洁的范围");
            return;
        }
        // Joins the stored codes with commas. With boxes one and four checked, the loop builds
        // "0,3," or "3,0," depending on HashMap order, and the substring then drops the final
        // comma.
        Iterator it = CleanRange.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry CleanPair = (Map.Entry) it.next();
            Object CleanID = CleanPair.getValue();
            CleanString += CleanID + ",";
        }
        CleanString = CleanString.substring(0, CleanString.length() - 1);
        // UploadCleanData runs only when the user confirms. Cancelling keeps all fields, so apply
        // can be pressed again.
        new CustomDialog(this, "是否确定提交申请保洁信息") {

            @Override
            public void EnsureEvent() {
                UploadCleanData();
                dismiss();// 关闭对话框
            }
        }.show();
    }

    // 申请保洁数据
    public void getCleanData() {
        // Shows the loading dialog and builds the apply URL by putting HouseId in place of "{id}".
        mLoadingDialog.showLoading(this, false);
        String CleanUrl = "cleaner/apply_cleaning/{id}";
        CleanUrl = CleanUrl.replace("{id}", HouseId);
    }

    // 申请保洁
    public void UploadCleanData() {
        // Collects the validated values from LandlordApply under the keys apartmentid,
        // cleaningstarttime, cleaningendtime and cleaningscope.
        mLoadingDialog.showLoading(this, false);
        JSONObject data = new JSONObject();
        data.put("apartmentid", HouseId);
        data.put("cleaningstarttime", StartCleanString);
        data.put("cleaningendtime", EndCleanString);
        data.put("cleaningscope", CleanString);
    }

    // 抢单
    public void UploadRobOrder() {
        // Builds params with status "1", and the edit URL with CleanId in place of "{id}".
        mLoadingDialog.showLoading(this, false);
        JSONObject params = new JSONObject();
        params.put("status", "1");
        String CleanUrl = "cleaningrecords/edit/{id}";
        CleanUrl = CleanUrl.replace("{id}", CleanId);
    }

    // 获取订单
    public void getCleanOrderData() {
    }
}
