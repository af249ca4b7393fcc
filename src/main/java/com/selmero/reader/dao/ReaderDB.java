package com.selmero.reader.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selmero.reader.global.rely.PluginRely;

/**
 * 本地数据库：书架、下载记录、听书记录
 */
class ReaderDB extends SQLiteOpenHelper {
    private static ReaderDB sHelper;
    private static Context sContext;

    private ReaderDB(Context context) {
        super(context, "reader.db", null, 1);
    }

    /** The helper follows the application context, so a new application gets its own database. */
    static synchronized SQLiteDatabase db() {
        Context context = PluginRely.getAppContext();
        if (sHelper == null || sContext != context) {
            if (sHelper != null) sHelper.close();
            sHelper = new ReaderDB(context);
            sContext = context;
        }
        return sHelper.getWritableDatabase();
    }

    static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE shelf (book_id TEXT PRIMARY KEY, book_version TEXT, book_name TEXT,"
                + " book_type TEXT, cover TEXT, gratis INTEGER, gratis_chapter INTEGER, add_time INTEGER)");
        db.execSQL("CREATE TABLE download_book (book_id TEXT PRIMARY KEY, book_version TEXT, book_name TEXT,"
                + " book_type TEXT, cover TEXT, book_size TEXT, word_count INTEGER, chapter_ids TEXT)");
        db.execSQL("CREATE TABLE read_record (book_id TEXT, book_type TEXT, book_version TEXT, book_name TEXT,"
                + " book_source INTEGER, cover TEXT, chapter_id TEXT, chapter_version TEXT, chapter_name TEXT,"
                + " para_index INTEGER, elem_index INTEGER, progress TEXT, update_time INTEGER,"
                + " PRIMARY KEY (book_id, book_type, book_version))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
