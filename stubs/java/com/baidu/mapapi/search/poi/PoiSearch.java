// Stand-in for the Baidu search SDK's PoiSearch. The POI service cannot be reached here: a search
// is answered on the main thread with a RESULT_NOT_FOUND result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchHandler;

public class PoiSearch {

    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        final OnGetPoiSearchResultListener listener = mListener;
        return listener != null && SearchHandler.answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetPoiResult(new PoiResult());
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
