/*
 * Generic paged-request body; the model's type is the filter the endpoint takes, and current
 * numbers pages from 1, as NetPagerInfo.current does in replies.
 */
package com.selmero.reader.model.bean;

/** Body of a paged request: page size, page number (from 1) and the filter model. */
public class PageParams<T> {
    private int size;
    private int current;
    private T model;

    public int getSize() { return size; }
    public void setSize(int size) { this.size = size; }
    public int getCurrent() { return current; }
    public void setCurrent(int current) { this.current = current; }
    public T getModel() { return model; }
    public void setModel(T model) { this.model = model; }
}
