/*
 * Stands in for the reader app's book server (not part of this project): a small HTTP server on
 * loopback that answers the requests the plug-in makes, from the JSON and media files in
 * stubs/data (book/<bookId>.json, fastsee/items.json, fastsee/setting.json, media/*).
 */
package com.selmero.reader.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * start() binds a free loopback port and sets the system property "reader.server" (read by
 * UrlManager.getBasePath()) to its base URL; stop() ends it. The data folder is the system
 * property "reader.stubs.data", or else stubs/data under the working directory. Like states live
 * in memory and start afresh with every start().
 */
public final class BookServer {

    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataDir;
    private static List<JSONObject> items;
    private static String base;

    private BookServer() {
    }

    /**
     * Starts an HTTP server on daemon threads named threadName and returns its executor. Started
     * from a daemon thread, so the server's own thread is a daemon too: a run that never stops
     * the server can still end. The video cache stand-in starts its proxy this way too.
     */
    public static ExecutorService startAsDaemon(HttpServer server, String threadName) throws IOException {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, threadName);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return pool;
    }

    /** Starts the server (once) and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (server != null) return base;
        dataDir = new File(System.getProperty("reader.stubs.data", "stubs/data"));
        items = JSON.parseArray(read("fastsee/items.json"), JSONObject.class);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", BookServer::handle);
        executor = startAsDaemon(server, "book-server");
        base = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
        System.setProperty("reader.server", base);
        return base;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        System.clearProperty("reader.server");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            if (path.startsWith("/media/")) {
                media(ex, new File(path).getName());
                return;
            }
            switch (path) {
                case "/api/book/detail": {
                    JSONObject book = book(query.get("bookId"));
                    if (book == null) {
                        error(ex, 404, "书籍不存在");
                        return;
                    }
                    // A cover kept relative in the data (a file in media/) is answered absolute.
                    JSONObject detail = book.getJSONObject("detail");
                    String cover = detail.getString("thumbnail");
                    if (cover != null && cover.startsWith("/")) detail.put("thumbnail", base + cover);
                    ok(ex, detail);
                    return;
                }
                case "/api/book/catalogue": {
                    JSONObject book = book(query.get("bookId"));
                    if (book == null) {
                        error(ex, 404, "书籍不存在");
                        return;
                    }
                    // Chapter URLs are kept relative in the data; they are answered absolute.
                    JSONArray chapters = book.getJSONArray("chapters");
                    for (int i = 0; i < chapters.size(); i++) {
                        JSONObject c = chapters.getJSONObject(i);
                        c.put("url", base + c.getString("url"));
                    }
                    JSONObject info = new JSONObject();
                    info.put("chapters", chapters);
                    send(ex, 200, "application/json; charset=utf-8", info.toJSONString());
                    return;
                }
                case "/share/book": {
                    JSONObject book = book(query.get("bookId"));
                    if (book == null) {
                        error(ex, 404, "书籍不存在");
                        return;
                    }
                    JSONObject d = book.getJSONObject("detail");
                    send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + d.getString("name")
                            + "</h1><p>" + d.getString("summary") + "</p></body></html>");
                    return;
                }
                case "/api/front/fastSee/setting":
                    ok(ex, JSON.parseObject(read("fastsee/setting.json")));
                    return;
                case "/api/front/ai/fastSee":
                    ok(ex, page(body, filter(null)));
                    return;
                case "/api/front/fastSee/list":
                    ok(ex, page(body, filter(body.getJSONObject("model"))));
                    return;
                case "/api/front/ai/like":
                    like(ex, "bookId", body.getString("bookId"), body.getIntValue("isLike") == 1);
                    return;
                case "/api/front/common/like":
                    like(ex, "id", body.getString("dataId"),
                            body.containsKey("isUnLike") ? !body.getBooleanValue("isUnLike") : null);
                    return;
                default:
                    error(ex, 404, "接口不存在");
            }
        } catch (RuntimeException e) {
            error(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static JSONObject book(String bookId) throws IOException {
        File f = new File(dataDir, "book/" + bookId + ".json");
        return bookId == null || !f.isFile() ? null : JSON.parseObject(read("book/" + bookId + ".json"));
    }

    /**
     * The feed items that pass the model's filters (catId "0" or absent means every category;
     * source "ai", "review" or "digest" keeps items that have that text), sorted by sort ("hot":
     * most likes first, "new": newest first, else data order); the item with the model's id, if
     * any, comes first.
     */
    private static List<JSONObject> filter(JSONObject model) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject m = model == null ? new JSONObject() : model;
        String catId = m.getString("catId");
        String source = m.getString("source");
        String field = "review".equals(source) ? "bookReview" : "digest".equals(source) ? "bookDigest" : null;
        synchronized (BookServer.class) {
            for (JSONObject item : items) {
                if (catId != null && !"0".equals(catId) && !catId.equals(item.getString("catId"))) continue;
                if ("ai".equals(source) && empty(item, "aiIntro") && empty(item, "aiSummary")) continue;
                if (field != null && empty(item, field)) continue;
                list.add(item.clone());
            }
        }
        if ("hot".equals(m.getString("sort"))) {
            list.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("likes")).reversed());
        } else if ("new".equals(m.getString("sort"))) {
            list.sort(Comparator.comparing((JSONObject o) -> o.getString("time")).reversed());
        }
        String id = m.getString("id");
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getString("id").equals(id)) list.add(0, list.remove(i));
        }
        return list;
    }

    private static boolean empty(JSONObject item, String key) {
        String s = item.getString(key);
        return s == null || s.isEmpty();
    }

    /** PageParams {size, current}: page current (from 1) of size records. */
    private static JSONObject page(JSONObject params, List<JSONObject> list) {
        int size = params.getIntValue("size") > 0 ? params.getIntValue("size") : 10;
        int current = Math.max(1, params.getIntValue("current"));
        int from = Math.min(list.size(), (current - 1) * size);
        JSONObject page = new JSONObject();
        page.put("current", current);
        page.put("size", size);
        page.put("total", list.size());
        page.put("records", list.subList(from, Math.min(list.size(), from + size)));
        return page;
    }

    /** Sets (or, when like is null, toggles) the like of the items whose key is value. */
    private static void like(HttpExchange ex, String key, String value, Boolean like) throws IOException {
        Boolean state = null;
        synchronized (BookServer.class) {
            for (JSONObject item : items) {
                if (!item.getString(key).equals(value)) continue;
                boolean old = item.getBooleanValue("like");
                state = like == null ? !old : like;
                if (state != old) item.put("likes", Math.max(0, item.getIntValue("likes") + (state ? 1 : -1)));
                item.put("like", state);
            }
        }
        if (state == null) error(ex, 404, "内容不存在");
        else ok(ex, state);
    }

    private static void media(HttpExchange ex, String name) throws IOException {
        File f = new File(dataDir, "media/" + name);
        if (!f.isFile()) {
            error(ex, 404, "文件不存在");
            return;
        }
        String type = name.endsWith(".wav") ? "audio/wav" : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, f.length());
        try (OutputStream out = ex.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    private static void ok(HttpExchange ex, Object data) throws IOException {
        JSONObject o = new JSONObject();
        o.put("code", 0);
        o.put("msg", "success");
        o.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", o.toJSONString());
    }

    private static void error(HttpExchange ex, int code, String msg) throws IOException {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("msg", msg);
        send(ex, code, "application/json; charset=utf-8", o.toJSONString());
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
