package com.example.pd_alipay_nfc_plugin

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Build
import com.alipay.iot.bpaas.standin.BpaasMiddleware
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The device's BPaaS middleware as the installer delivers it: the stand-in (stubs/com/alipay/iot/bpaas/standin) as
 * the bundle libiot-middleware-bpaaslite.so, a jar of its classes and main.properties, in the app's native-library
 * folder, with the card of bpaas.nfc.card (or none) presented to its member-pay page.
 */
object Middleware {
    const val CARD = BpaasMiddleware.CARD

    fun install(context: Context = RuntimeEnvironment.getApplication(), card: String? = null): File {
        if (card == null) System.clearProperty(CARD) else System.setProperty(CARD, card)
        val pkg = BpaasMiddleware::class.java.`package`.name.replace('.', '/')
        val classes = File(javaClass.classLoader.getResource("$pkg/BpaasMiddleware.class")!!.toURI()).parentFile
        val libDir = context.applicationInfo.nativeLibraryDir?.let(::File) ?: File(context.getDir("plugins", 0).parentFile, "lib")
        val bundle = File(libDir.apply { mkdirs() }, "libiot-middleware-bpaaslite.so")
        ZipOutputStream(bundle.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("main.properties"))
            zip.write("mainClass=${BpaasMiddleware::class.java.name}\n".toByteArray())
            classes.listFiles()!!.filter { it.name.endsWith(".class") }.forEach {
                zip.putNextEntry(ZipEntry("$pkg/${it.name}"))
                zip.write(it.readBytes())
            }
        }
        return bundle
    }

    /**
     * The start command's middleware on a device with NFC on and serial NP2021000123: card 04A1B2C3D4E580 (or that
     * of -Dbpaas.nfc.card) is presented.
     */
    fun startPeer() {
        val app = RuntimeEnvironment.getApplication()
        val bundle = install(card = System.getProperty(CARD) ?: "04A1B2C3D4E580")
        // a device with NFC turned on and a serial
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        NfcAdapter.getDefaultAdapter(app).enable()
        ShadowBuild.setSerial("NP2021000123")
        println("bpaas: middleware ${BpaasMiddleware.VERSION} at $bundle, card ${System.getProperty(CARD)} presented;" +
            " device ${Build.getSerial()}, NFC on")
    }
}
