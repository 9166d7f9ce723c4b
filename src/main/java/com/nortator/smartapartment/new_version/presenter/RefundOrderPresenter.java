/*
 * Loads the list of room-return orders 20 per page, gathering pages into items for the view, and
 * lets the user claim one order with robOrder. setView must run before loading because it creates
 * items. reset clears the rows and returns to page 1 for a fresh list. Paging moves forward only
 * after a non-empty page, so an empty reply makes the next load ask for the same page again.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.TuiFanOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RefundOrderPresenter implements BasePresenter<TuiFanOrderView> {

    private TuiFanOrderView view;

    private int pageIndex = 1;
    JSONArray items;

    @Override
    public void attachView(TuiFanOrderView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Example: pageIndex 1 and a page of 20 rows leaves pageIndex 2; a following empty page leaves
     * it at 2.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    public void loadRefundOrders() {
        String url = "stewardorder/backRoom/get?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view is handed the whole gathered list, then told of no data if this page
                // was empty, then told to stop its loading state.
                items.addAll(data.getJSONArray("list"));
                view.getDataSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                // The loading state is stopped before the error is shown; pageIndex is left as it
                // was.
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(TuiFanOrderView view) {
        this.view = view;
        items = new JSONArray();
    }

    /**
     * POSTs an empty body to the order's path; the list is not reloaded here, which is left to the
     * caller.
     */
    public void robOrder(String id) {
        String url = "stewardorder/backRoom/"+id;
        HttpClient.post2(url, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                view.robOrderSuccess();
            }

            @Override
            public void onError(Call call, String error) {
                view.robOrderError(error);
            }
        });
    }

}
