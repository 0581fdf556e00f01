/*
 * Part of the stand-in for the app's backend HTTP server (the real one is not available; the API it
 * answers is reconstructed from the app's client code in reference/server-api.md). Tests start it
 * in-process on a free loopback port; main() runs it alone.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in backend on 127.0.0.1. Requests are routed by method and exact path, trimmed, so a path
 * the app sends with a trailing space (as %20 or a literal space) matches the same route. A path
 * with no route of its own goes to the route of its folder (registered with a trailing "/"), with
 * the file name under "file" in the body. Any body is parsed as JSON whatever its content type, and
 * every routed answer is HTTP 200: JSON, or a JPEG where the handler returns bytes; an unknown path
 * gets 404. Each area of the API registers its routes from its own class in the constructor.
 */
public class StubServer {

    /** Seed data, relative to the working directory (the project root, under Maven and for main). */
    public static final String DATA_FILE = "stubs/server/data.json";

    /**
     * Answers one route. The body is the request's JSON object (empty for GET or an empty body);
     * the returned object is serialized with Gson as the reply.
     */
    public interface Handler {
        Object handle(JsonObject body);
    }

    private final Gson gson = new Gson();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store;
    private HttpServer httpServer;

    private StubServer(Store store) {
        this.store = store;
        SessionRoutes.register(this, store);
        HomeRoutes.register(this, store);
        LookupRoutes.register(this);
        ProfileRoutes.register(this, store);
        KraRoutes.register(this, store);
        ManagerAttendanceRoutes.register(this, store);
        TripRoutes.register(this, store);
        LeaveRoutes.register(this, store);
        AttendanceRoutes.register(this, store);
        CompOffRoutes.register(this, store);
        ClaimRoutes.register(this, store);
        DashboardRoutes.register(this, store);
    }

    /**
     * Loads a fresh Store from DATA_FILE and starts serving on 127.0.0.1:port (0 picks a free port).
     */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(Store.load(Paths.get(DATA_FILE)));
        server.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.httpServer.createContext("/", server::dispatch);
        server.httpServer.start();
        return server;
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    public Store getStore() {
        return store;
    }

    public void stop() {
        httpServer.stop(0);
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path.trim(), handler);
    }

    public void get(String path, Handler handler) {
        routes.put("GET " + path.trim(), handler);
    }

    /** Value of key in a request body as a string; an absent or null key reads as "". */
    public static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The shared {status, message} reply (Basic, Decision and Result in server-api.md). */
    public static JsonObject basic(boolean status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().trim();
        String folder = path.substring(0, path.lastIndexOf('/') + 1);
        Handler handler = routes.get(exchange.getRequestMethod() + " " + path);
        Handler folderHandler = routes.get(exchange.getRequestMethod() + " " + folder);
        if (handler == null && folderHandler == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = new JsonParser().parse(text);
        JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        if (handler == null) {
            handler = folderHandler;
            body.addProperty("file", path.substring(folder.length()));
        }
        Object answer = handler.handle(body);
        byte[] reply = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                answer instanceof byte[] ? "image/jpeg" : "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** Runs the server alone: the port is the first argument, 8089 by default. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server listening on http://127.0.0.1:" + server.getPort());
    }
}
