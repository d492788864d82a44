// Stand-in for the app's API server, which is not part of this code: answers the two score calls
// (POST score/records with {userId, page}, POST score/rules) from a data file: the records of the
// user asked for, pageSize a page, page 0 first and an empty page past the end; and the rules.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ScoreApiServer {
    private static final Gson GSON = new Gson();
    private final HttpServer server;
    private final JsonObject data;

    public ScoreApiServer(Path dataFile, int port) throws IOException {
        data = GSON.fromJson(Files.readString(dataFile), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/score/records", exchange -> answer(exchange, records(request(exchange))));
        server.createContext("/score/rules", exchange -> {
            JsonObject answer = ok();
            answer.add("rules", data.get("rules"));
            answer(exchange, answer);
        });
        server.start();
    }

    private static JsonObject request(HttpExchange exchange) throws IOException {
        return GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        return answer;
    }

    JsonObject records(JsonObject request) {
        long userId = request.get("userId").getAsLong();
        int pageSize = data.get("pageSize").getAsInt();
        int first = request.get("page").getAsInt() * pageSize;
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonElement record : data.getAsJsonArray("records")) {
            if (record.getAsJsonObject().get("userId").getAsLong() == userId) {
                if (index >= first && index < first + pageSize) {
                    list.add(record);
                }
                index++;
            }
        }
        JsonObject answer = ok();
        answer.add("list", list);
        return answer;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Serves on its own: java stubserver.ScoreApiServer [data file] [port]. */
    public static void main(String[] args) throws IOException {
        new ScoreApiServer(Path.of(args.length > 0 ? args[0] : "stubs/data/scores.json"),
                args.length > 1 ? Integer.parseInt(args[1]) : 18080);
    }
}
