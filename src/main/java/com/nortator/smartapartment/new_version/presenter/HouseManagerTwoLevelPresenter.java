/*
 * Pages through the second-level house list of a room, twenty entries per request, collecting
 * every page in dataList for the view. loadTwoLevelHouses builds the URL from the current
 * pageIndex and appends the "list" array on success. It shows the no-data state when that array is
 * empty, then lets onPageLoaded decide the next page. setView must be called before loading, as
 * dataList starts null.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.NewMyHouseManagerFragmentUpView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class HouseManagerTwoLevelPresenter implements BasePresenter {
    private NewMyHouseManagerFragmentUpView view;
    JSONArray dataList;
    private int pageIndex = 1;


    @Override
    public void attachView(Object object) {
        setView((NewMyHouseManagerFragmentUpView) object);
    }

    public HouseManagerTwoLevelPresenter() {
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

    public void loadTwoLevelHouses(String roomId) {
        // Example: page 3 and room "R5" give
        // newapartment/two/getlist/new?pageindex=3&pagesize=20&roomid=R5.
        String url = "newapartment/two/getlist/new?pageindex=" + pageIndex + "&pagesize=20&roomid=" + roomId;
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
                // The list and index stay as they were, so a retry asks for the same page again.
                view.stopRequest();
                view.getdataError(errorMessage);
            }
        });
    }

    public void setView(NewMyHouseManagerFragmentUpView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
