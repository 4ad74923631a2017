package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Stand-in for the app's own backend (api_base_url), which cannot be had here: signin, configs,
 * categories, activities, tasks/ and images/, served from a data folder with JDK classes only.
 * Start it with: java stubs/server/BackendServer.java PORT DATA_FOLDER
 */
public final class BackendServer {
    private static final Pattern AUTH_TOKEN = Pattern.compile("\"authToken\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)+)\"");
    private static final Pattern TASK_FILE = Pattern.compile("(\\d+)\\.json");

    private final HttpServer http;
    private final Path data;
    /** Session tokens issued since this server started. */
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final AtomicLong lastTaskId = new AtomicLong();

    private BackendServer(int port, Path data) throws IOException {
        this.data = data;
        Files.createDirectories(data.resolve("tasks"));
        try (Stream<Path> tasks = Files.list(data.resolve("tasks"))) {
            tasks.map(p -> TASK_FILE.matcher(p.getFileName().toString())).filter(Matcher::matches)
                    .forEach(m -> lastTaskId.accumulateAndGet(Long.parseLong(m.group(1)), Math::max));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static BackendServer start(int port, Path data) throws IOException {
        BackendServer server = new BackendServer(port, data);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("Backend stand-in listening on 127.0.0.1:" + args[0] + ", data in " + args[1]);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath().substring(1);
            String method = exchange.getRequestMethod();
            if (path.equals("signin") && method.equals("POST")) {
                Matcher m = AUTH_TOKEN.matcher(body(exchange));
                if (!m.find()) {
                    send(exchange, 401, null, null);
                    return;
                }
                String token = UUID.randomUUID().toString();
                sessions.add(token);
                json(exchange, "{\"sessionToken\":\"" + token + "\"}");
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("X-User-Token");
            if (token == null || token.isEmpty()) {
                send(exchange, 401, null, null);
            } else if (!sessions.contains(token)) {
                // a token this server did not issue: the session timed out
                send(exchange, 419, null, null);
            } else if (method.equals("GET") && path.matches("configs|categories|activities")) {
                sendFile(exchange, data.resolve(path + ".json"), "application/json");
            } else if (method.equals("GET") && path.startsWith("images/")) {
                sendFile(exchange, data.resolve("images").resolve(Paths.get(path).getFileName()), "image/png");
            } else if (method.equals("POST") && path.matches("tasks/?")) {
                long id = lastTaskId.incrementAndGet();
                Files.write(data.resolve("tasks/" + id + ".json"), body(exchange).getBytes(StandardCharsets.UTF_8));
                json(exchange, "{\"id\":" + id + "}");
            } else if (method.equals("PUT") && path.matches("tasks/\\d+")) {
                Path file = data.resolve(path + ".json");
                if (!Files.exists(file)) {
                    send(exchange, 404, null, null);
                    return;
                }
                Files.write(file, body(exchange).getBytes(StandardCharsets.UTF_8));
                json(exchange, "{}");
            } else {
                send(exchange, 404, null, null);
            }
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void sendFile(HttpExchange exchange, Path file, String contentType) throws IOException {
        if (Files.isRegularFile(file)) {
            send(exchange, 200, contentType, Files.readAllBytes(file));
        } else {
            send(exchange, 404, null, null);
        }
    }

    private static void json(HttpExchange exchange, String text) throws IOException {
        send(exchange, 200, "application/json", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Sends the status, and the body when there is one. */
    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
