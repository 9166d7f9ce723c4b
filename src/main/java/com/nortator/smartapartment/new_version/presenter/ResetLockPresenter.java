/*
 * Lists factory-reset records for one house, 20 per page, appending each page to a list kept
 * across calls and giving the view the full list. pageIndex and the list are not tied to houseId,
 * so reset is needed before another house is loaded, or old rows stay and paging continues from
 * the old index. Both replies end the view's request state.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.ResetLockView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class ResetLockPresenter implements BasePresenter {
    /**
     * Replaced only by reset or setView; otherwise it grows with every successful load.
     */
    JSONArray list;

    private ResetLockView view;
    private int pageIndex = 1;

    @Override
    public void attachView(Object view) {
        setView((ResetLockView) view);
    }

    @Override
    public void detachView() {

    }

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

    public void loadFactoryResetList(String houseId){
        final String url = "lockinfo/factoryreset/get/"+houseId+"?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                list.addAll(object.getJSONArray("list"));
                view.getSuccess(list);
                // Checks only the page just received, so an empty later page reports no data while
                // earlier rows are still in the list.
                if(object.getJSONArray("list").size() == 0){
                    view.setListNoData();
                }
                onListLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String error) {
                // Called before the error callback, the reverse of the success path.
                view.stopRequest();
                view.getError(error);
            }
        });
    }

    public void setView(ResetLockView view) {
        this.view = view;
        list = new JSONArray();
    }
}
