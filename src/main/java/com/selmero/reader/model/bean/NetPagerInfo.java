/*
 * Generic page of a paged reply, typed by record; records stays null when not set, so callers
 * should check it before iterating.
 */
package com.selmero.reader.model.bean;

import java.util.List;

/** One page of a paged list: the page number the server answered and its records. */
public class NetPagerInfo<T> {
    private int current;
    private List<T> records;

    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public List<T> getRecords() { return records; }
    public void setRecords(List<T> records) { this.records = records; }
}
