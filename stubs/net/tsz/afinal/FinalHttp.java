// Stand-in for net.tsz.afinal FinalHttp (not served): posts the fields (and files, as multipart/form-data)
// over HttpURLConnection on a worker thread; answers on the main thread. URLs go through RequestMsg.route.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.fir.mybase.http.RequestMsg;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Each post runs on its own new thread and builds the whole body in memory before sending it, then
 * reports on the main thread: one onLoading with both counts equal to the body length, then either
 * onSuccess with the response text or onFailure for a status of 400 or more or any exception.
 */
public class FinalHttp {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(RequestMsg.route(url)).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    final byte[] body = body(params, conn);
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onLoading(body.length, body.length);
                        }
                    });
                    status = conn.getResponseCode();
                    if (status >= 400) {
                        throw new IOException("HTTP " + status);
                    }
                    final String text = RequestMsg.read(conn.getInputStream());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(text);
                        }
                    });
                } catch (final Exception e) {
                    final int errorNo = status;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, errorNo, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    /** Form-encoded fields, or multipart/form-data when there are files; sets the Content-Type. */
    private static byte[] body(AjaxParams params, HttpURLConnection conn) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (params.getFiles().isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String sep = "";
            for (Map.Entry<String, String> e : params.getFields().entrySet()) {
                String value = e.getValue() == null ? "" : e.getValue();
                out.write((sep + URLEncoder.encode(e.getKey(), "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8"))
                        .getBytes(StandardCharsets.UTF_8));
                sep = "&";
            }
            return out.toByteArray();
        }
        String boundary = "----afinal" + System.currentTimeMillis();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        for (Map.Entry<String, String> e : params.getFields().entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n" + value + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, File> e : params.getFiles().entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(e.getValue().toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }
}
