/*
 * Loads the added houses for a room in pages of twenty and keeps the rows already fetched in
 * dataList, giving the whole list to the view after each success. The requested page is pageIndex,
 * which moves on only after a page that held entries; an empty page also tells the view there is
 * no data. On error neither the list nor the index changes, so calling load again retries the same
 * page.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.NewMyHouseManagerFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class HouseManagerPresenter implements BasePresenter {
    private NewMyHouseManagerFragmentView view;
    JSONArray dataList;
    private int pageIndex = 1;


    @Override
    public void attachView(Object object) {
        setView((NewMyHouseManagerFragmentView) object);
    }

    public HouseManagerPresenter() {
    }

    private void onPageLoaded(JSONArray addarray) {
        pageIndex++;
        if (addarray.size() == 0) {
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    /**
     * Call this before loading a new query. setView also replaces the list but leaves pageIndex
     * where it was.
     */
    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void loadAddedHouses(String roomId) {
        String url = "newapartment/getadded/new?pageindex=" + pageIndex + "&pagesize=20&roomid=" + roomId;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dataList.addAll(response.getJSONArray("list"));
                view.getdataSuccess(dataList);
                if (response.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(response.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String errorMessage) {
                view.stopRequest();
                view.getdataError(errorMessage);
            }
        });
    }

    public void setView(NewMyHouseManagerFragmentView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
