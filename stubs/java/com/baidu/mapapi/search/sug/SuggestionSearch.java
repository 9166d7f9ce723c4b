// Stand-in for the Baidu search SDK's SuggestionSearch. The suggestion service cannot be reached
// here: a request is answered on the main thread with a RESULT_NOT_FOUND result.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchHandler;

public class SuggestionSearch {

    private OnGetSuggestionResultListener mListener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final OnGetSuggestionResultListener listener = mListener;
        return listener != null && SearchHandler.answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetSuggestionResult(new SuggestionResult());
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
