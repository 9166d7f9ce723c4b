/*
 * Loads purchase orders 20 per page and hands the growing list to the view on each reply.
 * pageIndex starts at 1 and advances only after a page with rows; the list grows until reset or
 * setView swaps in an empty one. Errors leave both untouched.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.ShoppingOrderFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class ShoppingOrderPresenter implements BasePresenter {
    /**
     * Rows from all pages loaded since the last reset or setView.
     */
    JSONArray list;

    private ShoppingOrderFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((ShoppingOrderFragmentView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * After an empty page 3 the index goes 3 to 4 and back to 3, so the next call asks for page 3
     * again.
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

    public void loadShoppingOrders(){
        final String url = "lock/buy/get_list?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                // Gets the whole list, not only the new page.
                view.getDataSuccess(list);
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }
    /**
     * Clears the rows but keeps pageIndex.
     */
    public void setView(ShoppingOrderFragmentView view) {
        this.view = view;
        list = new JSONArray();
    }
}
