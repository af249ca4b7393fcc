/*
 * Asks for a settings payload (categories, sources, sorts) before any list loads, then pages
 * through a list endpoint filtered by them. `startRequest` sends the settings request instead of
 * the list request. Its reply preselects the first entry of each group, builds `page.model` with
 * those values and the optional `id`, and loads page 1. `resetSettingRequest` later edits that
 * same model in place and reloads, so it relies on the settings reply having already set
 * `page.model` to a `JSONObject`.
 */
package com.selmero.reader.fastSee.presenter

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.selmero.reader.fastSee.fragment.FastSeeFragment2
import com.selmero.reader.fastSee.model.FastSeeCategories
import com.selmero.reader.fastSee.model.FastSeeSettingInfo
import com.selmero.reader.fastSee.model.FastSeeSorts
import com.selmero.reader.fastSee.model.FastSeeSources
import com.selmero.reader.global.net.Fetcher
import com.selmero.reader.global.net.path.UrlManager
import com.selmero.reader.model.bean.NetInfo

class FastSeePresenter2(view: FastSeeFragment2) : FastSeePresenter(view) {

    var id: String? = null
    var settings: FastSeeSettingInfo? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (view.arguments != null) {
            // `Bundle.getLong` gives 0 when the key is absent or holds a String. For example, an
            // id passed as "42" becomes "0" here, and the string lookup below then gives "42".
            id = (view.arguments?.getLong("id") ?: 0L).toString()
            // fall back to a string id when no numeric id was passed
            if (id == "0" || TextUtils.isEmpty(id)) {
                id = view.arguments?.getString("id")
            }

        }
    }

    override fun startRequest() {
        if(!isRequest) {
            isRequest = true;
            requestSetting()
        }
    }

    private fun requestSetting() {
        Fetcher.Build<NetInfo<FastSeeSettingInfo>>()
            .setOnFetchListener(object : Fetcher.OnFetchFinishListener<NetInfo<FastSeeSettingInfo>?>{
                override fun showError(code: Int, msg: String?) {
                    view.showError(code, msg)
                }

                override fun showNone() {
                    view.showNormal()
                }

                // A null payload is shown as the empty state, and no list request is made.
                override fun showViews(data: NetInfo<FastSeeSettingInfo>?, isCache: Boolean) {
                    if (data?.data == null) {
                         showNone()
                    } else {
                        settings = data.data
                        // preselect the first category, source and sort
                        settings?.categories?.get(0)?.selected = true
                        settings?.sources?.get(0)?.selected = true
                        settings?.sorts?.get(0)?.selected = true

                        // The adapter's source matches the preselected source.
                        view.adapter.source = settings?.sources?.get(0)

                        // From here on, `request` and `loadMore` post to this list endpoint.
                        url = UrlManager.getBasePath() + "/api/front/fastSee/list"
                        val param = JSONObject()
                        param["catId"] = settings?.categories?.get(0)?.id
                        param["source"] = settings?.sources?.get(0)?.value
                        param["sort"] = settings?.sorts?.get(0)?.value
                        if (!TextUtils.isEmpty(id)) {
                            param["id"] = id
                        }
                        // `request` serialises this model with `page`, so every later page keeps
                        // these filters.
                        page.model = param
                        view?.updatePlayBt()

                        request(1)

                    }
                }
            })
            .build { str: String? ->
                JSONObject.parseObject(
                    str,
                    object : TypeReference<NetInfo<FastSeeSettingInfo>?>() {})
            }
            .fetch(UrlManager.getBasePath() + "/api/front/fastSee/setting")
    }

    /**
     * Each argument updates its field only when it has the expected type, so passing null keeps
     * the current category, source or sort.
     */
    fun resetSettingRequest(categorie: Any?, source: Any?, sort: Any?) {
        val param = page.model as JSONObject

        if (categorie is FastSeeCategories) {
            param["catId"] = categorie.id
        }

        if (source is FastSeeSources) {
            param["source"] = source.value
        }

        if (sort is FastSeeSorts) {
            param["sort"] = sort.value
        }
        // After any filter change, the id from the arguments is replaced by 0 in the request.
        param["id"] = 0

        if (source is FastSeeSources) {
            view.adapter.source = source
        }
        view.updatePlayBt()
        // Page 1 clears `dataEnd` and restarts paging under the new filters.
        request(1)
    }


}
