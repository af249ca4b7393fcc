package com.selmero.reader.dao.bean;

/**
 * 书架上的书
 */
public class ShelfBook {
    private String bookId;
    private String bookVersion;
    private String bookName;
    private String bookType;
    private String bookCoverUrl;
    private boolean isGratis;
    private int gratisChapter;

    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getBookVersion() { return bookVersion; }
    public void setBookVersion(String bookVersion) { this.bookVersion = bookVersion; }
    public String getBookName() { return bookName; }
    public void setBookName(String bookName) { this.bookName = bookName; }
    public String getBookType() { return bookType; }
    public void setBookType(String bookType) { this.bookType = bookType; }
    public String getBookCoverUrl() { return bookCoverUrl; }
    public void setBookCoverUrl(String bookCoverUrl) { this.bookCoverUrl = bookCoverUrl; }
    public boolean isGratis() { return isGratis; }
    public void setIsGratis(boolean isGratis) { this.isGratis = isGratis; }
    public int getGratisChapter() { return gratisChapter; }
    public void setGratisChapter(int gratisChapter) { this.gratisChapter = gratisChapter; }
}
