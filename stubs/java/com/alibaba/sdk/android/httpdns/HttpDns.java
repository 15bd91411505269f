/* Stand-in for Alibaba HTTPDNS, which resolves through Alibaba's servers: the entry point that hands
 * out the resolver of an account. Its resolver knows no address, so the app falls back to normal
 * DNS. */
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    private static final HttpDnsService SERVICE = host -> null;

    private HttpDns() {
    }

    public static HttpDnsService getService(Context context, String accountId) {
        return SERVICE;
    }
}
