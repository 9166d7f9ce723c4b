/*
 * Pages through lease orders of one status, 20 per request, appending each page to one array that
 * is passed whole to the view after every success. attachView or bindView must run first, since
 * the callback uses both view and orders; reset restarts from page 1 with an empty list. The page
 * number moves only on success, so after an error the same page is requested again.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseManagerCancalOrderFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class CancelOrderListPresenter implements BasePresenter {
    JSONArray orders;
    private HouseManagerCancalOrderFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        bindView((HouseManagerCancalOrderFragmentView) view);
    }

    /** 成功请求一页后将页码递增，空页时保持不变。 */
    private void advancePage(JSONArray list) {
        pageIndex++;
        // Example: at pageIndex 3 an empty page gives 4, then back to 3; a page with rows leaves
        // it at 4.
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    /** 重置列表与页码。 */
    public void reset() {
        orders = new JSONArray();
        pageIndex = 1;
    }

    public void loadOrders(int status) {
        String url = "leaseorder/getlist?pageindex=" + pageIndex
                + "&pagesize=20&status=" + status;
        LogUtils.log(url);

        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                orders.addAll(object.getJSONArray("list"));
                view.getorderSuccess(orders);
                // An empty page still reaches the view with all earlier rows first.
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                advancePage(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String message) {
                view.stopRequest();
                view.getorderError(message);
            }
        });
    }

    @Override
    public void detachView() {
    }

    public void bindView(HouseManagerCancalOrderFragmentView view) {
        this.view = view;
        orders = new JSONArray();
    }
}
