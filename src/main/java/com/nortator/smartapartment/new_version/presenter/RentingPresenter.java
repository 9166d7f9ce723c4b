/*
 * Loads apartments with status 2, 20 per page, and passes the accumulated list to the view after
 * each reply. list and pageIndex persist between calls, and reset starts again at page 1 with no
 * rows. stopRequest is called on both success and error.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentingFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentingPresenter implements BasePresenter {
    JSONArray list;

    private RentingFragmentView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((RentingFragmentView) view);
    }

    @Override
    public void detachView() {

    }

    /**
     * The URL of this request was built before the call, so the new index only affects the next
     * load; an empty page leaves it unchanged overall.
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

    public void loadRentingList(){
        final String url = "steward/get/apartmentlist?status=2&pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                view.gethouseSuccess(list);
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.gethouseError(error);
            }
        });
    }
    /**
     * Clears the list but keeps pageIndex, so a reattached view continues from the following page
     * with none of the earlier rows.
     */
    public void setView(RentingFragmentView view) {
        this.view = view;
        list = new JSONArray();
    }
}
