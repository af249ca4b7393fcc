/*
 * Catalogue reply holding the book's chapters; the list is null until set.
 */
package com.selmero.reader.model.bean;

import java.util.List;

/** Answer of /api/book/catalogue: the book's chapters in order. */
public class CatalogueInfo {
    private List<Chapter> chapters;

    public List<Chapter> getChapters() { return chapters; }
    public void setChapters(List<Chapter> chapters) { this.chapters = chapters; }
}
