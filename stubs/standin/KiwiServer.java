// Stands in for the Kiwi Wall offers server (com.torbetia.sdk): POST ajax-get-wall, paging the offers of kiwi_offers.json.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KiwiServer {

    public static final int PAGE_SIZE = 4;
    private static final String STRING = "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern PAGE = Pattern.compile("(?:^|&)page=(\\d{1,6})(?:&|$)");

    public static HttpServer start() throws IOException {
        return start(new File("stubs/standin/kiwi_offers.json"));
    }

    // The data file is read at each request: unreadable or malformed, the answer is 500.
    public static HttpServer start(final File data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex, data);
            } finally {
                ex.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, File data) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.endsWith("/ajax-get-wall")) {
            send(ex, 404, error("unknown path"));
            return;
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, error("POST only"));
            return;
        }
        String request = read(ex.getRequestBody());
        if (blank(field(request, "hash")) || blank(field(request, "sub_id"))) {
            send(ex, 400, error("hash and sub_id are required"));
            return;
        }
        String currency;
        List<String> offers;
        try {
            String json = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8);
            currency = field(json, "currency");
            offers = objects(json, "offers");
        } catch (IOException | RuntimeException e) {
            send(ex, 500, error("offers unavailable"));
            return;
        }
        Matcher m = PAGE.matcher(String.valueOf(ex.getRequestURI().getQuery()));
        int page = m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : 1;
        int from = Math.min((page - 1) * PAGE_SIZE, offers.size());
        int to = Math.min(from + PAGE_SIZE, offers.size());
        String next = to < offers.size() ? "\"http://" + ex.getLocalAddress().getAddress().getHostAddress() + ":"
                + ex.getLocalAddress().getPort() + path + "?page=" + (page + 1) + "\"" : "null";
        send(ex, 200, "{\"status\":\"success\",\"currency\":" + (null == currency ? "null" : "\"" + currency + "\"")
                + ",\"offers\":{\"data\":[" + String.join(",", offers.subList(from, to))
                + "],\"next_page_url\":" + next + "}}");
    }

    // The raw (still escaped) text of a string member, or null.
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + STRING).matcher(json);
        return m.find() ? m.group(1) : null;
    }

    private static boolean blank(String value) {
        return null == value || value.trim().isEmpty();
    }

    // The objects of the array member named key, each as its JSON text.
    private static List<String> objects(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\\[").matcher(json);
        if (!m.find()) {
            throw new IllegalArgumentException("no " + key);
        }
        List<String> list = new ArrayList<>();
        int depth = 1, start = -1;
        boolean inString = false;
        for (int i = m.end(); i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                if (depth++ == 1 && c == '{') {
                    start = i;
                }
            } else if (c == '}' || c == ']') {
                if (--depth == 0) {
                    return list;
                }
                if (depth == 1 && start >= 0) {
                    list.add(json.substring(start, i + 1));
                    start = -1;
                }
            }
        }
        throw new IllegalArgumentException("unterminated " + key);
    }

    private static String error(String message) {
        return "{\"status\":\"error\",\"message\":\"" + message + "\"}";
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
