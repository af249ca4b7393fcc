/*
 * Exercises the player made by PlayControlFactory directly, without PlayManager. Each test gives
 * it a URL or an encrypted chapter, prepares it, and waits on PlayerEvents or on its duration
 * until it is ready, then releases it.
 */
package com.selmero.reader.media.play.exo

import com.selmero.reader.TestHost
import com.selmero.reader.app.PathHelper
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.play.PlayControlFactory
import com.selmero.reader.media.play.PlayerEvents
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.stubs.BookServer
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(RobolectricTestRunner::class)
class ExoPlayTest {

    @Test
    fun playsAServedChapterThenSeeksAndChangesSpeed() {
        // Gives a base URL under which the /media files are served.
        val base = BookServer.start()
        val player = PlayControlFactory.createPlayControl(RuntimeEnvironment.getApplication())
        val events = PlayerEvents()
        player.setIPlayerListener(events)
        player.setMediaData("$base/media/tone2.wav")
        player.prepare()
        TestHost.idleUntil { player.getDuration() > 0 && !events.loading }
        // tone2 lasts about two seconds, with 50 ms allowed either way.
        assertEquals(2000.0, player.getDuration().toDouble(), 50.0)
        // Seek and speed are set before play, so the first playing report already follows them.
        // The position check only needs at least 1500, since playback runs on.
        player.seekTo(1500)
        player.setSpeed(1.5f)
        player.play()
        // Waits on played rather than playing, because the remaining half second may end before
        // the check.
        TestHost.idleUntil { events.played }
        assertTrue(player.getCurrentDuration() >= 1500)
        assertEquals(1.5f, player.getSpeed())
        player.release()
    }

    @Test
    fun aMissingChapterReachesTheListenerAsTheCodesMessage() {
        val player = PlayControlFactory.createPlayControl(RuntimeEnvironment.getApplication())
        val events = PlayerEvents()
        player.setIPlayerListener(events)
        player.setMediaData(BookServer.start() + "/media/missing.wav")
        player.prepare()
        TestHost.idleUntil { events.errors.isNotEmpty() }
        // Exactly one error reaches the listener for the missing file, with this fixed text.
        assertEquals(listOf("播放失败"), events.errors)
        player.release()
    }

    @Test
    fun playsAChapterEncryptedWithTheKeyAndKeepsThePlainCopy() {
        val plain = File("stubs/data/media/tone1.wav").readBytes()
        val key = "test-only-key-16"
        // The IV holds bytes 0 to 15 and is sent ahead of the ciphertext. For the assertions to
        // hold, the player must take the first 16 bytes as the IV and decrypt the rest with the
        // key in CTR mode.
        val iv = ByteArray(16) { it.toByte() }
        val cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // The 16-character key gives a 16-byte AES key, so AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv))
        val encrypted = iv + cipher.doFinal(plain)
        // Port 0 lets the system pick a free loopback port, which is read back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every path gets the same body with its exact length, so /enc-1 in the chapter URL only
        // names the chapter.
        server.createContext("/") { ex -> ex.sendResponseHeaders(200, encrypted.size.toLong()); ex.responseBody.use { it.write(encrypted) } }
        server.start()
        val chapter = Chapter().apply {
            bookId = "enc"; id = "enc-1"; mediaType = "wav"
            url = "http://" + InetAddress.getLoopbackAddress().hostAddress + ":" + server.address.port + "/enc-1"
        }
        PluginRely.setAppContext(RuntimeEnvironment.getApplication())
        val player = PlayControlFactory.createPlayControl(RuntimeEnvironment.getApplication())
        player.setMediaData(chapter, key)
        player.prepare()
        TestHost.idleUntil { player.getDuration() > 0 }
        assertEquals(1000.0, player.getDuration().toDouble(), 50.0)
        // The decrypted bytes are stored at the chapter path for book enc, chapter enc-1 and type
        // wav, and must match the original file byte for byte.
        assertArrayEquals(plain, File(PathHelper.getChapterPath("enc", "enc-1", "wav")).readBytes())
        player.release()
        server.stop(0)
    }
}
