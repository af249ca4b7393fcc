/*
 * Book-detail record with plain accessors; PluginRely.addShelf copies its id, version, name, type,
 * thumbnail and free-chapter fields into a ShelfBook.
 */
package com.selmero.reader.model.bean;

/**
 * Book detail as the server sends it (NetInfo.data of /api/book/detail).
 * isGratis: the whole book is free; otherwise the first gratisChapter chapters are.
 */
public class BookDetail {
    /**
     * Together with version, identifies a shelf entry in PluginRely.isShelf.
     */
    private String id;
    private String name;
    private String bookType;
    private String version;
    /**
     * Used as the shelf cover by PluginRely.addShelf, rather than coverUrl.
     */
    private String thumbnail;
    private String coverUrl;
    /**
     * Kept as the text the server sends, not as a number.
     */
    private String bookSize;
    private int wordCount;
    private boolean gratis;
    private int gratisChapter;
    /**
     * Filled from the reply; PluginRely.isShelf does not read it and asks ShelfDataManager
     * instead.
     */
    private boolean shelf;
    private String authors;
    private String speaker;
    private String category;
    private String summary;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getBookType() { return bookType; }
    public void setBookType(String bookType) { this.bookType = bookType; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public String getCoverUrl() { return coverUrl; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public String getBookSize() { return bookSize; }
    public void setBookSize(String bookSize) { this.bookSize = bookSize; }
    public int getWordCount() { return wordCount; }
    public void setWordCount(int wordCount) { this.wordCount = wordCount; }
    /**
     * Boolean getter in the isX form, while the field itself is named gratis.
     */
    public boolean isGratis() { return gratis; }
    public void setGratis(boolean gratis) { this.gratis = gratis; }
    public int getGratisChapter() { return gratisChapter; }
    public void setGratisChapter(int gratisChapter) { this.gratisChapter = gratisChapter; }
    public boolean isShelf() { return shelf; }
    public void setShelf(boolean shelf) { this.shelf = shelf; }
    public String getAuthors() { return authors; }
    public void setAuthors(String authors) { this.authors = authors; }
    public String getSpeaker() { return speaker; }
    public void setSpeaker(String speaker) { this.speaker = speaker; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
}
