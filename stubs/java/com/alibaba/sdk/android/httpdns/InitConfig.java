/* Stand-in for Alibaba HTTPDNS, which resolves through Alibaba's servers: the configuration the app builds. It
 * resolves nothing, so the app falls back to normal DNS. */
package com.alibaba.sdk.android.httpdns;

import java.util.List;
import java.util.Map;

/**
 * The Builder keeps only the region, the HTTPS flag, the timeout (2000 unless set), the two cache
 * flags and the TTL changer. In this stub setIPRankingList, configHostWithFixedIp and
 * setNotUseHttpDnsFilter ignore their argument, unlike Alibaba HTTPDNS, which applies them.
 */
public class InitConfig {
    public static final String NOT_SET = null;

    final String region;
    final boolean enableHttps;
    final int timeout;
    final boolean enableCacheIp;
    final boolean enableExpiredIp;
    final CacheTtlChanger cacheTtlChanger;

    private InitConfig(Builder b) {
        region = b.region;
        enableHttps = b.enableHttps;
        timeout = b.timeout;
        enableCacheIp = b.enableCacheIp;
        enableExpiredIp = b.enableExpiredIp;
        cacheTtlChanger = b.cacheTtlChanger;
    }

    public static class Builder {
        private String region;
        private boolean enableHttps;
        private int timeout = 2000;
        private boolean enableCacheIp;
        private boolean enableExpiredIp;
        private CacheTtlChanger cacheTtlChanger;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder setEnableHttps(boolean enableHttps) {
            this.enableHttps = enableHttps;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            this.enableCacheIp = enableCacheIp;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        public Builder setIPRankingList(List<?> list) {
            return this;
        }

        public Builder configCacheTtlChanger(CacheTtlChanger changer) {
            this.cacheTtlChanger = changer;
            return this;
        }

        public Builder configHostWithFixedIp(Map<String, String> hosts) {
            return this;
        }

        public Builder setNotUseHttpDnsFilter(Object filter) {
            return this;
        }

        public InitConfig buildFor(String accountId) {
            return new InitConfig(this);
        }
    }
}
