/*
 * Loads the bill list page by page for a time filter, appending each page to items and passing the
 * whole list to the view. setView or reset must run before loadBills so items exists. Changing the
 * time filter without reset keeps the earlier rows and continues from the current page.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.BillView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class BillPresenter implements BasePresenter<BillView> {
    private BillView view;

    JSONArray items;

    private int pageIndex = 1;

    @Override
    public void attachView(BillView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    /**
     * After an empty page pageIndex ends where it was, so the next loadBills asks for that page
     * again.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }
    public void setView(BillView view) {
        this.view = view;
        items = new JSONArray();
    }

    public void loadBills(String time) {
        String url = "billdetails/getlist";
        // The page number is read now, when the request is built; the callback later moves
        // pageIndex on.
        int pageindex = pageIndex;
        int pagesize = 15;
        // time is appended as given, and pages here hold 15 rows.
        HttpClient.get(url+"?pageindex="+pageindex+"&pagesize="+pagesize+"&time="+time, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                items.addAll(data.getJSONArray("list"));
                view.getBillSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getLoseError(error);

            }
        });
    }


}
