/*
 * Shows one stay's detail from a single JSON object: the start and end dates, the deposit, seven
 * pairs of marks, and a list of payment rows. The object arrives through the constructor or is
 * restored from saved state in onCreateView, which then inflates and binds the layout. initView()
 * attaches the adapter and calls initData(), which fills the texts from the object. MyAdapter
 * reads the shared mlist array, taken from the object's "paylist", to draw one row per entry.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.utils.MyListView;
import com.nortator.smartapartment.utils.ViewCache;

public class MainHouseDetaiFragment extends BaseFragment {
    @Bind(R.id.lv_money_detail)
    MyListView lv_money_detail;
    @Bind(R.id.txt_in_time)
    TextView txt_in_time;
    @Bind(R.id.txt_out_time)
    TextView txt_out_time;
    @Bind(R.id.txt_init1)
    TextView txt_init1;
    @Bind(R.id.txt_init2)
    TextView txt_init2;
    @Bind(R.id.txt_init3)
    TextView txt_init3;
    @Bind(R.id.txt_init4)
    TextView txt_init4;
    @Bind(R.id.txt_init5)
    TextView txt_init5;
    @Bind(R.id.txt_init6)
    TextView txt_init6;
    @Bind(R.id.txt_init7)
    TextView txt_init7;
    @Bind(R.id.txt_user_back1)
    TextView txt_user_back1;
    @Bind(R.id.txt_user_back2)
    TextView txt_user_back2;
    @Bind(R.id.txt_user_back3)
    TextView txt_user_back3;
    @Bind(R.id.txt_user_back4)
    TextView txt_user_back4;
    @Bind(R.id.txt_user_back5)
    TextView txt_user_back5;
    @Bind(R.id.txt_user_back6)
    TextView txt_user_back6;
    @Bind(R.id.txt_user_back7)
    TextView txt_user_back7;
    @Bind(R.id.txt_yajin)
    TextView txt_yajin;
    /**
     * The adapter is created once per onCreateView in initView() and reads mlist directly, so
     * replacing mlist changes what it reports.
     */
    private MyAdapter myAdapter;
    private View mview;
    /**
     * The empty array set here is replaced in both the JSON constructor and the restore branch of
     * onCreateView by the object's "paylist" value.
     */
    private JSONArray mlist = new JSONArray();
    JSONObject object;
    /**
     * Holds the result of the most recent getStringDate call. initData calls it twice, so after
     * setup it holds the end date.
     */
    String time;

    /**
     * Keeps the object for initData and saves it again in onSaveInstanceState. The object must
     * contain a "paylist" array, because the adapter calls size() on mlist.
     */
    @SuppressLint("ValidFragment")
    public MainHouseDetaiFragment(JSONObject object) {
        this.object = object;
        mlist = object.getJSONArray("paylist");
    }

    /**
     * The no-argument form leaves object null. The fields are then usable only if onCreateView
     * finds a saved "object" entry.
     */
    public MainHouseDetaiFragment() {
    }

    /**
     * Stores the object as a JSON string so that a re-created instance, made with the no-argument
     * constructor, can parse it back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (object != null) {
            outState.putString("object", object.toJSONString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores only when no object was passed in. This way, a constructor-supplied object is
        // never overwritten by older saved state.
        if (object == null && savedInstanceState != null && savedInstanceState.containsKey("object")) {
            object = JSONObject.parseObject(savedInstanceState.getString("object"));
            mlist = object.getJSONArray("paylist");
        }
        mview = inflater.inflate(R.layout.fragment_house_detai, null);
        // Binding must happen before initView(), since initView and initData write to the bound
        // fields at once.
        ButterKnife.bind(this, mview);
        initView();
        return mview;
    }

    private void initView() {
        myAdapter = new MyAdapter();
        lv_money_detail.setAdapter(myAdapter);
        initData();
    }
    /**
     * Builds the display date from fixed positions, so the input must contain at least two '-'
     * separators and be at least ten characters long. For an input "YYYY-MM-DD…", the code takes
     * the parts before the first two dashes and the characters at indexes 8–9, giving
     * "YYYY年MM月DD日".
     */
    public String getStringDate(String date) {
        time = date.split("-")[0]+"年"+date.split("-")[1]+"月"+date.substring(8,10)+"日";
        return time;
    }
    /**
     * Fills the two dates and the deposit, then runs the seven row methods. Each row method reads
     * its own pair of keys and writes only its own pair of views.
     */
    private void initData() {
        txt_in_time.setText(getStringDate(object.getString("starttime")));
        txt_out_time.setText(getStringDate(object.getString("endtime")));
        // The BigDecimal is joined to the currency sign by string concatenation. A missing
        // "deposit" key therefore shows the sign followed by "null".
        txt_yajin.setText("￥"+object.getBigDecimal("deposit"));
        ketingjiaju();
        fanjianjiaju();
        cufanjiaju();
        jiayongdianqi();
        weiyushebei();
        wifi();
        tv();

    }

    /**
     * Every row method has the same two steps. First, a non-empty item key puts "√" in the
     * txt_init view, and an empty one puts "". Second, the matching status key sets the
     * txt_user_back mark.
     */
    private void ketingjiaju() {
        if (TextUtils.isEmpty(object.getString("tingj"))) {
            txt_init1.setText("");
        } else {
            txt_init1.setText("√");
        }
        // With fastjson's getIntValue, a missing key reads as 0, which shows the "√" mark. Values
        // other than -1, 0 and 1 leave the view's text and colour as the layout set them.
        switch (object.getIntValue("tingjstatus")) {
            case -1:
                // -1 blanks the mark but does not reset the colour. The colour stays as the layout
                // set it, or as an earlier call set it.
                txt_user_back1.setText("");
                break;
            case 0:
                txt_user_back1.setText("√");
                txt_user_back1.setTextColor(Color.parseColor("#008000"));
                break;
            case 1:
                txt_user_back1.setText("x");
                txt_user_back1.setTextColor(Color.parseColor("#ca0000"));
                break;

        }
    }

    private void fanjianjiaju() {
        if (TextUtils.isEmpty(object.getString("roomj"))) {
            txt_init2.setText("");
        } else {
            txt_init2.setText("√");
        }
        switch (object.getIntValue("roomjstatus")) {
            case -1:
                txt_user_back2.setText("");
                break;
            case 0:
                txt_user_back2.setText("√");
                txt_user_back2.setTextColor(Color.parseColor("#008000"));
                break;
            case 1:
                txt_user_back2.setText("x");
                txt_user_back2.setTextColor(Color.parseColor("#ca0000"));
                break;

        }
    }

    private void cufanjiaju() {
        if (TextUtils.isEmpty(object.getString("kitchenj"))) {
            txt_init3.setText("");
        } else {
            txt_init3.setText("√");
        }
        switch (object.getIntValue("kitchenjstatus")) {
            case -1:
                txt_user_back3.setText("");
                break;
            case 0:
                txt_user_back3.setText("√");
                txt_user_back3.setTextColor(Color.parseColor("#008000"));
                break;
            case 1:
                txt_user_back3.setText("x");
                txt_user_back3.setTextColor(Color.parseColor("#ca0000"));
                break;

        }
    }

    private void jiayongdianqi() {
        if (TextUtils.isEmpty(object.getString("hoomj"))) {
            txt_init4.setText("");
        } else {
            txt_init4.setText("√");
        }
        switch (object.getIntValue("hoomjstatus")) {
            case -1:
                txt_user_back4.setText("");
                break;
            case 0:
                txt_user_back4.setText("√");
                txt_user_back4.setTextColor(Color.parseColor("#008000"));
                break;
            case 1:
                txt_user_back4.setText("x");
                txt_user_back4.setTextColor(Color.parseColor("#ca0000"));
                break;

        }
    }

    private void weiyushebei() {
        if (TextUtils.isEmpty(object.getString("yuj"))) {
            txt_init5.setText("");
        } else {
            txt_init5.setText("√");
        }
        switch (object.getIntValue("yujstatus")) {
            case -1:
                txt_user_back5.setText("");
                break;
            case 0:
                txt_user_back5.setText("√");
                txt_user_back5.setTextColor(Color.parseColor("#008000"));
                break;
            case 1:
                txt_user_back5.setText("x");
                txt_user_back5.setTextColor(Color.parseColor("#ca0000"));
                break;

        }
    }

    private void wifi() {
        if (TextUtils.isEmpty(object.getString("wifij"))) {
            txt_init6.setText("");
        } else {
            txt_init6.setText("√");
        }
        switch (object.getIntValue("wifijstatus")) {
            case -1:
                txt_user_back6.setText("");
                break;
            case 0:
                txt_user_back6.setText("√");
                txt_user_back6.setTextColor(Color.parseColor("#008000"));
                break;
            case 1:
                txt_user_back6.setText("x");
                txt_user_back6.setTextColor(Color.parseColor("#ca0000"));
                break;

        }
    }

    private void tv() {
        if (TextUtils.isEmpty(object.getString("tvj"))) {
            txt_init7.setText("");
        } else {
            txt_init7.setText("√");
        }
        switch (object.getIntValue("tvjstatus")) {
            case -1:
                txt_user_back7.setText("");
                break;
            case 0:
                txt_user_back7.setText("√");
                txt_user_back7.setTextColor(Color.parseColor("#008000"));
                break;
            case 1:
                txt_user_back7.setText("x");
                txt_user_back7.setTextColor(Color.parseColor("#ca0000"));
                break;

        }
    }

    /**
     * Presents each element of mlist as one row. getItem and getView index mlist directly, so
     * position must be below mlist.size().
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.getJSONObject(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView is reused as is. The two text views below are rewritten on
            // every call, so no row keeps text from an earlier position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_main_money_data, null);
            }

            TextView txt_money = (TextView) ViewCache.findCachedView(convertView, R.id.txt_money);
            TextView txt_title = (TextView) ViewCache.findCachedView(convertView, R.id.txt_title);
            // The amount is shown like the deposit, as the currency sign joined to the BigDecimal.
            // The title shows the entry's "time" string as stored, without the date reshaping that
            // getStringDate applies.
            txt_money.setText("￥" + mlist.getJSONObject(position).getBigDecimal("amount") + "");
            txt_title.setText(mlist.getJSONObject(position).getString("time"));

            return convertView;
        }
    }
}
