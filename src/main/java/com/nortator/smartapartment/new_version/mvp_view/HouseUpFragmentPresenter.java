/*
 * Loads the newapartment/getadded list 20 items per request and appends each page to one
 * JSONArray, which it hands whole to the view. attachView or setView must run before loadData,
 * since they set the view and create the list. reset empties the list and goes back to page 1. A
 * failed request leaves pageIndex unchanged, so the next loadData asks for the same page again.
 */
package com.nortator.smartapartment.new_version.mvp_view;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.presenter.BasePresenter;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class HouseUpFragmentPresenter implements BasePresenter {

    JSONArray dataList;
    private HouseUpFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((HouseUpFragmentView)view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Moves to the next page only when this page had items. For example, at page 3 a full page
     * moves to 4, while an empty page goes to 4 and back to 3.
     */
    private void onPageLoaded(JSONArray results) {
        //加载页码加1
        ++pageIndex;

        if (results.size() == 0 && pageIndex > 1) {
            //再回退一页
            --pageIndex;
        }
    }


    public void reset(){
        dataList=new JSONArray();
        pageIndex=1;
    }
    public void loadData() {
        String url="newapartment/getadded?pageindex=" + pageIndex + "&pagesize=" + 20 ;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The page is appended, so gethouseSuccess always gets every item loaded since the
                // last reset, not just this page.
                dataList.addAll(jsonObject.getJSONArray("list"));
                view.gethouseSuccess(dataList);
                if (jsonObject.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String errorInfo) {
                view.stopRequest();
                view.gethouseError(errorInfo);
            }
        });
    }
    public void setView(HouseUpFragmentView view) {
        this.view = view;
        dataList=new JSONArray();
    }


}
