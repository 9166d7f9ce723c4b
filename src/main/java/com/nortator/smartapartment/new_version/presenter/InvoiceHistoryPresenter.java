/*
 * Loads the user's invoice history 20 at a time into one list, which the view always receives in
 * full. setView creates that list, so attachView must be called before loadInvoices. reset empties
 * the list and rewinds to page one.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.InvoiceHistoryView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class InvoiceHistoryPresenter implements BasePresenter<InvoiceHistoryView>{

    private InvoiceHistoryView view;
    private int pageIndex=1;

    JSONArray invoiceList;

    @Override
    public void attachView(InvoiceHistoryView view) {
        setView(view);
    }

    /**
     * Advances only when a page had rows. An empty page 5 raises the index to 6 and then lowers it
     * back to 5.
     */
    private void onPageLoaded(JSONArray data) {
        pageIndex++;
        if (data.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        invoiceList = new JSONArray();
        pageIndex = 1;
    }

    @Override
    public void detachView() {

    }

    public void loadInvoices(){
        String url= "userinvoice/get?pageindex="+pageIndex+"&pagesize=20";
        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Rows are appended before the view sees the list, so reloading from the start
                // needs reset first or the earlier rows stay at the front.
                invoiceList.addAll(result.getJSONArray("list"));
                view.getdataSuccess(invoiceList);
                if(result.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(result.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String msg) {
                // Loading is stopped before the error is shown. The page index is unchanged, so
                // the same page can be retried.
                view.stopRequest();
                view.getdataError(msg);
            }
        });
    }

    public void setView(InvoiceHistoryView view){
        this.view=view;
        invoiceList=new JSONArray();
    }



}
