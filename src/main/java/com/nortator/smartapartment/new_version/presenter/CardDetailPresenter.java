/*
 * Loads the paged detail records of one lock card, 20 per page, keyed by an id and a card number,
 * and gives the growing list to a CardDetailView. setView must run first so that dataList exists.
 * Each successful load appends a page, notifies the view, then advances pageIndex. reset returns
 * to page 1 with an empty list.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.CardDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class CardDetailPresenter implements BasePresenter {
    private CardDetailView view;
    JSONArray dataList;

    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((CardDetailView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * An empty page leaves pageIndex unchanged, so a later load retries that page instead of
     * moving past the end: 4 becomes 5 after a non-empty reply but stays 4 after an empty one.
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

    /**
     * 获取卡的详细信息
     */
    public void loadCardDetail(String id, String cardNumber) {//获取卡的详细信息
        String url = "lockcard/get/" + id + "?cardnumber=" + cardNumber + "&pageindex=" + pageIndex + "&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(final JSONObject jsonObject) {
                Log.e("abc", jsonObject.toJSONString());
                dataList.addAll(jsonObject.getJSONArray("list"));
                view.getDataSuccess(dataList);

                // An empty page on any load, not only the first, sets the no-data state.
                if (jsonObject.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }

                advancePage(jsonObject.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(CardDetailView view) {
        this.view = view;
        dataList = new JSONArray();
    }
}
