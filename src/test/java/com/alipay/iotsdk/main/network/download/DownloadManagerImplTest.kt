package com.alipay.iotsdk.main.network.download

import android.os.Looper
import com.alipay.iotsdk.main.network.download.bean.DownloadInfo
import com.alipay.iotsdk.main.network.download.callback.DownloadListener
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class DownloadManagerImplTest {
    private val content = Random(20).nextBytes(64 * 1024)
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: FileServer
    private lateinit var manager: DownloadManagerImpl

    /** What the listener was told, on the main thread. */
    private class Listener : DownloadListener {
        val progress = mutableListOf<Long>()
        var paused = false
        var succeeded: DownloadInfo? = null
        var failed: DownloadInfo? = null
        override fun onDownloading(downloadInfo: DownloadInfo) { progress.add(downloadInfo.progress) }
        override fun onPaused(id: String, targetId: String) { paused = true }
        override fun onWaited(id: String, targetId: String) {}
        override fun onRemoved(id: String, targetId: String) {}
        override fun onStart(downloadInfo: DownloadInfo) {}
        override fun onDownloadSuccess(downloadInfo: DownloadInfo) { succeeded = downloadInfo }
        override fun onDownloadFailed(downloadInfo: DownloadInfo) { failed = downloadInfo }
    }

    @Before
    fun setUp() {
        server = FileServer(content).start()
        manager = DownloadManagerImpl.getInstance(app, null)
    }

    @After
    fun tearDown() {
        manager.destroy()
        server.stop()
    }

    private fun info(id: String, path: String, file: File) = DownloadInfo.Builder()
        .setId(id).setTargetId("com.example.shop").setVersion("2.1.0")
        .setUrl(server.url(path)).setPath(file.path).setFileSize(content.size.toLong()).setCreateAt(1L)
        .build()

    private fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "no $what within 10 s" }
            Thread.sleep(5)
        }
    }

    @Test
    fun downloadsAFileAndGoesOnFromWhereItWasPaused() {
        server.holdAfter = 16 * 1024
        val file = File(app.filesDir, "shop.apk")
        val info = info("task-1", "/app.apk", file)
        info.verifyType = DownloadInfo.VERIFY_TYPE_MD5
        info.digest = MessageDigest.getInstance("MD5").digest(content).joinToString("") { "%02x".format(it) }
        val listener = Listener()
        info.downloadListener = listener

        manager.download(info)
        idleUntil("progress to 16 KiB") { 16384L in listener.progress }
        manager.pause(info)
        server.release()
        idleUntil("pause") { listener.paused }
        val paused = manager.downloadDataController.getDownloadedInfoById("task-1")
        assertEquals(DownloadInfo.STATUS_PAUSED, paused.status)
        assertEquals(16384L, paused.progress)

        paused.downloadListener = listener
        manager.resume(paused)
        idleUntil("success") { listener.succeeded != null }

        assertArrayEquals(content, file.readBytes())
        assertEquals(listOf(null, "bytes=16384-65535"), server.ranges)
        assertEquals(65536L, listener.progress.last())
        assertEquals(100, listener.succeeded!!.downloadPercent)
        assertEquals(DownloadInfo.STATUS_COMPLETED, manager.downloadDataController.getDownloadedInfoById("task-1").status)
        assertNull(listener.failed)
    }

    @Test
    fun aMissingFileFailsWithTheServersCode() {
        val info = info("task-2", "/gone.apk", File(app.filesDir, "gone.apk"))
        val listener = Listener()
        info.downloadListener = listener

        manager.download(info)
        idleUntil("failure") { listener.failed != null }

        assertEquals(404, listener.failed!!.exception.code)
        assertEquals(DownloadInfo.STATUS_ERROR, manager.downloadDataController.getDownloadedInfoById("task-2").status)
        assertNull(listener.succeeded)
    }
}
