/* Stand-in for Alibaba HTTPDNS, which resolves through Alibaba's servers: the kinds of address asked for. */
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4, v6, both, auto
}
