// Stand-in for the yf recycler view library's YfListRecyclerView: a RecyclerView that, once auto
// load-more is on, asks the listener for more when a scroll shows its last item.
package com.freedom.yefeng.yfrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class YfListRecyclerView extends RecyclerView {

    public YfListRecyclerView(Context context) {
        super(context);
    }

    public YfListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableAutoLoadMore(final YfLoadMoreListener listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LayoutManager manager = getLayoutManager();
                Adapter adapter = getAdapter();
                if (dy > 0 && manager instanceof LinearLayoutManager && adapter != null
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    listener.loadMore();
                }
            }
        });
    }
}
