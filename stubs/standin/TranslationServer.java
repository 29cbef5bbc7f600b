package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the translation server, which cannot be had here. It translates English word by
 * word from a tab-separated word list (english, tamil, hindi); a word it does not know comes back
 * as it was. GET /api/get?q=…&langpair=en|ta answers {"responseData":{"translatedText":…}};
 * GET /translate?key=…&text=…&lang=en-hi answers {"code":200,"text":[…]}. It listens on this
 * machine only. Run: java standin.TranslationServer PORT WORDLIST
 */
public class TranslationServer {

    public static HttpServer start(int port, String wordList) throws IOException {
        final Map<String, String[]> words = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(wordList), StandardCharsets.UTF_8)) {
            String[] columns = line.split("\t");
            if (columns.length == 3) {
                words.put(columns[0].toLowerCase(Locale.ROOT), columns);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/get", exchange -> {
            Map<String, String> query = query(exchange);
            String target = query.getOrDefault("langpair", "").replace("en|", "");
            String translated = translate(words, query.get("q"), target);
            if (translated == null) {
                answer(exchange, 400, "{\"responseStatus\":400,\"responseDetails\":\"unknown language pair\"}");
                return;
            }
            JsonObject data = new JsonObject();
            data.addProperty("translatedText", translated);
            JsonObject json = new JsonObject();
            json.add("responseData", data);
            json.addProperty("responseStatus", 200);
            answer(exchange, 200, json.toString());
        });
        server.createContext("/translate", exchange -> {
            Map<String, String> query = query(exchange);
            String lang = query.getOrDefault("lang", "");
            String translated = translate(words, query.get("text"), lang.replace("en-", ""));
            if (translated == null) {
                answer(exchange, 400, "{\"code\":400,\"message\":\"unknown language\"}");
                return;
            }
            JsonArray text = new JsonArray();
            text.add(translated);
            JsonObject json = new JsonObject();
            json.addProperty("code", 200);
            json.addProperty("lang", lang);
            json.add("text", text);
            answer(exchange, 200, json.toString());
        });
        server.start();
        return server;
    }

    /** Each word of the text in the target language ("ta" or "hi"), or null for another one. */
    static String translate(Map<String, String[]> words, String text, String target) {
        int column = "ta".equals(target) ? 1 : "hi".equals(target) ? 2 : 0;
        if (column == 0 || text == null) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String[] known = words.get(word.toLowerCase(Locale.ROOT));
            out.append(out.length() > 0 ? " " : "").append(known != null ? known[column] : word);
        }
        return out.toString();
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                query.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("translation stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
