package com.selmero.reader.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 听书记录：每本书一条，记住最后收听的章节和位置
 */
public class ReaderDataManager {
    private static ReaderDataManager instance;

    public static synchronized ReaderDataManager getInstance() {
        if (instance == null) {
            instance = new ReaderDataManager();
        }
        return instance;
    }

    /** 收听记录：章节ID，当前秒数(paraIndex)，总秒数(elemIndex) */
    public static class ReadRecord {
        public final String chapterId;
        public final int paraIndex;
        public final int elemIndex;

        ReadRecord(String chapterId, int paraIndex, int elemIndex) {
            this.chapterId = chapterId;
            this.paraIndex = paraIndex;
            this.elemIndex = elemIndex;
        }
    }

    /**
     * Saves the book's record. With updatePosition false an existing record keeps its chapter and
     * position; only the book fields are refreshed.
     */
    public void insertReadRecord_book(boolean updatePosition, String bookId, String bookName, String bookType,
                                      String bookVersion, int bookSource, int readType, String cover,
                                      String chapterId, String chapterVersion, String chapterName,
                                      int curSec, int maxSec, String progress, String extra) {
        if (bookId == null) return;
        String[] key = {bookId, ReaderDB.emptyIfNull(bookType), ReaderDB.emptyIfNull(bookVersion)};
        ContentValues values = new ContentValues();
        values.put("book_name", bookName);
        values.put("book_source", bookSource);
        values.put("cover", cover);
        values.put("update_time", System.currentTimeMillis());
        SQLiteDatabase db = ReaderDB.db();
        if (!updatePosition && db.update("read_record", values, "book_id = ? AND book_type = ? AND book_version = ?", key) > 0) {
            return;
        }
        values.put("chapter_id", chapterId);
        values.put("chapter_version", chapterVersion);
        values.put("chapter_name", chapterName);
        values.put("para_index", curSec);
        values.put("elem_index", maxSec);
        values.put("progress", progress);
        values.put("book_id", key[0]);
        values.put("book_type", key[1]);
        values.put("book_version", key[2]);
        db.insertWithOnConflict("read_record", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ReadRecord queryReaderRecord(String bookId, String bookType, String bookVersion) {
        if (bookId == null) return null;
        try (Cursor cursor = ReaderDB.db().rawQuery("SELECT chapter_id, para_index, elem_index FROM read_record"
                        + " WHERE book_id = ? AND book_type = ? AND book_version = ?",
                new String[]{bookId, ReaderDB.emptyIfNull(bookType), ReaderDB.emptyIfNull(bookVersion)})) {
            if (!cursor.moveToFirst()) return null;
            return new ReadRecord(cursor.getString(0), cursor.getInt(1), cursor.getInt(2));
        }
    }
}
