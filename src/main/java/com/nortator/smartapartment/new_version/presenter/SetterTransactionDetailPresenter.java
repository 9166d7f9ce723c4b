/*
 * Pages through sell details 20 at a time and passes the rows gathered so far to the view. The
 * list and pageIndex are shared by all calls and kept until reset or setView replaces them. Both
 * the success and the error path call stopRequest, so the view's request state ends either way.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.SetterTransactionDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class SetterTransactionDetailPresenter implements BasePresenter {
    /**
     * Holds rows from all loaded pages in order of arrival.
     */
    JSONArray list;

    private SetterTransactionDetailView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((SetterTransactionDetailView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Runs after the view update; with rows on page 1 the next request asks for page 2.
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

    public void loadSellDetails(){
        final String url = "setterorder/selllist?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                view.getDataSuccess(list);
                // An empty page still passes the unchanged list to the view before the no-data
                // call.
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                // Request state ends before the error is shown.
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(SetterTransactionDetailView view) {
        this.view = view;
        list = new JSONArray();
    }
}
