/*
 * Pages through account detail records for the view, 20 per request. setView, called by
 * attachView, creates loseList. Each successful loadLoseDetails appends its page to that list,
 * hands the whole list to getLoseSuccess and then advances pageIndex. reset returns to page one
 * with an empty list.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.LoseChangeDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class LoseChangeDetailPresenter implements BasePresenter<LoseChangeDetailView> {

    private LoseChangeDetailView view;
    private int pageIndex=1;

    JSONArray loseList;

    @Override
    public void attachView(LoseChangeDetailView view) {
        setView(view);
    }

    /**
     * Only a non-empty page advances the index. Page 1 with rows gives 2, and an empty page 2
     * stays at 2.
     */
    private void onPageLoaded(JSONArray data) {
        pageIndex++;
        if (data.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        loseList = new JSONArray();
        pageIndex = 1;
    }

    @Override
    public void detachView() {

    }

    public void loadLoseDetails(){
        String url= "accountdetail/get?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                loseList.addAll(result.getJSONArray("list"));
                view.getLoseSuccess(loseList);
                // setListNoData comes after getLoseSuccess, so the view already has the full list
                // when it is told there is no more.
                if(result.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(result.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String msg) {
                // A failure leaves the page index as it was, so the next call repeats the same
                // page.
                view.stopRequest();
                view.getLoseError(msg);
            }
        });
    }

    public void setView(LoseChangeDetailView view){
        this.view=view;
        loseList=new JSONArray();
    }

}
