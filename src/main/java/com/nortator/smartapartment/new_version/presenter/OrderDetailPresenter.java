/*
 * Drives an order detail view: it fetches one lease order by id, maps numeric status, rent type
 * and rental mode codes onto view calls, and sends two kinds of review decisions by PUT. Each
 * method calls into the view, so attachView or bindView must run before any of them. Results come
 * back only through view callbacks; nothing is stored here besides the view.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.my_view.HouseManagerOrderDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class OrderDetailPresenter implements BasePresenter {
    private HouseManagerOrderDetailView view;

    @Override
    public void attachView(Object view) {
        bindView((HouseManagerOrderDetailView) view);
    }

    @Override
    public void detachView() {
    }

    public void bindView(HouseManagerOrderDetailView view) {
        this.view = view;
    }

    public void loadOrder(String id) {
        // id replaces the {id} placeholder; a null id makes String.replace throw before any
        // request.
        String url = "leaseorder/get/{id}".replace("{id}", id);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.getDataSuccess(object);
            }

            @Override
            public void onError(Call call, String message) {
                view.getDataError(message);
            }
        });
    }

    public void dispatchStatus(int status) {
        // Codes 0 to 9 each reach exactly one view method; any other value calls nothing.
        switch (status) {
            case 0:
                view.daiShenHeOrderStatus();
                break;
            case 1:
                view.weiZhiFuOrderStatus();
                break;
            case 2:
                view.yiFuWanOrderStatus();
                break;
            case 3:
                view.weiFuwanOrderStatus();
                break;
            case 4:
                view.yiTuiKuanOrderStatus();
                break;
            case 5:
                view.weiRuzhuOrderStatus();
                break;
            case 6:
                view.yiRuZhuOrderStatus();
                break;
            case 7:
                view.tuiFanZhongStatus();
                break;
            case 8:
                view.yiTuiFanOrderStatus();
                break;
            case 9:
                view.cancalOrderStattus();
                break;
        }
    }

    public void showRentType(int type) {
        // Only 0 selects riZuType; every other value, including negatives, selects yueZuType.
        if (type == 0) {
            view.riZuType();
        } else {
            view.yueZuType();
        }
    }

    public void showChuZuMode(int mode) {
        // Same rule as showRentType: 0 gives zhenTaoChuZu, anything else danJianChuZu.
        if (mode == 0) {
            view.zhenTaoChuZu();
        } else {
            view.danJianChuZu();
        }
    }

    public void submitCheck(String id, int status, String reason) {
        String url = "apartmentrentorder/check/" + id;
        // Request body carries checkstatus and reason; the callback's own object parameter is the
        // server reply and is not read.
        JSONObject object = new JSONObject();
        object.put("checkstatus", status);
        object.put("reason", reason);
        HttpClient.put2(url, object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // A successful reply always ends in noPassOrder, whatever status was sent.
                view.noPassOrder();
            }

            @Override
            public void onError(Call call, String message) {
                view.noPassOrderError(message);
            }
        });
    }

    public void submitRelet(String id, int status, String reason) {
        // Same URL as submitCheck; only the status key differs, retetcheckstatus instead of
        // checkstatus.
        String url = "apartmentrentorder/check/" + id;
        JSONObject object = new JSONObject();
        object.put("retetcheckstatus", status);
        object.put("reason", reason);
        HttpClient.put2(url, object.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.doReletSuccess();
            }

            @Override
            public void onError(Call call, String message) {
                view.doReletError(message);
            }
        });
    }
}
