// Stand-in for the Rubicko offer-wall server (Constants.SERVER_URL): the offer list and the stats call.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class RubickoServer {
    // The key the SDK's kalpsutils.Encryption shares with the server (AES-128/CBC, IV first).
    private static final byte[] KEY = "kalps-stats-k128".getBytes(StandardCharsets.UTF_8);
    private static final String DATA = "stubs/standin/rubicko_offers.json";

    /** One line per stats call: "app_name offer_id success". */
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());
    private static final AtomicInteger clicks = new AtomicInteger();

    public static HttpServer start() throws IOException {
        JSONObject apps;
        try {
            apps = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> handle(exchange, apps));
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, JSONObject apps) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        String answer;
        int status = 200;
        try {
            if (path.endsWith("/offers") && method.equals("GET")) {
                answer = offers(apps, exchange.getRequestURI().getRawQuery()).toString();
            } else if (path.endsWith("/stats") && method.equals("POST")) {
                answer = stats(apps, exchange.getRequestBody()).toString();
            } else {
                status = 404;
                answer = "{\"success\":1,\"message\":\"unknown call\"}";
            }
        } catch (Exception e) {
            status = 400;
            answer = "{\"success\":1,\"message\":\"bad request\"}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // GET offers?ak=<app key>&uid=<user>: the app's offers, each with a fresh click id.
    private static JSONObject offers(JSONObject apps, String query) throws Exception {
        String appKey = null, userId = null;
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (kv[0].equals("ak")) appKey = value;
            if (kv[0].equals("uid")) userId = value;
        }
        JSONArray known = appKey == null ? null : apps.optJSONArray(appKey);
        if (known == null || userId == null || userId.isEmpty()) {
            return new JSONObject().put("success", 1).put("message", "unknown app key or no user");
        }
        JSONArray offers = new JSONArray();
        for (int i = 0; i < known.length(); i++) {
            JSONObject offer = new JSONObject(known.getJSONObject(i).toString());
            offers.put(offer.put("click_id", userId + "-" + clicks.incrementAndGet()));
        }
        return new JSONObject().put("success", 0).put("offers", offers);
    }

    // POST stats (JSON): success 0 when "source" decrypts to "<android id>#<offer id>" of an offer of "app_name".
    private static JSONObject stats(JSONObject apps, InputStream in) throws Exception {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        JSONObject request = new JSONObject(buffer.toString("UTF-8"));
        String app = request.optString("app_name");
        String offerId = "";
        int code;
        try {
            String plain = decrypt(request.getString("source"));
            offerId = plain.substring(plain.lastIndexOf('#') + 1);
            code = isOffer(apps.optJSONArray(app), offerId) ? 0 : 3;
        } catch (Exception e) {
            code = 2;
        }
        reports.add(app + " " + offerId + " " + code);
        return new JSONObject().put("success", code);
    }

    private static String decrypt(String hex) throws Exception {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(Arrays.copyOf(bytes, 16)));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
    }

    private static boolean isOffer(JSONArray offers, String offerId) {
        for (int i = 0; offers != null && i < offers.length(); i++) {
            if (offers.optJSONObject(i).optString("offer_id").equals(offerId)) return true;
        }
        return false;
    }
}
