// Stand-in for the servers the app and its embedded SDK call (their hosts are `*.example`
// placeholders and the real services can't be had): one plain HTTP server on this machine, built
// on the JDK's com.sun.net.httpserver. Each part registers its endpoints in install(); they keep
// their data in memory for the life of the server. Starting it sets the setting that points the
// app at it: the system property `logii.server.url`.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final String URL_PROPERTY = "logii.server.url";

    /** One endpoint: answers a request whose path starts with the prefix it was registered under. */
    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parseForm(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            body = readAll(exchange.getRequestBody());
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The query parameters and, for a form post, the form fields. */
        public Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) all.putAll(parseForm(bodyText()));
            return all;
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        /** Extra response headers, e.g. Set-Cookie. */
        public final Map<String, List<String>> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(String json) {
            return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply xml(String xml) {
            return new Reply(200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply status(int status) {
            return new Reply(status, "text/plain", new byte[0]);
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
    }

    /** Starts the server on the port (0 for any free one) with every part's endpoints. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        install(server);
        server.http.start();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    private static void install(StubServer server) {
        SdkEndpoints.install(server);
        VastEndpoints.install(server);
        FeedEndpoints.install(server);
        AppEndpoints.install(server);
        BenefitEndpoints.install(server);
        BoosterEndpoints.install(server);
    }

    public void route(String pathPrefix, Handler handler) {
        routes.put(pathPrefix, handler);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            Handler handler = null;
            String best = "";
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                if (request.path.startsWith(e.getKey()) && e.getKey().length() > best.length()) {
                    best = e.getKey();
                    handler = e.getValue();
                }
            }
            reply = handler == null ? Reply.status(404) : handler.handle(request);
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().putAll(reply.headers);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the server alone: `mvn -q exec:java -Dexec.mainClass=stub.server.StubServer -Dexec.classpathScope=test [-Dexec.args=PORT]`. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server at " + server.url());
        Thread.currentThread().join();
    }
}
