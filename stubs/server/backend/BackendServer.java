package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's servers: its REST backend on all of its hosts, the Brightcove playback
 * endpoint and Algolia search. Requests are told apart by verb and path only (the app's
 * interceptor sends every host here, keeping path and query). The same routes are offered over
 * plain HTTP and over HTTPS with a self-signed certificate for the loopback address, because the
 * Algolia client always speaks https.
 */
public final class BackendServer {

    /** What a route answers: a status and a JSON text, or no body at all when body is null. */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }

        static Reply empty() {
            return new Reply(200, null);
        }
    }

    /** Thrown by a route to answer an error, e.g. 400 with {"message": ...}. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A route body; it returns a Reply, or anything Gson writes as the 200 answer. */
    interface Handler {
        Object handle(Request request);
    }

    /** One request as the routes see it. */
    final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final String token;
        Matcher match;

        Request(String method, String path, Map<String, String> query, String body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        String path(int group) {
            return match.group(group);
        }

        long pathLong(int group) {
            return Long.parseLong(match.group(group));
        }

        String query(String name) {
            return query.get(name);
        }

        long queryLong(String name, long fallback) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? fallback : Long.parseLong(v);
        }

        JsonObject json() {
            if (body == null || body.isBlank()) throw new Failure(400, "A JSON body is required");
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new Failure(400, "A JSON object is required");
            return e.getAsJsonObject();
        }

        /** The signed-in user, or null; a bad token on a public call is treated as no token. */
        Store.Account user() {
            return store.accountForAccessToken(token);
        }

        /** The signed-in user; 401 (which makes the app refresh its token) when there is none. */
        Store.Account requireUser() {
            Store.Account a = user();
            if (a == null) throw new Failure(401, "Full authentication is required");
            return a;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final Store store;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private HttpsServer https;
    private Path keyStoreDir;
    private Path keyStorePath;
    private String keyStorePassword;
    private SSLContext clientSslContext;
    private volatile boolean log;

    private BackendServer(Store store) {
        this.store = store;
        new AccountRoutes(store).register(this);
        new CatalogueRoutes(store).register(this);
        new ShopRoutes(store).register(this);
    }

    /** Loads the data file and serves it; a port of 0 takes a free one. */
    public static BackendServer start(Path dataFile, int httpPort, int httpsPort) throws IOException {
        BackendServer server = new BackendServer(new Store(dataFile));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server.http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        server.http.createContext("/", server::exchange);
        server.http.setExecutor(server.executor);
        server.https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        // Algolia's hosts present certificates from a public authority, but this certificate is
        // self-signed, so a client reaches this port only if it trusts it, for instance through
        // clientSslContext().
        server.https.setHttpsConfigurator(new HttpsConfigurator(server.makeTls(loopback)));
        server.https.createContext("/", server::exchange);
        server.https.setExecutor(server.executor);
        server.http.start();
        server.https.start();
        return server;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int httpsPort() {
        return https.getAddress().getPort();
    }

    /** The data and state, for tests that check what the server now holds. */
    public Store store() {
        return store;
    }

    /** The PKCS12 key store holding the self-signed certificate (deleted by stop()). */
    public Path keyStorePath() {
        return keyStorePath;
    }

    public String keyStorePassword() {
        return keyStorePassword;
    }

    /** A client context that trusts this server's certificate, e.g. for HttpsURLConnection. */
    public SSLContext clientSslContext() {
        return clientSslContext;
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
        try {
            Files.deleteIfExists(keyStorePath);
            Files.deleteIfExists(keyStoreDir);
        } catch (IOException ignored) {
            // a temp file left behind is harmless
        }
    }

    /** Usage: BackendServer data.json port [tlsPort] */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: java backend.BackendServer <data.json> <port> [<tls port>]");
            System.exit(2);
        }
        BackendServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]),
                args.length > 2 ? Integer.parseInt(args[2]) : 0);
        server.log = true;
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("http port " + server.httpPort());
        System.out.println("https port " + server.httpsPort());
        System.out.println("key store " + server.keyStorePath() + " password " + server.keyStorePassword());
    }

    // ---- routing

    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    /** Mails the server would send (activation and restore links) are printed when run from main. */
    void mail(String to, String text) {
        if (log) System.out.println("mail to " + to + ": " + text);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try (InputStream in = ex.getRequestBody()) {
            // Only the bearer token is read from the headers: Algolia's application id and API key
            // headers and Brightcove's policy key are not checked, unlike the real services, which
            // refuse requests without valid ones.
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
            Request request = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    parseQuery(ex.getRequestURI().getRawQuery()),
                    new String(in.readAllBytes(), StandardCharsets.UTF_8), token);
            reply = dispatch(request);
        } catch (RuntimeException e) {
            reply = error(500, String.valueOf(e));
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Reply dispatch(Request request) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            request.match = m;
            try {
                Object result;
                synchronized (store) {
                    result = route.handler.handle(request);
                }
                return result instanceof Reply ? (Reply) result : new Reply(200, gson.toJson(result));
            } catch (Failure f) {
                return error(f.status, f.getMessage());
            } catch (JsonParseException | IllegalStateException | NumberFormatException | ClassCastException e) {
                return error(400, "Bad request: " + e.getMessage());
            }
        }
        return pathKnown ? error(405, "Method not allowed") : error(404, "No such resource: " + request.path);
    }

    private Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", status);
        return new Reply(status, gson.toJson(o));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(key, value);
        }
        return query;
    }

    // ---- TLS

    /** Makes a self-signed certificate with the JDK's keytool and the server and client contexts. */
    private SSLContext makeTls(InetAddress loopback) throws IOException {
        keyStoreDir = Files.createTempDirectory("backend-tls");
        keyStorePath = keyStoreDir.resolve("backend.p12");
        keyStorePassword = Store.randomToken();
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:" + loopback.getHostAddress(),
                "-storetype", "PKCS12", "-keystore", keyStorePath.toString(),
                "-storepass", keyStorePassword, "-keypass", keyStorePassword)
                .redirectErrorStream(true).start();
        try {
            String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + output);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        try {
            char[] password = keyStorePassword.toCharArray();
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStorePath)) {
                keyStore.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext serverContext = SSLContext.getInstance("TLS");
            serverContext.init(kmf.getKeyManagers(), null, null);

            Certificate certificate = keyStore.getCertificate("backend");
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("backend", certificate);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            clientSslContext = SSLContext.getInstance("TLS");
            clientSslContext.init(null, tmf.getTrustManagers(), null);
            return serverContext;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("TLS setup failed", e);
        }
    }
}
