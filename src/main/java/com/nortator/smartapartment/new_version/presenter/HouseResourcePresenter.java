/*
 * Fetches one house's resource data and maps rent type codes to display labels. Every method
 * reports through the view, so setView or attachView must run first. Unlike the list presenters
 * here, it holds no paging or list state.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseResourceFragmentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

/** 实现并管理对接网络接口数据 */
public class HouseResourcePresenter implements BasePresenter<HouseResourceFragmentView> {

    private HouseResourceFragmentView view;

    public HouseResourcePresenter() {
    }

    @Override
    public void attachView(HouseResourceFragmentView view) {
        this.setView(view);
    }

    @Override
    public void detachView() {

    }

    public void setView(HouseResourceFragmentView view){
        this.view=view;
    }

    // 获取房屋资源数据

    public void loadResource(String houseId) {
        // houseId replaces the {id} placeholder literally. A null houseId makes String.replace
        // throw NullPointerException.
        HttpClient.get(
                "newapartment/two/get/{id}".replace("{id}", houseId),
                new BaseCallback() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        view.getHouseResourceDataSuccess(result);
                    }

                    @Override
                    public void onError(Call call, String msg) {
                        view.getHOuseResourceDataError(msg);
                    }
                });

    }

    /**
     * Code 0 selects the per-night label 晚. Every other value, negatives included, selects the
     * per-month label 月.
     */
    public void dispatchRentTimeType(int type){
        if(type==0){
            view.excuteRentTimeTypeCallBack("晚");
        }else{
            view.excuteRentTimeTypeCallBack("月");
        }
    }

    /**
     * Code 0 selects the whole-unit title and its description. Any other value selects the
     * single-room pair.
     */
    public void dispatchRentType(int type){
        if(type==0){
            view.excuteRentTypeCallBack("整套","方可独享整套房屋");
        }else{
            view.excuteRentTypeCallBack("单间","独享单间");
        }

    }
}
