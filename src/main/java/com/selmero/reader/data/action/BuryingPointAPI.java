package com.selmero.reader.data.action;

import com.selmero.reader.util.Logger;

/**
 * 埋点。Stand-in for the analytics service: it only logs each event (这里只记录日志，不上报).
 */
public class BuryingPointAPI {
    private static final String TAG = "BuryingPoint";

    public static void pageShow(String page) {
        Logger.I(TAG, "pageShow " + page);
    }

    public static void trackShow(JsonObject json) {
        Logger.I(TAG, "trackShow " + json);
    }

    public static void trackClick(JsonObject json) {
        Logger.I(TAG, "trackClick " + json);
    }
}
