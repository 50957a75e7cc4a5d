/*
 * Stand-in for the speaker that takes the sign-in tokens; not a real device. POST /token with the
 * form fields access_token and refresh_token: it refuses (400) a request that lacks either, and
 * keeps and prints the last pair.
 * Run by itself: java stubs/SpeakerStub.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public final class SpeakerStub implements HttpHandler {

    public volatile String accessToken = null;
    public volatile String refreshToken = null;
    private final HttpServer server;

    public SpeakerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/token", this);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new SpeakerStub(Integer.parseInt(args[0]));
        System.out.println("speaker stand-in on 127.0.0.1:" + args[0]);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        for (String field : body.split("&")) {
            String[] pair = field.split("=", 2);
            if (pair.length == 2 && !pair[1].isEmpty()) {
                form.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
            }
        }
        String answer = "both access_token and refresh_token are needed";
        int status = 400;
        if (form.containsKey("access_token") && form.containsKey("refresh_token")) {
            accessToken = form.get("access_token");
            refreshToken = form.get("refresh_token");
            System.out.println("access_token " + accessToken + " refresh_token " + refreshToken);
            answer = "signed in";
            status = 200;
        }
        byte[] bytes = (answer + "\n").getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
