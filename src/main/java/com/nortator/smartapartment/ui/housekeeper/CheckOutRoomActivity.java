/*
 * Runs the facilities check before leaving a room. The user ticks facility icons in a grid, and
 * each tick edits a comma-separated code string. initControl reads CheckOut, HouseId and OrderId
 * from the intent and hooks up the grid adapter's check callback. LayoutClick then picks a branch
 * by CheckOut: it either shows a thank-you dialog or calls apartmentOut, which posts the codes and
 * order id to the house's out path. mSupportingType is the state shared by the callback and the
 * request.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.HouseFacilitiesAdapter;
import com.nortator.smartapartment.base.BaseActivity;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;

/**
 * 退房
 */
public class CheckOutRoomActivity extends BaseActivity {

    @Bind(R.id.imgmessage)
    ImageView imgMessage;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.facilities_grid)
    NoScrollGridView mFacilitiesGrid;

    HouseFacilitiesAdapter mFacilitiesAdapter;

    /**
     * Both arrays hold seven icons in the same order and are handed to the adapter together.
     * Positions 0 to 6 in the check callback map to codes 1 to 7 in that order.
     */
    int[] FacilitiesArray_Normal = new int[]{R.mipmap.house_shower_normal, R.mipmap.house_air_normal,
            R.mipmap.house_tv_normal, R.mipmap.house_wifi_normal, R.mipmap.house_cook_normal, R.mipmap.house_heating_normal,R.mipmap.house_toilet_normal};

    int[] FacilitiesArray_Hover = new int[]{R.mipmap.house_shower_hover, R.mipmap.house_air_hover,
            R.mipmap.house_tv_hover, R.mipmap.house_wifi_hover, R.mipmap.house_cook_hover, R.mipmap.house_heating_hover,R.mipmap.house_toilet_hover};

	/**
	 * A value of 1 means sure only shows the thank-you dialog. Any other value, including the 0
	 * used when the extra is absent, sends the check-out request.
	 */
	int CheckOut = 0;
    /**
     * Comma-terminated list of ticked codes in the order they were ticked. It starts empty;
     * ticking positions 2 then 0 gives "3,1,".
     */
    private String mSupportingType = "";
    private String mHouseId = "";//房源ID
    private String OrderId="";//订单ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_room);
        ButterKnife.bind(this);
        initControl();
    }

    public void initControl() {
        Intent intent = getIntent();
        if (intent != null) {
            CheckOut = intent.getIntExtra("CheckOut", 0);
            mHouseId = intent.getStringExtra("HouseId");
            OrderId = intent.getStringExtra("OrderId");
        }
        mTitle.setText("检查设施");
        mFacilitiesAdapter = new HouseFacilitiesAdapter(this, FacilitiesArray_Normal, FacilitiesArray_Hover);
        mFacilitiesGrid.setAdapter(mFacilitiesAdapter);
        mFacilitiesAdapter.setCheckInterface(new HouseFacilitiesAdapter.CheckInterface() {
            @Override
            public void onCheck(boolean isChecked, int position, CheckBox checkBox) {
                // Any earlier code for this position is removed first. When ticked, positions
                // 0 to 6 append codes 1 to 7, each followed by a comma; any other position adds nothing.
                mSupportingType = mSupportingType.replace((position + 1) + ",", "");
                // Removing before checking means an untick leaves the code out and a repeated tick
                // cannot add it twice. Because the codes are the single digits 1 to 7, removing
                // "n," never touches another code.
                if (!isChecked) {
                    return;
                }
                switch (position) {
                    case 0:
                        mSupportingType += "1,";
                        break;
                    case 1:
                        mSupportingType += "2,";
                        break;
                    case 2:
                        mSupportingType += "3,";
                        break;
                    case 3:
                        mSupportingType += "4,";
                        break;
                    case 4:
                        mSupportingType += "5,";
                        break;
                    case 5:
                        mSupportingType += "6,";
                        break;
                    case 6:
                        mSupportingType += "7,";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.imgback, R.id.sure})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.imgback:
                finish();
                break;
            case R.id.sure:
                if (CheckOut == 1) {
                    SingleDialog singleDialog = new SingleDialog(this, "感谢您的配合") {
                        @Override
                        public void EnsureEvent() {
                            dismiss();
                        }
                    };
                    singleDialog.show();
                }else{
                    apartmentOut();
                }
                break;
        }
    }

    public void apartmentOut(){
        JSONObject jsonObject = new JSONObject();
        // The trailing comma is cut before sending, so "1,3," becomes "1,3". With nothing ticked
        // an empty string is sent instead, which also keeps substring from being asked for length
        // -1.
        if(!TextUtils.isEmpty(mSupportingType)){
            jsonObject.put("supportingtype",mSupportingType.substring(0,mSupportingType.length()-1));
        }else{
            jsonObject.put("supportingtype", "");
        }
        jsonObject.put("orderid",OrderId);
        // The house id fills the {id} slot, so id 42 gives "apartment/out/42". The JSON body
        // carries supportingtype and orderid.
        String path = "apartment/out/{id}";
        path = path.replace("{id}", mHouseId);
        httpUtil.postJson(path, jsonObject.toString(), new LoggingCallback<CommonResponse>(){
            @Override
            public void onSuccess(CommonResponse result) {
                // The server's message is shown, and confirming it closes this screen as well as
                // the dialog.
                SingleDialog singleDialog = new SingleDialog(CheckOutRoomActivity.this,result.msg) {
                    @Override
                    public void EnsureEvent() {
                        CheckOutRoomActivity.this.finish();
                        dismiss();
                    }
                };
                singleDialog.show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);

            }
        });
    }
}
