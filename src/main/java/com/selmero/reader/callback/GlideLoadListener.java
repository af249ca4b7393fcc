package com.selmero.reader.callback;

public interface GlideLoadListener<T> {
    /** true: 回调在子线程执行 */
    boolean thread();

    void onError(Exception e, String url);

    void onResponse(T resource, String url, boolean cache);
}
