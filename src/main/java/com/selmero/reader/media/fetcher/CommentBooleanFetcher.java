/*
 * Posts to the UrlManager base path joined with a relative URL and parses the reply with fastjson
 * into a NetInfo holding a Boolean.
 */
package com.selmero.reader.media.fetcher;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.NetInfo;

public class CommentBooleanFetcher extends Fetcher<NetInfo<Boolean>> {

    public CommentBooleanFetcher(Build<NetInfo<Boolean>> build) {
        super(build);
    }

    /**
     * The relative url is appended to the base path with plain string concatenation, so no
     * separator is added between them.
     */
    public void fetcher(String url) {
        String base = UrlManager.getBasePath();
        super.fetch_Post(base+url);
    }

    @Override
    public NetInfo<Boolean> parse(String data) {
        // The anonymous TypeReference subclass keeps the Boolean type argument, so the payload is
        // parsed as Boolean rather than as a generic object.
        return JSONObject.parseObject(data, new TypeReference<NetInfo<Boolean>>(){});
    }
}
