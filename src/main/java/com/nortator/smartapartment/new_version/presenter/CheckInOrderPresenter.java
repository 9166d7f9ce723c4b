/*
 * Pages through lease orders filtered by status, type and time, 20 per request, keeping all rows
 * received so far in orders and passing that whole array to the view after each success. A view
 * must be bound first through attachView or bindView. reset goes back to page 1 with an empty
 * array, and it is needed when the filters change, because otherwise new rows are appended to the
 * old ones and paging continues from the old page number.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerCheckInOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class CheckInOrderPresenter implements BasePresenter {
    JSONArray orders;
    private HouseManagerCheckInOrderView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        bindView((HouseManagerCheckInOrderView) view);
    }

    /** 成功请求一页后将页码递增，空页时保持不变。 */
    private void advancePage(JSONArray list) {
        pageIndex++;
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    /** 重置列表与页码。 */
    public void reset() {
        orders = new JSONArray();
        pageIndex = 1;
    }

    public void loadOrders(int status, int type, String time) {
        // time goes into the query exactly as given; a null time is sent as the four letters null.
        String url = "leaseorder/getlist?pageindex=" + pageIndex
                + "&pagesize=20&status=" + status + "&type=" + type
                + "&time=" + time;
        LogUtils.log(url);

        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Logs the full response body before it is processed.
                Log.e("abc", object.toJSONString());
                orders.addAll(object.getJSONArray("list"));
                view.getorderSuccess(orders);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                advancePage(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String message) {
                view.stopRequest();
                view.getorderError(message);
            }
        });
    }

    @Override
    public void detachView() {
    }

    public void bindView(HouseManagerCheckInOrderView view) {
        this.view = view;
        orders = new JSONArray();
    }
}
