/*
 * Stand-in for the company's HR web service that the app talks to (it can't be had here).
 * A small HTTP server on 127.0.0.1: it serves the URLs that the app's strings build
 * (server address + "/api" + area + controller + action), each action under its whole path. Its data is seeded from the JSON files under hrservice/seed/ and held in memory
 * (see Store); each area of the app has its own class of actions (AccountApi, HomeApi, ...).
 * Start: java hrservice.HrServer [port]  (the README gives the Maven command); port 0 = a free one.
 */
package hrservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HrServer {

    /** One action of the web service. */
    public interface Action {
        Reply handle(Call call) throws Exception;
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Action> actions = new HashMap<>();
    private final Map<String, Action> open = new HashMap<>();

    public HrServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        Store.put(store.object("company"), "geoApiUrl", address() + "/Geo/");
        AccountApi.register(this);
        WorkflowApi.register(this);
        HomeApi.register(this);
        LeaveApi.register(this);
        ExpenseApi.register(this);
        TravelApi.register(this);
        HelpdeskApi.register(this);
        RecruitmentApi.register(this);
    }

    /** Starts a server on the given port (0 picks a free one). */
    public static HrServer start(int port) throws IOException {
        HrServer server = new HrServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address a user types in the app's server set-up screen. */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** An action, under its whole path (e.g. /api/SelfService/Dashboard/SendWish), that needs the bearer token the sign-in issued. */
    public void on(String path, Action handler) {
        actions.put(path.toLowerCase(), handler);
    }

    /** An action that answers without a token (sign-in, set-up and downloads). */
    public void onOpen(String path, Action handler) {
        open.put(path.toLowerCase(), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = read(exchange);
            String name = call.path.toLowerCase();
            Action action = open.get(name);
            if (action == null && actions.containsKey(name)) {
                call.user = Tokens.verify(store, exchange.getRequestHeaders().getFirst("Authorization"));
                action = call.user == null ? c -> Reply.error(401, "Authorization has been denied for this request.")
                        : actions.get(name);
            }
            if (action == null) {
                reply = Reply.error(404, "No action " + call.action);
            } else {
                synchronized (store) {
                    reply = action.handle(call);
                }
            }
        } catch (Call.BadRequest e) {
            reply = Reply.error(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        call.path = URLDecoder.decode(path, "UTF-8");
        String[] parts = call.path.split("/");
        call.action = parts.length == 0 ? "" : parts[parts.length - 1];
        call.query = parse(exchange.getRequestURI().getRawQuery(), false);
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            call.body = buffer.toString(StandardCharsets.UTF_8);
        }
        return call;
    }

    /** Parses a query string, where "+" stays, or a form body, where it is a space. */
    static Map<String, String> parse(String raw, boolean form) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(form ? value : value.replace("+", "%2B"), "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("hrservice.port", 8090);
        HrServer server = start(port);
        System.out.println("HR web-service stand-in listening on " + server.address());
    }
}
