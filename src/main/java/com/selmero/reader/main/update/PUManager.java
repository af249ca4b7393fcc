/*
 * Keeps one lazily created registry of main pages; addMainPager stores each listener once,
 * compared with equals.
 */
package com.selmero.reader.main.update;

import java.util.ArrayList;
import java.util.List;

/**
 * 插件主页面的注册表
 */
public class PUManager {
    private static PUManager instance;
    private final List<PUListener> pagers = new ArrayList<>();

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized PUManager getInstance() {
        if (instance == null) {
            instance = new PUManager();
        }
        return instance;
    }

    public void addMainPager(PUListener listener) {
        if (!pagers.contains(listener)) {
            pagers.add(listener);
        }
    }
}
