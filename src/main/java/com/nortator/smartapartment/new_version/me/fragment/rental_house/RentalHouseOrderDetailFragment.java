/*
 * Shows the details of one rental listing held in a fastjson object. onCreateView inflates the
 * layout and binds the TextView fields; a caller then passes the listing to setData, which stores
 * it and has initData write every field. Small helpers turn coded 0/1 values into labels and an
 * amenity array into space-separated text. setData must come after onCreateView, because the
 * fields are null before binding.
 */
package com.nortator.smartapartment.new_version.me.fragment.rental_house;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class RentalHouseOrderDetailFragment extends BaseFragment {

    private View mview;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle saved) {
        // With a null parent, the root element's layout_ attributes from the XML are not turned
        // into layout params.
        mview = inflater.inflate(R.layout.fragment_rental_house_order_detail, null);
        ButterKnife.bind(this, mview);
        return mview;
    }

    @Bind(R.id.txt_house_id)
    TextView txt_house_id;//房源编号
    @Bind(R.id.txt_g_or_z)
    TextView txt_g_or_z;//公寓或住宅
    @Bind(R.id.txt_p_or_f)
    TextView txt_p_or_f;//是否是复式
    @Bind(R.id.txt_area)
    TextView txt_area;//面积
    @Bind(R.id.txt_drawing)
    TextView txt_drawing;//厅
    @Bind(R.id.txt_room_num)
    TextView txt_room_num;//房间
    @Bind(R.id.txt_toilet)
    TextView txt_toilet;//厕所
    @Bind(R.id.txt_cook)
    TextView txt_cook;//厨房
    @Bind(R.id.txt_balcony)
    TextView txt_balcony;//阳台
    @Bind(R.id.txt_car_from)
    TextView txt_car_from;//车位
    @Bind(R.id.txt_lounge_furniture)
    TextView txt_lounge_furniture;//客厅家具
    @Bind(R.id.txt_room_furniture)
    TextView txt_room_furniture;//卧室家具
    @Bind(R.id.txt_cook_furniture)
    TextView txt_cook_furniture;//厨房家具
    @Bind(R.id.txt_household_appliance)
    TextView txt_household_appliance;//家电
    @Bind(R.id.txt_w_y)
    TextView txt_w_y;//卫生间
    @Bind(R.id.txt_wifi)
    TextView txt_wifi;//wifi
    @Bind(R.id.txt_net)
    TextView txt_net;//宽带
    /**
     * Starts empty and is replaced whole by setData; every helper reads only from this field.
     */
    private JSONObject object = new JSONObject();
    JSONArray mlist;
    private String str_lounge_furniture = "",
            str_room_furniture = "",
            str_cook_furniture = "",
            str_household_appliance = "",
            str_w_y = "",
            str_wifi = "";

    /**
     * For missing keys, fastjson's getIntValue and getDoubleValue return 0, so a listing without
     * roomnum shows " 0间", and getString returns null, which concatenation prints as " null".
     * Example: proportion 58.5 shows " 58.5m²".
     */
    private void initData() {

        txt_house_id.setText(" " + object.getString("apartmentnumber"));
        executeHouseType();
        executeHomeType();
        txt_area.setText(" " + object.getDoubleValue("proportion") + "m²");
        txt_room_num.setText(" " + object.getIntValue("roomnum") + "间");
        txt_drawing.setText(" " + object.getIntValue("hallnum") + "厅");
        txt_toilet.setText(" " + object.getIntValue("toiletnum") + "间");
        executeCook();
        executeBalcony();
        executecarport();
        executefurniture();
        // These strings are only valid after executefurniture has run just above; earlier they
        // would hold the previous listing's text.
        txt_lounge_furniture.setText(str_lounge_furniture);
        txt_room_furniture.setText(str_room_furniture);
        txt_cook_furniture.setText(str_cook_furniture);
        txt_household_appliance.setText(str_household_appliance);
        txt_w_y.setText(str_w_y);
        txt_wifi.setText(str_wifi);
    }

    /**
     * Only exactly 1 shows the tick; 0, a missing key or any other number clears the text, so a
     * reused view never keeps an old tick.
     */
    private void executecarport() {
        //0无 1有
        if (object.getIntValue("carport") == 1) {
            txt_car_from.setText(" √");
        } else {
            txt_car_from.setText("");
        }
    }

    private void executeBalcony() {
        //0无 1有
        if (object.getIntValue("balcony") == 1) {
            txt_balcony.setText(" √");
        } else {
            txt_balcony.setText("");
        }
    }

    /**
     * Same rule as the carport: only 1 gives the closed-kitchen label.
     */
    private void executeCook() {
        //0无 1有
        if (object.getIntValue("kitchen") == 1) {
            txt_cook.setText(" 封闭厨房");
        } else {
            txt_cook.setText("");
        }

    }

    /**
     * Resets all six strings first, so a second setData does not append to the previous listing; a
     * missing supportingtype leaves mlist empty and every string "". Example: ["电视", "空调", "沙发茶几",
     * "阳台"] gives appliances " 电视 空调" and lounge " 沙发茶几"; the unmatched entry is dropped. Text
     * follows array order, and a repeated entry is appended twice.
     */
    private void executefurniture() {
        str_lounge_furniture = "";
        str_room_furniture = "";
        str_cook_furniture = "";
        str_household_appliance = "";
        str_w_y = "";
        str_wifi = "";
        mlist = new JSONArray();
        if (object.getJSONArray("supportingtype") != null) {
            mlist = object.getJSONArray("supportingtype");
        }
        for (int i = 0; i < mlist.size(); i++) {
            if (mlist.getString(i).equals("沙发茶几")) {
                str_lounge_furniture += " 沙发茶几";
            }
            if (mlist.getString(i).equals("餐桌")) {
                str_lounge_furniture += " 餐桌";

            }
            if (mlist.getString(i).equals("房间")) {
                str_room_furniture += " 床/衣柜";
            }
            if (mlist.getString(i).equals("煤气灶")) {
                str_cook_furniture += " 煤气灶";
            }
            if (mlist.getString(i).equals("电视")) {
                str_household_appliance += " 电视";
            }
            if (mlist.getString(i).equals("洗衣机")) {
                str_household_appliance += " 洗衣机";
            }
            if (mlist.getString(i).equals("冰箱")) {
                str_household_appliance += " 冰箱";
            }
            if (mlist.getString(i).equals("空调")) {
                str_household_appliance += " 空调";
            }
            if (mlist.getString(i).equals("浴缸")) {
                str_w_y += " 浴缸";
            }
            if (mlist.getString(i).equals("淋浴")) {
                str_w_y += " 淋浴";
            }
            if (mlist.getString(i).equals("WiFi")) {
                str_wifi += " WiFi";
            }
        }
    }

    /**
     * Only 0 and 1 are handled: for any other value no branch runs and the view keeps its earlier
     * text, while a missing key reads as 0 and shows 公寓.
     */
    private void executeHouseType() {
        //收集进来的是0和1 0是公寓，1是住宅
        switch (object.getIntValue("housetype")) {
            case 0:
                txt_g_or_z.setText(" 公寓");
                break;

            case 1:
                txt_g_or_z.setText(" 住宅");
                break;
        }
    }

    /**
     * Same shape: an unmatched value keeps the previous text, and a missing key reads as 0 and
     * shows 复式.
     */
    private void executeHomeType() {
        //收集进来是0和1  0是复式，1是平层
        switch (object.getIntValue("hometype")) {
            case 0:
                txt_p_or_f.setText(" 复式");
                break;

            case 1:
                txt_p_or_f.setText(" 平层");
                break;
        }


    }

    /**
     * Replaces the stored listing and redraws all fields at once; txt_net is never written here,
     * so it keeps its layout text.
     */
    public void setData(JSONObject object) {
        this.object = object;
        initData();
    }
}
