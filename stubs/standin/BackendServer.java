// Stand-in for the app's backend (Config.BACKEND_URL): points and redeem calls, state in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {

    public static final Map<String, Integer> balances = new ConcurrentHashMap<>();
    public static final List<Map<String, String>> redeems = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = readForm(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String username = params.get("username");
        int status = 200;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod()) || username == null || username.isEmpty()) {
            status = 400;
            answer = error("username required");
        } else if (path.endsWith("/get_points.php")) {
            answer = points(balances.getOrDefault(username, 0));
        } else if (path.endsWith("/rec_points.php")) {
            int points = parse(params.get("points"));
            if (points <= 0 || params.get("type") == null) {
                status = 400;
                answer = error("points and type required");
            } else {
                answer = points(balances.merge(username, points, Integer::sum));
            }
        } else if (path.endsWith("/rec_redeem.php")) {
            int points = parse(params.get("points"));
            synchronized (balances) {
                int balance = balances.getOrDefault(username, 0);
                if (points <= 0 || isBlank(params.get("user_input")) || isBlank(params.get("gift_name"))) {
                    status = 400;
                    answer = error("user_input, gift_name and points required");
                } else if (balance < points) {
                    status = 400;
                    answer = error("not enough points");
                } else {
                    balances.put(username, balance - points);
                    redeems.add(params);
                    answer = points(balance - points);
                }
            }
        } else {
            status = 404;
            answer = error("unknown call");
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        Map<String, String> params = new HashMap<>();
        for (String pair : buffer.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String points(int balance) {
        return "{\"error\":false,\"points\":" + balance + "}";
    }

    private static String error(String message) {
        return "{\"error\":true,\"message\":\"" + message + "\"}";
    }
}
