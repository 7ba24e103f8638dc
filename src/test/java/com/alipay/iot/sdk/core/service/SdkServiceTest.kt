package com.alipay.iot.sdk.core.service

import com.alipay.iot.sdk.core.bundleapi.SdkBundleInvoker
import com.alipay.iot.sdk.core.settings.SdkSettingPreferences
import com.alipay.iotsdk.component.SdkCloud
import com.alipay.iotsdk.component.SdkCloud.Companion.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class SdkServiceTest {
    /** The iohub bundle's main class; the bundle is a jar of just its main.properties, naming this class. */
    class IoHubBundle : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? =
            if (args?.get(0) == "getVersion") "3.1.0" else null
    }

    @Test
    fun startsWhenTheIoHubBundleWasLoadedFirstAndKeepsItsVersion() {
        SdkCloud.install()
        val app = RuntimeEnvironment.getApplication()
        val libDir = app.applicationInfo.nativeLibraryDir?.let { File(it) } ?: File(app.getDir("plugins", 0).parentFile, "lib")
        libDir.mkdirs()
        ZipOutputStream(FileOutputStream(File(libDir, "libiotsdk-component-iohub.so"))).use {
            it.putNextEntry(ZipEntry("main.properties"))
            it.write("mainClass=${IoHubBundle::class.java.name}\n".toByteArray())
        }
        Robolectric.buildService(TinyCommandProxy::class.java).create()
        waitUntil { SdkBundleInvoker.getLoadedBundleVersion() == "3.1.0" }

        Robolectric.buildService(SdkService::class.java).create()

        assertEquals("3.1.0", SdkSettingPreferences.getInstance().get("iohub_bundle_version", ""))
    }
}
