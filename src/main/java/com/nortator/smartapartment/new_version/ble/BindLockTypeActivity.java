/*
 * Lets the user pick a lock brand and model before binding. getData fetches the brand list from
 * lockbrand/getlist, fills the brand ListView, and uses the first brand to fill the model GridView
 * and the brand label. Tapping a model stores its model string under device_type in SpUtils and
 * then branches on its connectiontype. A value of 0 opens an ImeiDialog, whose confirmed code goes
 * to LockResultActivity; any other value opens BindLockActivity. Both paths forward the lock_id
 * extra this screen received.
 */
package com.nortator.smartapartment.new_version.ble;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.ImeiDialog;
import com.nortator.smartapartment.new_version.adapter.LockFromNameAdapter;
import com.nortator.smartapartment.new_version.adapter.LockTypeAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.ui.me.become.LockResultActivity;
import com.nortator.smartapartment.utils.SpUtils;

import okhttp3.Call;

public class BindLockTypeActivity extends BaseActivity {
    @Bind(R.id.lv_province)
    ListView lv_province;
    @Bind(R.id.gv_city)
    GridView gv_city;
    @Bind(R.id.txt_brandname)
    TextView txt_brandname;

    private LockTypeAdapter typeAdapter;
    private LockFromNameAdapter nameadapter;

    private JSONArray factoryList;//品牌的列表
    private JSONArray typeList;//锁型类表

    private ImeiDialog imeiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_lcok_type);
        ButterKnife.bind(this);
        initTitle();
        setTitle("绑定智能锁");
        initview();
    }

    private void initview() {
        typeAdapter = new LockTypeAdapter(this);
        // The brand adapter is handed the model adapter and the brand label, so it holds
        // references to both.
        nameadapter = new LockFromNameAdapter(this,typeAdapter,txt_brandname);

        lv_province.setAdapter(nameadapter);
        gv_city.setAdapter(typeAdapter);

        gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // connectiontype is read from the tapped model's JSON object. fastjson's
                // getIntValue yields 0 for a missing key, so such models take the IMEI dialog
                // path.
                if(typeAdapter.getData().getJSONObject(position).getIntValue("connectiontype") == 0){
                    imeiDialog = new ImeiDialog(getContext()) {
                        @Override
                        public void EnsureEvent(String code) {
                            super.EnsureEvent(code);
                            Intent intent = new Intent(getContext(), LockResultActivity.class);
                            Bundle bundle = new Bundle();
                            // Dialog has no getIntent, so this resolves to the activity's intent.
                            // The lock_id this screen was started with is therefore forwarded
                            // under the key id.
                            bundle.putString("id", getIntent().getStringExtra("lock_id"));
                            bundle.putString("code", code);
                            // On this path device_type is written only when EnsureEvent runs, not
                            // when the dialog is first shown.
                            SpUtils.putString(getContext(),"device_type",typeAdapter.getData().getJSONObject(position).getString("model"));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    };
                    imeiDialog.show();
                }else{
                    // Any connectiontype other than 0 goes to the tabbed BLE/NB screen, which
                    // receives lock_id under the same extra key.
                    Intent intent = new Intent(getContext(),BindLockActivity.class);
                    intent.putExtra("lock_id",getIntent().getStringExtra("lock_id"));
                    Log.e("abc","lock_id=="+getIntent().getStringExtra("lock_id"));
                    SpUtils.putString(getContext(),"device_type",typeAdapter.getData().getJSONObject(position).getString("model"));
                    startActivity(intent);
                }

            }
        });

        // Fetching starts after the click listener is set; both lists stay empty until the
        // response arrives.
        getData();
    }

    private void getData() {
        HttpClient.get("lockbrand/getlist", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                factoryList = response.getJSONArray("list");
                // A missing or empty list leaves both adapters and the label untouched, so no
                // brands are shown.
                if (factoryList == null || factoryList.isEmpty()) return;
                nameadapter.setData(factoryList);

                // Only the first brand's models are shown initially, together with its brandname.
                // A brand without modelList gets an empty array instead of null, and the label
                // shows that brand's manufacturer field.
                typeList = response.getJSONArray("list").getJSONObject(0).getJSONArray("modelList");
                typeAdapter.setData(typeList == null ? new JSONArray() : typeList,response.getJSONArray("list").getJSONObject(0).getString("brandname"));
                txt_brandname.setText(response.getJSONArray("list").getJSONObject(0).getString("manufacturer"));
            }

            // Failures are ignored, and the lists keep whatever they held.
            @Override
            public void onError(Call call, String error) {

            }
        });
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }
}
