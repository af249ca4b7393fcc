/*
 * Sends a like through CommentBooleanFetcher to the stub server and checks the Boolean it parses
 * from each answer. Any error callback throws, so a failed request cannot count as an answer.
 */
package com.selmero.reader.media.fetcher

import com.selmero.reader.TestHost
import com.selmero.reader.global.net.Fetcher
import com.selmero.reader.model.bean.NetInfo
import com.selmero.reader.stubs.BookServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommentBooleanFetcherTest {

    @Test
    fun postsTheLikeUnderTheBasePathAndParsesTheBooleanAnswer() {
        BookServer.start()
        val answers = mutableListOf<Boolean?>()
        val build = Fetcher.Build<NetInfo<Boolean>>().setDefHeadContent()
            .setJsonParams("{\"dataId\":\"1\"}")
            .setOnFetchListener(object : Fetcher.OnFetchFinishListener<NetInfo<Boolean>> {
                override fun showViews(data: NetInfo<Boolean>, isCache: Boolean) {
                    answers.add(data.data)
                }

                override fun showError(code: Int, msg: String) {
                    throw AssertionError("$code $msg")
                }
            })
        // the server toggles the like: on, then back off
        CommentBooleanFetcher(build).fetcher("/api/front/common/like")
        TestHost.idleUntil { answers.size == 1 }
        CommentBooleanFetcher(build).fetcher("/api/front/common/like")
        TestHost.idleUntil { answers.size == 2 }
        assertEquals(listOf(true, false), answers)
    }
}
