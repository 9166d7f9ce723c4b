/*
 * Shows a pull-to-refresh list of common questions loaded through AllQuestionPresenter, and opens
 * a detail screen for a tapped item. onCreate attaches this view to the presenter before initData
 * triggers the first load. The presenter reports back through the view methods: they replace the
 * adapter data or show an error, and stopRequest ends the refresh indicator. Pulling down resets
 * the presenter before loading, while pulling up loads without a reset.
 */
package com.nortator.smartapartment.new_version.me.activity.ather;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortator.smartapartment.R;
import com.nortator.smartapartment.new_version.adapter.HotQuestionAdapter;
import com.nortator.smartapartment.new_version.base.BaseActivity;
import com.nortator.smartapartment.new_version.mvp_view.AllQeustionView;
import com.nortator.smartapartment.new_version.presenter.AllQuestionPresenter;
import com.nortator.smartapartment.utils.ToastUtils;
import com.nortator.smartapartment.utils.LogUtils;

public class AllQuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener
        , PullToRefreshBase.OnRefreshListener2<ListView>, AllQeustionView {
    @Bind(R.id.questionList)
    PullToRefreshListView questionList;
    private HotQuestionAdapter madapter;
    private JSONArray mlist;
    private AllQuestionPresenter presenter;
    private RelativeLayout mFooterLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_question);
        ButterKnife.bind(this);
        presenter=new AllQuestionPresenter();
        // The presenter must have this view before the first load so that its callbacks have
        // somewhere to land.
        presenter.setView(this);
        initTitle();
        setTitle("常见问题");
        initData();
    }

    private void initData() {
        madapter=new HotQuestionAdapter(getContext());
        // Mode BOTH enables both pull-down and pull-up, which are routed to the two onPull methods
        // below.
        questionList.setMode(PullToRefreshBase.Mode.BOTH);
        questionList.setOnRefreshListener(this);
        empty();
        questionList.setAdapter(madapter);
        // The adapter starts with an empty array so it has data before the first load returns.
        mlist=new JSONArray();
        madapter.setData(mlist);
        questionList.setOnItemClickListener(this);
        presenter.loadQuestions();

    }
    private void empty(){
        // The empty view starts hidden and is attached to the list's parent before being set as
        // the list's empty view.
        View empty= LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data,null);
        empty.setVisibility(View.GONE);
        ((ViewGroup)questionList.getParent()).addView(empty);
        questionList.setEmptyView(empty);
    }

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    public void setListNoData() {

    }

    @Override
    public void startRequest(String msg) {

    }

    @Override
    public void getDataError(String error) {
        ToastUtils.showToast(getContext(),error);
    }

    @Override
    public void getDataSuccess(JSONArray data) {
        // Each result replaces the whole list rather than appending to it.
        mlist=data;
        madapter.setData(mlist);
    }

    @Override
    public void stopRequest() {
        // Ends the pull indicator for both directions once a request finishes.
        questionList.onRefreshComplete();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadQuestions();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // loadQuestions is called without reset, so the presenter's current state decides what
        // gets fetched.
        presenter.loadQuestions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions run one ahead of the adapter data, so position 1 maps to index 0.
        // Positions outside the data, such as 0, are ignored.
        if (position - 1 < 0 || position - 1 >= madapter.getData().size()) {
            return;
        }
        Intent intent =new Intent(getContext(),QuestionDetailActivity.class);
        // The detail screen gets queType 2 together with the question and answer text of the
        // tapped item.
        intent.putExtra("queType",2);
        intent.putExtra("question",madapter.getData().getJSONObject(position-1).getString("query"));
        intent.putExtra("answer",madapter.getData().getJSONObject(position-1).getString("answer"));
        startActivity(intent);
    }

}
