package com.alipay.iotsdk.component

import android.os.Parcel
import android.os.Parcelable
import com.alipay.iot.api.appdistribution.INativeAppHandleCallback
import com.alipay.iot.api.fota.IFOTAUpdateInfoListener
import com.alipay.iot.api.pojo.ConfigRecord
import com.alipay.iot.api.pojo.DownloadResult
import com.alipay.iot.api.pojo.FotaUpdateInfo
import com.alipay.iot.api.pojo.NativeAppInfo
import com.alipay.iot.api.pojo.TinyAppInfo
import com.alipay.iot.api.pojo.TinyAppInfoPro
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CopyOnWriteArrayList

/** The pojos of each family as they cross a process: through a Parcel, and through the Proxy and Stub of their contract. */
@RunWith(RobolectricTestRunner::class)
class PojoParcelTest {
    private fun <T : Parcelable> across(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    private fun download(state: DownloadResult.OTADownloadState?) = DownloadResult().apply {
        appId = "app-7"; version = "1.1.0"; packageName = "cn.example.pos"; wholeSize = 4096; percent = 50
        downloaded = 2048; resultCode = -3; downloadState = state
    }

    @Test
    fun configRecordsKeepTheirValueAndCacheState() {
        val expired = ConfigRecord().apply {
            key = "shop.printer"; value = "{}"; cacheStatus = ConfigRecord.CATCH_STATUS.CATCH_STATUS_LOCAL_EXPIRED
        }
        val unknown = ConfigRecord().apply { key = "shop.scale" }

        assertEquals(expired.toString(), across(expired, ConfigRecord.CREATOR).toString())
        assertEquals(unknown.toString(), across(unknown, ConfigRecord.CREATOR).toString())
    }

    @Test
    fun distributionInfosReachTheHostIntact() {
        val native = NativeAppInfo().apply {
            isMain = true; appId = "app-7"; packageName = "cn.example.pos"; appName = "POS"; version = "1.1.0"
            packageSize = 4096; appDescription = "till"; appStorePath = "/sdcard/Download/pos.apk"
        }
        val got = CopyOnWriteArrayList<String>()
        val host = INativeAppHandleCallback.Stub.asInterface(SdkCloud.remote(object : INativeAppHandleCallback.Stub() {
            override fun onNativeAppUpdated(list: List<NativeAppInfo>) {
                got += list.map { it.toString() }
            }
            override fun onDownloadStateChanged(result: DownloadResult) {
                got += result.toString()
            }
        }))
        host.onNativeAppUpdated(listOf(native, NativeAppInfo()))
        host.onDownloadStateChanged(download(DownloadResult.OTADownloadState.DOWNLOADING))
        val tiny = TinyAppInfo().apply {
            appId = "app-a"; version = "2"; versionName = "2.0"; message = "ok"; status = 1
            stateType = TinyAppInfo.TinyAppStateType.STOP
        }
        val pro = TinyAppInfoPro().apply {
            appId = "app-a"; version = "2"; message = "ok"; status = 1; startReason = "boot"; flag = 3
            stateType = TinyAppInfo.TinyAppStateType.START
        }

        assertEquals(listOf(native.toString(), NativeAppInfo().toString(),
            download(DownloadResult.OTADownloadState.DOWNLOADING).toString()), got)
        assertEquals(tiny.toString(), across(tiny, TinyAppInfo.CREATOR).toString())
        assertEquals(pro.toString(), across(pro, TinyAppInfoPro.CREATOR).toString())
    }

    @Test
    fun fotaInfosReachTheListenerIntact() {
        val info = FotaUpdateInfo().apply {
            taskId = "task-1"; appId = "app-7"; packageName = "cn.example.pos"; version = "1.1.0"; performMode = 1
            otaInfoType = "APP"; size = 4096
        }
        val got = CopyOnWriteArrayList<String>()
        val listener = IFOTAUpdateInfoListener.Stub.asInterface(SdkCloud.remote(object : IFOTAUpdateInfoListener.Stub() {
            override fun onFotaUpdateInfoTrigger(infos: List<FotaUpdateInfo>) {
                got += infos.map { it.toString() }
            }
            override fun onOtaUpdateChanged(changed: FotaUpdateInfo) {
                got += changed.toString()
            }
            override fun onDownloadStateChanged(result: DownloadResult) {
                got += result.toString()
            }
        }))

        listener.onFotaUpdateInfoTrigger(listOf(info))
        listener.onOtaUpdateChanged(info)
        listener.onDownloadStateChanged(download(null))

        assertEquals(listOf(info.toString(), info.toString(), download(null).toString()), got)
    }
}
