/*
 * Fetches one rental order and drives its detail screen. The show and check methods map status
 * codes, pay and rent types and rent start times onto view callbacks, while the remaining methods
 * post order actions to the server. Nothing is stored between calls except the view, so setView or
 * attachView must run before any other method. Each network action reports back through its own
 * pair of success and error view methods.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.mvp_view.RentOrderDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;

import okhttp3.Call;

public class RentOrderDetailPresenter implements BasePresenter {
    private RentOrderDetailView view;


    public RentOrderDetailPresenter() {

    }

    @Override
    public void attachView(Object view) {
        setView((RentOrderDetailView) view);
    }

    @Override
    public void detachView() {

    }

    public void setView(RentOrderDetailView view) {
        this.view = view;
    }

    public void getOrderDetail(String orderId) {
        HttpClient.get("apartmentrentorder/get/" + orderId, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                // Logs the whole response body at error level under the tag "abc" before handing
                // the object to the view unchanged.
                Log.e("abc", "lisr=" + object.toJSONString());
                view.getRentalOrderDetailSucess(object);
            }

            @Override
            public void onError(Call call, String result) {
                view.getRentOrderDetailError(result);
            }
        });
    }

    /**
     * Each code from 0 to 10 sends its label text to executeOrderStatusSuccess and then calls one
     * state method; any other code calls nothing. For codes 1 and 2, payType 0 picks the first
     * method and every other payType the second, so orderStatus 1 with payType 2 shows the unpaid
     * label and calls monthNoPayMoney.
     */
    public void showOrderStatus(int orderStatus, int payType) {
        switch (orderStatus) {
            case 0: //待审核
                view.executeOrderStatusSuccess("待审核");
                view.toauditOrder();
                break;
            case 1://未付款
                view.executeOrderStatusSuccess("未付款");
                if (payType == 0) {
                    view.noPayMoney();
                } else {
                    view.monthNoPayMoney();
                }
                break;
            case 2://已付款
                view.executeOrderStatusSuccess("已付款");
                if (payType == 0) {
                    view.finishPayMoney();
                } else {
                    view.finishMonthPayMoney();
                }
                break;
            case 3://未付完
                view.executeOrderStatusSuccess("未付完");
                view.noPayAllMoney();
                break;
            case 4://退款中
                view.executeOrderStatusSuccess("退款中");
                view.refunding();
                break;
            case 5://已退款
                view.executeOrderStatusSuccess("已退款");
                view.finishrefund();
                break;
            case 6://已入住
                view.executeOrderStatusSuccess("已入住");
                view.inHouse();
                break;
            case 7://退房中
                view.executeOrderStatusSuccess("退房中");
                view.outingRoom();
                break;
            case 8://已退房
                view.executeOrderStatusSuccess("已退房");
                view.finishOutRoom();
                break;
            case 9://已取消
                view.executeOrderStatusSuccess("已取消");
                view.canalOrder();
                break;
            case 10://已完成
                view.executeOrderStatusSuccess("已完成");
                view.finishComment();
                break;
        }
    }

    /**
     * rentType 0 selects the first label; every other value, including negatives, selects the
     * second.
     */
    public void showReserveType(int rentType) {
        if (rentType == 0) {
            view.executeReserveTypeSuccess("预定类型：整套出租");
        } else {
            view.executeReserveTypeSuccess("预定类型：单间出租");
        }
    }

    /**
     * type 0 pairs the day icon with hiding the bill list; any other value pairs the month icon
     * with showing it.
     */
    public void showRentType(int type) {
        if (type == 0) {//表示日租单子
            view.exeCuteRentTypeSuccess(R.mipmap.rental_day_record);
            view.isHideListView();//日账单
        } else {
            view.exeCuteRentTypeSuccess(R.mipmap.rental_month_record);
            view.isShowListview();//月账单
        }
    }

    /**
     * Compares the two strings character by character, so the result follows time order only when
     * both use the same fixed-width format. Equal strings go to canRefund, because only a strictly
     * greater today value blocks the refund. A null argument throws.
     */
    public void checkRefundable(String startRentTime, String todayDateTime) {
        if (todayDateTime.compareTo(startRentTime) > 0) { //表示租房时间早过当前时间不能进行退款
            view.canNoRefund();
        } else {
            view.canRefund();
        }
    }

    /**
     * Uses the same string comparison as checkRefundable but reports to the unpaid-order
     * callbacks.
     */
    public void checkNoPayRefundable(String startRentTime, String todayDateTime, JSONArray chargedetailList) { //未付款的情况
        if (todayDateTime.compareTo(startRentTime) > 0) { //表示租房时间早过当前时间不能进行退款
            view.noPaycanNoRefund();
        } else {
            view.noPaycanRefund();
        }
    }

    /**
     * Posts an empty body to the same refund path that refund uses; only the view callbacks that
     * receive the outcome differ.
     */
    public void cancelOrder(String orderId) {
        HttpClient.post2("apartmentrentorder/refund/" + orderId, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.cancalOrderSucess();
            }

            @Override
            public void onError(Call call, String result) {
                view.cnacalOrderError(result);
            }
        });
    }

    public void refund(String orderId) {
        HttpClient.post2("apartmentrentorder/refund/" + orderId, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.refendSuccess();
            }

            @Override
            public void onError(Call call, String result) {
                view.refendError(result);
            }
        });
    }

    public void reletOrder(String orderId, int month) {
        JSONObject requestParams = new JSONObject();
        // The month count is sent as a JSON string, so month 3 posts {"month":"3"}.
        requestParams.put("month", "" + month);
        HttpClient.post2("apartmentrentorder/relet/order/" + orderId, requestParams.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.reletSuccess();
            }

            @Override
            public void onError(Call call, String result) {
                view.reletError(result);
            }
        });
    }

    public void cancelRefund(String orderId) {
        // Posts an empty body to a deposit path rather than the order path the other actions use.
        HttpClient.post2("deposit/cancelRefund/refund/" + orderId, "", new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                view.cancelRefundSuccess();
            }

            @Override
            public void onError(Call call, String result) {
                view.cancelRefundError(result);
            }
        });
    }
}
