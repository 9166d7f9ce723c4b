/*
 * Loads one of two lists for a house, chosen by currentTap, 20 rows per page with a time filter,
 * and gathers every page into items for the view. Both lists share one pageIndex and one items, so
 * reset has to run when switching tabs. Without it, numbering carries on and rows land after the
 * other tab's rows. setView creates items and must run before the first load.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.UserInLockDataFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class UserInLockDataPresenter implements BasePresenter<UserInLockDataFragmentView> {
    private UserInLockDataFragmentView view;
    JSONArray items;

    private int pageIndex = 1;

    @Override
    public void attachView(UserInLockDataFragmentView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    /**
     * An empty page leaves pageIndex unchanged, so the next load asks for that page again.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    /**
     * currentTap 1 selects the owner-house list; any other value selects the lock usage records,
     * both keyed by houseId.
     */
    public void loadLockData(String houseId, String time, int currentTap) {

        String url;
        if (currentTap == 1){
            url = "newapartment/getownerhouse/"+houseId;
        } else {
            url = "lock/get/usagerecord/{id}".replace("{id}", houseId);
        }
        // Paging and time are added the same way for both endpoints, so one paging state serves
        // whichever tab is loading.
        url += "?pageindex="+pageIndex+"&pagesize=20&time="+time;
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view gets the full gathered list, then the no-data notice for an empty page,
                // then the stop-loading call.
                items.addAll(data.getJSONArray("list"));
                view.getDataSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void  setView(UserInLockDataFragmentView view) {
        this.view = view;
        items = new JSONArray();
    }

}
