/*
 * Stand-in for the sign-in provisioning service that AmazonAuth talks to; not the real service.
 * GET /session opens a session under a fresh random id and streams {"SessionId": id}, then, once
 * the form of /provision/<id> comes back with an account name, a fresh random token pair.
 * Run by itself: java stubs/ProvisionStub.java PORT
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class ProvisionStub {

    /** Each session's stream waits on its queue for the token line. */
    public final Map<String, BlockingQueue<String>> sessions =
            new ConcurrentHashMap<String, BlockingQueue<String>>();
    /** The last token pair made, as the line sent down the stream. */
    public volatile String lastTokens = null;
    private final HttpServer server;

    public ProvisionStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/session", new SessionHandler());
        server.createContext("/provision/", new FormHandler());
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new ProvisionStub(Integer.parseInt(args[0]));
        System.out.println("provisioning stand-in on 127.0.0.1:" + args[0]);
    }

    final class SessionHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String id = UUID.randomUUID().toString();
            BlockingQueue<String> tokens = new LinkedBlockingQueue<String>();
            sessions.put(id, tokens);
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(("{\"SessionId\":\"" + id + "\"}\n").getBytes("UTF-8"));
            out.flush();
            try {
                out.write((tokens.take() + "\n").getBytes("UTF-8"));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            out.close();
        }
    }

    final class FormHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String id = exchange.getRequestURI().getPath().substring("/provision/".length());
            BlockingQueue<String> tokens = sessions.get(id);
            if (tokens == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String page = "<form method=\"post\">Account <input name=\"account\">"
                    + "<input type=\"submit\" value=\"Sign in\"></form>";
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
                String account = URLDecoder.decode(body.replaceFirst("^account=", ""), "UTF-8");
                if (account.trim().isEmpty()) {
                    page = "<p>Enter your account name.</p>" + page;
                } else {
                    lastTokens = "{\"access_token\":\"" + UUID.randomUUID()
                            + "\",\"refresh_token\":\"" + UUID.randomUUID() + "\"}";
                    tokens.add(lastTokens);
                    page = "<p>Signed in.</p>";
                }
            }
            byte[] html = ("<html><body>" + page + "</body></html>").getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            exchange.getResponseBody().write(html);
            exchange.close();
        }
    }
}
