// Stand-in for the app's backend: serves the app's own URLs (their host names point at 127.0.0.1 through
// stubs/hosts) over HTTPS on 127.0.0.1:443 (api.* hosts) and HTTP on 127.0.0.1:80 (captcha and image hosts).
// One handler serves both and routes by path. Tests read and reset the state through the static methods.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer implements HttpHandler {

    /**
     * System property holding the copy of this class that runs the server. Robolectric loads test classes
     * again in each sandbox's class loader; every copy forwards to that one, so there is one server and
     * one state per JVM.
     */
    private static final String HOME = "stub.server.home";

    private static Backend backend;
    private static HttpServer http;
    private static HttpsServer https;

    private StubServer() {
    }

    /** Starts the server once per JVM; later calls do nothing. Seed: stub.seed, keystore: stub.keystore. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(HOME) != null) {
                return;
            }
            if (StubServer.class.getClassLoader() != ClassLoader.getSystemClassLoader()) {
                // Loaded by a Robolectric sandbox: run the server on the plain copy of the class path if there is one.
                try {
                    Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
                    return;
                } catch (ClassNotFoundException e) {
                    // no plain copy: run it here
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            backend = new Backend(System.getProperty("stub.seed", "stubs/server/seed.json"));
            final Exception[] failed = new Exception[1];
            // Started from a daemon thread, the servers' dispatcher threads are daemons too.
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        listen();
                    } catch (Exception e) {
                        failed[0] = e;
                    }
                }
            });
            t.setDaemon(true);
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            if (failed[0] != null) {
                stop();
                throw new IllegalStateException("stub server did not start", failed[0]);
            }
            System.getProperties().put(HOME, StubServer.class);
            System.out.println("[stub-server] listening on 443 (https) and 80 (http)");
        }
    }

    /** The address stubs/hosts gives the app's hosts (127.0.0.1 there), so the server listens where the app connects. */
    private static InetAddress address() throws UnknownHostException {
        return InetAddress.getByName("api.lendhub.example");
    }

    private static void listen() throws Exception {
        ThreadFactory daemons = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        };
        KeyStore ks = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.jks"))) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(address(), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http = HttpServer.create(new InetSocketAddress(address(), 80), 0);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", new StubServer());
            s.setExecutor(Executors.newCachedThreadPool(daemons));
            s.start();
        }
    }

    /** Stops the server (and frees the ports); start() starts it again from the seed. */
    public static void stop() {
        if (System.getProperties().get(HOME) == null) {
            return;
        }
        if (!home()) {
            read("stop");
            return;
        }
        if (https != null) {
            https.stop(0);
        }
        if (http != null) {
            http.stop(0);
        }
        http = https = null;
        System.getProperties().remove(HOME);
    }

    // ---- state for tests (plain JDK types)

    /** Puts the state back to the seed data (and the clock back to now). */
    public static void reset() {
        read("reset");
    }

    /** Moves the server's clock forward: loans open and close, codes expire, investments pay back. */
    public static void advance(long seconds) {
        read("advance", seconds);
    }

    public static double balance(String phone) {
        return (Double) read("balance", phone);
    }

    /** The last SMS code sent to the phone for operationType 1 register, 2 forgot password, 3 trade password. */
    public static String smsCode(String phone, int operationType) {
        return (String) read("smsCode", phone, operationType);
    }

    /** The last bank SMS code (bind card or recharge) sent to the bank-reserved mobile. */
    public static String bankSmsCode(String mobile) {
        return (String) read("bankSmsCode", mobile);
    }

    /** The code of the captcha image last served for the phone (one is made if none was served). */
    public static String captcha(String phone) {
        return (String) read("captcha", phone);
    }

    /** Every SMS sent since the last reset, oldest first: "phone what验证码 code". */
    @SuppressWarnings("unchecked")
    public static List<String> outbox() {
        return (List<String>) read("outbox");
    }

    /** The user's fields (id, mobile, password, cashPassword, inviteCode, availableCredit, card, ...), or null. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> user(String phone) {
        return (Map<String, Object>) read("user", phone);
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> loan(String borrowNid) {
        return (Map<String, Object>) read("loan", borrowNid);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> loans() {
        return (List<Map<String, Object>>) read("loans");
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> cashLog(String phone) {
        return (List<Map<String, Object>>) read("cashLog", phone);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> coupons(String phone) {
        return (List<Map<String, Object>>) read("coupons", phone);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> investments(String phone) {
        return (List<Map<String, Object>>) read("investments", phone);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> bonuses(String phone) {
        return (List<Map<String, Object>>) read("bonuses", phone);
    }

    private static boolean home() {
        return System.getProperties().get(HOME) == StubServer.class;
    }

    /** Runs a read on the copy of this class that runs the server (this one, or one in another class loader). */
    static Object read(String what, Object... args) {
        start();
        if (home()) {
            if (what.equals("stop")) {
                stop();
                return null;
            }
            return backend.read(what, args);
        }
        try {
            Method m = ((Class<?>) System.getProperties().get(HOME)).getDeclaredMethod("read", String.class, Object[].class);
            m.setAccessible(true);
            return m.invoke(null, what, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP

    @Override
    public void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String query = x.getRequestURI().getRawQuery();
            Map<String, String> q = form(query);
            if (path.startsWith("/api/v1/api/")) {
                Map<String, String> p = form(query);
                byte[] body = readAll(x.getRequestBody());
                String text = new String(body, "UTF-8").trim();
                if (text.startsWith("{")) {
                    Map<?, ?> json = Backend.GSON.fromJson(text, Map.class);
                    for (Map.Entry<?, ?> e : json.entrySet()) {
                        p.put(String.valueOf(e.getKey()), e.getValue() == null ? null : String.valueOf(e.getValue()));
                    }
                } else {
                    p.putAll(form(text));
                }
                String action = path.substring("/api/v1/api/".length());
                System.out.println("[stub-server] " + action + " " + p);
                send(x, 200, "application/json;charset=UTF-8", backend.api(action, p).getBytes("UTF-8"));
            } else if (path.equals("/kaptcha")) {
                send(x, 200, "image/png", Images.captcha(backend.newCaptcha(q.get("phone_num").replaceAll("\\s", ""))));
            } else if (path.equals("/user/recommandCode")) {
                // Query "content=<Base64 of the link, URL-encoded>".
                String content = q.get("content").trim();
                try {
                    String link = new String(Base64.getMimeDecoder().decode(content), "UTF-8");
                    content = link.startsWith("http") ? link : content;
                } catch (IllegalArgumentException e) {
                    // not Base64: the content itself
                }
                send(x, 200, "image/png", Images.qr(content.isEmpty() ? " " : content));
            } else if (path.startsWith("/img/")) {
                send(x, 200, "image/png", Images.placeholder(path));
            } else if (path.startsWith("/s/") && backend.shortUrl(path.substring(3)) != null) {
                x.getResponseHeaders().set("Location", backend.shortUrl(path.substring(3)));
                send(x, 302, "text/plain", new byte[0]);
            } else {
                send(x, 404, "text/plain;charset=UTF-8", ("not found: " + path).getBytes("UTF-8"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    /** Form or query parameters, UTF-8; a missing key reads as "". */
    private static Map<String, String> form(String s) throws IOException {
        Map<String, String> m = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        if (s != null && !s.isEmpty()) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server by hand: java -cp ... stub.server.StubServer (from the project folder, as root for ports 80/443). */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("[stub-server] seed " + System.getProperty("stub.seed", "stubs/server/seed.json")
                + "; SMS codes are printed as [stub-server outbox] lines. Ctrl-C stops it.");
        Thread.currentThread().join();
    }
}
