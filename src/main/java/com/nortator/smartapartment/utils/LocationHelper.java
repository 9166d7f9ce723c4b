/*
 * Requests one high-accuracy fix in bd09ll coordinates with its address and routes the outcome to
 * a LocationCallback. getInstance keeps one shared helper bound to the application context, while
 * each startLocation call builds its own LocationClient, registers a listener and starts it. The
 * listener detaches itself and stops the client on the first fix, so each call produces one
 * callback. An exception thrown by onLocationSuccess is logged, not passed on.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Asks the Baidu location client for one fix with its address and hands it to a LocationCallback:
 * onLocationSuccess for a GPS, network or offline fix, onLocationFailed with a message otherwise.
 */
public class LocationHelper {

    /**
     * Created lazily under the class lock in getInstance; the context passed on later calls is
     * ignored.
     */
    private static LocationHelper sInstance;
    private final Context mContext;

    public interface LocationCallback {
        void onLocationSuccess(BDLocation location) throws Exception;

        void onLocationFailed(String errorMsg);
    }

    private LocationHelper(Context context) {
        // Only the application context is kept, so the shared helper holds on to no activity.
        mContext = context.getApplicationContext();
    }

    public static synchronized LocationHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LocationHelper(context);
        }
        return sInstance;
    }

    public void startLocation(final LocationCallback callback) {
        // A fresh client per call, so overlapping calls each have their own listener and stop
        // independently.
        final LocationClient client = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Detaching and stopping first means only the first fix delivered reaches the
                // callback.
                client.unRegisterLocationListener(this);
                client.stop();
                // A null location becomes type 0, which matches none of the three accepted types,
                // so it ends in onLocationFailed.
                int type = location == null ? 0 : location.getLocType();
                if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                        && type != BDLocation.TypeOffLineLocation) {
                    callback.onLocationFailed("定位失败，请检查定位权限或网络");
                    return;
                }
                try {
                    callback.onLocationSuccess(location);
                } catch (Exception e) {
                    LogUtils.e("LocationHelper", "location callback failed: " + e);
                }
            }
        });
        client.start();
    }
}
