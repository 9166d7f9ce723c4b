/*
 * Pages through a list with no filter, 20 rows per request, appending each page to orders and
 * handing the whole accumulated array to the view after every success. The view must be bound
 * through attachView or bindView before loadList runs, as the callback writes to both fields.
 * pageIndex advances only after a success; reset returns to page 1 with a new array.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HosueManagerChangeListView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class ChangeListPresenter implements BasePresenter {
    JSONArray orders;
    private HosueManagerChangeListView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        bindView((HosueManagerChangeListView) view);
    }

    /** 成功请求一页后将页码递增，空页时保持不变。 */
    private void advancePage(JSONArray list) {
        pageIndex++;
        // After the increment pageIndex is at least 2, so an empty page always undoes it: 5
        // becomes 6 and then 5 again.
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    /** 重置列表与页码。 */
    public void reset() {
        orders = new JSONArray();
        pageIndex = 1;
    }

    public void loadList() {
        String url = "apartmentmigrate/get_list?pageindex=" + pageIndex
                + "&pagesize=20";
        LogUtils.log(url);

        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                orders.addAll(object.getJSONArray("list"));
                view.getSuccess(orders);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                advancePage(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String message) {
                view.stopRequest();
                view.getError(message);
            }
        });
    }

    @Override
    public void detachView() {
    }

    public void bindView(HosueManagerChangeListView view) {
        this.view = view;
        orders = new JSONArray();
    }
}
