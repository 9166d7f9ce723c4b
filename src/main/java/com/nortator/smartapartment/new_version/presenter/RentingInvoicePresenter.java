/*
 * Fetches invoice rows for one order page by page, appends each page to a running list and hands
 * the whole list to the attached view. The list and pageIndex carry over between calls until
 * setView or reset replaces them, so a fresh query should call reset first. Every reply, success
 * or error, ends with stopRequest on the view.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RetingInvoiceView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentingInvoicePresenter implements BasePresenter {
    /**
     * Rows from every page loaded since the last reset or setView; the same instance is passed to
     * the view each time.
     */
    JSONArray list;

    private RetingInvoiceView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((RetingInvoiceView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Advances to the next page but steps back after an empty one, so the same index is asked
     * again: page 3 with no rows goes 3 to 4, then back to 3.
     */
    private void onListLoaded(JSONArray list) {
        pageIndex++;
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    public void reset() {
        list = new JSONArray();
        pageIndex = 1;
    }

    public void loadInvoiceOrders(int orderId){
        final String url = "userinvoice/order/get_list/"+orderId+"?pageindex="+pageIndex+"&pagesize=1000";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                // Marks every row in the whole list unchecked, not just the new page, so each load
                // clears earlier check marks.
                for(int i = 0;i < list.size();i++){
                    list.getJSONObject(i).put("ischeck",false);
                }
                view.getDataSuccess(list);
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            // list and pageIndex are left as they were, so a retry asks for the same page.
            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(RetingInvoiceView view) {
        this.view = view;
        list = new JSONArray();
    }
}
