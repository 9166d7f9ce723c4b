// Stand-in for the Baidu cloud search SDK's CloudPoiInfo: one place of a cloud search.
package com.baidu.mapapi.cloud;

public class CloudPoiInfo {

    public String title;
}
