/*
 * Pages through stay-in orders 20 at a time and gives the view the list of all rows fetched so
 * far. The paging index and the list are shared by every call, so loads extend the same list until
 * reset or setView. Success and failure both call stopRequest.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RuZhuOrderActivityView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RuZhuOrderPresenter implements BasePresenter {

    JSONArray list;

    private RuZhuOrderActivityView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        // Throws ClassCastException if the object is not a RuZhuOrderActivityView.
        setView((RuZhuOrderActivityView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * With rows on page 1 the index goes from 1 to 2; if page 2 is then empty it goes 2 to 3 and
     * back to 2.
     */
    private void onListLoaded(JSONArray list) {
        pageIndex++;
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    /**
     * Needed before reloading from the first page; without it the new rows are appended after the
     * old ones.
     */
    public void reset() {
        list = new JSONArray();
        pageIndex = 1;
    }

    public void loadStayInOrders(){
        final String url = "stewardorder/stayin/get?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                // The view gets the list before pageIndex advances and before stopRequest.
                view.getDataSuccess(list);
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(RuZhuOrderActivityView view) {
        this.view = view;
        list = new JSONArray();
    }
}
