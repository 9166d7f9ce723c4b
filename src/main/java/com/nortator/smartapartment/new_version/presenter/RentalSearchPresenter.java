/*
 * Builds an apartment search query from filter values, fetches it twenty results per page and
 * gives the view all results loaded so far. Paging state lives in pageIndex and dataList, so a new
 * search with changed filters needs reset first; otherwise its results join the old ones and
 * paging continues from the old page. attachView or setView creates dataList, which stays null
 * until then or until a reset.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.RentalSearchView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentalSearchPresenter implements BasePresenter {
    private RentalSearchView view;

    private int pageIndex = 1;

    JSONArray dataList;

    public RentalSearchPresenter() {

    }

    @Override
    public void attachView(Object view) {
        setView((RentalSearchView) view);
    }

    @Override
    public void detachView() {

    }


    private void onPageLoaded(JSONArray jsonArray) {
        pageIndex++;
        if(jsonArray.size()==0&&pageIndex>1){
            pageIndex--;
        }
    }

    public void reset(){
        dataList=new JSONArray();
        pageIndex=1;
    }

    public void setView(RentalSearchView view) {
        this.view = view;
        dataList=new JSONArray();
    }

    /**
     * @param isPutupPayCheckBoxIsChecked 整租
     * @param isPutSinglePayCheckBoxIsChecked 单间
     */
    public void searchRentals(int periodPosition,
                              boolean isPutupPayCheckBoxIsChecked,
                              boolean isPutSinglePayCheckBoxIsChecked,
                              String minPrice,
                              String maxPrice,
                              int punRuleRG,
                              String lat,
                              String lon,
                              String personNum,String city) {
        // Every value is appended as given, without encoding, and a null String appears as the
        // text null. With periodPosition 1, only the single-room box checked, minPrice 100,
        // maxPrice 500 and punRuleRG 0, the path starts
        // apartment/get_list?pageindex=1&pagesize=20&renttimetype=1&renttype=1&minprice=100&maxprice=500&pricestaus=0.
        StringBuilder sb = new StringBuilder();
        sb.append("apartment/get_list?pageindex=");
        sb.append(pageIndex);
        sb.append("&pagesize=20");
        sb.append("&renttimetype=");
        sb.append(periodPosition);
        sb.append("&renttype=");
        // Both boxes checked or both unchecked leave renttype empty; only the first box checked
        // gives 0, and only the second gives 1.
        if (isPutupPayCheckBoxIsChecked && isPutSinglePayCheckBoxIsChecked) {
            sb.append("");
        } else if (!isPutupPayCheckBoxIsChecked && !isPutSinglePayCheckBoxIsChecked) {
            sb.append("");
        } else {
            if (isPutupPayCheckBoxIsChecked) {
                sb.append("0");
            } else if(isPutSinglePayCheckBoxIsChecked){
                sb.append("1");
            }else{
                sb.append("");
            }
        }
        sb.append("&minprice=");
        sb.append(minPrice);
        sb.append("&maxprice=");
        sb.append(maxPrice);
        sb.append("&pricestaus=");
        sb.append(punRuleRG);
        // lon is written before lat, whatever the parameter order, so callers must pass lat as the
        // seventh argument and lon as the eighth.
        sb.append("&lon=");
        sb.append(lon); //经度
        sb.append("&lat=");
        sb.append(lat);//纬度
        //带入一个城市
        sb.append("&region=");
        sb.append(city);
        LogUtils.log("新url="+sb.toString());
        HttpClient.get(sb.toString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                dataList.addAll(object.getJSONArray("list"));
                view.getSuccess(dataList);
                if(object.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                // An empty page keeps pageIndex unchanged, so the next call with these filters
                // asks for the same page.
                onPageLoaded(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String result) {
                view.stopRequest();
                view.getError(result);
            }
        });
    }
}
