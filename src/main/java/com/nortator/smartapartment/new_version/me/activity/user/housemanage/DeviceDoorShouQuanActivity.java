/*
 * Screen that grants other phone numbers access to chosen doors, and lists and revokes existing
 * grants. onCreate binds the views, reads the saved user info whose phone receives the
 * verification code, installs an empty view, and sets up a list adapter whose delete action asks
 * for confirmation and posts a delete. It then loads the grant list. Doors are chosen from the
 * JSON array in the "array" intent extra, shown in a bottom popup with a checkbox per row and a
 * select-all box. Confirming writes the chosen names to ed_doorname and their ids to the id field.
 * submit_click validates the door, phone and code, then AddPerson posts them, and both granting
 * and deleting reload the list through getuserData.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.application.SmartApplication;
import com.nortator.smartapartment.custom.CountdownHelper;
import com.nortator.smartapartment.dialog.CustomDialog;
import com.nortator.smartapartment.new_version.adapter.DeviceDoorAuthorizeUserAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.PhoneUtils;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;

import okhttp3.Call;

/**
 * 门禁授权
 */
public class DeviceDoorShouQuanActivity extends BaseActivity {
    @Bind(R.id.ed_phone)
    EditText ed_phone;
    @Bind(R.id.ed_code)
    EditText ed_code;
    @Bind(R.id.user_list)
    ListView user_list;
    @Bind(R.id.bt_get_code)
    Button bt_get_code;
    @Bind(R.id.ed_doorname)
    EditText ed_doorname;
    @Bind(R.id.txt_get_code_phone)
    TextView txt_get_code_phone;
    private DeviceDoorAuthorizeUserAdapter adapter;
    CustomDialog customDialog;
    CountdownHelper mTimeThread;
    /**
     * Parsed once in onCreate. getPhoneCode reads its "phone" value on each request.
     */
    private JSONObject user;
    /**
     * Ids of the confirmed doors, each followed by a comma. For example, doors 3 and 7 give
     * "3,7,". It stays empty until the popup's confirm button is pressed, and AddPerson sends it
     * unchanged.
     */
    private String id="";

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_shouquan);
        ButterKnife.bind(this);
        initTitle();
        setTitle("门禁授权");
        // Needs the bound bt_get_code, so it must come after ButterKnife.bind.
        mTimeThread = new CountdownHelper(getContext(), bt_get_code);
        user = JSONObject.parseObject(SpUtils.getString(getContext(), "userInfo"));
        // Shows that the code goes to the logged-in user's phone, not to the number typed in
        // ed_phone.
        txt_get_code_phone.setText("接受验证码手机：" + user.getString("phone"));
        empty();
        // The adapter's delete action is overridden so that deleting first asks for confirmation
        // before anything is posted.
        adapter = new DeviceDoorAuthorizeUserAdapter(getContext()) {
            @Override
            public void DeletePerson(JSONObject person) {
                super.DeletePerson(person);
                // Kept in a field so that EnsureEvent can dismiss this same dialog.
                customDialog = new CustomDialog(DeviceDoorShouQuanActivity.this.getContext(), "确定删除?") {
                    @Override
                    public void EnsureEvent() {
                        super.EnsureEvent();
                        customDialog.dismiss();
                        mLoadingDialog.show(getContext());
                        Log.e("abc", "entrance/authorization/delete/" + person.getString("id"));

                        // The grant id goes in the path, and the request body is empty.
                        HttpClient.post2("entrance/authorization/delete/" + person.getString("id"), "", new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                ToastUtils.showToast(getContext(), "删除成功");
                                mLoadingDialog.dismiss();
                                // The list is reloaded from the server instead of removing the row
                                // locally, so it matches what the server holds.
                                getuserData();
                            }

                            @Override
                            public void onError(Call call, String e) {
                                ToastUtils.showToast(getContext(), e);
                                mLoadingDialog.dismiss();
                            }
                        });

                    }
                };
                customDialog.show();
            }
        };
        user_list.setAdapter(adapter);
        getuserData();
    }

    private void empty() {

        // Inflated without a parent, hidden, then added next to the list. setEmptyView makes the
        // ListView show it only while the adapter has no rows.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) user_list.getParent()).addView(view);
        user_list.setEmptyView(view);
    }

    public void select_device_door_click(View view) {
        // The door array is parsed fresh from the intent on each tap. showPopWin also clears its
        // flags, so every opening starts with nothing checked.
        showPopWin(JSONArray.parseArray(getIntent().getStringExtra("array")));

    }

    public void send_code_click(View view) {
        if (!mTimeThread.isRunning()) {
            getPhoneCode();
        }
    }

    public void submit_click(View view) {
        // The placeholder text "请选择门禁" counts as no selection. The check reads the text field, not
        // id.
        if (TextUtils.isEmpty(ed_doorname.getText()) || ed_doorname.getText().toString().equals("请选择门禁")) {
            ToastUtils.showToast(getContext(), "请选择门禁");
            return;
        }
        if (TextUtils.isEmpty(ed_phone.getText())) {
            ToastUtils.showToast(getContext(), "请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobileNumber(ed_phone.getText().toString())) {
            ToastUtils.showToast(getContext(), "请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(ed_code.getText())) {
            ToastUtils.showToast(getContext(), "请输入验证码");
            return;
        }
        // Runs only after all four checks pass. Any failing check has already returned with its
        // own toast.
        AddPerson();
        return;
    }

    /**
     * 获取授权列表
     */
    private void getuserData() {
        // On success the adapter's data is replaced with the response's "list" array.
        HttpClient.get("entrance/authorization/getlist", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                adapter.setData(result.getJSONArray("list"));
            }

            @Override
            public void onError(Call call, String e) {
                ToastUtils.showToast(getContext(), e);

            }
        });
    }

    /**
     * 添加授权用户
     */
    public void AddPerson() {
        mLoadingDialog.show(getContext());

        JSONObject params = new JSONObject();
        params.put("code", ed_code.getText().toString());
        params.put("phone", ed_phone.getText().toString());
        // Comma-terminated id string built by the popup, for example "3,7,".
        params.put("id", id);
        HttpClient.post2("entrance/authorization", params.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                ToastUtils.showToast(getContext(), "授权成功");
                mLoadingDialog.dismiss();
                // Refreshes the grant list after a successful grant. The phone and code inputs
                // keep their text.
                getuserData();

            }

            @Override
            public void onError(Call call, String e) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(getContext(), e);
            }
        });

    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        mLoadingDialog.show(getContext());
        JSONObject params = new JSONObject();
        params.put("phone", user.getString("phone"));
        HttpClient.post2("user/code", params.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject result) {
                mLoadingDialog.dismiss();
                // As on the password screen, the countdown starts only after the server accepts
                // the request, and onError stops it.
                mTimeThread.start();
                SmartApplication.showDialog(getContext(), result.getString("msg"));
            }

            @Override
            public void onError(Call call, String e) {
                mLoadingDialog.dismiss();
                mTimeThread.stop();
                ToastUtils.showToast(getContext(), e);
            }
        });
    }

    /**
     * 选择房源
     */
    private PopupWindow popupWindow;

    private TextView btn_myinfo_cancel;
    private TextView btn_myinfo_sure;
SelectHouseAdapter selectHouseAdapter;
    /**
     * Replaced on each showPopWin call. The row adapter and the popup listeners read this field
     * when they run, so they always see the latest array.
     */
    private JSONArray house_data_list=new JSONArray();
    private void showPopWin(JSONArray array) {
        // Every item's flag is reset, so the popup opens with nothing checked even if a selection
        // was confirmed before.
        for(int i=0;i<array.size();i++){
            array.getJSONObject(i).put("ischeck",false);
        }

       house_data_list=array;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_house, null);
        btn_myinfo_sure = (TextView) view.findViewById(R.id.btn_myinfo_sure);
        btn_myinfo_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = "";
                // Cleared before rebuilding, so confirming replaces the previous selection. Cancel
                // leaves both id and the door text unchanged.
                id="";
                for (int i = 0; i < house_data_list.size(); i++) {
                    if (house_data_list.getJSONObject(i).getBooleanValue("ischeck")) {
                        name += house_data_list.getJSONObject(i).getString("name") + ",";
                        id+= house_data_list.getJSONObject(i).getString("id") + ",";
                    }
                }
                if (!TextUtils.isEmpty(name)) {
                    // Only the name string loses its trailing comma. For example, "A,B," is shown
                    // as "A,B", while id keeps its final comma.
                    ed_doorname.setText(name.substring(0, name.length() - 1));
                } else {
                    // Confirming with nothing checked clears the door text, which submit_click
                    // then rejects.
                    ed_doorname.setText("");
                }
                popupWindow.dismiss();
            }
        });
        btn_myinfo_cancel = (TextView) view.findViewById(R.id.btn_myinfo_cancel);
        btn_myinfo_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Checking this box sets every row's flag to true, and unchecking sets every flag to
        // false, even if some rows were chosen one by one. notifyDataSetChanged then redraws the
        // rows from the flags.
        CheckBox cb_all_select = (CheckBox) view.findViewById(R.id.cb_all_select);//全选
        cb_all_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < house_data_list.size(); i++) {
                        house_data_list.getJSONObject(i).put("ischeck",true);
                    }
                    selectHouseAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < house_data_list.size(); i++) {
                        house_data_list.getJSONObject(i).put("ischeck",false);
                    }
                    selectHouseAdapter.notifyDataSetChanged();
                }

            }
        });
        ListView lv_house =(ListView)view.findViewById(R.id.lv_house);
        selectHouseAdapter=new SelectHouseAdapter() {

        };
        lv_house.setAdapter(selectHouseAdapter);
        selectHouseAdapter.notifyDataSetChanged();
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        // Together with the outside-touchable and focusable settings, tapping outside the popup
        // dismisses it, and the popup receives key input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x33000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Anchored to the bottom of the window's decor view at full width, so it slides over the
        // lower part of the screen.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

        /**
         * Inner class that reads house_data_list directly rather than holding its own copy. Each
         * row is backed by the "ischeck" flag of its JSON object.
         */
        class SelectHouseAdapter extends BaseAdapter{

            @Override
            public int getCount() {
                return house_data_list.size();
            }

            @Override
            public Object getItem(int position) {
                return house_data_list.getJSONObject(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses recycled row views, which is why the checkbox must be fully reset below.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_select_house_device_door, null);
                }
                CheckBox ck = (CheckBox) ViewCache.findCachedView(convertView, R.id.cb_house_name);
                // a recycled view still carries the listener of its previous row
                ck.setOnCheckedChangeListener(null);
                ck.setChecked(house_data_list.getJSONObject(position).getBooleanValue("ischeck"));
                ck.setText(house_data_list.getJSONObject(position).getString("name"));
                // The position is stored on the view, so the listener writes to the row the
                // checkbox currently shows, even after the view is recycled.
                ck.setTag(position);
                ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The state is written back into the data, so the check survives scrolling
                        // and is read by the confirm button.
                        house_data_list.getJSONObject((Integer) buttonView.getTag()).put("ischeck", isChecked);
                    }
                });

                return convertView;
            }
        }
}
