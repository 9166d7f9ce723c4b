/*
 * Shows the rent basis, the rent, the deposit and which fees are included for a house, all taken
 * from a JSON object. onCreateView only binds the views. Nothing is drawn until setData stores the
 * object and renders it straight away, so setData needs the view to exist first.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseFragment;

public class RentalHouseChargeDetailFragment extends BaseFragment {
    private View mview;
    @Bind(R.id.txt_rent_type)
    TextView txt_rent_type;
    @Bind(R.id.txt_rent_money)
    TextView txt_rent_money;
    @Bind(R.id.txt_property_fee)
    TextView txt_property_fee;
    @Bind(R.id.txt_water)
    TextView txt_water;
    @Bind(R.id.txt_electricity)
    TextView txt_electricity;
    @Bind(R.id.txt_fuel_gas)
    TextView txt_fuel_gas;
    @Bind(R.id.txt_hot_water)
    TextView txt_hot_water;
    @Bind(R.id.txt_heating_fee)
    TextView txt_heating_fee;
    @Bind(R.id.txt_wifi)
    TextView txt_wifi;
    @Bind(R.id.txt_tv)
    TextView txt_tv;
    @Bind(R.id.txt_car_port)
    TextView txt_car_port;
    @Bind(R.id.txt_yajin_money)
    TextView txt_yajin_money;
    private JSONObject object = new JSONObject();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mview = inflater.inflate(R.layout.fragment_rental_house_charge_detail, null);
        ButterKnife.bind(this, mview);
        return mview;
    }

    /**
     * Fills the rent basis and deposit first, then the rent amount, then the fee marks; for
     * example, a price of 1500 shows as ￥1500.
     */
    private void initData() {
        exeRentType();
        txt_rent_money.setText( "￥"+object.getBigDecimal("price") );
        executeCost();
    }

    private JSONArray mlist = new JSONArray();

    /**
     * payitems is read as a list of fee codes 1 to 9, and each code marks one label with √. A
     * missing array counts as empty, codes outside 1 to 9 mark nothing, and a repeated code just
     * sets the same mark again.
     */
    private void executeCost() {
        mlist = object.getJSONArray("payitems");
        if (mlist == null) {
            mlist = new JSONArray();
        }
        Log.e("abc", "payitems==" + mlist.toJSONString());
        for (int i = 0; i < mlist.size(); i++) {
            // The checks are separate ifs rather than else-ifs, but at most one of them can match
            // a given element.
            if (mlist.getIntValue(i) ==1) {
                txt_property_fee.setText("√");
            } if (mlist.getIntValue(i) == 2) {
                txt_water.setText("√");
            } if (mlist.getIntValue(i) == 3) {
                txt_electricity.setText("√");
            } if (mlist.getIntValue(i) == 4) {
                txt_fuel_gas.setText("√");
            } if (mlist.getIntValue(i) ==5) {
                txt_heating_fee.setText("√");
            } if (mlist.getIntValue(i) == 6) {
                txt_hot_water.setText("√");
            } if (mlist.getIntValue(i) == 7) {
                txt_wifi.setText("√");
            } if (mlist.getIntValue(i) == 8) {
                txt_tv.setText("√");
            } if (mlist.getIntValue(i) == 9) {
                txt_car_port.setText("√");
            }
        }
    }

    private void exeRentType() {
        // getIntValue gives 0 when renttimetype is absent, so a missing type is shown as daily
        // with a deposit amount. Any non-zero value is monthly and shows depositmos as a count;
        // for example, 2 becomes 2个月.
        if (object.getIntValue("renttimetype") == 0) {
            txt_rent_type.setText("租金（日）");
            txt_yajin_money.setText("￥"+object.getBigDecimal("deposit"));
        } else {
            txt_rent_type.setText("租金（月）");
            txt_yajin_money.setText(object.getIntValue("depositmos")+ "个月");
        }
    }

    public void setData(JSONObject object) {
        this.object = object;
        initData();
    }
}
