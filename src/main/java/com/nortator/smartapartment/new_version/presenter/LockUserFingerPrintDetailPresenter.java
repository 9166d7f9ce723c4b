/*
 * Shows the entries behind one fingerprint on a lock, 20 per page, and sends add and delete
 * requests for fingerprints. loadDetail appends each page into lockUserList, which setView
 * creates, and also passes the response's name field to the view. pageIndex advances only after a
 * successful page. addFingerprint and deleteFingerprint each build a JSON body from their
 * arguments, post it to the lockuser/lockfingerprint path for the lock, and return the raw
 * response object to the view. Neither of them changes the list or the page index, so reloading
 * afterwards needs reset and then loadDetail.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.LockUserFingerPrintDetailView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class LockUserFingerPrintDetailPresenter implements BasePresenter<LockUserFingerPrintDetailView> {

    private LockUserFingerPrintDetailView view;
    private int pageIndex=1;

    JSONArray lockUserList;

    @Override
    public void attachView(LockUserFingerPrintDetailView view) {
        setView(view);
    }

    /**
     * An empty page reverts the increment. If page 2 is empty, the index goes from 2 to 3 and back
     * to 2.
     */
    private void onPageLoaded(JSONArray data) {
        pageIndex++;
        if (data.size() == 0 && pageIndex > 1) pageIndex--;
    }

    public void reset() {
        lockUserList = new JSONArray();
        pageIndex = 1;
    }

    @Override
    public void detachView() {

    }

    public void loadDetail(String lockid,String fingerprint){
        // lockid goes in the path and fingerprint in the query, beside the current page and a page
        // size of 20.
        String url= "lockuser/get/particulars/"+lockid+"?fingerprint="+fingerprint+"&pageindex="+pageIndex+"&pagesize=20";

        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("abc",result.toJSONString());


                // The name is sent to the view on every successful page, not only the first.
                view.getNameSuccess(result.getString("name"));
                lockUserList.addAll(result.getJSONArray("list"));
                view.getDataSuccess(lockUserList);
                if(result.getJSONArray("list").size()==0){
                    view.setListNoData();
                }
                onPageLoaded(result.getJSONArray("list"));
                view.stopRequest();

            }

            @Override
            public void onError(Call call, String msg) {
                view.stopRequest();
                view.getDataError(msg);
            }
        });
    }

    public void setView(LockUserFingerPrintDetailView view){
        this.view=view;
        lockUserList=new JSONArray();
    }

    /**
     * dongqu is sent under the key opcode. bluetooth is always 0.
     */
    public void addFingerprint(String lockid,String dongqu,String password,String name,String fingerprintId){
        JSONObject params=new JSONObject();
        params.put("password",password);
        params.put("opcode",dongqu);
        params.put("name",name);
        params.put("bluetooth",0);
        params.put("fingerprint",fingerprintId);

        HttpClient.post2("lockuser/lockfingerprint/" + lockid, params.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject result) {
                view.submitSuccess(result);
            }

            @Override
            public void onError(Call call, String msg) {
                view.submitError(msg);
            }
        });
    }

    /**
     * Sends password, opcode, bluetooth 0, name and fingerprint to
     * lockuser/lockfingerprint/{lockid}. The response object goes to deleteSuccess, and a failure
     * message goes to deleteError.
     */
    public void deleteFingerprint(String lockid,String dongqu,String password,String name,String fingerprintId){
        JSONObject params=new JSONObject();
        params.put("password",password);
        params.put("opcode",dongqu);
        params.put("bluetooth",0);
        params.put("name",name);
        params.put("fingerprint",fingerprintId);

        HttpClient.post2("lockuser/lockfingerprint/" + lockid, params.toJSONString(), new BaseCallback(1) {
            @Override
            public void onSuccess(JSONObject result) {
                view.deleteSuccess(result);
            }

            @Override
            public void onError(Call call, String msg) {
                view.deleteError(msg);
            }
        });
    }

}
