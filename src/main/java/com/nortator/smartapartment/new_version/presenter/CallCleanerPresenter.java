/*
 * Presenter for the call-cleaner screen: it pages through the cleaners available for a lease
 * order, sends the apply and call requests, and reports each outcome to the attached
 * CallCleanerView. attachView or setView must run before any load, because setView stores the view
 * and creates the accumulating list. Each list load requests the current page, appends its items
 * to dataList, hands the whole list to the view, then moves pageIndex on. reset starts over at
 * page 1 with an empty list.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.CallCleanerView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

//叫清洁
public class CallCleanerPresenter implements BasePresenter {
    private CallCleanerView view;
    /**
     * Holds all cleaners loaded so far across pages, and stays null until setView or reset runs.
     */
    JSONArray dataList;

    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((CallCleanerView) view);
    }

    @Override
    public void detachView() {

    }

    public void setView(CallCleanerView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    /**
     * Moves to the next page only when the last page had items: page 2 with a full reply becomes
     * 3, while an empty reply leaves it at 2, so the next load asks for that page again.
     */
    private void advancePage(JSONArray array) {
        pageIndex++;
        if (array.size() == 0 && pageIndex > 1)
            pageIndex--;
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void applyCleaning(String id) {//申请入程
        HttpClient.get("cleaner/apply_cleaning/" + id, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.getcleanDataSuccess(jsonObject);
            }

            @Override
            public void onError(Call call, String error) {
                view.getCleanDataError(error);
            }
        });
    }

    public void loadCleanerList(String lease_order_id) {//获取清洁工列表
        HttpClient.get("cleaningrecords/cleanerlist/" + lease_order_id + "?pageindex=" + pageIndex +
                "&pagesize=10", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Each cleaner starts unchecked, which gives the view a selection flag before the
                // rows are shown.
                for (int i = 0; i < jsonObject.getJSONArray("list").size(); i++) {
                    jsonObject.getJSONArray("list").getJSONObject(i).put("ischeck", false);
                }

                dataList.addAll(jsonObject.getJSONArray("list"));
                // pageIndex is still the page just loaded here, because advancePage runs after
                // this call.
                view.getListSuccess(dataList, pageIndex);
                if (jsonObject.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }

                advancePage(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getListError(error);
            }
        });
    }

    public void callCleaner(String params) {//叫清洁
        HttpClient.post2("cleaningrecords", params, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.callCleanerSuccess();
            }

            @Override
            public void onError(Call call, String error) {
                view.callCleanerError(error);
            }
        });
    }
}
