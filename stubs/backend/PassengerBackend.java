package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.util.*;

// 后端 http://www.app.example/passenger/ 的替身，start() 让 http.proxyHost/Port 指向它
public class PassengerBackend {
    public final Map<String, String> codes = new Hashtable<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/passenger/getRegisterMsg", exchange -> {
            String phone = exchange.getRequestURI().getQuery().replaceAll(".*phone=([^&]*).*", "$1");
            codes.put(phone, "" + (100000 + new Random().nextInt(900000)));
            System.out.println("短信 " + phone + "：验证码 " + codes.get(phone));
            reply(exchange, 1, "已发送");
        });
        server.createContext("/passenger/register", exchange -> {
            JsonObject params = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), "UTF-8"), JsonObject.class);
            boolean right = params.get("authCode").getAsString().equals(codes.get(params.get("phone").getAsString()));
            reply(exchange, right ? 1 : 0, right ? "注册成功" : "验证码错误");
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
