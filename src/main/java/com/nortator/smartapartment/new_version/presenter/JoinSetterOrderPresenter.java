/*
 * Lists setter orders 20 per page and lets the user claim one by id. Successful loads append to
 * orderList and then advance pageIndex, so repeated loadOrders calls walk forward through the
 * pages. reset goes back to page one with a fresh list. setView must run, through attachView,
 * before loadOrders, because it creates the list that the success callback appends to.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.JoinSetterOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class JoinSetterOrderPresenter implements BasePresenter<JoinSetterOrderView> {

    private JoinSetterOrderView view;
    private int pageIndex=1;

    JSONArray orderList;

    @Override
    public void attachView(JoinSetterOrderView view) {
        setView(view);
    }

    /**
     * A reply with rows on page 4 leaves pageIndex at 5, while an empty reply on page 4 leaves it
     * at 4.
     */
    private void onPageLoaded(JSONArray data) {
        pageIndex++;
        if (data.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        orderList = new JSONArray();
        pageIndex = 1;
    }

    @Override
    public void detachView() {

    }

    public void loadOrders(){
        String url= "setterorder/getlist?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                orderList.addAll(result.getJSONArray("list"));
                view.getDataSuccess(orderList);
                if(result.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(result.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String msg) {
                // A failure leaves pageIndex and the list untouched.
                view.stopRequest();
                view.getDataError(msg);
            }
        });
    }

    public void setView(JoinSetterOrderView view){
        this.view=view;
        orderList=new JSONArray();
    }

    public void robOrder(String orderid){
        // The outcome of a claim goes only to robOrderSuccess or robOrderError. The loaded list is
        // not refreshed here.
        HttpClient.post2("setterorder/"+orderid, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                view.robOrderSuccess();
            }

            @Override
            public void onError(Call call, String msg) {
                view.robOrderError(msg);
            }
        });
    }

}
