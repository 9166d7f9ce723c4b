/*
 * Shows a rental order's furnishing check sheet: the deposit, the move-in and move-out dates, a
 * list of payment entries, and seven numbered rows, each with two mutually exclusive mark cells,
 * txt_initN and txt_user_backN. The order JSON arrives through the constructor or is restored from
 * saved state in onCreateView. Binding, initView and initData then fill the screen from it. A cell
 * counts as marked when its text is the check mark. LayoutClick toggles the pairs and, on submit,
 * posts the numbers of the marked user-column rows for houseId, then reloads the order by orderId
 * and redraws through initData.
 */
package com.nortator.smartapartment.new_version.guanjia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.dialog.LoadingDialog;
import com.nortator.smartapartment.new_version.base.BaseFragment;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.MyListView;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.ViewCache;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class MainRentHouseDetailFragment extends BaseFragment {
    @Bind(R.id.txt_yajin)
    TextView txt_yajin;
    @Bind(R.id.bt_submit)
    Button bt_submit;
    @Bind(R.id.lv_money_detail)
    MyListView lv_money_detail;
    @Bind(R.id.txt_in_time)
    TextView txt_in_time;
    @Bind(R.id.txt_out_time)
    TextView txt_out_time;
    @Bind(R.id.txt_init1)
    CheckBox txt_init1;
    @Bind(R.id.txt_init2)
    CheckBox txt_init2;
    @Bind(R.id.txt_init3)
    CheckBox txt_init3;
    @Bind(R.id.txt_init4)
    CheckBox txt_init4;
    @Bind(R.id.txt_init5)
    CheckBox txt_init5;
    @Bind(R.id.txt_init6)
    CheckBox txt_init6;
    @Bind(R.id.txt_init7)
    CheckBox txt_init7;

    @Bind(R.id.txt_user_back1)
    CheckBox txt_user_back1;
    @Bind(R.id.txt_user_back2)
    CheckBox txt_user_back2;
    @Bind(R.id.txt_user_back3)
    CheckBox txt_user_back3;
    @Bind(R.id.txt_user_back4)
    CheckBox txt_user_back4;
    @Bind(R.id.txt_user_back5)
    CheckBox txt_user_back5;
    @Bind(R.id.txt_user_back6)
    CheckBox txt_user_back6;
    @Bind(R.id.txt_user_back7)
    CheckBox txt_user_back7;

    /**
     * Root of the inflated layout; ButterKnife binds against it and onCreateView returns it.
     */
    private View mview;

    /**
     * Payment entries behind the list. It starts empty, so getCount is 0 when no order was
     * supplied, and is replaced by the order's paylist array.
     */
    private JSONArray mlist = new JSONArray();
    private MyAdapter myAdapter;

    /**
     * Holds the last string built by getStringDate.
     */
    String time = null;

    /**
     * Android recreates fragments through the no-argument constructor, which leaves object,
     * orderId and houseId null until onCreateView takes them from the saved state.
     */
    @SuppressLint("ValidFragment")
    public MainRentHouseDetailFragment(JSONObject object, String orderId, String houseId) {
        this.object = object;
        this.orderId = orderId;
        this.houseId = houseId;
        mlist = object.getJSONArray("paylist");
    }

    public MainRentHouseDetailFragment() {
    }

    /**
     * The order JSON that every render method reads; onSaveInstanceState saves state only when it
     * is non-null.
     */
    JSONObject object;

    /**
     * Stores the order as a JSON string so it survives recreation. The ids are saved only
     * alongside the order, which matches the restore check in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (object != null) {
            outState.putString("object", object.toJSONString());
            outState.putString("orderId", orderId);
            outState.putString("houseId", houseId);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Restores only when nothing came from the constructor, so a live instance keeps its
        // in-memory order; mlist is rebuilt from the restored JSON.
        if (object == null && savedInstanceState != null && savedInstanceState.containsKey("object")) {
            object = JSONObject.parseObject(savedInstanceState.getString("object"));
            orderId = savedInstanceState.getString("orderId");
            houseId = savedInstanceState.getString("houseId");
            mlist = object.getJSONArray("paylist");
        }
        mview = inflater.inflate(R.layout.fragment_main_rent_house_detail, null);
        // Binding must come before initView, because initView and initData use the bound fields.
        ButterKnife.bind(this, mview);
        initView();
        return mview;
    }

    private String orderId;
    private String houseId;

    /**
     * A cell's mark is its text, not the CheckBox checked state. Clicking either cell of row N
     * writes the check mark into it and clears its partner, so after a click each row has exactly
     * one marked cell. Submit reads only the user-column texts.
     */
    @OnClick({R.id.txt_user_back1, R.id.txt_user_back2, R.id.txt_user_back3, R.id.txt_user_back4, R.id.txt_user_back5,
            R.id.txt_user_back6, R.id.txt_user_back7, R.id.txt_init1, R.id.txt_init2, R.id.txt_init3, R.id.txt_init4,
            R.id.txt_init5, R.id.txt_init6, R.id.txt_init7, R.id.bt_submit})
    public void LayoutClick(View view) {
        switch (view.getId()) {
            case R.id.txt_user_back1:
                txt_init1.setText("");
                txt_user_back1.setText("√");
                break;
            case R.id.txt_user_back2:
                txt_init2.setText("");
                txt_user_back2.setText("√");
                break;
            case R.id.txt_user_back3:
                txt_init3.setText("");
                txt_user_back3.setText("√");
                break;
            case R.id.txt_user_back4:
                txt_init4.setText("");
                txt_user_back4.setText("√");
                break;
            case R.id.txt_user_back5:
                txt_init5.setText("");
                txt_user_back5.setText("√");
                break;
            case R.id.txt_user_back6:
                txt_init6.setText("");
                txt_user_back6.setText("√");
                break;
            case R.id.txt_user_back7:
                txt_init7.setText("");
                txt_user_back7.setText("√");
                break;
            case R.id.txt_init1:
                txt_init1.setText("√");
                txt_user_back1.setText("");
                break;
            case R.id.txt_init2:
                txt_init2.setText("√");
                txt_user_back2.setText("");
                break;
            case R.id.txt_init3:
                txt_init3.setText("√");
                txt_user_back3.setText("");
                break;
            case R.id.txt_init4:
                txt_init4.setText("√");
                txt_user_back4.setText("");
                break;
            case R.id.txt_init5:
                txt_init5.setText("√");
                txt_user_back5.setText("");
                break;
            case R.id.txt_init6:
                txt_init6.setText("√");
                txt_user_back6.setText("");
                break;
            case R.id.txt_init7:
                txt_init7.setText("√");
                txt_user_back7.setText("");
                break;
            case R.id.bt_submit:
                // Shown before the request; the outer error path dismisses this same dialog.
                final LoadingDialog dialog = LoadingDialog.newInstance(getContext());
                dialog.show(getContext());
                JSONObject jsonObject = new JSONObject();
                // comma-separated numbers of the items marked in the user column
                String s = "";
                if (!TextUtils.isEmpty(txt_user_back1.getText())) {
                    s += "1,";
                }
                if (!TextUtils.isEmpty(txt_user_back2.getText())) {
                    s += "2,";
                }
                if (!TextUtils.isEmpty(txt_user_back3.getText())) {
                    s += "3,";
                }
                if (!TextUtils.isEmpty(txt_user_back4.getText())) {
                    s += "4,";
                }
                if (!TextUtils.isEmpty(txt_user_back5.getText())) {
                    s += "5,";
                }
                if (!TextUtils.isEmpty(txt_user_back6.getText())) {
                    s += "6,";
                }
                if (!TextUtils.isEmpty(txt_user_back7.getText())) {
                    s += "7,";
                }
                // Drops the trailing comma. For example, rows 1 and 3 marked give "1,3," and then
                // "1,3"; with no marks an empty string is sent.
                jsonObject.put("supportingstype", s.isEmpty() ? s : s.substring(0, s.length() - 1));
                LogUtils.log(jsonObject.toJSONString());
                // Two-step round trip: commit the selection for houseId, then on success fetch the
                // order by orderId and redraw from the fresh JSON, so the button reflects the
                // server's commitstatus.
                HttpClient.post2("newapartment/commitsupporting/" + houseId, jsonObject.toJSONString(), new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        HttpClient.get("newapartment/getrentorhouse/" + orderId, new BaseCallback() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                mLoadingDialog.dismiss();

                                // Replaces the shared order, so later saves and redraws use the
                                // server's copy.
                                object = response;
                                initData();
                            }

                            @Override
                            public void onError(Call request, String errMsg) {
                                mLoadingDialog.dismiss();
                                ToastUtils.showToast(getContext(), errMsg);
                            }
                        });
                    }

                    @Override
                    public void onError(Call request, String errMsg) {
                        ToastUtils.showToast(getContext(), errMsg);
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Renders the rows of mlist. Item ids are plain positions, and getView reuses a recycled row
     * view when one is passed in.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int i) {
            return mlist.getJSONObject(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_main_money_data, null);
            }
            TextView txt_money = (TextView) ViewCache.findCachedView(view, R.id.txt_money);
            TextView txt_title = (TextView) ViewCache.findCachedView(view, R.id.txt_title);
            // Each entry needs amount and time keys. The amount is printed after the currency sign
            // in BigDecimal's string form.
            txt_money.setText("￥" + mlist.getJSONObject(i).getBigDecimal("amount"));
            txt_title.setText(mlist.getJSONObject(i).getString("time"));
            return view;
        }
    }


    /**
     * The adapter is attached before initData, so the list reads mlist as already set by the
     * constructor or restore.
     */
    private void initView() {
        myAdapter = new MyAdapter();
        lv_money_detail.setAdapter(myAdapter);
        initData();
    }

    /**
     * Expects a string shaped like YYYY-MM-DD...: the year and month come from the first two
     * dash-separated parts and the day from characters 8 to 9, joined with the year, month and day
     * characters. A string without two dashes or shorter than ten characters throws. The result is
     * also kept in time.
     */
    public String getStringDate(String strTime) {
        time = strTime.split("-")[0] + "年" + strTime.split("-")[1] + "月"
                + strTime.substring(8, 10) + "日";
        return time;
    }

    /**
     * Redraws every view from object; it runs at start and after each successful submit. A
     * commitstatus of 1 shows the submitted label, greys the button and makes it unclickable; any
     * other value restores the active button.
     */
    private void initData() {
        if (this.object.getIntValue("commitstatus") == 1) {
            bt_submit.setText("已提交");
            bt_submit.setClickable(false);
            bt_submit.setBackgroundResource(R.drawable.button_default_grey_bg);
        } else {
            bt_submit.setText("提交");
            bt_submit.setClickable(true);
            bt_submit.setBackgroundResource(R.drawable.button_default_bg);
        }

        txt_yajin.setText("￥" + object.getBigDecimal("deposit"));
        txt_in_time.setText(getStringDate(object.getString("starttime")));
        txt_out_time.setText(getStringDate(object.getString("endtime")));

        // Each of the next seven calls sets one row from its own status key, in row order 1 to 7.
        ketingjiaju();
        fanjianjiaju();
        cufanjiaju();
        jiayongdianqi();
        weiyushebei();
        wifi();
        tv();

    }

    /**
     * Row 1 from tingjstatus: -1 and 1 both mark the user column, 0 marks the initial column, and
     * any other value leaves both cells unchanged.
     */
    private void ketingjiaju() {
        switch (object.getIntValue("tingjstatus")) {
            case -1:
                txt_user_back1.setText("√");
                txt_init1.setText("");
                break;
            case 0:
                txt_init1.setText("√");
                txt_user_back1.setText("");
                break;
            case 1:
                txt_user_back1.setText("√");
                txt_init1.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Row 2 from roomjstatus, with the same mapping as row 1.
     */
    private void fanjianjiaju() {
        switch (object.getIntValue("roomjstatus")) {
            case -1:
                txt_user_back2.setText("√");
                txt_init2.setText("");
                break;
            case 0:
                txt_init2.setText("√");
                txt_user_back2.setText("");
                break;
            case 1:
                txt_user_back2.setText("√");
                txt_init2.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Row 3 from kitchenjstatus, with the same mapping.
     */
    private void cufanjiaju() {
        switch (object.getIntValue("kitchenjstatus")) {
            case -1:
                txt_user_back3.setText("√");
                txt_init3.setText("");
                break;
            case 0:
                txt_init3.setText("√");
                txt_user_back3.setText("");
                break;
            case 1:
                txt_user_back3.setText("√");
                txt_init3.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Row 4 from hoomjstatus, with the same mapping.
     */
    private void jiayongdianqi() {
        switch (object.getIntValue("hoomjstatus")) {
            case -1:
                txt_user_back4.setText("√");
                txt_init4.setText("");
                break;
            case 0:
                txt_init4.setText("√");
                txt_user_back4.setText("");
                break;
            case 1:
                txt_user_back4.setText("√");
                txt_init4.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Row 5 from yujstatus, with the same mapping.
     */
    private void weiyushebei() {
        switch (object.getIntValue("yujstatus")) {
            case -1:
                txt_user_back5.setText("√");
                txt_init5.setText("");
                break;
            case 0:
                txt_init5.setText("√");
                txt_user_back5.setText("");
                break;
            case 1:
                txt_user_back5.setText("√");
                txt_init5.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Row 6 from wifijstatus, with the same mapping.
     */
    private void wifi() {
        switch (object.getIntValue("wifijstatus")) {
            case -1:
                txt_user_back6.setText("√");
                txt_init6.setText("");
                break;
            case 0:
                txt_init6.setText("√");
                txt_user_back6.setText("");
                break;
            case 1:
                txt_user_back6.setText("√");
                txt_init6.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Row 7 from tvjstatus, with the same mapping; this is the last row initData sets.
     */
    private void tv() {
        switch (object.getIntValue("tvjstatus")) {
            case -1:
                txt_user_back7.setText("√");
                txt_init7.setText("");
                break;
            case 0:
                txt_init7.setText("√");
                txt_user_back7.setText("");
                break;
            case 1:
                txt_user_back7.setText("√");
                txt_init7.setText("");
                break;
            default:
                break;
        }
    }
}
