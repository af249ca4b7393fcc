package com.selmero.reader.fetcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.model.bean.NetInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Book requests. There is no local cache, so useCache changes nothing. */
public class Book {

    public static void bookDetail(boolean useCache, String bookId, Fetcher.OnFetchFinishListener<NetInfo<BookDetail>> l) {
        new Fetcher.Build<NetInfo<BookDetail>>()
                .setDefHeadContent()
                .setOnFetchListener(l)
                .build(s -> JSON.parseObject(s, new TypeReference<NetInfo<BookDetail>>() {}))
                .fetch(UrlManager.getBasePath() + "/api/book/detail?bookId=" + encode(bookId));
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
