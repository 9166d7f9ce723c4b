/*
 * Fetches the tenant's houses for a room in pages of twenty, appending each page to dataList and
 * giving the view the full list. The next page to request is pageIndex, which onPageLoaded moves
 * forward only after a page with entries, so after an empty reply a later load asks for the same
 * page. The view must be attached first because attaching also creates dataList; reset clears the
 * list and restarts at page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.NewMyRentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class MyRentPresenter implements BasePresenter {
    private NewMyRentView view;
    JSONArray dataList;
    private int pageIndex = 1;

    @Override
    public void attachView(Object object) {
        setView((NewMyRentView) object);
    }

    public MyRentPresenter() {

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

    public void loadTenantHouses(String roomId) {
        String url = "apartment/tenant/get/new?pageindex=" + pageIndex + "&pagesize=20&roomid=" + roomId;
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
                // The loading state is stopped before the error is reported, and dataList and
                // pageIndex are left as they were.
                view.stopRequest();
                view.getdataError(errorMessage);
            }
        });
    }

    public void setView(NewMyRentView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {

    }
}
