package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the ad-settings server, which cannot be had here. POST /Application/getAdsSettings
 * with {"package": …} answers the settings held for that package in the given JSON file (an object
 * keyed by package name), or {"status":"0"} for a package it does not hold. It listens on this
 * machine only. Run: java standin.AdsSettingsServer PORT FILE
 */
public class AdsSettingsServer {

    public static HttpServer start(int port, final String settingsFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/Application/getAdsSettings", exchange -> {
            String answer;
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer = "{\"status\":\"0\",\"message\":\"POST only\"}";
            } else {
                JsonObject request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject held = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(settingsFile)), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonElement settings = request.has("package") ? held.get(request.get("package").getAsString()) : null;
                answer = settings != null ? settings.toString() : "{\"status\":\"0\",\"message\":\"no settings for this package\"}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("ad-settings stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
