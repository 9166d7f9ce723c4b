// Stand-in for the Baidu cloud search SDK's CloudManager. The cloud search service cannot be
// reached here: a search is answered on the main thread with an error and no places.
package com.baidu.mapapi.cloud;

import com.baidu.mapapi.search.core.SearchHandler;

public class CloudManager {

    /** Error code and status of a search that could not reach the service. */
    private static final int NETWORK_ERROR = 2;
    private static final CloudManager INSTANCE = new CloudManager();

    private CloudListener mListener;

    public static CloudManager getInstance() {
        return INSTANCE;
    }

    public void init(CloudListener listener) {
        mListener = listener;
    }

    public boolean localSearch(LocalSearchInfo info) {
        final CloudListener listener = mListener;
        return listener != null && SearchHandler.answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetSearchResult(new CloudSearchResult(NETWORK_ERROR), NETWORK_ERROR);
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
