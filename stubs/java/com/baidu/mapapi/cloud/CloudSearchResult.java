// Stand-in for the Baidu cloud search SDK's CloudSearchResult.
package com.baidu.mapapi.cloud;

import java.util.List;

public class CloudSearchResult {

    public int status;
    public List<CloudPoiInfo> poiList;

    CloudSearchResult(int status) {
        this.status = status;
    }
}
