// Stand-in for the Baidu search SDK's GeoCoder. The geocoding service cannot be reached here: each
// request is answered on the main thread with a RESULT_NOT_FOUND result.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchHandler;

public class GeoCoder {

    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final OnGetGeoCoderResultListener listener = mListener;
        return listener != null && SearchHandler.answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetGeoCodeResult(new GeoCodeResult());
            }
        });
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener listener = mListener;
        return listener != null && SearchHandler.answer(new Runnable() {
            @Override
            public void run() {
                listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult());
            }
        });
    }

    public void destroy() {
        mListener = null;
    }
}
