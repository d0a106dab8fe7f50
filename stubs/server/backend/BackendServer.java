/*
 * Backend replacement for tests and the start command (stubs/server, not part of the app): one
 * HTTPS server on 127.0.0.1:443 that answers for every host name the app calls (stubs/server/hosts
 * maps them to this machine). It routes by Host header and path to the classes beside it, which
 * answer from the seed (stubs/server/seed) and from what the app has sent (backend.Store).
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    /** Host names the app has built in; the server and gateway names come from the site seed. */
    public static final String IDENTITY_HOST = "identity-host.example";
    public static final String AUTH_SERVICE_HOST = "auth-service.example";
    public static final String ROSTER_HOST = "roster-host.example";
    public static final String MEDIA_HOST = "media-host.example";

    /** Which backend a host name stands for. */
    public static final String IDENTITY = "identity", SERVER = "server", GATEWAY = "gateway", ROSTER = "roster", MEDIA = "media";

    public interface Route {
        void handle(Exchange exchange) throws IOException;
    }

    private static HttpsServer server;
    private static Store store;
    private static final Map<String, String> roles = new HashMap<>();
    /** role + " " + method + " " + lower-case path -> route */
    private static final Map<String, Route> routes = new HashMap<>();

    /** Starts the server once; later calls return at once. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            store = new Store(System.getProperty("backend.seed", "stubs/server/seed"));
            roles.put(IDENTITY_HOST, IDENTITY);
            roles.put(AUTH_SERVICE_HOST, IDENTITY);
            roles.put(ROSTER_HOST, ROSTER);
            roles.put(MEDIA_HOST, MEDIA);
            for (Store.Site site : store.sites()) {
                roles.put(site.serverHost, SERVER);
                roles.put(site.gatewayHost, GATEWAY);
            }
            IdentityApi.register(store);
            UsersApi.register(store);
            SiteApi.register(store);
            ActivityApi.register(store);
            HomeApi.register(store);
            CallsApi.register(store);
            AccountApi.register(store);
            WellbeingApi.register(store);
            MealsApi.register(store);
            StaffApi.register(store);
            FeedsApi.register(store);
            BlogApi.register(store);
            ResidentsApi.register(store);
            ChatApi.register(store);
            SchedulerApi.register(store);
            DocumentsApi.register(store);
            WeeklyMenuApi.register(store);
            MediaApi.register();

            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", BackendServer::dispatch);
            https.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            https.start();
            server = https;
        } catch (Exception e) {
            throw new IllegalStateException("backend replacement did not start", e);
        }
    }

    /** The last security code sent by SMS to this mobile number (with or without country code), or null. */
    public static String lastOtp(String mobile) {
        start();
        return store.lastOtp(mobile);
    }

    /** The store behind the server, for tests that check what the app sent. */
    public static Store store() {
        start();
        return store;
    }

    static void route(String role, String method, String path, Route route) {
        routes.put(role + " " + method + " " + path.toLowerCase(Locale.ROOT), route);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("backend.keystore", "target/server/keystore.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // Under Robolectric, Conscrypt stands first among the JVM's security providers, and the
        // JDK's TLS (this server's) cannot set up its EC groups through it: the first engine sets
        // them up once for the JVM, so make it with Conscrypt put aside for that moment.
        Provider[] providers = Security.getProviders();
        for (Provider provider : providers) {
            if (provider.getClass().getName().startsWith("org.conscrypt.")) {
                Security.removeProvider(provider.getName());
            }
        }
        try {
            context.createSSLEngine();
        } finally {
            for (int i = 0; i < providers.length; i++) {
                if (providers[i].getClass().getName().startsWith("org.conscrypt.")) {
                    Security.insertProviderAt(providers[i], i + 1);
                }
            }
        }
        return context;
    }

    private static void dispatch(HttpExchange http) throws IOException {
        Exchange exchange = new Exchange(http, store);
        try {
            String role = roles.get(exchange.host());
            Route route = routes.get(role + " " + exchange.method() + " " + exchange.path());
            if (route == null) {
                // a route ending in "/*" takes one last path segment as its parameter
                route = routes.get(role + " " + exchange.method() + " " + exchange.path().replaceAll("/[^/]+$", "/*"));
            }
            if (route == null) {
                // a host that reads every path itself (the media host)
                route = routes.get(role + " " + exchange.method() + " *");
            }
            if (route == null) {
                JsonObject message = new JsonObject();
                message.addProperty("Message", "No HTTP resource was found that matches the request URI '" + http.getRequestURI() + "'.");
                exchange.send(404, message);
            } else {
                route.handle(exchange);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject message = new JsonObject();
            message.addProperty("Message", "An error has occurred.");
            exchange.send(500, message);
        } finally {
            http.close();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend replacement listening on https://127.0.0.1:443 for " + roles.keySet());
        Thread.currentThread().join();
    }
}
