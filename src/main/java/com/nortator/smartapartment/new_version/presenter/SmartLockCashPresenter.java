/*
 * Loads smart-lock deposit records in pages of up to 1000 and passes the accumulated list to the
 * view. The list and pageIndex persist across calls, and reset returns to page 1 with no rows.
 * Each reply ends with stopRequest, and no log line is written for the request.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.SmartLockCashView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class SmartLockCashPresenter implements BasePresenter {
    /**
     * Rows from every loaded page; replaced by reset and setView.
     */
    JSONArray list;
    private SmartLockCashView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((SmartLockCashView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * A page with rows moves the index on; an empty page ends with the index unchanged.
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
    /**
     * Keeps pageIndex, so a reattached view resumes from the next page with an empty list.
     */
    public void setView(SmartLockCashView view) {
        this.view = view;
        list = new JSONArray();
    }

    public void loadLockDeposits(){
        final String url = "deposit/get_lockdeposit?pageindex="+pageIndex+"&pagesize=1000";
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                view.getSmartLockSuccess(list);
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                // Uses the new page, not the accumulated list, to decide paging.
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getSmartLockError(error);
            }
        });
    }
}
