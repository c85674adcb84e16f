// Server replacement (test scope): the app's hosts (Urls.java, the Retrofit base URLs, the
// hard-coded ones) are not reachable from here. This JDK HttpServer (port 80) and HttpsServer
// (port 443, the self-signed certificate in server.p12) answer for them on the address in
// -Descode.server.ip, which stubs/server/hosts maps the hosts to. It dispatches on the Host header
// and the path to the endpoints that the jobs call, with real logic over the data set in
// stubs/server/data and state in memory. One server runs per JVM; reset() restores the data.
package com.sytatia.escode.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class AppServer {
    private static AppServer running;

    private final List<Route> routes = new ArrayList<>();
    private final List<Runnable> resets = new ArrayList<>();
    private volatile boolean offline;
    private final HttpServer http;
    private final HttpsServer https;

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final String host;
        final Pattern path;
        final List<String> names;
        final Handler handler;

        Route(String method, String host, String template, Handler handler) {
            this.method = method;
            this.host = host;
            this.handler = handler;
            names = new ArrayList<>();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+?)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            path = Pattern.compile(regex.toString());
        }
    }

    /**
     * Starts the server once per JVM and returns it.
     */
    public static synchronized AppServer start() {
        if (running == null) {
            try {
                running = new AppServer(System.getProperty("escode.server.ip", "127.0.0.1"));
            } catch (Exception e) {
                throw new IllegalStateException("server replacement did not start", e);
            }
        }
        return running;
    }

    private AppServer(String ip) throws Exception {
        Endpoints.registerAll(this);
        reset();
        http = HttpServer.create(new InetSocketAddress(ip, 80), 50);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        https = HttpsServer.create(new InetSocketAddress(ip, 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::dispatch);
        https.setExecutor(Executors.newCachedThreadPool());
        https.start();
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "escode-stub".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Data.dir().getParentFile() + "/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Restores every area's state from the data set.
     */
    public synchronized void reset() {
        offline = false;
        for (Runnable reset : resets) {
            reset.run();
        }
    }

    /**
     * While offline, every request fails as if the server were down (tests of the error states).
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    void onReset(Runnable reset) {
        resets.add(reset);
    }

    /**
     * {name} in the path matches one segment.
     */
    void route(String method, String host, String path, Handler handler) {
        routes.add(new Route(method, host, path, handler));
    }

    void get(String host, String path, Handler handler) {
        route("GET", host, path, handler);
    }

    void post(String host, String path, Handler handler) {
        route("POST", host, path, handler);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        if (offline) {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
            return;
        }
        try {
            Request request = new Request(exchange);
            response = Response.status(404, "no endpoint for " + request.host + request.path);
            for (Route route : routes) {
                Matcher m = route.path.matcher(request.path);
                if (route.method.equals(request.method) && route.host.equals(request.host) && m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        request.pathParams.put(route.names.get(i), decode(m.group(i + 1)));
                    }
                    synchronized (this) {
                        response = route.handler.handle(request);
                    }
                    break;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = Response.status(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : response.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        exchange.getResponseHeaders().add("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            values.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return values;
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> query;
        /**
         * Form fields of an application/x-www-form-urlencoded body.
         */
        public final Map<String, String> form;
        public final byte[] body;
        public final Map<String, String> pathParams = new LinkedHashMap<>();
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
            path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            query = parseForm(exchange.getRequestURI().getRawQuery());
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] chunk = new byte[8192];
                int read;
                while ((read = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, read);
                }
            }
            body = buffer.toByteArray();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * A value from the path, the query or the form, in that order.
         */
        public String param(String name) {
            if (pathParams.containsKey(name)) {
                return pathParams.get(name);
            }
            return query.containsKey(name) ? query.get(name) : form.get(name);
        }

        /**
         * The value of the session cookie that a login set, or null.
         */
        public String cookie(String name) {
            String header = header("Cookie");
            if (header == null) {
                return null;
            }
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
            return null;
        }
    }

    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        private Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(Object value) {
            return new Response(200, "application/json; charset=utf-8",
                    Data.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Response text(String text) {
            return new Response(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        static Response status(int status, String message) {
            return new Response(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
