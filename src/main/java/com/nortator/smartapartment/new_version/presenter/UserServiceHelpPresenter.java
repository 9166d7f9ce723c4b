/*
 * Loads the help question list with type 1, 20 per page, and gathers each page into items for the
 * view. setView creates items and must run before loadQuestions; reset clears rows and returns to
 * page 1. A successful reply moves to the next page only if it held rows, so the same empty page
 * is asked for again on the next call.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.UserServiceHelpView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class UserServiceHelpPresenter implements BasePresenter<UserServiceHelpView> {

    private UserServiceHelpView view;

    JSONArray items;

    private int pageIndex = 1;
    @Override
    public void attachView(UserServiceHelpView view) {
        setView(view);
    }

    @Override
    public void detachView() {

    }



    /**
     * e.g. pageIndex 2 and an empty reply: 2 becomes 3, then 2 again.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    public void loadQuestions() {
        // The type filter is always 1 here; only the page number changes between calls.
        String url = "question/get_list?pageindex="+pageIndex+"&pagesize=20&type=1";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Rows are appended before the view is called, so it always receives every row
                // since the last reset.
                items.addAll(data.getJSONArray("list"));
                view.getDataSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                // On failure rows and pageIndex stay as they were.
                view.stopRequest();
                view.getDataError(error);
            }
        });
    }

    public void setView(UserServiceHelpView view) {
        this.view = view;
        items = new JSONArray();
    }
}
