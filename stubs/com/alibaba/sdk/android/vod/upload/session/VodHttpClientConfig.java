// Stand-in for the Aliyun VOD upload SDK (not served by any registry), plain: connection settings,
// which the plain client does not use.
package com.alibaba.sdk.android.vod.upload.session;

public class VodHttpClientConfig {

    public static class Builder {
        public Builder setMaxRetryCount(int count) { return this; }
        public Builder setConnectionTimeout(int ms) { return this; }
        public Builder setSocketTimeout(int ms) { return this; }

        public VodHttpClientConfig build() {
            return new VodHttpClientConfig();
        }
    }
}
