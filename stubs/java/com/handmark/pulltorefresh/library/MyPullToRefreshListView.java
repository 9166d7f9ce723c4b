// Stand-in for the pull-to-refresh list of sticky-header lists that the app keeps in the library's
// package: pull to refresh around the served StickyListHeadersListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyPullToRefreshListView extends PullToRefreshBase<StickyListHeadersListView> {

    public MyPullToRefreshListView(Context context) {
        super(context);
    }

    public MyPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected StickyListHeadersListView createRefreshableView(Context context, AttributeSet attrs) {
        StickyListHeadersListView listView = new StickyListHeadersListView(context, attrs);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    void addLoadingLayouts(LoadingLayout header, LoadingLayout footer) {
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        getRefreshableView().addHeaderView(header, null, false);
        getRefreshableView().addFooterView(footer, null, false);
    }

    @Override
    void onLoadingLayoutShown(LoadingLayout layout) {
        if (layout == mFooterLayout) {
            getRefreshableView().setSelection(getRefreshableView().getCount() - 1);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableView().getWrappedList();
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableView().getWrappedList();
        int children = list.getChildCount();
        return children == 0
                || list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(children - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }
}
