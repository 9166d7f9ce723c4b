/*
 * Pages through a question list from the server, twenty items per request, and hands the view the
 * running total after each page. attachView or setView supplies the view and a fresh list, reset
 * starts over at page one, and each loadQuestions call fetches the page held in pageIndex. A
 * successful page is appended to dataList before the page counter moves, so the counter names the
 * next page to ask for.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.AllQeustionView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class AllQuestionPresenter implements BasePresenter {
    private AllQeustionView view;

    private int pageIndex = 1;

    JSONArray dataList;

    public AllQuestionPresenter() {
    }

    @Override
    public void attachView(Object view) {
        setView((AllQeustionView) view);
    }

    @Override
    public void detachView() {

    }


    /**
     * Moves to the next page, but an empty page undoes the increment. If page 3 returns 20 items,
     * pageIndex becomes 4; if it returns none, pageIndex stays at 3 for the next try.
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

    public void setView(AllQeustionView view) {
        this.view = view;
        dataList=new JSONArray();
    }

    public void loadQuestions(){
        StringBuilder sb = new StringBuilder();
        sb.append("question/get_list?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        sb.append("&type=0");
        LogUtils.log(sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dataList.addAll(object.getJSONArray("list"));
                view.getDataSuccess(dataList);
                if(object.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                // stopRequest runs before the error callback, and pageIndex and dataList are left
                // unchanged, so calling loadQuestions again retries the same page.
                view.stopRequest();
                view.getDataError(result);
            }
        });
    }
}
