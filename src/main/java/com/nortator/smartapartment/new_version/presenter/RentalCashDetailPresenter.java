/*
 * Loads deposit records from the server and hands the view the accumulated list. One request asks
 * for up to a thousand records at once, yet the same page counter and append logic as the paged
 * lists still apply. setView or reset must run before loading, because dataList is created only
 * there.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentalCashDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class RentalCashDetailPresenter implements BasePresenter {
    private RentalCashDetailView view;

    private int pageIndex = 1;

    JSONArray  dataList;


    public RentalCashDetailPresenter(){

    }

    @Override
    public void attachView(Object view) {
        setView((RentalCashDetailView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * Advances only after a non-empty page; an empty result leaves pageIndex where it was.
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

    public void setView(RentalCashDetailView view) {
        this.view = view;
        dataList=new JSONArray();
    }

    public void loadCashDetails(){
        StringBuilder sb = new StringBuilder();
        sb.append("deposit/get_orderdeposit?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=1000");//加载全部的
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // The results are appended rather than replaced, so a second call without reset
                // adds page two after the first thousand records.
                dataList.addAll(object.getJSONArray("list"));
                view.getRentalCashSuccess(dataList);
                if(object.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                view.stopRequest();
                view.getRentalCashError(result);
            }
        });
    }
}
