// Stand-in for the com.fir.mybase HTTP library (not served by any registry): posts form fields over
// HttpURLConnection on a worker thread and answers on that thread.
// The system property olife.backend (e.g. http://127.0.0.1:8080), when set, sends every request to
// that server with its path and query kept; unset, URLs go where they are written.
package com.fir.mybase.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestMsg {
    public static final String BACKEND = "olife.backend";

    /** The URL a request really goes to: the olife.backend server, if set, with the path and query kept. */
    public static String route(String url) {
        String backend = System.getProperty(BACKEND);
        if (backend == null || backend.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url.replace(" ", "%20").replace("#", "%23"));
        String rest = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        return backend.replaceAll("/+$", "") + rest;
    }

    /** Posts the request sent under the action; the callback answers on the worker thread. */
    public void postMessage(final String uri, final Params params, final PostCallBack callBack, String action, Context context) {
        callBack.onStart(uri, params);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = post(uri, params);
                } catch (Exception e) {
                    callBack.onFailed(String.valueOf(e.getMessage()));
                    return;
                }
                callBack.onComplete(body);
            }
        }).start();
    }

    /** Posts the fields form-encoded and returns the body; an HTTP error status throws. */
    public static String post(String uri, Params params) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(route(uri)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.getFields().entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        if (status >= 400) {
            throw new java.io.IOException("HTTP " + status);
        }
        return read(conn.getInputStream());
    }

    public static String read(InputStream in) throws java.io.IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        }
    }
}
