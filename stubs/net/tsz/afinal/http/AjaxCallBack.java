// Stand-in for net.tsz.afinal AjaxCallBack (not served): the answers of a FinalHttp request, on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    /** count bytes of the request body, current of them sent. */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when no answer came. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
