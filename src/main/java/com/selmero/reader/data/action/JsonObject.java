package com.selmero.reader.data.action;

import com.alibaba.fastjson.JSON;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 埋点参数
 */
public class JsonObject {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public JsonObject put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(map);
    }
}
