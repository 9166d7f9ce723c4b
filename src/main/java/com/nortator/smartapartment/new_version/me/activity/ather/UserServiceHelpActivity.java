/*
 * Runs the customer service help screen: a pull-to-refresh list of questions fed by a presenter,
 * plus buttons that open other help screens. onCreate binds the views and registers this activity
 * as the presenter's view; initData then sets up the list and asks the presenter for the first
 * load. Results arrive through getDataSuccess, getDataError and stopRequest. Pulling down resets
 * the presenter before loading again, and pulling up loads again without a reset. Tapping a
 * question opens a detail screen with its query and answer.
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
import com.nortator.smartapartment.new_version.mvp_view.UserServiceHelpView;
import com.nortator.smartapartment.new_version.presenter.UserServiceHelpPresenter;
import com.nortator.smartapartment.ui.me.SettingsServiceActivity;
import com.nortator.smartapartment.utils.LogUtils;
import com.nortator.smartapartment.utils.ToastUtils;

/**
 * 客服帮助
 */
public class UserServiceHelpActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>, UserServiceHelpView {
    private UserServiceHelpPresenter presenter;
    private HotQuestionAdapter madapter;
    private JSONArray mlist;
    private RelativeLayout mFooterLayout;
    @Bind(R.id.questionList)
    PullToRefreshListView questionList;

    @Override
    public void onPressBackButton() {
        finish();
    }

    @Override
    public void onPressRightButton() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_service_help);

        ButterKnife.bind(this);
        // setView must come before initData, which starts the first load.
        presenter = new UserServiceHelpPresenter();
        presenter.setView(this);
        initTitle();
        setTitle("客服中心");
        initData();
    }

    private void initData() {
        madapter = new HotQuestionAdapter(getContext());

        // Mode BOTH enables both pull-down and pull-up, which are routed to the two
        // OnRefreshListener2 methods below.
        questionList.setMode(PullToRefreshBase.Mode.BOTH);
        questionList.setOnRefreshListener(this);

        // This header row comes before the question rows in list positions; onItemClick allows for
        // it.
        questionList.getRefreshableView().addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.question_head_view,null));
        empty();
        //给listview设置适配器
        questionList.setAdapter(madapter);
        // Starts the adapter with an empty array so it has data before the first reply arrives.
        mlist = new JSONArray();

        madapter.setData(mlist);
        questionList.setOnItemClickListener(this);
        presenter.loadQuestions();
    }

    /**
     * The empty view is hidden and added to the list's parent; setEmptyView lets the list show it
     * when the adapter has no rows.
     */
    private void empty() {
        //设置空数据的图片
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_data, null);
        view.setVisibility(View.GONE);
        ((ViewGroup) questionList.getParent()).addView(view);
        questionList.setEmptyView(view);
    }

    @Override
    public void getDataError(String message) {
        ToastUtils.showToast(getContext(),message);
    }

    @Override
    public void getDataSuccess(JSONArray array) {
        // Replaces the adapter data with the reply as a whole. Nothing here appends pages, so a
        // pull-up shows whatever array the presenter returns.
        mlist = array;
        madapter.setData(mlist);
    }

    @Override
    public void startRequest(String message) {

    }

    @Override
    public void stopRequest() {
        // Ends the refresh animation for either pull direction.
        questionList.onRefreshComplete();
    }

    @Override
    public void setListNoData() {

    }

    /**
     * 下拉刷新
     *
     * @param refreshView
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.reset();
        LogUtils.debug("rrrrrrrrrrrrrrrrrrrrrr");
        presenter.loadQuestions();
    }

    /**
     * 上啦加载更多
     *
     * @param refreshView
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        presenter.loadQuestions();
    }

    /**
     * 答案详情页
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are two ahead of data indexes: position 2 opens item 0, and positions
        // before 2 or past the last item are ignored.
        if (position - 2 < 0 || position - 2 >= madapter.getData().size()) {
            return;
        }
        Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
        intent.putExtra("queType",1);
        intent.putExtra("question",madapter.getData().getJSONObject(position-2).getString("query"));
        intent.putExtra("answer",madapter.getData().getJSONObject(position-2).getString("answer"));
        startActivity(intent);
    }

    /**
     * 查看所有问题
     */
    public void all_questionCLick(View view){
         startActivity(new Intent(getContext(),AllQuestionActivity.class));
    };

    /**
     * 服务协议
     * @param view
     */
    public void serviceClick(View view){
        startActivity(new Intent(getContext(),SettingsServiceActivity.class));
    };

    /**
     * 使用说明
     * @param view
     */
    public void use_click(View view){
        startActivity(new Intent(getContext(),InstractionActivity.class));
    };

    /**
     * 意见反馈
     * @param view
     */
    public void feedback_click(View view){
        startActivity(new Intent(getContext(),FeedBackActivity.class));
    };
}
