/*
 * Builds book-server addresses from the reader.server system property, falling back to an empty
 * base when the property is unset.
 */
package com.selmero.reader.global.net.path;

/**
 * Addresses of the book server. The base comes from the setting "reader.server" (a system
 * property, e.g. set by the server stand-in when it starts); nothing here names an address.
 */
public class UrlManager {

    public static String getBasePath() {
        return System.getProperty("reader.server", "");
    }

    /** The page a shared book link (or its QR code) opens. */
    public static String getShareBook(String bookId, String bookType) {
        // The query values are appended as given, e.g. bookId 7 and type audio give base plus
        // /share/book?bookId=7&bookType=audio.
        return getBasePath() + "/share/book?bookId=" + bookId + "&bookType=" + bookType;
    }
}
