package com.selmero.reader.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.selmero.reader.dao.bean.DownloadBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 下载记录
 */
public class DownloadBookManager {
    private static DownloadBookManager instance;

    public static synchronized DownloadBookManager getInstance() {
        if (instance == null) {
            instance = new DownloadBookManager();
        }
        return instance;
    }

    public DownloadBook query_book(String bookId) {
        try (Cursor cursor = ReaderDB.db().rawQuery("SELECT chapter_ids FROM download_book WHERE book_id = ?",
                new String[]{ReaderDB.emptyIfNull(bookId)})) {
            if (!cursor.moveToFirst()) return null;
            String ids = cursor.getString(0);
            return new DownloadBook(bookId, TextUtils.isEmpty(ids) ? null : new ArrayList<>(Arrays.asList(ids.split(","))));
        }
    }

    public DownloadBook insert(String bookId, String version, String name, String type, String cover, String size,
                               int wordCount, List chapterIds) {
        ContentValues values = new ContentValues();
        values.put("book_id", ReaderDB.emptyIfNull(bookId));
        values.put("book_version", version);
        values.put("book_name", name);
        values.put("book_type", type);
        values.put("cover", cover);
        values.put("book_size", size);
        values.put("word_count", wordCount);
        values.put("chapter_ids", join(chapterIds));
        ReaderDB.db().insertWithOnConflict("download_book", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        return new DownloadBook(bookId, chapterIds);
    }

    public void update_book(DownloadBook book) {
        ContentValues values = new ContentValues();
        values.put("chapter_ids", join(book.getDownloadChapterIds()));
        ReaderDB.db().update("download_book", values, "book_id = ?", new String[]{ReaderDB.emptyIfNull(book.getBookId())});
    }

    private static String join(List ids) {
        return ids == null ? null : TextUtils.join(",", ids);
    }
}
