/*
 * Pages through the comments of one id, 20 per request, accumulating them in comments, tagging
 * each with type 0, and passing the whole array to the view after every success. The total count
 * from the first successful reply is reported to the view once. A view must be bound through
 * attachView or bindView before loadComments; reset restarts the listing at page 1.
 */
package com.nortator.smartapartment.new_version.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nortator.smartapartment.new_version.mvp_view.HouseRentalCommentView;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.LogUtils;

import okhttp3.Call;

public class RentalCommentPresenter implements BasePresenter {
    JSONArray comments;
    private HouseRentalCommentView view;
    private int pageIndex = 1;
    /**
     * Set on the first success and never cleared; reset and bindView leave it, so a later listing
     * does not report the count again.
     */
    private boolean countReported = false;

    @Override
    public void attachView(Object view) {
        bindView((HouseRentalCommentView) view);
    }

    /** 成功请求一页后将页码递增，空页时保持不变。 */
    private void advancePage(JSONArray list) {
        pageIndex++;
        if (list.size() == 0 && pageIndex > 1) {
            pageIndex--;
        }
    }

    /** 重置列表与页码。 */
    public void reset() {
        comments = new JSONArray();
        pageIndex = 1;
    }

    public void loadComments(String id) {
        String url = "comment_getlist/" + id + "?pageindex=" + pageIndex
                + "&pagesize=20";
        LogUtils.log(url);

        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject object) {
                if (!countReported) {
                    view.commentCount(object.getIntValue("number"));
                    countReported = true;
                }
                comments.addAll(object.getJSONArray("list"));
                // Walks every accumulated comment, not just the new page: after two pages of 20 it
                // writes type 0 into 40 objects.
                for (int i = 0; i < comments.size(); i++) {
                    comments.getJSONObject(i).put("type", 0);
                }
                view.getRentalHouseCommentSuccess(comments);
                if (object.getJSONArray("list").size() == 0) {
                    view.setListNoData();
                }
                advancePage(object.getJSONArray("list"));
                view.stopRequest();
            }

            @Override
            public void onError(Call call, String message) {
                view.stopRequest();
                view.getRentalHouseCommentError(message);
            }
        });
    }

    @Override
    public void detachView() {
    }

    public void bindView(HouseRentalCommentView view) {
        this.view = view;
        comments = new JSONArray();
    }
}
