// Stand-in for the yf recycler view library's YfLoadMoreListener: asked for the next page.
package com.freedom.yefeng.yfrecyclerview;

public interface YfLoadMoreListener {

    void loadMore();
}
