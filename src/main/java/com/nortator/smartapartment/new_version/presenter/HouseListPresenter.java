/*
 * Loads a company's apartments page by page and hands the view one growing list. attachView, which
 * calls setView, must come first: it stores the view and creates the array that each successful
 * loadHouses appends to before passing the whole array on. The page number moves forward only
 * after a success, so a failed request is retried on the same page. reset clears the list and
 * returns to page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.AgrecyHouseListView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

/** 实现并管理对接网络接口数据 */
public class HouseListPresenter implements BasePresenter<AgrecyHouseListView> {

    private AgrecyHouseListView view;
    private int pageIndex = 1;

    /**
     * Makes the total count reach the view only once per presenter instance. reset leaves it set,
     * so a reloaded list does not show the count again.
     */
    private boolean countShown = false;

    JSONArray houseList;

    public HouseListPresenter() {}

    @Override
    public void attachView(AgrecyHouseListView agrecyHouseListView) {
        setView(agrecyHouseListView);
    }

    @Override
    public void detachView() {}

    /**
     * After an empty page the index stays put. If page 2 comes back empty, the index moves to 3
     * and then back to 2, so the next call asks for page 2 again.
     */
    private void onPageLoaded(JSONArray data) {
        pageIndex++;
        if (data.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        houseList = new JSONArray();
        pageIndex = 1;
    }

    /** 房屋列表 */
    public void loadHouses(String companyId) {
        // companyId goes into the path as given, and pages are requested 15 houses at a time.
        String url =
                "apartment/company/"
                        + companyId
                        + "?pageindex="
                        + pageIndex
                        + "&pagesize=15";


        LogUtils.log(url);
        HttpClient.get(
                url,
                new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if (!countShown) {
                            countShown = true;
                            view.getCountSuccess(
                                    "共"
                                            + result.getIntValue("count")
                                            + "个房屋");
                        }
                        // The whole accumulated list is sent to the view, not just the rows of
                        // this page.
                        houseList.addAll(result.getJSONArray("apartment"));
                        view.getHouseSuccess(houseList);
                        if (result.getJSONArray("apartment").size() == 0) {
                            view.setListNoData();
                        }
                        onPageLoaded(result.getJSONArray("apartment"));
                        view.stopRequest();

                    }

                    @Override
                    public void onError(Call call, String msg) {
                        view.stopRequest();
                        view.getHouseError(msg);
                    }
                });
    }

    public void setView(AgrecyHouseListView view) {
        this.view = view;
        houseList = new JSONArray();
    }
}
