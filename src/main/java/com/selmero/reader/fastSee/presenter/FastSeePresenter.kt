/*
 * Loads a paged list of items by posting page parameters as JSON and passes each page to the
 * fragment. One builder and one fetcher are made once and reused. `request` writes the page number
 * into the shared `page` object, sets it as the builder's JSON body, then posts to `url`. The
 * listener takes the page number from the server and sets `dataEnd` when a page is missing, empty
 * or short, which turns `loadMore` into a no-op. Errors and the empty state reach the view only
 * for the first page.
 */
package com.selmero.reader.fastSee.presenter

import android.os.Bundle
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.selmero.reader.fastSee.fragment.FastSeeFragment
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.global.net.Fetcher
import com.selmero.reader.global.net.path.UrlManager
import com.selmero.reader.main.base.BaseMainPresenter
import com.selmero.reader.model.bean.NetInfo
import com.selmero.reader.model.bean.NetPagerInfo
import com.selmero.reader.model.bean.PageParams
import com.selmero.reader.router.Router

open class FastSeePresenter(view: FastSeeFragment) : BaseMainPresenter<FastSeeFragment>(view) {
    /**
     * Set by `startRequest`; after that, later `startRequest` calls (such as from a repeated
     * `onStart`) do nothing.
     */
    var isRequest: Boolean = false
    var dataEnd: Boolean = false
    /**
     * Last page number reported by the server, starting at 1; `loadMore` asks for this plus one.
     */
    var currentIndex: Int = 1
    val pageSize: Int = 10

    /**
     * Shared request body: `request` changes its `current` before every fetch, and the subclass
     * puts its filters in `model`.
     */
    val page = PageParams<Any>().also{
        it.size = pageSize
        it.current = currentIndex
    }


    /**
     * A `var` because the subclass switches to another endpoint once its settings have loaded.
     */
    var url = UrlManager.getBasePath() + "/api/front/ai/fastSee"

    val build =
        Fetcher.Build<NetInfo<NetPagerInfo<FastSeeItemInfo>>>()
            .setDefHeadContent()
            .setOnFetchListener(object : Fetcher.OnFetchFinishListener<NetInfo<NetPagerInfo<FastSeeItemInfo>>?>{
                override fun showError(code: Int, msg: String?) {
                    // Checks the page that was requested, so a failed later page leaves the list
                    // already shown in place.
                    if (page.current == 1) {
                        this@FastSeePresenter.view.showError(code, msg)
                    }
                }

                override fun showView(data: NetInfo<NetPagerInfo<FastSeeItemInfo>>?, isCache: Boolean) {
                    if (data?.data == null) {
                        dataEnd = true
                        if (currentIndex == 1) {
                            this@FastSeePresenter.view.showNormal()
                        }
                        return
                    }

                    // Uses the server's page number, not the requested one, so the next `loadMore`
                    // follows from what really came back.
                    currentIndex = data.data!!.current
                    if (!data.data!!.records.isNullOrEmpty()) {
                        // With `pageSize` 10, a reply of 7 records sets `dataEnd`, so no further
                        // page is asked for.
                        if (data.data!!.records.size < pageSize) {
                            dataEnd = true
                        }
                        this@FastSeePresenter.view.showView(currentIndex == 1, data.data!!.records)
                    }else{
                        dataEnd = true
                        if (currentIndex == 1) {
                            this@FastSeePresenter.view.showNormal()
                        }
                    }
                }
            })

    val fetcher =
        build
            .build { str: String? ->
                JSONObject.parseObject(
                    str,
                    object : TypeReference<NetInfo<NetPagerInfo<FastSeeItemInfo>>?>() {})
            }


    override fun onStart() {
        super.onStart()
        startRequest()
    }

    open override fun startRequest() {
        if(!isRequest) {
            isRequest = true;
            request(currentIndex)
        }
    }


    fun request(index: Int) {
        // A reload from page 1 clears the end flag, so paging works again after a refresh or a
        // filter change.
        if (index == 1) {
            dataEnd = false
        }
        page.current = index
        build.setJsonParams(JSONObject.toJSONString(page))
        fetcher.fetch_Post(url)
    }

    fun update(extra: Any?) {
        view.update(extra)
    }

    fun loadMore() {
        if (dataEnd) {
            return
        }

        request(currentIndex + 1)
    }

    fun gotoSearch() {
        val url = Router.makePageUrl("SearchFragment")
        val bundle = Bundle()
        bundle.putBoolean("newActivity", true)
        startUrl(url, bundle)
    }


    open override fun getMainTabTag(): String {
        return "meta_fastSee"
    }

}
