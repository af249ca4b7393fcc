package com.selmero.reader.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.media.R;
import com.selmero.reader.model.bean.TypefaceInfo;
import com.selmero.reader.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts. A named font ships as assets/fonts/FILE.ttf (FILES maps a name to its ASCII file
 * name, which aapt needs); getTypeface copies it once into the app's files and registers it under its name.
 */
public class FontManager {
    public interface OnTypefaceListener {
        /**
         * progress == max once the font is ready in info; progress -1 when the app has no such font.
         */
        void onProgress(int progress, String name, int max, TypefaceInfo info);
    }

    private static final Map<String, TypefaceInfo> FONTS = new HashMap<>();
    private static final Map<String, String> FILES = Collections.singletonMap("思源宋体", "siyuan_songti");
    private static Typeface numTypeface;

    public static void getTypeface(String name, OnTypefaceListener listener) {
        TypefaceInfo info = FONTS.get(name);
        if (info == null) {
            Context context = PluginRely.getAppContext();
            String fileName = "fonts/" + FILES.getOrDefault(name, name) + ".ttf";
            File file = new File(context.getFilesDir(), fileName);
            try {
                if (!file.exists()) copy(context.getAssets().open(fileName), file);
            } catch (IOException e) {
                Logger.E("FontManager", "font " + name + ": " + e);
                listener.onProgress(-1, name, 0, null);
                return;
            }
            info = new TypefaceInfo();
            info.setName(name);
            info.setPath(file.getPath());
            FONTS.put(name, info);
        }
        int size = (int) new File(info.getPath()).length();
        listener.onProgress(size, name, size, info);
    }

    private static void copy(InputStream in, File file) throws IOException {
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (InputStream input = in; OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        if (!tmp.renameTo(file)) throw new IOException("cannot write " + file);
    }

    public static Typeface getLocalTypeface(TypefaceInfo info) {
        return Typeface.createFromFile(info.getPath());
    }

    /** The digits font (res/font/roboto_medium_numbers). */
    public static Typeface getNumTypeface(Resources res) {
        if (numTypeface == null) numTypeface = res.getFont(R.font.roboto_medium_numbers);
        return numTypeface;
    }
}
