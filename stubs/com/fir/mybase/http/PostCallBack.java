// Stand-in for the com.fir.mybase HTTP library (not served by any registry): the answer of a POST.
package com.fir.mybase.http;

public interface PostCallBack {
    void onStart(String uri, Params params);

    void onComplete(String result);

    void onFailed(String result);
}
