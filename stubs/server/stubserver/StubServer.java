// Stand-in for the app's own server and WeChat's sign-in API, which can't be had here: a small
// in-memory HTTP server on this machine, started by the tests and the start runner only.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private final HttpServer mServer;
    private final Gson mGson = new Gson();
    private final Map<String, JsonObject> mUsers = new HashMap<>();
    private final List<JsonObject> mShares = new ArrayList<>();
    private final Map<String, String> mOpenidByToken = new HashMap<>();

    /**
     * Listens on 127.0.0.1 at the port (0: any free one) and serves until stop().
     */
    public StubServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String answer;
                synchronized (StubServer.this) {
                    answer = answer(exchange);
                }
                byte[] bytes = (answer == null ? "not found" : answer).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        mServer.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    private String answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String devId = exchange.getRequestHeaders().getFirst("dev_id");
        switch (path) {
            case "/user/regist": {
                JsonObject user = JsonParser.parseString(body(exchange)).getAsJsonObject();
                mUsers.put(user.get("dev_id").getAsString(), user);
                return mGson.toJson(user);
            }
            case "/user/find": {
                JsonObject user = mUsers.get(devId);
                return user == null ? null : mGson.toJson(user);
            }
            case "/share/upload": {
                JsonObject share = JsonParser.parseString(body(exchange)).getAsJsonObject();
                share.addProperty("dev_id", devId);
                mShares.add(share);
                return mGson.toJson(share);
            }
            case "/share/list": {
                // Hot lists every share; any other category only its own.
                String type = query.get("type");
                List<String> details = new ArrayList<>();
                for (JsonObject share : mShares) {
                    if ("Hot".equals(type) || share.get("type").getAsString().equals(type)) {
                        details.add(share.get("detail").getAsString());
                    }
                }
                return mGson.toJson(details);
            }
            case "/sns/oauth2/access_token": {
                // WeChat's token call: one openid for each sign-in code.
                String code = query.get("code");
                if (code == null) {
                    // A missing code gets a 404 here, where WeChat answers with a JSON errcode.
                    return null;
                }
                // Unlike WeChat, appid, secret and grant_type go unchecked, a code can be used
                // again, and no expires_in or refresh_token is returned.
                JsonObject token = new JsonObject();
                token.addProperty("access_token", "token_" + code);
                token.addProperty("openid", "openid_" + code);
                mOpenidByToken.put("token_" + code, "openid_" + code);
                return token.toString();
            }
            case "/sns/userinfo": {
                String openid = query.get("openid");
                if (openid == null || !openid.equals(mOpenidByToken.get(query.get("access_token")))) {
                    // A token that does not match the openid also gets a 404 instead of WeChat's
                    // JSON errcode.
                    return null;
                }
                // Only three fields are sent; WeChat also gives sex, province and city.
                JsonObject info = new JsonObject();
                info.addProperty("openid", openid);
                info.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
                // No /avatar/ path is served, so this link gets a 404, unlike WeChat's image link.
                info.addProperty("headimgurl", getUrl() + "/avatar/" + openid + ".png");
                return info.toString();
            }
            default:
                return null;
        }
    }

    private static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }
}
