/*
 * A main page the host finds by its tag and pushes data to through update.
 */
package com.selmero.reader.main.update;

/**
 * 插件主页面：宿主通过标签找到它并通知更新
 */
public interface PUListener {
    String getMainTabTag();

    void update(Object o);
}
