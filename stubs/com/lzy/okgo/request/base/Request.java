// Stand-in for the OkGo HTTP library (not served by any registry): sends the request with
// HttpURLConnection on a worker thread (URL routed through RequestMsg.route) and answers the
// callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.fir.mybase.http.RequestMsg;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    /**
     * The tag is dropped in this stub, so nothing can later be cancelled by it, unlike OkGo, which
     * keeps the tag on the request so that a cancel by tag can stop it.
     */
    public R tag(Object tag) {
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    /** Downloads the body into the callback's file; progress, success and error come on the main thread. */
    public void execute(final FileCallback callback) {
        callback.onStart((Request) this);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(callback, main);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // This Response carries no body, so a callback cannot read the
                            // downloaded file from it, unlike OkGo, whose Response holds the saved
                            // file as its body.
                            callback.onSuccess(new Response<File>());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new Response<File>());
                        }
                    });
                }
            }
        }).start();
    }

    private void download(final FileCallback callback, Handler main) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? (url.contains("?") ? "&" : "?") : "&")
                    .append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(RequestMsg.route(url + query)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            conn.setRequestProperty(e.getKey(), e.getValue());
        }
        if (conn.getResponseCode() >= 400) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode());
        }
        long total = conn.getContentLengthLong();
        File file = callback.getDestFile();
        file.getParentFile().mkdirs();
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            long current = 0;
            long last = 0;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - last >= 200 || current == total) {
                    last = now;
                    final Progress progress = new Progress(current, total);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.downloadProgress(progress);
                        }
                    });
                }
            }
        }
    }
}
