/*
 * Second step of a house listing form. It collects details, facilities, a cover picture and
 * gallery pictures, then creates a new listing or edits an existing one on the server. initControl
 * prefills the form from the activity's RentDetailObject and sets isModify when the activity
 * reports house type 0; otherwise no field is prefilled. On submit, LayoutClick snapshots and
 * checks the inputs, Base64-encodes the gallery pictures on a worker thread, and posts message 1
 * to mHandler, which joins them into mPicurl and calls editHouse or createHouse. Messages 2 and 3
 * show and dismiss the loading dialog. Address and certificate data come from the fragment's
 * arguments.
 */
package com.nortator.smartapartment.ui.housekeeper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.feezu.liuli.timeselector.TimeSelector;
import com.freedom.yefeng.yfrecyclerview.YfListRecyclerView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.adapter.housekeeper.HouseImageAdapter;
import com.nortator.smartapartment.adapter.rental.RentalFacilitiesAdapter;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.base.BaseFragment;
import com.nortator.smartapartment.custom.CustomView;
import com.nortator.smartapartment.custom.NoScrollGridView;
import com.nortator.smartapartment.dialog.SingleDialog;
import com.nortator.smartapartment.entity.CommonResponse;
import com.nortator.smartapartment.entity.housekeeper.UploadPicBean;
import com.nortator.smartapartment.entity.rental.RentDetailObject;
import com.nortator.smartapartment.entity.rental.RentPicBean;
import com.nortator.smartapartment.http.LoggingCallback;
import com.nortator.smartapartment.popupwindow.NumberSelectorPopupWindow;
import com.nortator.smartapartment.utils.ImageLoader;
import com.nortator.smartapartment.utils.ImageUtils;
import com.nortator.smartapartment.utils.ThreadPoolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class ReleaseHouseStepTwoFragment extends BaseFragment {

    @Bind(R.id.camera)
    ImageView imgCamera;
    @Bind(R.id.custom_view)
    CustomView mCustomView;
    @Bind(R.id.image_house)
    ImageView imageHouse;
    @Bind(R.id.facilities_grid)
    NoScrollGridView gridFacilitiesGrid;
    @Bind(R.id.house_name)
    EditText edHouseName;
    @Bind(R.id.money)
    EditText edMoney;
    @Bind(R.id.area)
    EditText edArea;
    @Bind(R.id.room)
    EditText edRoom;
    @Bind(R.id.office)
    EditText edOffice;
    @Bind(R.id.guard)
    EditText edGuard;
    @Bind(R.id.person)
    EditText edPerson;
    @Bind(R.id.bed)
    EditText edBed;
    @Bind(R.id.explain)
    EditText edExplain;
    @Bind(R.id.describe)
    EditText edDescribe;
    /**
     * Holds an amount in yuan in day mode, or a number of months picked from a popup in month
     * mode. The key it is sent under follows mRentTimeType.
     */
    @Bind(R.id.deposit)
    EditText mDeposit;
    /**
     * Unit label next to the deposit, switched between yuan and months by the day and month
     * buttons.
     */
    @Bind(R.id.deposit_type)
    TextView mDepositType;
    @Bind(R.id.authorize)
    EditText mAuthorize;
    /**
     * Filled with an HH:mm time by timeSelector when the field is clicked.
     */
    @Bind(R.id.checkout)
    EditText mCheckOut;
    /**
     * Container for the gallery. It is shown once existing pictures load and hidden when a
     * delete_all broadcast arrives.
     */
    @Bind(R.id.image)
    RelativeLayout rlImage;
    @Bind(R.id.recycler)
    YfListRecyclerView mRecyclerView;

    @Bind(R.id.cycle)
    RadioButton rb_cycle;
    @Bind(R.id.single)
    RadioButton rb_single;
    @Bind(R.id.day)
    RadioButton rb_day;
    @Bind(R.id.month)
    RadioButton rb_month;

    /**
     * Trimmed snapshots of the inputs, taken on submit. createHouse and editHouse read these, not
     * the views, when they build the request.
     */
    private String mTitle, mMoney, mArea, mRoom, mOffice, mGuard, mPerson, mBed, Deposit, Authorize, CheckOut, mExplain, mDescribe;
    private int mRentType = 0; //0代表整租 1代表单间
    private int mRentTimeType = 0; //0代表日租 1代表月租
    /**
     * Comma-terminated list of chosen facility labels, for example "A,B,". createHouse and
     * editHouse strip the last comma before sending.
     */
    private String mSupportingtype = "";
    /**
     * URL of the uploaded cover. Submit refuses to continue while this is empty; it is set by
     * setCoverImage or prefilled in edit mode.
     */
    private String mDefaultPicurl = "";
    /**
     * Comma-joined Base64 gallery pictures, produced by mHandler from StringHouseData just before
     * a create or edit call.
     */
    private String mPicurl = "";
    private String modifyPicurl = "";

    /**
     * Accumulates "base64," chunks on the worker thread during submit. It is reset before each
     * encoding run so chunks from an earlier submit are not counted again.
     */
    private String StringHouseData = "";

    /**
     * Chooses between editHouse (true) and createHouse (false) once encoding finishes.
     */
    private boolean isModify = false;

    /**
     * Decode options shared by every picture decoded on submit; left at their defaults, they
     * decode at full size.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();

    private RentalFacilitiesAdapter mFacilitiesAdapter;
    Bundle bundle;
    ReleaseHouseActivity mReleaseHouseActivity;

    private TimeSelector timeSelector;
    RentDetailObject mRentDetailObject;
    List<String> mHouseEquipmentInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window pans rather than resizes when the keyboard opens, keeping the focused input
        // visible.
        View view = inflater.inflate(R.layout.fragment_release_house_step_two, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must precede initControl, which writes to the bound views straight away.
        ButterKnife.bind(this, view);
        initControl();
        return view;
    }

    HouseImageAdapter mHouseImageAdapter;

    /**
     * Runs once per view creation. It builds the facility grid, optionally prefills from an
     * existing listing, sets up the checkout time picker and registers the delete_all receiver.
     */
    public void initControl() {

        // The fragment assumes its host is a ReleaseHouseActivity; the cast throws for any other
        // host.
        mReleaseHouseActivity = (ReleaseHouseActivity) getActivity();

        List<String> list = new ArrayList<>();

        // Facility labels are resolved from mContents in its order, so grid position i shows
        // mContents[i].
        for (int i = 0; i < mContents.length; i++) {
            list.add(getResources().getString(mContents[i]));
        }

        //修改房源
        if (mReleaseHouseActivity.getHouseType() == 0) {
            // Edit mode: the listing being edited and its facility labels come from the activity,
            // and every form field is filled from them.
            isModify = true;
            mRentDetailObject = mReleaseHouseActivity.getRentDetailObject();
            mHouseEquipmentInfo = mReleaseHouseActivity.getHouseEquipmentInfo();
            edHouseName.setText(mRentDetailObject.title);
            edMoney.setText(String.valueOf(mRentDetailObject.price));
            edArea.setText(String.valueOf(mRentDetailObject.proportion));
            mAuthorize.setText(String.valueOf(mRentDetailObject.impower));
            mDeposit.setText(String.valueOf(mRentDetailObject.deposit));
            mCheckOut.setText(mRentDetailObject.checkouttime);
            edRoom.setText(String.valueOf(mRentDetailObject.roomnum));
            edOffice.setText(String.valueOf(mRentDetailObject.hallnum));
            edGuard.setText(String.valueOf(mRentDetailObject.toiletnum));
            edPerson.setText(String.valueOf(mRentDetailObject.maxrentnum));
            edBed.setText(String.valueOf(mRentDetailObject.bednum));
            edExplain.setText(mRentDetailObject.beddescription);
            edDescribe.setText(mRentDetailObject.description);
            // Prefilling the cover URL lets an edit pass the cover check without a new upload.
            mDefaultPicurl = mRentDetailObject.defaultpicurl;

            // The radio buttons and the rent type fields are set here. Values other than 0 and 1
            // leave both buttons unchecked.
            switch (mRentDetailObject.renttype) {
                case 0:
                    rb_cycle.setChecked(true);
                    mRentType = 0;
                    break;

                case 1:
                    rb_single.setChecked(true);
                    mRentType = 1;
                    break;
            }

            switch (mRentDetailObject.renttimetype) {
                case 0:
                    rb_day.setChecked(true);
                    mRentTimeType = 0;
                    break;

                case 1:
                    rb_month.setChecked(true);
                    mRentTimeType = 1;
                    break;
            }

            mImageUtils.loadImage(mRentDetailObject.defaultpicurl, imageHouse);

            // Seeds the comma-terminated facility list from the existing labels. For example,
            // ["A","B"] gives "A,B,", matching the format that chooseType appends to and removes
            // from.
            if (mHouseEquipmentInfo != null && mHouseEquipmentInfo.size() > 0) {
                for (int i = 0; i < mHouseEquipmentInfo.size(); i++) {
                    mSupportingtype += mHouseEquipmentInfo.get(i) + ",";
                }
            }

            // Loads the existing gallery pictures from the server and builds mHouseImageAdapter
            // from them.
            getRentPic();

        }

        // The arguments carry the address and certificate data gathered by the previous step; both
        // request builders read them by key.
        bundle = getArguments();

        // mHouseEquipmentInfo is null when not editing, so the adapter starts with no preselected
        // facilities.
        mFacilitiesAdapter = new RentalFacilitiesAdapter(getActivity(), list, mHouseEquipmentInfo);
        gridFacilitiesGrid.setAdapter(mFacilitiesAdapter);

        mFacilitiesAdapter.setChooseType(new RentalFacilitiesAdapter.ChooseType() {
            @Override
            public void chooseType(boolean IsChecked, String Content) {
                if (IsChecked) {
                    mSupportingtype += Content + ",";
                } else {
                    // Unchecking removes the "label," entry, so "A,B," with B unchecked becomes
                    // "A,".
                    mSupportingtype = mSupportingtype.replace(Content + ",", "");
                }

            }
        });

        // The selectable range spans a single day and the mode is hours and minutes, so the picker
        // only varies the time of day.
        timeSelector = new TimeSelector(getActivity(), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The result is date, space, time. Keeping everything after the first space leaves
                // only the HH:mm part, for example "12:00".
                mCheckOut.setText(time.substring(time.indexOf(" ") + 1, time.length()));
            }
        }, "2018-01-01 00:00", "2018-01-01 23:59");
        timeSelector.setMode(TimeSelector.MODE.HM);

        // Registered against the activity here and unregistered in onDestroyView, so each created
        // view registers once and unregisters once.
        registerBoradcastReceiver();
    }

    /**
     * Single click handler for the form. camera_layout picks the cover and add_pic the house's
     * pictures, through the activity's picture dialog.
     */
    @OnClick({R.id.cycle, R.id.single, R.id.day, R.id.month, R.id.checkout, R.id.submit, R.id.add_pic, R.id.camera_layout, R.id.deposit})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            // The rent type buttons only update the field; the value is read on submit.
            case R.id.cycle:
                mRentType = 0;
                break;

            case R.id.single:
                mRentType = 1;
                break;

            // Day mode sets a typed deposit in yuan and a limit of 3 lock authorizations.
            // Switching modes clears the deposit, because its unit changes.
            case R.id.day:
                mRentTimeType = 0;
                mDepositType.setText("元");
                mDeposit.setText("");
                mDeposit.setHint("请输入押金");
                mDeposit.setFocusableInTouchMode(true);
                mAuthorize.setHint("智能锁授权最多3人");
                break;

            // Month mode shows a month-count deposit. Turning off focus in touch mode stops the
            // keyboard, so the field works as a button for the popup below.
            case R.id.month:
                mRentTimeType = 1;
                mDepositType.setText("个月");
                mDeposit.setText("");
                mDeposit.setHint("请选择押金月数");
                mDeposit.setFocusableInTouchMode(false);
                mAuthorize.setHint("智能锁授权最多8人");
                break;

            case R.id.checkout:
                timeSelector.show();
                break;

            case R.id.camera_layout:
            case R.id.add_pic:
                // camera_layout passes 0 and add_pic passes 1, telling the activity which kind of
                // picture the chosen images are for.
                mReleaseHouseActivity.setImageType(view.getId() == R.id.camera_layout ? 0 : 1);
                mReleaseHouseActivity.ShowPhoto();
                break;

            case R.id.deposit:
                // In day mode the click does nothing here, because the field takes typed input.
                if (mRentTimeType == 1) {
                    //选择押金月
                    new NumberSelectorPopupWindow(getActivity()) {
                        @Override
                        public void getNumber(String Number) {
                            mDeposit.setText(Number);
                            dismiss();
                        }
                    }.showAtLocation(mDeposit, Gravity.BOTTOM, 0, 0);
                }

                break;

            case R.id.submit:
                // Message 2 shows the loading dialog before validation starts. Each failed check
                // below sends message 3 to dismiss it and returns, so only the first problem found
                // is reported.
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);

                mTitle = edHouseName.getText().toString().trim();
                mMoney = edMoney.getText().toString().trim();
                mArea = edArea.getText().toString().trim();
                mRoom = edRoom.getText().toString().trim();
                mOffice = edOffice.getText().toString().trim();
                mGuard = edGuard.getText().toString().trim();
                mPerson = edPerson.getText().toString().trim();
                mBed = edBed.getText().toString().trim();
                Deposit = mDeposit.getText().toString().trim();
                Authorize = mAuthorize.getText().toString().trim();
                CheckOut = mCheckOut.getText().toString().trim();
                mExplain = edExplain.getText().toString().trim();
                mDescribe = edDescribe.getText().toString().trim();
                if (mTitle.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.title_is_not_null));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (mDefaultPicurl.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.default_pic_can_not_be_empty));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (mMoney.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.money_is_not_null));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (mArea.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.area_is_not_null));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (mRoom.equals("") || mOffice.equals("") || mGuard.equals("") || mPerson.equals("") || mBed.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.msg_is_not_null));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (mExplain.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.explain_is_not_null));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (Deposit.equals("")) {
                    SmartApplication.showDialog(getActivity(), "押金不能为空");
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (Authorize.equals("")) {
                    SmartApplication.showDialog(getActivity(), "智能锁授权人数不能为空");
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                // The lock authorization limit follows the rent period. For example, "4" is
                // rejected in day mode because 4 > 3, but accepted in month mode because 4 <= 8.
                if (mRentTimeType == 0) {//日租
                    if (Integer.parseInt(Authorize) > 3) {
                        SmartApplication.showDialog(getActivity(), "日租类型智能锁授权人数不能超过3人");
                        Message message1 = new Message();
                        message1.what = 3;
                        mHandler.sendMessage(message1);
                        return;
                    }
                } else {
                    if (Integer.parseInt(Authorize) > 8) {
                        SmartApplication.showDialog(getActivity(), "月租类型智能锁授权人数不能超过8人");
                        Message message1 = new Message();
                        message1.what = 3;
                        mHandler.sendMessage(message1);
                        return;
                    }
                }

                if (CheckOut.equals("")) {
                    SmartApplication.showDialog(getActivity(), "退房时间不能为空");
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (mDescribe.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.describe_is_not_null));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                if (mSupportingtype.equals("")) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.please_choose_facilities));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }


                // A null adapter means no gallery pictures were ever added or loaded.
                if (mHouseImageAdapter == null) {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.house_pic_can_not_be_empty));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                // The adapter's current list, including any deletions, becomes the list that the
                // worker thread encodes.
                if (mHouseImageAdapter.getPicList().size() > 0) {
                    mHouseData = mHouseImageAdapter.getPicList();
                    if (!StringHouseData.equals("")) {
                        StringHouseData = "";
                    }
                } else {
                    SmartApplication.showDialog(getActivity(), getResources().getString(R.string.house_pic_can_not_be_empty));
                    Message message1 = new Message();
                    message1.what = 3;
                    mHandler.sendMessage(message1);
                    return;
                }

                // Encoding runs off the main thread. When it finishes, message 1 hands the result
                // back to the handler. On an exception the stack trace is printed and message 3
                // dismisses the loading dialog.
                ThreadPoolUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i < mHouseData.size(); i++) {
                                if (mHouseData.get(i).indexOf("http://") == -1 && mHouseData.get(i).indexOf("https://") == -1) {
                                    Bitmap bitmap = BitmapFactory.decodeFile(mHouseData.get(i), options);
                                    String s = ImageUtils.bitmapToBase64(bitmap);
                                    StringHouseData += s + ",";
                                } else {
                                    StringHouseData += ImageUtils.fetchAsBase64(mHouseData.get(i)) + ",";
                                }
                            }

                            Message message = new Message();
                            message.what = 1;
                            mHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mHandler.sendEmptyMessage(3);
                        }

                    }
                });
                break;

        }
    }

    //新增房源

    List<String> mHouseData = new ArrayList<>();

    /**
     * Sends a new listing as JSON with a POST to "apartment". It runs from mHandler after the
     * pictures are encoded, so the snapshot fields and mPicurl are already set.
     */
    public void createHouse() {
        mLoadingDialog.show(getActivity(), false);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", mTitle);
        jsonObject.put("price", mMoney);
        jsonObject.put("renttype", mRentType);
        jsonObject.put("renttimetype", mRentTimeType);
        jsonObject.put("proportion", mArea);
        jsonObject.put("roomnum", mRoom);
        jsonObject.put("hallnum", mOffice);
        jsonObject.put("toiletnum", mGuard);
        jsonObject.put("maxrentnum", mPerson);
        jsonObject.put("bednum", mBed);


        jsonObject.put("beddescription", mExplain);
        jsonObject.put("description", mDescribe);
        jsonObject.put("impower", Authorize);
        jsonObject.put("checkouttime", CheckOut);
        // The deposit goes under "deposit" for day rent and under "depositmos" for month rent,
        // matching the unit the form showed.
        if (mRentTimeType == 0) {
            jsonObject.put("deposit", Deposit);
        } else {
            jsonObject.put("depositmos", Deposit);
        }

        // These values are copied straight from the arguments, so a missing key puts null (or 0
        // for getInt) into the request.
        jsonObject.put("region", bundle.getString("Province"));
        jsonObject.put("location", bundle.getString("AddressDetail"));
        jsonObject.put("longitude", bundle.getString("Longitude"));
        jsonObject.put("latitude", bundle.getString("Latitude"));
        jsonObject.put("apartmentcertificate", bundle.getInt("Certificates"));
        jsonObject.put("villagename", bundle.getString("Extension"));
        jsonObject.put("promotionof", bundle.getString("Record"));
        jsonObject.put("buildingname", bundle.getString("Floor"));
        jsonObject.put("buildingnumber", bundle.getString("Building"));
        jsonObject.put("roomid", bundle.getString("Room"));
        jsonObject.put("ownername", bundle.getString("Owner"));
        // Certificate type 1 sends the ContractList pictures; any other type sends PropertyList.
        if (bundle.getInt("Certificates") == 1) {
            jsonObject.put("certificatepic", bundle.getString("ContractList"));
        } else {
            jsonObject.put("certificatepic", bundle.getString("PropertyList"));
        }
        // Drops the trailing comma, for example "A,B," to "A,B". Submit already rejected an empty
        // list, so the string has at least one character here.
        jsonObject.put("supportingtype", mSupportingtype.substring(0, mSupportingtype.length() - 1));
        jsonObject.put("defaultpicurl", mDefaultPicurl);
        jsonObject.put("picurl", mPicurl);

        httpUtil.postJson("apartment", jsonObject.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse respones) {
                mLoadingDialog.dismiss();
                // A ret of 0 means success. Any other value only shows the server's message and
                // leaves the form open for another try.
                if (respones.ret == 0) {
                    new SingleDialog(getActivity(), respones.msg) {
                        @Override
                        public void EnsureEvent() {
                            // Confirming broadcasts "ReleaseHouse" so other screens can react to
                            // the new listing, then closes the activity.
                            Intent intent = new Intent("ReleaseHouse");
                            dismiss();
                            getActivity().sendBroadcast(intent);
                            getActivity().finish();
                        }
                    }.show();
                } else {
                    mOtherUtils.showToast(respones.msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
                mLoadingDialog.dismiss();
                // Only HTTP errors show a message; other failures just dismiss the dialog.
                if (throwable instanceof HttpException) {
                    HttpException e = (HttpException) throwable;
                    mOtherUtils.showToast(e.getMessage());
                }
            }
        });

    }

    //修改房源
    public void editHouse() {
        // Builds the same body as createHouse but sends it with a PUT to the edit path of the
        // listing being modified.
        mLoadingDialog.show(getActivity(), false);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", mTitle);//房间名字
        jsonObject.put("price", mMoney);//价格
        jsonObject.put("renttype", mRentType);//房源类型
        jsonObject.put("renttimetype", mRentTimeType);//出租类型
        jsonObject.put("proportion", mArea);//面积
        jsonObject.put("roomnum", mRoom);//房间数
        jsonObject.put("hallnum", mOffice);//厅数
        jsonObject.put("toiletnum", mGuard);//卫生间数
        jsonObject.put("maxrentnum", mPerson);//人数
        jsonObject.put("bednum", mBed);//床数
        jsonObject.put("beddescription", mExplain);//床位说明

        jsonObject.put("description", mDescribe);//房源描述
        jsonObject.put("impower", Authorize);//智能锁授权
        jsonObject.put("checkouttime", CheckOut);//退房时间

        if (mRentTimeType == 0) {
            jsonObject.put("deposit", Deposit);
        } else {
            jsonObject.put("depositmos", Deposit);
        }

        jsonObject.put("region", bundle.getString("Province"));
        jsonObject.put("location", bundle.getString("AddressDetail"));
        jsonObject.put("longitude", bundle.getString("Longitude"));
        jsonObject.put("latitude", bundle.getString("Latitude"));
        jsonObject.put("apartmentcertificate", bundle.getInt("Certificates"));
        jsonObject.put("villagename", bundle.getString("Extension"));
        jsonObject.put("promotionof", bundle.getString("Record"));
        jsonObject.put("buildingname", bundle.getString("Floor"));
        jsonObject.put("buildingnumber", bundle.getString("Building"));
        jsonObject.put("roomid", bundle.getString("Room"));
        jsonObject.put("ownername", bundle.getString("Owner"));
        if (bundle.getInt("Certificates") == 1) {
            jsonObject.put("certificatepic", bundle.getString("ContractList"));
        } else {
            jsonObject.put("certificatepic", bundle.getString("PropertyList"));
        }
        jsonObject.put("supportingtype", mSupportingtype.substring(0, mSupportingtype.length() - 1));
        jsonObject.put("defaultpicurl", mDefaultPicurl);
        jsonObject.put("picurl", mPicurl);
        // The listing id from RentDetailObject replaces the {id} placeholder in the path.
        String url = "apartment/edit/{id}".replace("{id}", mRentDetailObject.id);
        httpUtil.putJson(url, jsonObject.toString(), new LoggingCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse response) {
                mLoadingDialog.dismiss();
                if (response.ret == 0) {
                    new SingleDialog(getActivity(), response.msg) {
                        @Override
                        public void EnsureEvent() {
                            Intent intent = new Intent("ReleaseHouse");
                            dismiss();
                            getActivity().sendBroadcast(intent);
                            getActivity().finish();
                        }
                    }.show();
                } else {
                    mOtherUtils.showToast(response.msg);
                }
            }

            @Override
            public void onError(Throwable e, boolean arg1) {
                super.onError(e, arg1);
                mLoadingDialog.dismiss();
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    mOtherUtils.showToast(httpException.getMessage());
                }
            }
        });
    }


    /**
     * Uploads only the first path in imageData as the cover. It hides the camera icon, and
     * mCustomView shows the upload progress.
     */
    public void setCoverImage(List<String> imageData) {
        imgCamera.setVisibility(View.GONE);

        httpUtil.uploadFile("uploadpic", new File(imageData.get(0)), new LoggingCallback<UploadPicBean>() {
            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                if (total != 0) {
                    // Progress is a percentage: with total 5000 and current 2500, total / 100 is
                    // 50 and 2500 / 50 gives 50.
                    int progress = (int) (current / (total / 100));
                    mCustomView.setProgress(progress);
                }
            }

            @Override
            public void onSuccess(final UploadPicBean uploadPicBean) {
                mCustomView.setVisibility(View.GONE);
                // A response without data counts as a failed upload, so mDefaultPicurl keeps its
                // old value.
                if (uploadPicBean.data == null) {
                    mOtherUtils.showToast("上传失败");
                    return;
                }
                // Storing the uploaded URL satisfies the cover check on submit and goes out as
                // defaultpicurl.
                mDefaultPicurl = uploadPicBean.data.fileurl;
                ImageLoader.load(getActivity(), uploadPicBean.data.fileurl, imageHouse);
            }

            @Override
            public void onError(Throwable e, boolean arg1) {
                super.onError(e, arg1);
                mCustomView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The first call creates a horizontal adapter from imageData; later calls append to it, so the
     * gallery grows across picks.
     */
    public void setHouseImage(List<String> imageData) {

        if (mHouseImageAdapter == null) {
            LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
            linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayout);
            mHouseImageAdapter = new HouseImageAdapter(getActivity(), imageData) {
                @Override
                public void DeletePic(int Position) {
                    // Deleting removes the item from the adapter's list, which is the list submit
                    // reads.
                    mHouseImageAdapter.removeItem(Position);
                }
            };
            mRecyclerView.setAdapter(mHouseImageAdapter);
        } else {
            mHouseImageAdapter.addAll(imageData);
        }
    }


    /**
     * Fetches the saved gallery pictures of the listing being edited. On success it replaces
     * mHouseImageAdapter with one built from their URLs.
     */
    public void getRentPic() {

        final List<String> picUrls = new ArrayList<>();

        String url = "apartmentpic/get/{id}".replace("{id}", mRentDetailObject.id);

        httpUtil.getRequest(url, new LoggingCallback<RentPicBean>() {
            @Override
            public void onSuccess(RentPicBean rentPicBean) {
                if (rentPicBean.ret == 0) {
                    rlImage.setVisibility(View.VISIBLE);
                    // Each URL added here is later downloaded by the submit worker rather than
                    // read from disk.
                    for (int i = 0; i < rentPicBean.data.list.size(); i++) {
                        picUrls.add(rentPicBean.data.list.get(i).picurl);
                    }

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mRecyclerView.setLayoutManager(linearLayoutManager);
                    // This assignment replaces any adapter set by setHouseImage before the
                    // response arrived.
                    mHouseImageAdapter = new HouseImageAdapter(getActivity(), picUrls) {
                        @Override
                        public void DeletePic(int Position) {
                            mHouseImageAdapter.removeItem(Position);
                        }
                    };
                    mRecyclerView.setAdapter(mHouseImageAdapter);
                } else {
                    mOtherUtils.showToast(rentPicBean.msg);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                super.onError(throwable, isOnCallback);
            }
        });

    }

    /**
     * Runs on the main thread. Code 1 finishes a submit, code 2 shows the loading dialog and code
     * 3 dismisses it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // split drops trailing empty strings, so "a,b," counts 2 chunks. Creating or
                    // editing goes ahead only when every adapter item produced a chunk.
                    if (mHouseImageAdapter.getItemCount() == StringHouseData.split(",").length) {
                        // Removes the trailing comma, for example "a,b," becomes "a,b".
                        mPicurl = StringHouseData.substring(0, StringHouseData.length() - 1);
                        if (isModify) {
                            if(modifyPicurl.equals("")) {
                                modifyPicurl = mPicurl;
                            }
                            editHouse();
                        } else {
                            createHouse();
                        }
                    } else {
                        // Message 3 is sent only when the counts differ.
                        Message message = new Message();
                        message.what = 3;
                        mHandler.sendMessage(message);
                    }
                    break;
                case 2:
                    mLoadingDialog.show(getActivity(), false);
                    break;
                case 3:
                    mLoadingDialog.dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resource ids of the facility labels, in grid order.
     */
    private Integer[] mContents = {R.string.air_conditioner, R.string.elevator,
            R.string.laundry_equipment, R.string.refrigerator,
            R.string.bathtub, R.string.cooking_allowed, R.string.smoking_allowed};

    /**
     * A delete_all broadcast hides the gallery container.
     */
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("delete_all")) {
                rlImage.setVisibility(View.GONE);
            }
        }
    };

    public void registerBoradcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("delete_all");
        getActivity().registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the receiver added by initControl so the activity stops delivering to a
        // destroyed view.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroyView();
    }

    /**
     * Fills the form's text inputs with fixed sample values. Pictures, facilities and radio
     * buttons are left unchanged.
     */
    public void setValue() {
        edHouseName.setText("三亚无敌海景房");
        edMoney.setText("300");
        edArea.setText("130");
        edRoom.setText("3");
        edOffice.setText("1");
        edGuard.setText("4");
        edPerson.setText("5");
        edBed.setText("4");
        mDeposit.setText("300");
        mAuthorize.setText("3");
        mCheckOut.setText("12:00");
        edExplain.setText("床非常大，可以打仗");
        edDescribe.setText("房间很好，有空调、汽水等等");
    }

}
