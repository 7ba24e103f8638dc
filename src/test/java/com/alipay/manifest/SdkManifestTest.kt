package com.alipay.manifest

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import cn.norrilix.pos.MainActivity
import com.alipay.iot.profile.IoTProfile
import com.alipay.iot.profile.IoTProfileContentProvider
import com.alipay.iot.service.IoTNetworkService
import com.alipay.iot.service.network.IMqttSubscribeCallback
import com.alipay.iot.service.network.INetworkInterface
import com.alipay.iotsdk.base.command.api.SdkCommandService
import com.alipay.iotsdk.base.xpconnect.api.IXPConnect
import com.alipay.iotsdk.component.config.api.SdkConfigService
import com.alipay.iotsdk.base.datadriver.api.CloudDeviceServiceAPI
import com.alipay.iotsdk.component.dist.api.DistServiceAPI
import com.alipay.iotsdk.component.fota.api.FotaServiceAPI
import com.alipay.iotsdk.component.message.api.MessageServiceAPI
import com.alipay.iotsdk.main.framework.api.service.MetaInfo
import com.alipay.iotsdk.main.framework.api.service.ServiceDescription
import com.alipay.iotsdk.main.framework.biz.MetaDataProcess
import com.alipay.iotsdk.main.network.api.rpc.BioNetworkService
import java.util.concurrent.ConcurrentHashMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties

/** The IoT SDK as the app's manifest joins it to Android. */
@RunWith(RobolectricTestRunner::class)
class SdkManifestTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun appStartsAndLeavesTheSdkNativePartsToTheSdkProcess() {
        // Android creates the providers of the app's process as the app starts (Robolectric leaves them
        // until a first query): ErrorContentProvider loads libIoTSdkJni as it is created, so it must not be one.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!
        providers.filter { it.processName == app.packageName }.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // It starts with the SDK's process, as SdkService, which starts the SDK, does.
        val errors = providers.single { it.authority == "${app.packageName}.provider.unisdk.error" }
        assertEquals("${app.packageName}:iotsdk", errors.processName)
        val sdk = app.packageManager.resolveService(Intent("com.alipay.iot.service").setPackage(app.packageName), 0)!!
        assertEquals("com.alipay.iot.sdk.core.service.SdkService", sdk.serviceInfo.name)
        assertEquals(errors.processName, sdk.serviceInfo.processName)
    }

    @Test
    fun profileProviderAnswersTheDeviceProfileFromTheSystemProperties() {
        ShadowSystemProperties.override("ro.alipayiot.dt", "dt-77")
        ShadowSystemProperties.override("ro.alipayiot.supplierid", "sp-12")
        ShadowSystemProperties.override("ro.alipayiot.itemid", "item-3")
        // The provider reads the properties as it is created, which a device does before anything queries it.
        val declared = app.packageManager.resolveContentProvider("com.alipay.iot.profile", 0)!!
        Robolectric.buildContentProvider(Class.forName(declared.name) as Class<IoTProfileContentProvider>).create(declared)

        val profile = IoTProfile.getInstance()
        profile.initIoTProfile(app)
        assertEquals("dt-77", profile.getDT())
        assertEquals("sp-12", profile.getSPId())
        assertEquals("item-3", profile.getItermId())
        // BIZID is the item id under its other name.
        app.contentResolver.query(android.net.Uri.parse("content://com.alipay.iot.profile"), null, "BIZID", null, "")!!.use {
            it.moveToFirst()
            assertEquals("item-3", it.getString(it.getColumnIndex("value")))
        }
    }

    @Test
    fun serviceManagerFindsTheComponentServicesThroughTheMetaData() {
        // What SdkServiceManagerImpl.loadMetaInfo does once the SDK has started.
        val metaInfos = ArrayList<MetaInfo>()
        MetaDataProcess.getMetaDataList(app, metaInfos)
        val started = ArrayList<ServiceDescription>()
        val lazy = ConcurrentHashMap<String, ServiceDescription>()
        MetaDataProcess.getServiceDescriptionList(metaInfos, started, lazy)

        assertEquals(
            setOf(BioNetworkService::class.java, FotaServiceAPI::class.java, CloudDeviceServiceAPI::class.java,
                DistServiceAPI::class.java, IXPConnect::class.java, SdkCommandService::class.java).map { it.name }.toSet(),
            started.map { it.interfaceName }.toSet())
        assertEquals(setOf(SdkConfigService::class.java.name, MessageServiceAPI::class.java.name), lazy.keys)
        started.forEach { assertTrue(Class.forName(it.interfaceName).isAssignableFrom(it.clazz)) }
    }

    @Test
    fun networkServiceFoundByItsActionRefusesAnAppNotSignedForTheSdk() {
        val intent = Intent("com.alipay.iot.service.network").setPackage(app.packageName)
        val declared = app.packageManager.resolveService(intent, 0)!!.serviceInfo
        assertTrue(declared.exported)
        val service = Robolectric.buildService(Class.forName(declared.name) as Class<IoTNetworkService>, intent).create().get()
        val network = INetworkInterface.Stub.asInterface(service.onBind(intent))

        // Only the SDK's own topics are open to every app; this app is not signed as a partner of the SDK.
        assertFalse(network.subscribe("%s/%s/message/push", 0, object : IMqttSubscribeCallback.Stub() {
            override fun onReceivedessage(topic: String?, payload: ByteArray?) {}
        }))
        assertFalse(network.publish("%s/%s/message/ack", 0, byteArrayOf(1), null))
    }
}
