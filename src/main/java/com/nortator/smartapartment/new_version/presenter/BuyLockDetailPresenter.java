/*
 * Loads the partner bill list 20 rows per page, gathering every page into items and passing the
 * full list to the view. setView creates items and reset clears it and returns to page 1; one of
 * them must run before loadBuyDetails. A successful page moves pageIndex on unless the page was
 * empty.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.BuyLockDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class BuyLockDetailPresenter implements BasePresenter<BuyLockDetailView> {
    private BuyLockDetailView view;
    JSONArray items;

    private int pageIndex = 1;
    @Override
    public void attachView(BuyLockDetailView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Net effect: pageIndex grows by one for a non-empty page and stays put for an empty one, e.g.
     * 2 stays 2.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }
    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    public void loadBuyDetails() {
        String url = "partner/bill/get_list?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view is handed the whole gathered list, then told of no data if this page
                // was empty, then told to stop its loading state.
                items.addAll(data.getJSONArray("list"));
                view.getdataSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            // Errors leave pageIndex and items untouched, so the same page can be asked for again.
            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getdataError(error);
            }
        });
    }



    /**
     * Replacing the view also drops the gathered rows but keeps pageIndex.
     */
    public void setView(BuyLockDetailView view) {
        this.view = view;
        items = new JSONArray();
    }
}
