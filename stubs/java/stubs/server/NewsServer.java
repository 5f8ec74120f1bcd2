// Replacement for the news backend (not reachable here): a plain HTTP server on this machine that
// answers, from the JSON data file it is given ({"categories":[{"term_id","name"}...],
// "posts":[{"post_id","term_id","title",...}...]}, read on every request):
//   /categories                      every category
//   /posts?term_id=T&start=S&end=E   category T's posts at indexes S..E, both included
//   /post?id=N                       the post whose post_id is N ("failed" when there is none)
// each as {"status":"success","data":[...]}. Other paths get the files beside the data file.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class NewsServer {

    /** Answers from the data file on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(final File data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            JsonObject all = readJson(data);
            Map<String, String> query = query(exchange);
            String path = exchange.getRequestURI().getPath();
            JsonArray found = new JsonArray();
            if (path.equals("/categories")) {
                found = all.getAsJsonArray("categories");
            } else if (path.equals("/posts")) {
                int start = Integer.parseInt(query.get("start"));
                int end = Integer.parseInt(query.get("end"));
                int index = 0;
                for (JsonElement post : all.getAsJsonArray("posts")) {
                    if (post.getAsJsonObject().get("term_id").getAsString().equals(query.get("term_id"))) {
                        if (index >= start && index <= end) {
                            found.add(post);
                        }
                        index++;
                    }
                }
            } else if (path.equals("/post")) {
                for (JsonElement post : all.getAsJsonArray("posts")) {
                    if (post.getAsJsonObject().get("post_id").getAsString().equals(query.get("id"))) {
                        found.add(post);
                    }
                }
            } else {
                FileServer.sendFile(exchange, data.getAbsoluteFile().getParentFile());
                return;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("status", path.equals("/post") && found.size() == 0 ? "failed" : "success");
            answer.add("data", found);
            FileServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    static JsonObject readJson(File file) throws IOException {
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /** java stubs.server.NewsServer DATA_FILE [PORT] */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8081);
        System.out.println("news backend from " + args[0] + " at " + FileServer.baseUrl(server));
    }
}
