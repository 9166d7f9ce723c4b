/*
 * Full-screen popup with three linked wheels over a JSON array that is read and parsed once, at
 * construction. Each province object holds a name and a city array, each city holds a name and an
 * area array of plain strings. The three ArrayLists hold the names the wheels show. fillCities
 * rebuilds cityList and then areaList through fillAreas, so choosing another province also resets
 * the area. Sure, cancel and the outer layer close the popup, while taps on the inner panel do
 * nothing.
 */
package com.nortator.smartapartment.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.custom.date.OnWheelChangedListener;
import com.nortator.smartapartment.custom.date.WheelView;
import com.nortator.smartapartment.custom.wheelview.adapter.AbstractWheelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Bottom popup with province, city and area wheels over the region list in res/raw/address.json;
 * the sure button hands the three names to OnAddressCListener. Turning the province wheel refills
 * the city wheel, and turning the city wheel refills the area wheel.
 */
public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    /**
     * The wheels index into this array by position, so wheel positions, list indexes and JSON
     * indexes must stay in step.
     */
    private JSONArray mProvinces;
    private WheelView wvProvince, wvCity, wvArea;
    private View lyChangeAddressChild, btnSure, btnCancel;
    /**
     * These list objects last as long as the popup and are cleared and refilled in place, so the
     * indexes read in onClick always refer to the current names.
     */
    private ArrayList<String> provinceList = new ArrayList<>();
    private ArrayList<String> cityList = new ArrayList<>();
    private ArrayList<String> areaList = new ArrayList<>();
    private OnAddressCListener listener;

    public ChangeAddressPopwindow(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.pop_change_address, null);
        wvProvince = (WheelView) view.findViewById(R.id.wv_address_province);
        wvCity = (WheelView) view.findViewById(R.id.wv_address_city);
        wvArea = (WheelView) view.findViewById(R.id.wv_address_area);
        lyChangeAddressChild = view.findViewById(R.id.ly_myinfo_changeaddress_child);
        btnSure = view.findViewById(R.id.btn_myinfo_sure);
        btnCancel = view.findViewById(R.id.btn_myinfo_cancel);
        view.findViewById(R.id.ly_myinfo_changeaddress).setOnClickListener(this);
        lyChangeAddressChild.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // A read failure yields "[]", an empty province list. fillCities(0, 0) below then needs a
        // province 0, so the file must hold at least one province with at least one city.
        mProvinces = JSON.parseArray(readRaw(R.raw.address));
        for (int i = 0; i < mProvinces.size(); i++) {
            provinceList.add(mProvinces.getJSONObject(i).getString("name"));
        }
        setupWheel(wvProvince, provinceList);
        setupWheel(wvCity, cityList);
        setupWheel(wvArea, areaList);
        // Reads the wheel's current item instead of newValue and passes city 0, so turning the
        // province moves the city and area back to their first entries.
        wvProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillCities(wheel.getCurrentItem(), 0);
            }
        });
        wvCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Takes the province wheel's current position, for which fillCities has already
                // built cityList.
                fillAreas(wvProvince.getCurrentItem(), wheel.getCurrentItem());
            }
        });
        fillCities(0, 0);
    }

    /**
     * Reads the whole raw resource as UTF-8 text in 4 KB chunks. try-with-resources closes the
     * stream, and an IOException returns "[]" so that parsing still sees a JSON array.
     */
    private String readRaw(int id) {
        try (InputStream in = mContext.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "[]";
        }
    }

    private void setupWheel(WheelView wheel, ArrayList<String> items) {
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new ListTextAdapter(mContext, items));
    }

    private JSONArray cities(int province) {
        return mProvinces.getJSONObject(province).getJSONArray("city");
    }

    /**
     * Sets a new adapter on the wheel after refilling the list so that it redraws from the new
     * names. city must be a valid index among this province's cities, or the lookup in fillAreas
     * throws.
     */
    private void fillCities(int province, int city) {
        cityList.clear();
        JSONArray cities = cities(province);
        for (int i = 0; i < cities.size(); i++) {
            cityList.add(cities.getJSONObject(i).getString("name"));
        }
        wvCity.setViewAdapter(new ListTextAdapter(mContext, cityList));
        wvCity.setCurrentItem(city);
        fillAreas(province, city);
    }

    private void fillAreas(int province, int city) {
        areaList.clear();
        // Areas are plain strings, not objects with a name like provinces and cities. city must be
        // in range for this province.
        JSONObject cityObject = cities(province).getJSONObject(city);
        JSONArray areas = cityObject.getJSONArray("area");
        for (int i = 0; i < areas.size(); i++) {
            areaList.add(areas.getString(i));
        }
        wvArea.setViewAdapter(new ListTextAdapter(mContext, areaList));
        wvArea.setCurrentItem(0);
    }

    /** Turns the wheels to the given names; a name that is not in the list leaves its wheel at the top. */
    public void setAddress(String province, String city, String area) {
        // indexOf returns -1 for a missing name, and max turns that into 0: a province name not in
        // the list selects the first province and then its first city and area.
        int p = Math.max(provinceList.indexOf(province), 0);
        wvProvince.setCurrentItem(p);
        fillCities(p, 0);
        // Comes after fillCities, because only then does cityList hold the chosen province's
        // cities.
        int c = Math.max(cityList.indexOf(city), 0);
        wvCity.setCurrentItem(c);
        // Refills areaList for the chosen city before the area name is looked up in it.
        fillAreas(p, c);
        wvArea.setCurrentItem(Math.max(areaList.indexOf(area), 0));
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }

    public interface OnAddressCListener {
        void onClick(String province, String city, String area);
    }

    @Override
    public void onClick(View v) {
        if (v == lyChangeAddressChild) {
            return;
        }
        if (v == btnSure && listener != null) {
            // Positions come from the wheels and names from the lists, which fillCities and
            // fillAreas keep in step.
            listener.onClick(provinceList.get(wvProvince.getCurrentItem()),
                    cityList.get(wvCity.getCurrentItem()), areaList.get(wvArea.getCurrentItem()));
        }
        dismiss();
    }

    /**
     * Shows the strings of the given list and keeps that list object, not a copy, so it sees later
     * clears and refills of it.
     */
    private static class ListTextAdapter extends AbstractWheelAdapter {
        private final ArrayList<String> items;

        ListTextAdapter(Context context, ArrayList<String> items) {
            super(context, R.layout.item_birth_year, 0, 0, 14, 12);
            this.items = items;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.get(index);
        }
    }
}
