// Stand-in for the Alibaba IM SDK's IYWCacheService: the IM cache (nothing is cached here).
package com.alibaba.mobileim.utils;

public interface IYWCacheService {
}
