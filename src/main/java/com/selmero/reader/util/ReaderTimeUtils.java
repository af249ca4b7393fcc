/*
 * Keeps one timer per kind in a shared map, and every timer method is synchronized on its own
 * instance. Time comes from elapsedRealtime, which never moves backwards.
 */
package com.selmero.reader.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 阅读/听书时长统计：start 开始一本书的计时，read 累计到当前，end 结束并输出本次时长
 */
public class ReaderTimeUtils {
    private static final Map<String, ReaderTimeUtils> instances = new HashMap<>();

    private final String kind;
    private String bookId;
    private long lastTime;
    private long totalMs;

    private ReaderTimeUtils(String kind) {
        this.kind = kind;
    }

    public static synchronized ReaderTimeUtils getInstance(String kind) {
        ReaderTimeUtils utils = instances.get(kind);
        if (utils == null) {
            utils = new ReaderTimeUtils(kind);
            instances.put(kind, utils);
        }
        return utils;
    }

    public synchronized void start(String bookId, String bookVersion, String bookType, int bookSource, String chainId) {
        // Closes and logs any book still being timed before the new one begins.
        end();
        this.bookId = bookId;
        totalMs = 0;
        lastTime = SystemClock.elapsedRealtime();
        Logger.I("ReaderTime", kind + " start book=" + bookId + ",version=" + bookVersion + ",type=" + bookType
                + ",source=" + bookSource + ",chainId=" + chainId);
    }

    public synchronized void read() {
        if (bookId == null) return;
        long now = SystemClock.elapsedRealtime();
        // read() is called about once a second while playing; a longer gap was a pause and is not counted
        if (now - lastTime < 5000) totalMs += now - lastTime;
        lastTime = now;
    }

    public synchronized void end() {
        // Ending twice, or before any start, does nothing.
        if (bookId == null) return;
        read();
        // Logs whole seconds rounded down, so 4999 ms logs as 4.
        Logger.I("ReaderTime", kind + " end book=" + bookId + ",seconds=" + totalMs / 1000);
        bookId = null;
    }
}
