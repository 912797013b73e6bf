/*
 * Stand-in for the game's login server (Fetures.GET_OPENID_URL), on 127.0.0.1 and a free port.
 * POST /Quick/quickGetUid?openid=X answers {"resultcode":1,"uid":"X"}; with no openid, or an
 * empty one, {"resultcode":0}.
 */
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginServer {
    private final HttpServer server;

    private LoginServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Quick/quickGetUid", this::getUid);
    }

    public static LoginServer start() throws IOException {
        LoginServer login = new LoginServer();
        login.server.start();
        return login;
    }

    /** The base address, for the obbenix.server setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void getUid(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String openid = queryValue(exchange.getRequestURI().getRawQuery(), "openid");
        JSONObject answer = new JSONObject();
        try {
            if (openid == null || openid.isEmpty()) {
                answer.put("resultcode", 0);
            } else {
                answer.put("resultcode", 1).put("uid", openid);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryValue(String query, String key) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (name.equals(key)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
