package com.selmero.reader.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selmero.reader.dao.bean.ShelfBook;

/**
 * 书架
 */
public class ShelfDataManager {
    private static ShelfDataManager instance;

    public static synchronized ShelfDataManager getInstance() {
        if (instance == null) {
            instance = new ShelfDataManager();
        }
        return instance;
    }

    public void addShelf(ShelfBook book) {
        if (book == null || book.getBookId() == null) return;
        ContentValues values = new ContentValues();
        values.put("book_id", book.getBookId());
        values.put("book_version", book.getBookVersion());
        values.put("book_name", book.getBookName());
        values.put("book_type", book.getBookType());
        values.put("cover", book.getBookCoverUrl());
        values.put("gratis", book.isGratis() ? 1 : 0);
        values.put("gratis_chapter", book.getGratisChapter());
        values.put("add_time", System.currentTimeMillis());
        ReaderDB.db().insertWithOnConflict("shelf", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** A book stays on the shelf whatever its version. */
    public boolean isShelf(String bookId, String bookVersion) {
        if (bookId == null) return false;
        try (Cursor cursor = ReaderDB.db().rawQuery("SELECT 1 FROM shelf WHERE book_id = ?", new String[]{bookId})) {
            return cursor.moveToFirst();
        }
    }
}
