/*
 * Constructing the object does the whole job: it asks for bd09ll coordinates with the address,
 * registers itself as listener and starts the client. The first onReceiveLocation stops and
 * detaches the client and passes the location on as delivered. Unlike LocationHelper it sets no
 * location mode or GPS and checks no fix type, so the callback has to judge the fix itself.
 */
package com.nortator.smartapartment.utils;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Locates the device once: starts the location client on creation, hands the first fix to the
 * callback and stops.
 */
public class LocationUtil implements BDLocationListener {

    public interface LocationCallBack {
        void callback(BDLocation location);
    }

    private final LocationCallBack callBack;
    private final LocationClient client;

    public LocationUtil(LocationCallBack callBack, Context context) {
        this.callBack = callBack;
        client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(this);
        client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping and unregistering before the callback keeps later fixes from reaching it a
        // second time.
        client.stop();
        client.unRegisterLocationListener(this);
        callBack.callback(location);
    }
}
