/*
 * Loads the users of one lock, 20 per page, and collects them in lockUserList, which setView
 * creates when attachView is called. Each successful loadLockUsers appends its page, hands the
 * whole list to the view and flags an empty page. It then advances pageIndex and finally stops the
 * loading state. A failure only stops loading and shows the message.
 */
package com.nortator.smartapartment.new_version.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.LockUserManagerView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class LockUserManagerPresenter implements BasePresenter<LockUserManagerView> {

    private LockUserManagerView view;
    private int pageIndex=1;

    JSONArray lockUserList;

    @Override
    public void attachView(LockUserManagerView view) {
        setView(view);
    }

    /**
     * With three pages of users, calls 1 to 3 leave pageIndex at 4. An empty fourth reply then
     * keeps it at 4, so later calls keep asking for page 4.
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

    public void loadLockUsers(String lockuserid){
        Log.e("abc","id==="+lockuserid);
        // lockuserid fills the path segment, and the page index and a size of 20 go in the query.
        String url= "lockuser/get/"+lockuserid+"?pageindex="+pageIndex+"&pagesize=20";

        LogUtils.log(url);
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                Log.e("abc","data=="+result.toJSONString());

                // The new page is appended before delivery, so the view always gets every row
                // loaded since the last reset.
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

    public void setView(LockUserManagerView view){
        this.view=view;
        lockUserList=new JSONArray();
    }

}
