/*
 * Loads transfer orders in pages of 20, adds each page to a list kept across calls and shows the
 * whole list in the view. A load always asks for the page held in pageIndex, which only a
 * successful non-empty reply advances. reset or setView must be called to start over with an empty
 * list.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.SetterChangeOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class SetterChangeOrderPresenter implements BasePresenter {
    /**
     * Accumulated rows; a new array is created by reset and by setView.
     */
    JSONArray list;

    private SetterChangeOrderView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((SetterChangeOrderView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * An empty page moves the index forward and back again, so page 4 stays 4.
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

    public void loadTransferOrders(){
        final String url = "setterorder/transfer/list?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                view.getDataSuccess(list);
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            // Neither the list nor the index changes, so the next call repeats the same page.
            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }
    /**
     * Keeps pageIndex, so only reset returns to page 1.
     */
    public void setView(SetterChangeOrderView view) {
        this.view = view;
        list = new JSONArray();
    }
}
