/*
 * Pages through lease orders filtered by status and type, 20 per request, and shows the
 * accumulated list in a HouseManagerAllOrderView. setView creates dataList and must run before
 * loading. Each success appends the page, hands the whole list to the view, sets the no-data state
 * on an empty page, advances pageIndex and stops the loading state.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerAllOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class HouseManagerAllOrderPresenter implements BasePresenter {
    private HouseManagerAllOrderView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object o) {
        setView((HouseManagerAllOrderView) o);
    }

    @Override
    public void detachView() {

    }

    /**
     * Page 2 with orders becomes 3, while an empty page 2 stays 2.
     */
    private void advancePage(JSONArray array) {
        pageIndex++;
        if (array.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    /**
     * dataList and pageIndex do not depend on status or type, so call reset before loading with a
     * different filter; otherwise the new orders are appended to the old ones and the load starts
     * from the old page.
     */
    public void loadOrders(int status, int type) {
        HttpClient.get("leaseorder/getlist?pageindex=" + pageIndex + "&pagesize=20&status=" + status + "&type=" + type, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                dataList.addAll(jsonObject.getJSONArray("list"));
                view.getorderSuccess(dataList);

                if (jsonObject.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }

                advancePage(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getorderError(error);
            }
        });
    }

    public void setView(HouseManagerAllOrderView view) {
        this.view = view;
        dataList = new JSONArray();
    }
}
