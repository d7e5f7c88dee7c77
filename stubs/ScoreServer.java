/*
 * STAND-IN for the game's score server, not the real one: a small HTTP server on this machine's
 * loopback that keeps the submitted scores in memory. Every request to /score may carry
 * name=...&score=...; it is stored, and the answer is the best five as name~~score~~ pairs, or
 * null~~null while there are none.
 * Start: java stubs/ScoreServer.java [port]   (port 8080 when none is given)
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class ScoreServer {

    private final List<Object[]> scores = new ArrayList<>();

    /** Starts the server on the loopback port given, 0 for any free one. */
    public static HttpServer start(int port) throws IOException {
        ScoreServer table = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/score", exchange -> {
            byte[] reply = table.submit(exchange.getRequestURI().getRawQuery()).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        return server;
    }

    synchronized String submit(String query) {
        String name = null;
        String score = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("name=")) {
                name = pair.substring(5);
            } else if (pair.startsWith("score=")) {
                score = pair.substring(6);
            }
        }
        if (name != null && score != null) {
            scores.add(new Object[] {name, Integer.valueOf(score)});
            scores.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
        }
        if (scores.isEmpty()) {
            return "null~~null";
        }
        StringBuilder reply = new StringBuilder();
        for (Object[] entry : scores.subList(0, Math.min(5, scores.size()))) {
            reply.append(entry[0]).append("~~").append(entry[1]).append("~~");
        }
        return reply.toString();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("score server stand-in on http://localhost:" + port + "/score");
    }
}
