/*
 * Stands in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache), which the
 * package registry does not serve. Only what the plug-in calls: Builder(Context)
 * .cacheDirectory(File).maxCacheFilesCount(int).build() and getProxyUrl(url).
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.selmero.reader.stubs.BookServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Plays videos from copies kept in the cache directory. getProxyUrl(url) answers a file:// URL
 * when the video is cached already, else the URL of this object's own loopback proxy, which
 * downloads the video into the cache and then serves that copy. At most maxCacheFilesCount files
 * are kept; the least recently used go first.
 */
public class HttpProxyCacheServer {

    public static class Builder {
        private final Context context;
        private File cacheDir;
        /**
         * Without maxCacheFilesCount, the real Builder sets no file count and limits the cache by
         * total size instead; here a build without it keeps at most 1000 files.
         */
        private int maxCount = 1000;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cacheDirectory(File dir) {
            this.cacheDir = dir;
            return this;
        }

        public Builder maxCacheFilesCount(int count) {
            this.maxCount = count;
            return this;
        }

        public HttpProxyCacheServer build() {
            File dir = cacheDir != null ? cacheDir : new File(context.getCacheDir(), "video-cache");
            return new HttpProxyCacheServer(dir, maxCount);
        }
    }

    private final File cacheDir;
    private final int maxCount;
    private HttpServer server;

    private HttpProxyCacheServer(File cacheDir, int maxCount) {
        this.cacheDir = cacheDir;
        this.maxCount = maxCount;
    }

    /** The URL to play url from: the cached file, or the proxy that caches it first. */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        try {
            return proxy() + "/video?url=" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            // Without the proxy the video still plays, uncached.
            return url;
        }
    }

    private synchronized String proxy() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/video", this::serve);
            // On daemon threads, so it does not keep the program alive (nothing calls a shutdown).
            BookServer.startAsDaemon(server, "video-cache");
        }
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String query = ex.getRequestURI().getRawQuery();
            String url = URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8");
            File file = cacheFile(url);
            try {
                // The whole video is downloaded before the first byte is served, and the request's
                // Range header is ignored. The real proxy streams while it caches and answers
                // range requests.
                download(url, file);
            } catch (IOException e) {
                ex.sendResponseHeaders(502, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, file.length());
            try (OutputStream out = ex.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        } finally {
            ex.close();
        }
    }

    /** Fetches url into file unless it is there already, then trims the cache. */
    private synchronized void download(String url, File file) throws IOException {
        if (file.isFile()) {
            file.setLastModified(System.currentTimeMillis());
            return;
        }
        cacheDir.mkdirs();
        File tmp = new File(file.getPath() + ".download");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } finally {
            conn.disconnect();
        }
        if (!tmp.renameTo(file)) throw new IOException("cannot store " + file);
        File[] files = cacheDir.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files != null && files.length > maxCount) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified));
            for (int i = 0; i < files.length - maxCount; i++) files[i].delete();
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Names carry no extension here, unlike the real file name generator, which adds the
            // URL's extension after the MD5.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
