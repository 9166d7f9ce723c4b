// Stand-in for the Baidu cloud search SDK's LocalSearchInfo: a search within a region.
package com.baidu.mapapi.cloud;

public class LocalSearchInfo {

    public String ak;
    public int geoTableId;
    public String tags;
    public String q;
    public String region;
}
