/*
 * Looks up courier tracking entries by courier code and number, 100 per page, and shows the
 * accumulated entries in the view. Results come from the "courierlist" key, not "list" as in the
 * other loaders. The list and pageIndex persist between searches until reset, which is needed
 * before searching another code or number.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.SearchLogisticView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class SearchLogisticPresenter implements BasePresenter {
    /**
     * Entries from every page of the searches since the last reset or setView.
     */
    JSONArray list;

    private SearchLogisticView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((SearchLogisticView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Moves to the next page unless the last one held no entries; an empty page 2 goes 2 to 3 and
     * back to 2.
     */
    private void onListLoaded(JSONArray list) {
        pageIndex++;
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    public void reset() {
        list = new JSONArray();
        pageIndex = 1;
    }

    public void searchExpress(String alias, String number){
        // alias and number are appended to the query string as given.
        final String url = "lock/buy/get/expressage?pageindex="+pageIndex+"&pagesize=100&couriercode="+alias+"&couriernumber="+number;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // All three lookups below must use the same key, since each reads the reply anew.
                list.addAll(object.getJSONArray("courierlist"));
                view.getDataSuccess(list);
                if(object.getJSONArray("courierlist").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("courierlist"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }
    public void setView(SearchLogisticView view) {
        this.view = view;
        list = new JSONArray();
    }
}
