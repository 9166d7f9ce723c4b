/*
 * Requests newapartment/two/getlist pages and hands the whole growing houses array to the view
 * after every successful reply, flagging the view when a page comes back empty. A view has to be
 * bound via attachView or bindView before loadList, since the callback writes to both fields.
 * reset is the call that returns to page 1; an error reply leaves the page number for the next
 * attempt.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseNoUpFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

/**
 * Loads the house list 15 items per page, appending each page to houses.
 */
public class NoUpHouseListPresenter implements BasePresenter {
    JSONArray houses;
    private HouseNoUpFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        bindView((HouseNoUpFragmentView) view);
    }

    /** 成功请求一页后将页码递增，空页时保持不变。 */
    private void advancePage(JSONArray list) {
        pageIndex++;
        // An empty page cancels the increment: at pageIndex 4 it goes to 5 then back to 4, so
        // later scrolling asks for page 4 again.
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    /** 重置列表与页码。 */
    public void reset() {
        houses = new JSONArray();
        pageIndex = 1;
    }

    public void loadList() {
        String url = "newapartment/two/getlist?pageindex=" + pageIndex
                + "&pagesize=15";
        LogUtils.log(url);

        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Logs the full response body at error level before processing.
                Log.e("abc", object.toJSONString());
                houses.addAll(object.getJSONArray("list"));
                view.getHouseListSuccess(houses);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                advancePage(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String message) {
                view.stopRequest();
                view.getHouseListError(message);
            }
        });
    }

    @Override
    public void detachView() {
    }

    /**
     * Clears houses but leaves pageIndex.
     */
    public void bindView(HouseNoUpFragmentView view) {
        this.view = view;
        houses = new JSONArray();
    }
}
