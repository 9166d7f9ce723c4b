/*
 * Lists door devices as tags and lets the user add a device, open an online one, or move on to
 * authorization. getData fetches entrance/getlist and stores the records in jsonArray and their
 * names in mlist. The tag adapter reads both lists by the same position: names for the labels,
 * records for the status and the launch extras. Adding a device posts its name and serial and then
 * calls getData again, so the tags rebuild from the fresh list.
 */
package com.nortator.smartapartment.new_version.me.activity.user.housemanage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.AddDoorDialog;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DoorDeviceActivity extends BaseActivity {

    @Bind(R.id.ly_house)LinearLayout ly_house;
    @Bind(R.id.tag_house) TagFlowLayout tag_house;
    TagAdapter<String> tagAdapter;
    /**
     * This is the same list object the tag adapter was built with; getData clears and refills it
     * in place, so the adapter sees the new names without being rebuilt.
     */
    List<String> mlist=new ArrayList<>();
    private AddDoorDialog addDoorDialog;
    /**
     * Raw device records; position i here matches name i in mlist.
     */
    private JSONArray jsonArray=new JSONArray();
    @Bind(R.id.img_shouquan) ImageView img_shouquan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_device);
        ButterKnife.bind(this);
        initTitle();
        setTitle("门禁");
        getData();
        img_add_door.setVisibility(View.VISIBLE);
        img_add_door.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDoorDialog=new AddDoorDialog(getContext()){
                    @Override
                    public void callBack(String name, String sn) {
                        super.callBack(name, sn);
                        addDoorDialog.dismiss();
                        mLoadingDialog.show(getContext());
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("name",name);
                        jsonObject.put("sn",sn);
                        // The body holds just the two dialog fields, e.g.
                        // {"name":"Gate","sn":"123"}.
                        HttpClient.post2("entrance/add",jsonObject.toJSONString(), new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(),"添加成功");
                               // Refreshes from the server instead of adding the new device
                               // locally, so the tags show what the list endpoint returns.
                               getData();
                            }

                            @Override
                            public void onError(Call call, String message) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(),message);
                            }
                        });

                    }
                };
                addDoorDialog.show();
            }
        });
        tagAdapter = new TagAdapter<String>(mlist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against tag_house without attaching, so the layout's sizing params
                // apply while the flow layout adds the view itself.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tag_door_device, tag_house, false);
               TextView txt_name= (TextView) view.findViewById(R.id.txt_name);
                TextView txt_status= (TextView) view.findViewById(R.id.txt_status);
                RelativeLayout rl_layout= (RelativeLayout) view.findViewById(R.id.rl_layout);
                txt_name.setText(mlist.get(position));
                // Status 0 gets the online label and the highlighted style; any other value gets
                // the offline label and the dark style. fastjson's getIntValue yields 0 for a
                // missing key, so a record without a status shows as online.
                if (jsonArray.getJSONObject(position).getIntValue("status")==0){
                    txt_name.setTextColor(Color.parseColor("#ffffff"));
                    txt_status.setText("在线");
                    txt_status.setTextColor(Color.parseColor("#ffffff"));
                    rl_layout.setBackgroundResource(R.drawable.bg_fe991b_yuanjiao);
                }else {
                    txt_name.setTextColor(Color.parseColor("#000000"));
                    txt_status.setText("离线");
                    txt_status.setTextColor(Color.parseColor("#bdbdbd"));
                    rl_layout.setBackgroundResource(R.drawable.bg_black_gay_yuanjiao);
                }
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
               // Only online devices open the detail screen; tapping an offline tag does nothing
               // beyond the base selection handling.
               if (jsonArray.getJSONObject(position).getIntValue("status")==0){
                    Intent intent=new Intent(getContext(),DeviceDoorDetailActivity.class);
                    intent.putExtra("title",jsonArray.getJSONObject(position).getString("name"));
                    // The whole record goes along as a JSON string under device_info, with its
                    // name as the screen title.
                    intent.putExtra("device_info",jsonArray.getJSONObject(position).toJSONString());
                    startActivity(intent);
                }
            }
        };
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    private void getData(){
        // jsonArray keeps the shown records, in step with mlist, until a successful response
        // replaces both.
        HttpClient.get("entrance/getlist", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.e("abc",jsonObject.toJSONString());
                jsonArray=jsonObject.getJSONArray("list");
                mlist.clear();
                // Names are copied in array order, e.g. records [{name:A},{name:B}] give mlist [A,
                // B].
                for(int i=0;i<jsonArray.size();i++){
                    mlist.add(jsonArray.getJSONObject(i).getString("name"));
                }
                // The adapter is set again on every non-empty result, so the flow layout redraws
                // its tags from the refilled mlist; an empty result hides the container instead.
                if (jsonArray.size()>0){
                    ly_house.setVisibility(View.VISIBLE);
                    tag_house.setAdapter(tagAdapter);
                    // The authorization image shows only when empower is 0 and the list is
                    // non-empty.
                    if (jsonObject.getIntValue("empower")==0){
                        img_shouquan.setVisibility(View.VISIBLE);
                    }else {
                        img_shouquan.setVisibility(View.GONE);
                    }
                }else {
                    ly_house.setVisibility(View.GONE);
                    img_shouquan.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, String message) {
                ToastUtils.showToast(getContext(),message);
            }
        });
    }

    /**
     * Public with a single View parameter, the signature Android requires for a layout onClick
     * handler; it passes every device record as one JSON string under "array".
     */
    public void shouquan_click(View v){
        Intent intent=new Intent(getContext(),DeviceDoorShouQuanActivity.class);
        intent.putExtra("array",jsonArray.toJSONString());
        startActivity(intent);
    }
}
