/*
 * Audio-chapter record whose identity is its id alone, so lists, sets and maps treat two chapters
 * with the same id as one.
 */
package com.selmero.reader.model.bean;

/**
 * One chapter of an audio book. duration is in seconds, size in bytes. selected and showState
 * (0 paused, 1 playing) are list state only. Two chapters are equal when their ids are.
 */
public class Chapter {
    private String id;
    private String bookId;
    private String name;
    private String date;
    /**
     * Seconds, the same unit PlayerSeekBar uses for its values.
     */
    private int duration;
    private long size;
    private String url;
    private String mediaType;
    private String version;
    private boolean selected;
    private int showState;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMediaType() { return mediaType; }
    public void setMediaType(String mediaType) { this.mediaType = mediaType; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public int getShowState() { return showState; }
    public void setShowState(int showState) { this.showState = showState; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Chapter)) return false;
        // Only id is compared: a copy with another url, selected or showState still equals the
        // original, and two chapters with null ids are equal.
        return id == null ? ((Chapter) o).id == null : id.equals(((Chapter) o).id);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same id gives the same hash, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
