package com.media.pro.expert.photo.effect2017.photolab.stubs;

import com.google.gson.Gson;
import com.media.pro.expert.photo.effect2017.photolab.Utils.Constants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's web service behind Constants (PhotoLab.php and about.php), which cannot
 * be had here: a small server on this machine (the JDK's HttpServer) that answers from the images
 * it holds, one folder a type, under stubs/server/images ("Blend" backgrounds, sticker types from
 * "1", "Slider" items).
 * POST api/PhotoLab.php with form field type answers {"MSG":"true","DATA":[...]}, an item for each
 * image of that type with its ID, NAME, TITLE, PLAY_LINK and IMG, an address on this server that
 * serves the image; a type with no images gets another MSG and no DATA.
 * GET api/about.php answers a page naming its about parameter.
 */
public class PhotoLabServer {
    private final HttpServer server;
    private final File images;

    public PhotoLabServer(File images) throws IOException {
        this.images = images;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/PhotoLab.php", this::list);
        server.createContext("/api/about.php", this::about);
        server.createContext("/images/", this::image);
        server.start();
    }

    public String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + path;
    }

    /** Points the app's Constants at this server. */
    public void pointConstants() {
        Constants.DOMAIN = address("api/");
        Constants.SLIDER = Constants.DOMAIN + "PhotoLab.php";
        Constants.StickerList = Constants.DOMAIN + "PhotoLab.php";
        Constants.ABOUTUSLINK = Constants.DOMAIN + "about.php?about=PHOTO LAB";
    }

    public void stop() {
        server.stop(0);
    }

    private void list(HttpExchange exchange) throws IOException {
        String type = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("type");
        File[] files = type == null ? null : new File(images, new File(type).getName()).listFiles();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (files == null || files.length == 0) {
            answer.put("MSG", "Nothing found for type " + type);
        } else {
            Arrays.sort(files);
            List<Map<String, String>> data = new ArrayList<>();
            for (File file : files) {
                String name = file.getName().replaceFirst("\\.png$", "");
                Map<String, String> item = new LinkedHashMap<>();
                item.put("ID", String.valueOf(data.size() + 1));
                item.put("NAME", name);
                item.put("TITLE", name.replace('_', ' '));
                item.put("PLAY_LINK", "market://details?id=com.example." + name.toLowerCase());
                item.put("IMG", address("images/" + type + "/" + file.getName()));
                data.add(item);
            }
            answer.put("MSG", "true");
            answer.put("DATA", data);
        }
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void about(HttpExchange exchange) throws IOException {
        String about = form(exchange.getRequestURI().getRawQuery()).get("about");
        String page = "<html><body><h1>About " + String.valueOf(about).replace("&", "&amp;").replace("<", "&lt;")
                + "</h1><p>Mirror, blend and edit your photos.</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange) throws IOException {
        // The path is /images/<type>/<file>.
        String[] parts = exchange.getRequestURI().getPath().split("/");
        File file = parts.length == 4 ? new File(new File(images, parts[2]), parts[3]) : null;
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
