/*
 * Loads the order list with status=1 in pages of twenty, collects every loaded order in dataList
 * and gives the view the whole collection after each page. setView or attachView must run before
 * loading, because only it or reset creates the list; reset also rewinds to page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentalNoGiveMoneyView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentalNoGiveMoneyPresenter implements BasePresenter {
    private RentalNoGiveMoneyView view;

    private int pageIndex = 1;

    JSONArray  dataList;


    public RentalNoGiveMoneyPresenter(){

    }

    @Override
    public void attachView(Object view) {
        setView((RentalNoGiveMoneyView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * pageIndex advances only when the page had items: page 1 with 20 items gives 2, and an empty
     * page 2 leaves it at 2.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if(jsonArray.size()==0&&pageIndex>1){
            pageIndex--;
        }
    }

    public void reset(){
        dataList=new JSONArray();
        pageIndex=1;
    }

    public void setView(RentalNoGiveMoneyView view) {
        this.view = view;
        dataList=new JSONArray();
    }

    public void loadNoGiveMoneyOrders(){
        StringBuilder sb = new StringBuilder();
        sb.append("newapartmentrentorder/get?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        sb.append("&status=1");
        LogUtils.log(sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // The new items are appended before the view callback, so the view sees earlier
                // pages followed by this one.
                dataList.addAll(object.getJSONArray("list"));
                view.getRentalNoGiveMoneyOrderFragmentSuccess(dataList);
                if(object.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                // On failure the list and page are kept, so the next call retries the same page.
                view.stopRequest();
                view.getRentalNoGiveMoneyOrderFragmentError(result);
            }
        });
    }
}
