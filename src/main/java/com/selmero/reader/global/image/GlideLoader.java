package com.selmero.reader.global.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.selmero.reader.media.R;
import com.selmero.reader.ui.widget.XBookView;
import com.selmero.reader.util.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from a URL (http/https) or a file path on a background thread and sets them on
 * the view on the main thread, showing a placeholder meanwhile. A view shows only the image of
 * the last URL asked for it. Recent images are kept in memory.
 */
public class GlideLoader {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "GlideLoader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(30);
    private static final Map<ImageView, String> REQUESTS = new WeakHashMap<>();

    public static void setBookCover(XBookView view, String url) {
        load(view, url, new ColorDrawable(ContextCompat.getColor(view.getContext(), R.color.item_bg_color)), false);
    }

    public static void setCoverCircle(ImageView view, String url) {
        GradientDrawable placeholder = new GradientDrawable();
        placeholder.setShape(GradientDrawable.OVAL);
        placeholder.setColor(ContextCompat.getColor(view.getContext(), R.color.item_bg_color));
        load(view, url, placeholder, true);
    }

    public static void setCover(ImageView view, String url, int placeholderRes) {
        load(view, url, ContextCompat.getDrawable(view.getContext(), placeholderRes), false);
    }

    private static void load(ImageView view, String url, Drawable placeholder, boolean circle) {
        REQUESTS.put(view, url);
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            show(view, cached, circle);
            return;
        }
        view.setImageDrawable(placeholder);
        if (TextUtils.isEmpty(url)) return;
        EXECUTOR.execute(() -> {
            Bitmap bitmap = decode(url);
            if (bitmap == null) return;
            MAIN.post(() -> {
                CACHE.put(url, bitmap);
                if (url.equals(REQUESTS.get(view))) show(view, bitmap, circle);
            });
        });
    }

    private static Bitmap decode(String url) {
        try (InputStream in = open(url)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Logger.E("GlideLoader", url + ": " + e);
            return null;
        }
    }

    private static InputStream open(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            return connection.getInputStream();
        }
        return new FileInputStream(url.startsWith("file://") ? url.substring(7) : url);
    }

    private static void show(ImageView view, Bitmap bitmap, boolean circle) {
        if (circle) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            drawable.setCircular(true);
            view.setImageDrawable(drawable);
        } else {
            view.setImageBitmap(bitmap);
        }
    }
}
