// Stand-in for the Baidu search SDK's RoutePlanSearch. The route service cannot be reached here: a
// search is answered on the main thread with a RESULT_NOT_FOUND result.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchHandler;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener mListener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        mListener = listener;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final OnGetRoutePlanResultListener listener = mListener;
        return listener != null && SearchHandler.answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetTransitRouteResult(new TransitRouteResult());
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
