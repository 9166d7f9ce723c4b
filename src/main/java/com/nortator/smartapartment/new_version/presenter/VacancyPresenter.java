/*
 * Loads the apartment list filtered by status 1, 20 per page, gathering each page into items and
 * handing the full list to the view. setView creates items and must run before loadVacancies;
 * reset clears the rows and goes back to page 1. onPageLoaded moves to the next page after a
 * non-empty reply and stays on the same page after an empty one.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.VacancyFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class VacancyPresenter implements BasePresenter<VacancyFragmentView> {
    private VacancyFragmentView view;
    JSONArray items;

    private int pageIndex = 1;

    @Override
    public void attachView(VacancyFragmentView view) {
        setView(view);
    }


    @Override
    public void detachView() {

    }

    /**
     * e.g. pageIndex 1 and 20 rows gives 2; pageIndex 2 and no rows stays 2.
     */
    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if (jsonArray.size() == 0 && pageIndex > 1) pageIndex--;
    }
    public void reset() {
        items = new JSONArray();
        pageIndex = 1;
    }

    public void loadVacancies() {
        // status=1 is fixed in the query; only pageIndex varies between calls.
        String url = "steward/get/apartmentlist?status=1&pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The view gets every row since the last reset, then the no-data notice for an
                // empty page, then the stop-loading call.
                items.addAll(data.getJSONArray("list"));
                view.gethouseSuccess(items);
                if (data.getJSONArray("list").size() == 0) view.setListNoData();
                onPageLoaded(data.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                // The loading state is stopped before the error is shown; paging is not changed.
                view.stopRequest();
                view.gethouseError(error);
            }
        });
    }

    public void setView(VacancyFragmentView view) {
        this.view = view;
        items = new JSONArray();
    }

}
