// Replacement for the video search list (the YouTube Data API's search.list, not reachable here):
// a plain HTTP server on this machine that pages through the "items" of the JSON data file it is
// given (read on every request). /search?maxResults=M&pageToken=T answers items T..T+M-1 (T empty
// for the first page, M 5 when absent) as {"nextPageToken":"<next T>","items":[...]}, with no
// nextPageToken on the last page. Other paths (thumbnails) get the files beside the data file.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class VideoListServer {

    /** Answers from the data file on 127.0.0.1:port (0 picks a free port). */
    public static HttpServer start(final File data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestURI().getPath().equals("/search")) {
                FileServer.sendFile(exchange, data.getAbsoluteFile().getParentFile());
                return;
            }
            JsonArray items = NewsServer.readJson(data).getAsJsonArray("items");
            Map<String, String> query = NewsServer.query(exchange);
            String token = query.getOrDefault("pageToken", "");
            int start = token.isEmpty() ? 0 : Integer.parseInt(token);
            int end = Math.min(items.size(), start + Integer.parseInt(query.getOrDefault("maxResults", "5")));
            JsonObject answer = new JsonObject();
            JsonArray page = new JsonArray();
            for (int i = start; i < end; i++) {
                page.add(items.get(i));
            }
            if (end < items.size()) {
                answer.addProperty("nextPageToken", String.valueOf(end));
            }
            answer.add("items", page);
            FileServer.send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        return server;
    }

    /** java stubs.server.VideoListServer DATA_FILE [PORT] */
    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8082);
        System.out.println("video list from " + args[0] + " at " + FileServer.baseUrl(server));
    }
}
