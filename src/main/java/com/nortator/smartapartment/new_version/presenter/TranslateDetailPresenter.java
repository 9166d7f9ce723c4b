/*
 * Loads the transaction-detail list 20 rows per page, gathering every page into items and passing
 * the full list to the view. setView creates items and must run before loadDetails; reset clears
 * it and goes back to page 1. After each successful reply onPageLoaded moves on to the next page
 * unless the reply was empty.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.TranslateDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class TranslateDetailPresenter implements BasePresenter<TranslateDetailView> {

    private TranslateDetailView view;
    JSONArray items;

    private int pageIndex = 1;
    @Override
    public void attachView(TranslateDetailView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    /**
     * An empty page leaves pageIndex as it was, e.g. 4 becomes 5 then 4 again, so the next load
     * repeats that page.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }
    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    public void loadDetails() {
        String url = "leaseorder/transactiondetail/getlist?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Rows are appended before the view is called, so it always gets every row since
                // the last reset.
                items.addAll(data.getJSONArray("list"));
                view.getDataSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                // On error only the loading state and the message reach the view; pageIndex and
                // items stay as they were.
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(TranslateDetailView view) {

        this.view = view;
        items = new JSONArray();
    }

}
