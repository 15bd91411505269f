/* Stand-in for Alibaba HTTPDNS, which resolves through Alibaba's servers: the cache TTL hook. */
package com.alibaba.sdk.android.httpdns;

public interface CacheTtlChanger {
    int changeCacheTtl(String host, RequestIpType type, int ttl);
}
