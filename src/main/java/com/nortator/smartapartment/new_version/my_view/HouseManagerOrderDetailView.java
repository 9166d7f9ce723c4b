/*
 * Callbacks for an order detail screen. The presenter passes the loaded JSONObject or an error
 * string, calls one no-argument hook for each order status or rental type it finds, and reports
 * the outcomes of noPassOrder and doRelet.
 */
package com.nortator.smartapartment.new_version.my_view;

import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.MvpView;

public interface HouseManagerOrderDetailView extends MvpView {
    void getDataSuccess(JSONObject jsonObject);
    void getDataError(String result);
    void cancalOrderStattus();
    void weiZhiFuOrderStatus();
    void weiRuzhuOrderStatus();
    void yiRuZhuOrderStatus();
    void zhenTaoChuZu();
    void danJianChuZu();
    void riZuType();
    void yueZuType();
    void weiFuwanOrderStatus();
    void yiFuWanOrderStatus();
    void yiTuiKuanOrderStatus();
    void tuiFanZhongStatus();
    void yiTuiFanOrderStatus();

    void daiShenHeOrderStatus();
    void noPassOrderError(String result);
    void noPassOrder();


    void doReletSuccess();
    void doReletError(String result);
}
