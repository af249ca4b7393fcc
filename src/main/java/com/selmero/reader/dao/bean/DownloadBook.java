package com.selmero.reader.dao.bean;

import java.util.List;

/**
 * 下载记录：一本书和它要下载的章节ID
 */
public class DownloadBook {
    private String bookId;
    private List downloadChapterIds;

    public DownloadBook(String bookId, List downloadChapterIds) {
        this.bookId = bookId;
        this.downloadChapterIds = downloadChapterIds;
    }

    public String getBookId() {
        return bookId;
    }

    public List getDownloadChapterIds() {
        return downloadChapterIds;
    }

    public void setDownloadChapterIds(List downloadChapterIds) {
        this.downloadChapterIds = downloadChapterIds;
    }
}
