/*
 * Serves the two passenger endpoints from a local server on a free port, set as the JVM's HTTP
 * proxy; registering needs the code last issued for that phone.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

// 后端 http://www.app.example/passenger/ 的替身
public class PassengerBackend {
    public final Map<String, String> codes = new Hashtable<>();
    private final Set<Object> users = new HashSet<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passenger/getRegisterMsg", exchange -> {
            String phone = exchange.getRequestURI().getQuery().replaceAll(".*phone=([^&]*).*", "$1");
            if (users.contains(phone)) {
                reply(exchange, 0, "手机号已注册");
                return;
            }
            codes.put(phone, "" + (100000 + new Random().nextInt(900000)));
            reply(exchange, 1, "已发送");
        });
        server.createContext("/passenger/register", exchange -> {
            Map<?, ?> params = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), Map.class);
            Object phone = params.get("phone");
            String msg = users.contains(phone) ? "手机号已注册" : params.get("authCode").equals(codes.get(phone)) ? "注册成功" : "验证码错误";
            reply(exchange, msg.equals("注册成功") && users.add(phone) ? 1 : 0, msg);
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int code, String msg) throws IOException {
        exchange.sendResponseHeaders(200, 0);
        exchange.getResponseBody().write(("{\"code\":" + code + ",\"msg\":\"" + msg + "\"}").getBytes("UTF-8"));
        exchange.close();
    }
}
