/*
 * Loads the owner's apartments in pages of fifteen, appending each page's "apartment" array to
 * dataList and passing the whole list to the view. On the first successful response only, it also
 * sends a house count message built from the "count" field. pageIndex advances through
 * onPageLoaded after a non-empty page. reset clears the list and page but not countShown, so the
 * count is not shown again after a reset.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.MyHouseListView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class OwnerApartmentPresenter implements BasePresenter {
    private MyHouseListView view;
    JSONArray dataList;
    private int pageIndex = 1;

    //房屋总数只提示一次
    private boolean countShown = false;

    @Override
    public void attachView(Object object) {
        setView((MyHouseListView) object);
    }

    private void onPageLoaded(JSONArray addarray) {
        pageIndex++;
        if (addarray.size() == 0) {
            if (pageIndex > 1) {
                pageIndex--;
            }
        }
    }

    public void reset() {
        dataList = new JSONArray();
        pageIndex = 1;
    }

    public void loadOwnerApartments(String userId) {
        String url = "apartmentowner/get_owner/" + userId + "?pageindex=" + pageIndex + "&pagesize=15";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // countShown is set before the message is sent and is never cleared in this class,
                // so later pages and reloads skip it. Example: count 5 gives "共5个房屋", and
                // getIntValue yields 0 if the field is absent.
                if (!countShown) {
                    countShown = true;
                    view.getCountSuccess("共" + response.getIntValue("count") + "个房屋");
                }
                dataList.addAll(response.getJSONArray("apartment"));
                view.getHouseSuccess(dataList);
                //收到数据后判断并处理
                if (response.getJSONArray("apartment").size() == 0) {
                    view.setListNoData();
                }
                onPageLoaded(response.getJSONArray("apartment"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String errorMessage) {
                view.stopRequest();
                view.getHouseError(errorMessage);
            }
        });
    }

    public void setView(MyHouseListView view) {
        this.view = view;
        dataList = new JSONArray();
    }

    @Override
    public void detachView() {
    }
}
