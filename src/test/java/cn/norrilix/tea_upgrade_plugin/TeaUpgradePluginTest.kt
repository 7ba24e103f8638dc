package cn.norrilix.tea_upgrade_plugin

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.core.content.FileProvider
import cn.norrilix.pos.Dart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TeaUpgradePluginTest {
    private lateinit var dart: Dart
    private lateinit var apk: File

    @Before
    fun start() {
        // FileProvider keeps each authority's roots for the process; every test here has a new data directory
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        dart = Dart().start()
        apk = File(dart.activity.cacheDir, "tea-2.0.apk").apply { createNewFile() }
    }

    /** installApk answers at once: what it does shows in the activities it starts. */
    private fun installApk(path: String = apk.path) =
        assertEquals(null, dart.call("tea_upgrade_plugin", "installApk", hashMapOf("filePatch" to path)).value)

    /** The settings screen the app asked for a result from (it also leaves the started-activity queue). */
    private fun askedForResult() = shadowOf(dart.activity).nextStartedActivityForResult.also {
        shadowOf(dart.activity.application).clearNextStartedActivities()
    }

    private fun canInstall(granted: Boolean) = shadowOf(dart.activity.packageManager).setCanRequestPackageInstalls(granted)

    /** The installer's intent: the APK through the app's FileProvider, with a read grant. */
    private fun assertInstallerGetsTheApk(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("application/vnd.android.package-archive", intent.type)
        assertEquals("content://cn.norrilix.pos.fileProvider/cache/tea-2.0.apk", intent.data.toString())
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun withTheInstallPermissionTheInstallerStarts() {
        canInstall(true)
        installApk()
        assertInstallerGetsTheApk(shadowOf(dart.activity.application).nextStartedActivity)

        // no file at the path: a toast, no installer
        installApk(File(apk.parent, "gone.apk").path)
        assertEquals("安装包不存在，请重新下载，或去官网下载", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(dart.activity.application).nextStartedActivity)
    }

    @Test
    fun withoutItTheSettingsScreenAsksFirst() {
        canInstall(false)
        installApk()
        val asked = askedForResult()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, asked.intent.action)
        assertEquals("package:cn.norrilix.pos", asked.intent.data.toString())

        // the user comes back without granting it: a toast, no installer
        shadowOf(dart.activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        assertEquals("安装失败，请前往设置中打开安装权限", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(dart.activity.application).nextStartedActivity)

        // asked again, the user grants it: the installer starts
        installApk()
        val askedAgain = askedForResult()
        canInstall(true)
        shadowOf(dart.activity).receiveResult(askedAgain.intent, Activity.RESULT_OK, null)
        assertInstallerGetsTheApk(shadowOf(dart.activity.application).nextStartedActivity)
    }
}
