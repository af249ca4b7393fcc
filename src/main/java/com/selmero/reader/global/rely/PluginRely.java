/*
 * Gives plugin code one static entry point to host features: toasts, page and service jumps,
 * licence lookups, shelf records and local book deletion. Every call goes through sContext, so
 * setAppContext must run before any of them; until then the context is null. UI work is routed to
 * the main thread by runOnUiThread, and page jumps are built as Router page URLs.
 */
package com.selmero.reader.global.rely;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.selmero.reader.app.PathHelper;
import com.selmero.reader.dao.ShelfDataManager;
import com.selmero.reader.dao.bean.ShelfBook;
import com.selmero.reader.media.fragment.AudioPlayerFragment;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.mvp.BaseActivity;
import com.selmero.reader.router.Router;
import com.selmero.reader.service.ShellService;
import com.selmero.reader.stubs.LicenceServer;
import com.selmero.reader.util.Logger;

import java.io.File;

/**
 * 插件对宿主的依赖：宿主提供的功能都从这里调用
 */
public class PluginRely {
    private static final String TAG = "PluginRely";
    /**
     * Held as the application context so that a stored Activity is not kept alive after it
     * finishes.
     */
    private static Context sContext;

    /** Called by the host (BaseActivity, ShellService, Router) with any of its contexts. */
    public static void setAppContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return sContext;
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main looper the runnable runs inline and is done before this call returns; from
        // any other thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void showToast(String msg) {
        if (msg == null) return;
        // A Toast must be created on a thread with a looper, hence the hop to the main thread; a
        // null message shows nothing.
        runOnUiThread(() -> Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show());
    }

    /** The message is shown as a short toast; nothing waits for a loading state to end. */
    public static void showLoading(String msg) {
        showToast(msg);
    }

    /** 主题高亮色 */
    public static int getHighlightColor() {
        return 0xFFFF6A3C;
    }

    /** 手机上运行，不是大屏，也不是 iReader 渠道 */
    public static boolean isBigScreen() {
        return false;
    }

    public static boolean isPhone() {
        return true;
    }

    public static boolean isIReader() {
        return false;
    }

    /**
     * 108: opens the player screen with the intent's extras as its arguments; 111: hands the intent to
     * the download service; 113: player state (0 playing, 1 paused, 2 released).
     */
    public static void jump(int code, Intent intent) {
        switch (code) {
            case 108:
                // The intent's extras become the fragment's arguments; its action and component
                // are not used here.
                BaseActivity.start(sContext, AudioPlayerFragment.class.getName(), intent.getExtras());
                break;
            case 111:
                // Copies the intent and retargets the copy at ShellService, so the caller's intent
                // is unchanged while its action and extras are kept.
                sContext.startService(new Intent(intent).setClass(sContext, ShellService.class));
                break;
            case 113:
                // Only logged; a missing state reads as -1.
                Logger.I(TAG, "player state=" + intent.getIntExtra("state", -1) + ",book=" + intent.getStringExtra("bookName")
                        + ",chapter=" + intent.getStringExtra("chapterName"));
                break;
            default:
                Logger.I(TAG, "unknown jump " + code);
        }
    }

    /** 110: the reader app's download list, which is not in this program. */
    public static void jump(String url, int code, String arg) {
        if (code == 110) {
            // arg is the book id placed into the page URL; url is only written to the log for
            // unknown codes.
            Router.startActivityOrFragment(sContext, Router.makePageUrl("DownloadList?bookId=" + arg), null);
        } else {
            Logger.I(TAG, "unknown jump " + code + " " + url);
        }
    }

    /**
     * 获取书籍证书 (the decryption key) from the licence server. Null: no certificate; "-1".."-5":
     * refused, see oneMsg.
     */
    public static String oneTwo(String bookId, String bookVersion, int bookSource) {
        return LicenceServer.certificate(bookId, bookVersion, bookSource);
    }

    public static String oneMsg(int code) {
        // Any code outside -1 to -5 maps to the generic certificate-error text.
        switch (code) {
            case -1:
                return "证书获取失败";
            case -2:
                return "证书已过期";
            case -3:
                return "证书与设备不匹配";
            case -4:
                return "暂无收听权限";
            case -5:
                return "书籍已下架";
            default:
                return "证书错误";
        }
    }

    /** 删除本地书籍文件 */
    public static void deleteOne(String bookId) {
        if (bookId == null) return;
        // Removes the book's path from PathHelper.getBookPath together with everything under it.
        delete(new File(PathHelper.getBookPath(bookId)));
        Logger.I(TAG, "deleted book " + bookId);
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the
        // recursion; children go first because File.delete cannot remove a directory that still
        // has entries.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    public static void addShelf(BookDetail detail) {
        if (detail == null) return;
        // Copies the fields the shelf keeps; the thumbnail, not coverUrl, becomes the shelf cover.
        ShelfBook book = new ShelfBook();
        book.setBookId(detail.getId());
        book.setBookVersion(detail.getVersion());
        book.setBookName(detail.getName());
        book.setBookType(detail.getBookType());
        book.setBookCoverUrl(detail.getThumbnail());
        book.setIsGratis(detail.isGratis());
        book.setGratisChapter(detail.getGratisChapter());
        ShelfDataManager.getInstance().addShelf(book);
    }

    public static boolean isShelf(BookDetail detail) {
        // A shelf entry matches on id and version together, so the same book at another version
        // counts as not shelved.
        return ShelfDataManager.getInstance().isShelf(detail.getId(), detail.getVersion());
    }

    /** 打开阅读器：not in this program. */
    public static void openBook(int from, String bookId, String bookName, String bookAuthors, String bookType,
                                String bookVersion, int bookSource, String cover, int wordCount, boolean isGratis,
                                int gratisChapter, String chapterId, int paragraph, int index) {
        // Builds the BookReader page URL from bookId, chapterId, paragraph and index.
        Router.startActivityOrFragment(sContext, Router.makePageUrl("BookReader?bookId=" + bookId
                + "&chapterId=" + chapterId + "&paragraph=" + paragraph + "&index=" + index), null);
    }

    /** 书籍详情：not in this program. */
    public static void openBookDetail(String bookId, String bookVersion, String bookType) {
        Router.startActivityOrFragment(sContext, Router.makePageUrl("BookDetail?bookId=" + bookId), null);
    }

    public static void setMarkDown(TextView view, String markDown) {
        // The markdown string is shown as plain text.
        view.setText(markDown);
    }
}
