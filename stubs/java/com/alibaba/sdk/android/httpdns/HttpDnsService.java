/* Stand-in for Alibaba HTTPDNS, which resolves through Alibaba's servers: the resolver service. It
 * resolves nothing, so the app falls back to normal DNS. */
package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
    /** The cached address of host, or null when there is none (here: always). */
    String getIpByHostAsync(String host);
}
