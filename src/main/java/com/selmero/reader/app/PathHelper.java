package com.selmero.reader.app;

import android.content.Context;

import com.selmero.reader.global.rely.PluginRely;

import java.io.File;

/**
 * 文件路径
 */
public class PathHelper {

    /** 一本书的章节目录：files/chapters/书籍ID/ */
    public static String getBookPath(String bookId) {
        return PluginRely.getAppContext().getFilesDir() + "/chapters/" + bookId + "/";
    }

    /** 章节文件：files/chapters/书籍ID/章节ID.类型 */
    public static String getChapterPath(String bookId, String chapterId, Object mediaType) {
        return getBookPath(bookId) + chapterId + "." + mediaType;
    }

    /**
     * 下载目录：files/downloads/[tag/][chapterId]. It is kept apart from the chapter folders, because
     * the download cache removes files it does not know from its folder.
     */
    public static String getChapterPath(String tag, String chapterId) {
        String path = PluginRely.getAppContext().getFilesDir() + "/downloads/";
        if (tag != null) path += tag + "/";
        return chapterId == null ? path : path + chapterId;
    }

    public static File getExternalCacheDir() {
        Context context = PluginRely.getAppContext();
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
