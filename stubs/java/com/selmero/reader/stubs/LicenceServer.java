package com.selmero.reader.stubs;

import android.util.Log;

/**
 * Stands in for the licence server that issues a book's certificate (its decryption key). The
 * real server is not available here, so this one always refuses: it issues no certificate.
 */
public class LicenceServer {

    /** Returns the certificate for the book, or null when none is issued (always, here). */
    public static String certificate(String bookId, String bookVersion, int bookSource) {
        Log.i("LicenceServer", "no certificate for book " + bookId + " version " + bookVersion + " source " + bookSource);
        return null;
    }
}
