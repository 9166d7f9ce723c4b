/*
 * Loads usage records for one item, chosen by id, within a time filter, 20 rows per page, and
 * gathers every page into items for the view. setView creates items and must run before loading.
 * reset clears rows and paging, which a caller needs when id or time changes, since otherwise new
 * rows are appended to the old ones.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.UseDataFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class UseDataPresenter implements BasePresenter<UseDataFragmentView> {
    private UseDataFragmentView view;
    JSONArray items;

    private int pageIndex = 1;

    @Override
    public void attachView(UseDataFragmentView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }

    /**
     * Example: after the last non-empty page 3, pageIndex is 4; an empty page 4 leaves it at 4 for
     * the next load.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }
    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    public void loadUsageRecords(String id,String time) {
        // id fills the {id} path segment and time goes into the query string as given.
        String url = "lock/get/usagerecord/{id}".replace("{id}", id)
                + "?pageindex="+pageIndex+"&pagesize=20&time="+time;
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
                // Errors leave paging and rows as they were.
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void  setView(UseDataFragmentView view) {
        this.view = view;
        items = new JSONArray();
    }
}
