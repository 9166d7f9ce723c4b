/*
 * Fetches the houses added under an id and passes the raw response to a
 * HouseManageHouseFragmentView, and maps a review status code to the button and image the view
 * shows. It keeps no paging or list; the view stored by setView or attachView is its only state.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.mvp_view.HouseManageHouseFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class HouseManageHouseFragmentPresenter implements BasePresenter {
    private HouseManageHouseFragmentView view;

    @Override
    public void attachView(Object view) {
        setView((HouseManageHouseFragmentView) view);
    }

    @Override
    public void detachView() {

    }

    public void setView(HouseManageHouseFragmentView view) {
        this.view = view;
    }

    public void loadAddedHouses(String id) {
        HttpClient.get("newapartment/getadded/" + id, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                view.getDataSuccess(jsonObject);
            }

            @Override
            public void onError(Call call, String error) {
                view.getDataError(error);
            }
        });
    }

    /**
     * 0 hides the button and shows the unreviewed image, 1 shows the up text with the pass icon,
     * and 2 shows the update text with the no-pass icon; any other value changes nothing.
     */
    public void updateButtonStatus(int status) {
        if (status == 0) {
            view.setButtonGone();
            view.setImageStatus(R.drawable.no_unreviewed);
        }
        if (status == 1) {
            view.setButtonTextUp();
            view.setImageStatus(R.drawable.icon_pass);
        }
        if (status == 2) {
            view.setButtonTextUpdate();
            view.setImageStatus(R.drawable.icon_no_pass);
        }
    }
}
