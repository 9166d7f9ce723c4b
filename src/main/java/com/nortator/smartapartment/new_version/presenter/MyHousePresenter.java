/*
 * Fetches the steward's houses for a room twenty at a time and collects them in dataList, giving
 * the view the whole list after each successful page. pageIndex sets which page is requested and
 * advances through onPageLoaded only when a page comes back non-empty; an empty page also triggers
 * the view's no-data state. setView creates the list, so it must come before the first load, and
 * reset starts over at page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.NewMyHouseView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class MyHousePresenter implements BasePresenter {
    private NewMyHouseView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object object) {
        setView((NewMyHouseView) object);
    }

    public MyHousePresenter() {

    }

    private void onPageLoaded(JSONArray addarray) {
        pageIndex++;
        if (addarray.size() == 0) {
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void loadStewardHouses(String roomId) {
        String url = "apartment/steward/get/new?pageindex=" + pageIndex + "&pagesize=20&roomid=" + roomId;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                dataList.addAll(response.getJSONArray("list"));
                view.getdataSuccess(dataList);
                if (response.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                // This runs after the view has the list and before stopRequest, so the index has
                // already moved on when the view ends its loading state.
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

    public void setView(NewMyHouseView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
