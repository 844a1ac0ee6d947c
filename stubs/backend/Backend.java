// Stand-in for the app's backend (which can't be had here): a loopback HTTP server that answers each
// path under /hbsy/ with the JSON file of the same path in data/ beside this file (data/hbsy/api/x/y.json
// answers /hbsy/api/x/y; repeated slashes count as one), and logs each request with its parameters.
// Where one path answers in shapes that depend on a parameter, data/.../y.key=value.json answers the
// requests whose parameter key, or a key inside a JSON parameter, has that value.
// Run: java backend.Backend [port] [dataDir]; the app reaches it when the system property
// olife.backend is set to http://127.0.0.1:<port> (see com.fir.mybase.http.RequestMsg).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {
    /** One request as the server saw it. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        @Override
        public String toString() {
            return path + " " + params;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    public Backend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last request to a path ending with the given text, or null. */
    public Request last(String pathEnd) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.endsWith(pathEnd)) return requests.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type, params);
        } else {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        Request request = new Request(path, params);
        requests.add(request);
        File file = variant(path, params);
        if (file == null) file = new File(dataDir, path.endsWith("/") ? path + "index.json" : path + ".json");
        if (!file.isFile()) file = new File(dataDir, path);
        byte[] answer = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        System.out.println("backend: " + ex.getRequestMethod() + " " + request + (answer == null ? " -> 404" : ""));
        ex.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream");
        if (answer == null) {
            ex.sendResponseHeaders(404, -1);
        } else {
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        }
        ex.close();
    }

    /** The y.key=value.json beside y.json whose key has that value in the request, or null. */
    private File variant(String path, Map<String, String> params) {
        File dir = new File(dataDir, path).getParentFile();
        String name = new File(path).getName() + ".";
        File[] files = dir.listFiles();
        if (files == null) return null;
        for (File f : files) {
            String n = f.getName();
            int eq = n.indexOf('=');
            if (!n.startsWith(name) || eq < 0 || !n.endsWith(".json")) continue;
            String key = n.substring(name.length(), eq);
            String value = n.substring(eq + 1, n.length() - 5);
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (p.getKey().equals(key) && p.getValue().equals(value)
                        || p.getValue().contains("\"" + key + "\":\"" + value + "\"")) {
                    return f;
                }
            }
        }
        return null;
    }

    private static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts by name; a file part is logged as its file name. */
    private static void parseMultipart(String body, String type, Map<String, String> params) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            String value = fileName != null ? fileName : part.substring(headEnd + 4).replaceAll("\r\n$", "");
            params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) at = head.indexOf(";" + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/data");
        Backend backend = new Backend(port, data);
        System.out.println("backend: listening on " + backend.url() + ", answers from " + data.getAbsolutePath());
    }
}
