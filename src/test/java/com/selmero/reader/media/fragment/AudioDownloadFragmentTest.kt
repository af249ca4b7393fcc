/*
 * Drives the audio download screen under Robolectric, reaching it from the book page's download
 * button and from the player's catalogue dialog. Each path opens an activity through TestHost,
 * waits for chapter data, then finds the AudioDownloadFragment in that activity's fragment
 * manager. The test clicks rows and buttons and checks the on-screen text and the records that
 * DownloadBookManager stores. Permissions live in the AccountPermissionManager singleton and
 * playback in the PlayManager singleton, and both outlast a single test, so tearDown destroys the
 * activities first and then resets both singletons.
 */
package com.selmero.reader.media.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selmero.reader.TestHost
import com.selmero.reader.app.PathHelper
import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.dao.DownloadBookManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.mvp.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioDownloadFragmentTest {
    /**
     * Used both to open the book page and as the prefix of every chapter id, in the form
     * "$bookId-n".
     */
    private val bookId = "33327541762654208"

    /**
     * Kept as fields so tearDown can destroy whatever was opened, even after a failed assertion;
     * it stays null when a test never opens that screen.
     */
    private var page: ActivityController<*>? = null
    private var player: ActivityController<*>? = null

    @After
    fun tearDown() {
        player?.destroy()
        page?.destroy()
        // The player singleton survives between tests in the same JVM, so its playback and
        // listeners are dropped here before the next test starts.
        PlayManager.getInstance()!!.release(false)
        PlayManager.getInstance()!!.unRegisterPlayerBookListener()
        // Clears the private static instance field by reflection so that permissions granted in
        // one test are not seen in the next.
        AccountPermissionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Returns null until the fragment has been added, which is why callers poll it with idleUntil
     * rather than reading it once.
     */
    private fun downloadScreen(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<AudioDownloadFragment>().firstOrNull()

    /**
     * RecyclerView holds view holders only for positions that are bound, so this waits until the
     * position is bound, which makes the later !! hold.
     */
    private fun row(screen: AudioDownloadFragment, position: Int): View {
        TestHost.idleUntil { screen.recyclerView.findViewHolderForAdapterPosition(position) != null }
        return screen.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Gives null when the row is not bound, and "" when the state label is hidden, so "" means the
     * row shows no state.
     */
    private fun state(screen: AudioDownloadFragment, position: Int) =
        screen.recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<TextView>(R.id.audio_download_state)?.let { if (it.isShown) it.text.toString() else "" }

    @Test
    fun chapterListOpensTheScreenWhenTheAccountMayAndItsDownloadStoresTheChoice() {
        // chapter 2 is already on the device
        PluginRely.setAppContext(RuntimeEnvironment.getApplication())
        // Writes a file at the path PathHelper gives for chapter "$bookId-2", so the screen treats
        // that chapter as downloaded; it shows at adapter position 1 because positions start at 0
        // and chapter numbers at 1.
        val done = File(PathHelper.getChapterPath(bookId, "$bookId-2", "wav"))
        done.parentFile!!.mkdirs()
        done.writeText("x")
        page = TestHost.open("AudioBookFragment", Bundle().apply { putString("bookId", bookId) })
        val activity = page!!.get() as FragmentActivity
        // The chapter count text is filled only after the chapter list loads, and the download
        // button is clicked only after that.
        TestHost.idleUntil { activity.findViewById<TextView>(R.id.tv_chapter_num)?.text?.isNotEmpty() == true }
        activity.findViewById<View>(R.id.bt_download).performClick()
        ShadowLooper.idleMainLooper()
        // Without the "meta_home/downloadBook" grant, the click only shows a toast and adds no
        // fragment.
        assertEquals("当前账号暂无此权限", ShadowToast.getTextOfLatestToast())
        assertNull(downloadScreen(activity))

        AccountPermissionManager.getInstance().grant("meta_home/downloadBook")
        activity.findViewById<View>(R.id.bt_download).performClick()
        TestHost.idleUntil { downloadScreen(activity) != null }
        val screen = downloadScreen(activity)!!
        assertEquals("共5集", screen.titleHead.text.toString())
        assertEquals("15.67KB", row(screen, 0).findViewById<TextView>(R.id.audio_chapter_size).text.toString())
        assertEquals("已下载", state(screen, 1))

        // Downloading with nothing selected only shows a toast, and query_book still returns null,
        // so no record is stored.
        screen.downloadText.performClick()
        assertEquals("选择后操作", ShadowToast.getTextOfLatestToast())
        assertNull(DownloadBookManager.getInstance().query_book(bookId))

        row(screen, 0).performClick()
        // Position 1 holds the chapter written above, so the click leaves the selection at one
        // item.
        row(screen, 1).performClick()   // downloaded: not selectable
        assertEquals("选中1集", screen.selectText.text.toString())
        // A second click on a row deselects it, so the count label goes back to "全选" and the icon
        // to its normal glyph.
        row(screen, 0).performClick()
        assertEquals("全选", screen.selectText.text.toString())
        assertEquals(activity.getString(R.string.icon_select_normal), screen.selectIcon.text.toString())
        // The select-all label toggles: the first click selects every selectable row and shows
        // "取消", and the second click empties selectedList.
        screen.selectText.performClick()
        assertEquals("取消", screen.selectText.text.toString())
        assertEquals(activity.getString(R.string.icon_select), screen.selectIcon.text.toString())
        screen.selectText.performClick()
        assertEquals("全选", screen.selectText.text.toString())
        assertEquals(0, screen.adapter.selectedList!!.size)

        row(screen, 2).performClick()
        screen.downloadText.performClick()
        TestHost.idleUntil { state(screen, 2) == "下载中" }
        // Position 2 stores chapter id "$bookId-3", following the same position-plus-one numbering
        // as the file written above.
        assertEquals(listOf("$bookId-3"), DownloadBookManager.getInstance().query_book(bookId).downloadChapterIds)
        assertEquals("此页面不在本程序中", ShadowToast.getTextOfLatestToast())
        // After a download starts the selection is cleared, so the label resets to "全选".
        assertEquals("全选", screen.selectText.text.toString())

        // a second download appends to the stored book
        row(screen, 0).performClick()
        screen.downloadText.performClick()
        // The second download keeps the earlier id and adds the new one after it, so the stored
        // order is 3 then 1.
        assertEquals(listOf("$bookId-3", "$bookId-1"), DownloadBookManager.getInstance().query_book(bookId).downloadChapterIds)

        // the title-bar icon asks for meta_mine's download list (not here) and rebinds on the way back
        val icons = ArrayList<View>()
        val icon = activity.getString(R.string.icon_function_download_img)
        // Finds views whose text contains the icon glyph; single() then fails unless exactly one
        // of them has exactly that text.
        screen.titleBar.findViewsWithText(icons, icon, View.FIND_VIEWS_WITH_TEXT)
        ShadowToast.reset()
        icons.single { (it as TextView).text == icon }.performClick()
        assertEquals("此页面不在本程序中", ShadowToast.getTextOfLatestToast())
        // The icon click marks the screen for a refresh, and the pause and resume cycle below
        // clears that mark.
        assertTrue(screen.needsRefresh)
        page!!.pause().resume()
        assertFalse(screen.needsRefresh)
    }

    @Test
    fun playerCatalogueOpensTheScreenWithThePlayedBook() {
        AccountPermissionManager.getInstance().grant("meta_home/downloadBook")
        page = TestHost.open("AudioBookFragment", Bundle().apply { putString("bookId", bookId) })
        val book = page!!.get() as FragmentActivity
        TestHost.idleUntil { book.findViewById<TextView>(R.id.tv_chapter_num)?.text?.isNotEmpty() == true }
        book.findViewById<View>(R.id.btn_detail_start_read).performClick()
        // The play button starts a new activity; TestHost.nextActivity supplies that intent, so
        // the player screen is built by hand.
        player = Robolectric.buildActivity(BaseActivity::class.java, TestHost.nextActivity()).setup()
        val activity = player!!.get() as FragmentActivity
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.bt_catalog).performClick()
        // The catalogue opens as a dialog, and its own download button opens the same download
        // screen inside the player activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bt_download).performClick()
        TestHost.idleUntil { downloadScreen(activity) != null }
        val screen = downloadScreen(activity)!!
        assertEquals("共5集", screen.titleHead.text.toString())
        screen.selectText.performClick()
        screen.downloadText.performClick()
        // Select-all followed by download stores all five chapter ids for the played book.
        assertEquals(5, DownloadBookManager.getInstance().query_book(bookId).downloadChapterIds.size)
    }
}
