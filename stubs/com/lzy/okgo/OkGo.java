// Stand-in for the OkGo HTTP library (not served by any registry): GET requests over HttpURLConnection.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<T>(url);
    }
}
