/*
 * Generic reply wrapper whose data carries the typed payload.
 */
package com.selmero.reader.model.bean;

/** The server's answer envelope; only data is read. */
public class NetInfo<T> {
    private T data;

    public T getData() { return data; }
    public void setData(T data) { this.data = data; }
}
