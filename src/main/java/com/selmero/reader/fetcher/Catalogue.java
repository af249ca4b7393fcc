package com.selmero.reader.fetcher;

import com.alibaba.fastjson.JSON;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.global.net.path.UrlManager;
import com.selmero.reader.model.bean.CatalogueInfo;

/** Catalogue requests. There is no local cache, so useCache changes nothing. */
public class Catalogue {

    public static void getBookCatalogue(boolean useCache, String bookId, Fetcher.OnFetchFinishListener<CatalogueInfo> l) {
        new Fetcher.Build<CatalogueInfo>()
                .setDefHeadContent()
                .setOnFetchListener(l)
                .build(s -> JSON.parseObject(s, CatalogueInfo.class))
                .fetch(UrlManager.getBasePath() + "/api/book/catalogue?bookId=" + Book.encode(bookId));
    }
}
