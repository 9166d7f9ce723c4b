package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.StaySetterOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

/**
 * Pages through setter orders 20 at a time and gives the view all rows loaded so far. pageIndex
 * and the list are shared by every call and reset together by reset, while setView clears only the
 * list. Both success and error call stopRequest.
 */
public class StaySetterOrderPresenter implements BasePresenter {
    /**
     * Rows from every page since the last reset or setView, passed to the view as the same
     * instance.
     */
    JSONArray list;

    private StaySetterOrderView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((StaySetterOrderView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Runs after the view update, so the index change only affects the next request; an empty page
     * leaves it as it was.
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

    public void loadSetterOrders(){
        final String url = "setterorder/get?pageindex="+pageIndex+"&pagesize=20";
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

            @Override
            public void onError(Call call, String error) {
                // Errors change neither the list nor the index, so the next load retries this
                // page.
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }
    public void setView(StaySetterOrderView view) {
        this.view = view;
        list = new JSONArray();
    }
}
