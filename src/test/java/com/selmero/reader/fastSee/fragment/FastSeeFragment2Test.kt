/*
 * Robolectric tests for FastSeeFragment2 running against BookServer. They cover opening with and
 * without arguments, the settings menu and its reload, and the background-music switch. They also
 * cover reading page digests aloud through the shadowed TextToSpeech. Each test opens the screen
 * through TestHost as the app routes to it and waits for the first page before asserting. close
 * resets the shared singletons afterwards.
 */
package com.selmero.reader.fastSee.fragment

import android.app.Dialog
import android.media.AudioManager
import android.os.Bundle
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSONObject
import com.selmero.reader.TestHost
import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.fastSee.presenter.FastSeePresenter2
import com.selmero.reader.interfaces.IReadVoicedControl
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.R
import com.selmero.reader.mvp.BaseActivity
import com.selmero.reader.router.Router
import com.selmero.reader.stubs.BookServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FastSeeFragment2Test {
    private var controller: ActivityController<BaseActivity<*>>? = null

    @After
    fun close() {
        // Tears down in order: the activity's lifecycle, the shared TTS control, the registered
        // book player, the account singleton and the server; these are process-wide, so a leftover
        // would reach the next test.
        controller?.pause()?.stop()?.destroy()
        Router.getTtsStrControl().close(false)
        ReadVoicedManager.getInstance().registerControl(null)
        // the account's entitlements start empty again for the next test
        AccountPermissionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BookServer.stop()
    }

    private fun open(args: Bundle = Bundle()): FastSeeFragment2 {
        controller = TestHost.open("FastSeeFragment2", args)
        val f = controller!!.get().supportFragmentManager.findFragmentById(android.R.id.content) as FastSeeFragment2
        // The first page request is asynchronous, so the screen is ready only once the adapter has
        // rows.
        TestHost.idleUntil { f.adapter.itemCount > 0 }
        return f
    }

    private val FastSeeFragment2.p get() = presenter as FastSeePresenter2
    /**
     * The parameters of the presenter's latest page request, which the tests compare as a map.
     */
    private val FastSeeFragment2.model get() = p.page.model as JSONObject
    private val FastSeeFragment2.decor get() = requireActivity().window.decorView

    private fun FastSeeFragment2.page(position: Int) = TestHost.pageAt(requireView().findViewById(R.id.viewPager), position)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()


    private fun menu(f: FastSeeFragment2): Dialog {
        // Opens the menu by its "更多" label and returns the latest dialog, which is the menu only
        // if it opened.
        TestHost.find(f.decor, "更多")!!.performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Waits a fixed wall time: each round moves the looper 10 ms and sleeps at least 5 ms, so
     * idle(200) advances the looper by at most about 400 ms.
     */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    @Test
    fun settingsPreselectTheFirstChoicesAndTheListPagesFromTheGivenItem() {
        // showBack shows the "返回" label, and the id "3" is carried into the page request asserted
        // below.
        val f = open(Bundle().apply { putBoolean("showBack", true); putString("id", "3") })
        for (text in listOf("AI快看", "书语AI数智阅读助手生成", "返回")) assertTrue(text, TestHost.find(f.decor, text)!!.isShown)
        val s = f.p.settings!!
        assertEquals(listOf("全部", "AI解读", "推荐"), listOf(s.categories!!.single { it.selected }.name,
            s.sources!!.single { it.selected }.name, s.sorts!!.single { it.selected }.name))
        // The adapter's source follows the preselected "AI解读" choice, whose value is "ai".
        assertEquals("ai", f.adapter.source!!.value)
        assertEquals(mapOf("catId" to "0", "source" to "ai", "sort" to "recommend", "id" to "3"), f.model)
        val first = f.page(0)
        assertEquals("水浒传", first.text(R.id.book_name))
        assertTrue(first.findViewById<View>(R.id.tv_content_title).isShown)
        assertTrue(first.text(R.id.tv_content).startsWith("写北宋末年"))
        assertTrue(first.text(R.id.tv_content2).startsWith("英雄聚义"))
        assertFalse(first.findViewById<View>(R.id.root_comment).isShown)
        // the last page of ten asks for the next, which holds the last two of twelve
        assertEquals(10, f.adapter.itemCount)
        f.page(9)
        TestHost.idleUntil { f.adapter.itemCount == 12 }
        assertTrue(f.p.dataEnd)
        // The back label finishes the whole activity.
        TestHost.find(f.decor, "返回")!!.performClick()
        assertTrue(f.requireActivity().isFinishing)
    }

    @Test
    fun theMenuWithoutSettingsToasts() {
        // no server: the settings never come
        BookServer.stop()
        Router.startActivityOrFragment(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_media") + "/FastSeeFragment2", Bundle())
        // Built by hand instead of through open, which would time out waiting for rows that never
        // come; the cast fits the controller to the field's star-projected type.
        controller = Robolectric.buildActivity(BaseActivity::class.java, TestHost.nextActivity()).setup() as ActivityController<BaseActivity<*>>
        val f = controller!!.get().supportFragmentManager.findFragmentById(android.R.id.content) as FastSeeFragment2
        // Lets the failed settings request finish before the menu is tapped.
        idle(200)
        TestHost.find(f.decor, "更多")!!.performClick()
        idle(50)
        assertEquals("获取菜单失败", ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun aChangedChoiceReloadsPageOneWithTheNewFilterAnUnchangedOneOnlyCloses() {
        val f = open()
        val shown = f.adapter.data[0]
        var dialog = menu(f)
        dialog.findViewById<View>(R.id.bt_commit).performClick()
        assertFalse(dialog.isShowing)
        idle(300)
        // assertSame shows the first row is the very same object, so nothing reloaded.
        assertSame(shown, f.adapter.data[0])

        dialog = menu(f)
        // Picks a category and a source; the sort stays on its first choice.
        TestHost.find(dialog.window!!.decorView, "历史")!!.performClick()
        TestHost.find(dialog.window!!.decorView, "书评")!!.performClick()
        dialog.findViewById<View>(R.id.bt_commit).performClick()
        assertFalse(dialog.isShowing)
        TestHost.idleUntil { f.adapter.data[0] !== shown }
        assertEquals(listOf("史记", "资治通鉴"), f.adapter.data.map { it.bookName })
        // After a filter change, id is the number 0 rather than a string from the arguments.
        assertEquals(mapOf("catId" to "2", "source" to "review", "sort" to "recommend", "id" to 0), f.model)
        assertEquals("review", f.adapter.source!!.value)
        // Only the third category, "历史", is selected after the commit.
        assertEquals(listOf(false, false, true, false), f.p.settings!!.categories!!.map { it.selected })
        val page = f.page(0)
        assertEquals("史记", page.text(R.id.book_name))
        // The content title is hidden for the review source, while the first test showed it for
        // "ai".
        assertFalse(page.findViewById<View>(R.id.tv_content_title).isShown)
        // the menu opens again on the committed choice
        dialog = menu(f)
        assertTrue(TestHost.find(dialog.window!!.decorView, "历史")!!.isSelected)
        assertFalse(TestHost.find(dialog.window!!.decorView, "全部")!!.isSelected)
    }

    @Test
    fun theMusicSwitchPlaysButNotWhileABookPlays() {
        val f = open()
        val switch = menu(f).findViewById<Switch>(R.id.item4_switch)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(f.p.settings!!.music)
        val audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager::class.java)
        // Turning music on asks the AudioManager for audio focus.
        assertNotNull(shadowOf(audio).lastAudioFocusRequest)
        switch.performClick()
        assertFalse(f.p.settings!!.music)

        // a book's player that is not released
        ReadVoicedManager.getInstance().registerControl(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(IReadVoicedControl::class.java)) { _, m, _ -> if (m.returnType == java.lang.Boolean.TYPE) false else null } as IReadVoicedControl)
        // The proxy's boolean methods return false because a proxy cannot return null for a
        // primitive boolean; all its other methods return null.
        switch.performClick()
        idle(50)
        assertEquals("您正在播放听书，无法开启背景音乐", ShadowToast.getTextOfLatestToast())
        assertFalse(switch.isChecked)
        assertFalse(f.p.settings!!.music)
    }

    /** Grants read-aloud, shows the digests and taps "听" on the first page. */
    private fun listenToDigests(): Pair<FastSeeFragment2, TextView> {
        // The permission is granted before open, so the screen starts with read-aloud allowed.
        AccountPermissionManager.getInstance().grant("meta_tts")
        val f = open()
        val listen = TestHost.find(f.decor, "听") as TextView
        assertFalse(listen.isShown)
        val shown = f.adapter.data[0]
        // Switching to the third source, the digests, makes the "听" label appear once the new rows
        // arrive.
        f.p.resetSettingRequest(null, f.p.settings!!.sources!![2], null)
        TestHost.idleUntil { f.adapter.data[0] !== shown }
        assertTrue(listen.isShown)
        listen.performClick()
        assertEquals("停", listen.text)
        // Reports a successful engine start by hand, so the queued speech can begin.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        return Pair(f, listen)
    }

    @Test
    fun listeningToAPageWithoutTextSpeaksNothing() {
        AccountPermissionManager.getInstance().grant("meta_tts")
        val f = open()
        val shown = f.adapter.data[0]
        f.p.resetSettingRequest(null, f.p.settings!!.sources!![2], null)
        TestHost.idleUntil { f.adapter.data[0] !== shown }
        f.adapter.data[0].bookDigest = ""
        val listen = TestHost.find(f.decor, "听") as TextView
        listen.performClick()
        // A page with an empty digest leaves the label at "听", so nothing starts.
        assertEquals("听", listen.text)
    }

    @Test
    fun readAloudSpeaksThePageSegmentBySegment() {
        val (_, listen) = listenToDigests()
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "本页播放结束" }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Two segments: the cuts fall after 。 and ？, and the ， inside each sentence does not cut.
        assertEquals(listOf("满纸荒唐言，一把辛酸泪。", "都云作者痴，谁解其中味？"), tts.spokenTextList)
        assertEquals("听", listen.text)
    }

    @Test
    fun stopAndLeavingThePagePauseAndAnErrorCloses() {
        val (f, listen) = listenToDigests()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // Runs main-looper tasks one at a time, so the stop tap lands right after the first
        // segment starts.
        while (tts.spokenTextList.isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask()
        listen.performClick()
        assertEquals("听", listen.text)
        idle(200)
        // Only the first segment was spoken, so stop cancelled the rest.
        assertEquals(1, tts.spokenTextList.size)

        listen.performClick()
        assertEquals("停", listen.text)
        f.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertEquals("听", listen.text)

        listen.performClick()
        assertEquals("停", listen.text)
        // An error for utterance "1-0" ends the reading: toast, label reset, engine shut down and
        // the control no longer prepared.
        tts.utteranceProgressListener.onError("1-0")
        idle(50)
        assertEquals("朗读失败", ShadowToast.getTextOfLatestToast())
        assertEquals("听", listen.text)
        assertTrue(tts.isShutdown)
        assertFalse(Router.getTtsStrControl().isPrepare)
    }
}
