/*
 * Pages through steward orders for the view and lets the user claim one. loadOrders keeps
 * appending into orderList, which setView creates, and onPageLoaded moves the page forward after
 * each success; reset rewinds both. robOrder is independent of that state: it touches neither the
 * list nor the page index. The view must therefore reload if the claimed order should drop out of
 * the list.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.JoinGuanjiaOrderView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class JoinGuanjiaOrderPresenter implements BasePresenter<JoinGuanjiaOrderView> {

    private JoinGuanjiaOrderView view;
    private int pageIndex=1;

    JSONArray orderList;

    @Override
    public void attachView(JoinGuanjiaOrderView view) {
        setView(view);
    }

    /**
     * The index always exceeds 1 after the increment, so any empty page undoes the step. If page 1
     * comes back empty, the index goes to 2 and returns to 1.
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
        String url= "stewardorder/get?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                orderList.addAll(result.getJSONArray("list"));
                view.getDataSuccess(orderList);
                // An empty page tells the view there is no more data. The unchanged list was
                // already delivered on the line above.
                if(result.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(result.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String msg) {
                view.stopRequest();
                view.getDataError(msg);
            }
        });
    }

    public void setView(JoinGuanjiaOrderView view){
        this.view=view;
        orderList=new JSONArray();
    }

    public void robOrder(String orderid){
        // The order id is the only input, and the body is an empty string.
        HttpClient.post2("stewardorder/"+orderid, "", new BaseCallback() {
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
