/*
 * Shows one comment with its replies in a pull-to-refresh list and lets the user post replies to
 * it. onCreate loads the stored user and comment detail from SpUtils, then getNetData fetches the
 * replies by the comment's id. getData then rebuilds the rows with the comment itself first and
 * its replies after. A tap in onItemClick records index and opens the input for that row, and
 * comment_Click posts a reply to that row and rebuilds the list from the server's answer. The
 * object field carries the comment detail across all of these calls.
 */
package com.nortator.smartapartment.new_version.me.activity.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.HouseCommmentAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.okhttp3.BaseCallback;
import com.nortator.smartapartment.okhttp3.HttpClient;
import com.nortator.smartapartment.utils.SpUtils;
import com.nortator.smartapartment.utils.ToastUtils;

import okhttp3.Call;

public class HouseCommentActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_input)
    PullToRefreshListView lv_input;
    @Bind(R.id.layout_input)
    LinearLayout layout_input;
    @Bind(R.id.ed_input)
    EditText ed_input;
    @Bind(R.id.txt_pull)
    TextView txt_pull;
    /**
     * Comment detail read from the stored "commentDetail". Its id addresses the fetch, and its
     * reply list is replaced after each fetch or post.
     */
    private JSONObject object = new JSONObject();
    private int index = 0; //回复评论的索引
    private HouseCommmentAdapter adapter; //适配器
    /**
     * Rows handed to the adapter, rebuilt by getData: the comment first, then its replies.
     */
    private JSONArray mlist = new JSONArray();
    private JSONObject userObject; //用户对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_comment);
        ButterKnife.bind(this); //初始化注入框架

        initTitle();   //初始化标题栏
        setTitle("评价详情");

        // Compared in onItemClick against each row's fromuserid so the user's own rows open no
        // reply box.
        userObject = JSON.parseObject(SpUtils.getString(getContext(), "userInfo"));
        adapter = new HouseCommmentAdapter(getContext());
        lv_input.setAdapter(adapter);
        lv_input.setOnItemClickListener(this);
        lv_input.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getNetData();
            }
        });
        // initData shows the input row only when the intent extra "type" is 1; otherwise it stays
        // hidden until a row is tapped.
        initData();
        // getNetData builds its url from this object's id, so it must be loaded before the call
        // below.
        object = JSON.parseObject(SpUtils.getString(getContext(), "commentDetail"));
        getNetData(); //获取网络数据
    }

    /**
     * 获取网络数据
     */
    private void getNetData() {
        String url = "comment_get/" + object.getString("id");
        HttpClient.get(url, new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The pull indicator is stopped here and in onError alike, so a failed refresh
                // also ends it.
                lv_input.onRefreshComplete();
                // Only the reply list is replaced; the comment's own fields stay as loaded from
                // storage.
                object.put("commentreplyModelList", jsonObject.getJSONArray("commentreplyModelList"));
                getData(object);
            }

            @Override
            public void onError(Call call, String msg) {
                ToastUtils.showToast(getContext(), msg);
                lv_input.onRefreshComplete();
            }
        });
    }

    /**
     * Builds row 0 as a copy of the comment with its keys renamed to the reply keys (id to
     * commentid, userid to fromuserid). This lets the adapter and comment_Click read every row the
     * same way. For example, a comment with two replies yields three rows typed 0, 1, 1.
     */
    private void getData(JSONObject jsonObject) {
        // Cleared first so that a refresh replaces the rows instead of appending the same replies
        // again.
        mlist.clear();
        object = jsonObject; //重新赋值
        JSONObject object_copy = new JSONObject();
        object_copy.put("commentid", object.getString("id")); //评论id
        object_copy.put("fromuserid", object.getString("userid"));
        object_copy.put("content", object.getString("content"));
        object_copy.put("createtime", object.getString("createtime"));
        object_copy.put("username", object.getString("username"));
        object_copy.put("logo", object.getString("logo"));
        object_copy.put("type", 0);
        mlist.add(object_copy);
        mlist.addAll(object.getJSONArray("commentreplyModelList"));
        // Every row except the first is marked as a reply.
        for (int i = 0; i < mlist.size(); i++) {
            if (i != 0) {
                mlist.getJSONObject(i).put("type", 1); //回复状态
            }
        }
        adapter.setData(mlist);
    }

    private void initData() {
        if (getIntent().getIntExtra("type", 0) == 1) {
            layout_input.setVisibility(View.VISIBLE); //展示编辑框
        } else {
            layout_input.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        JSONArray mList = adapter.getData();
        JSONObject object = mList.getJSONObject(i - 1);
        if ("2".equals(SpUtils.getString(getContext(), "commentKey"))) {
            index = i - 1; //索引
            if (!userObject.getString("id").equals(object.getString("fromuserid"))) {
                //点击评论
                if (i == 1) {
                    layout_input.setVisibility(View.VISIBLE);
                    ed_input.setHint("回复" + object.getString("username") + "：");
                    ed_input.setFocusable(true);
                    ed_input.setFocusableInTouchMode(true);
                    ed_input.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Toggles the soft keyboard, which shows it when hidden, for the focused
                    // input.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    //点击回复
                    layout_input.setVisibility(View.VISIBLE);
                    ed_input.setFocusable(true);
                    ed_input.setFocusableInTouchMode(true);
                    ed_input.requestFocus();
                    ed_input.setHint("回复" + object.getString("fromusername") + "：");
                    InputMethodManager inputManager =
                            (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * Posts a reply to the row at index: the row chosen in onItemClick, else row 0, the comment.
     */
    public void comment_Click(View view) {
        // An empty input posts nothing and only shows a toast.
        if (TextUtils.isEmpty(ed_input.getText())) {
            ToastUtils.showToast(getContext(), "说点什么吧");
            return;
        }
        mLoadingDialog.showLoading(getContext());
        JSONObject obj = new JSONObject();
        // commentid and fromuserid exist on row 0 only because getData copies them in under these
        // names.
        obj.put("commentid", adapter.getData().getJSONObject(index).getString("commentid"));
        obj.put("touserid", adapter.getData().getJSONObject(index).getString("fromuserid"));
        obj.put("content", ed_input.getText().toString());
        HttpClient.post2("comment", obj.toJSONString(), new BaseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The response's reply list replaces the old one and the rows are rebuilt, then
                // the input row is hidden.
                object.put("commentreplyModelList", jsonObject.getJSONArray("commentreplyModelList"));
                getData(object);
                layout_input.setVisibility(View.GONE);
                mLoadingDialog.hideLoading();
            }

            @Override
            public void onError(Call call, String msg) {
                // On failure the input row stays open with its text, and the loading dialog is
                // closed.
                ToastUtils.showToast(getContext(), msg);
                mLoadingDialog.hideLoading();
            }
        });
    }

    @Override
    public void onPressRightButton() {

    }
}
