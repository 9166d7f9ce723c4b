/*
 * Loads malfunction service records for one house in pages of 20 and passes every row loaded so
 * far to the view. The list and paging index are shared across calls and are cleared only by reset
 * or setView. Each reply finishes with stopRequest, placed first on error and last on success.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.SafeguardFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class SafeguardPresenter implements BasePresenter {
    JSONArray list;

    private SafeguardFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((SafeguardFragmentView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * An empty reply leaves the index where it was, so the same page is requested next time.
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

    public void loadMalfunctionServices(String houseId){
        // Fills the {id} placeholder with houseId before the paging parameters are added; no log
        // line is written for this request.
        final String url = "lock/get/malfunctionservice/{id}".replace("{id}",houseId)+"?pageindex="+pageIndex+"&pagesize=20";
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                view.getdataSuccess(list);
                // Looks only at the newest page, not the accumulated list.
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getdataError(error);
            }
        });
    }

    /**
     * Starts a new empty list but keeps pageIndex.
     */
    public void setView(SafeguardFragmentView view) {
        this.view = view;
        list = new JSONArray();
    }
}
