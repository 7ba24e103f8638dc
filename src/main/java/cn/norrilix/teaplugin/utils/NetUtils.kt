package cn.norrilix.teaplugin.utils

import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.LinkedList

object NetUtils {

    fun getIPAddress(): String {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            var tempList: LinkedList<InetAddress> = LinkedList()
            while (en.hasMoreElements()) {
                val nif = en.nextElement()
                //扫描子网卡接口
                if (nif.isUp && !nif.isLoopback) {
                    var intf = nif.inetAddresses
                    //子网卡接口下的ip地址
                    while (intf.hasMoreElements()) {
                        val ifLast = intf.nextElement()
                        // addFirst puts each new address at the head, so an interface's
                        // last-listed address is tested first. The list is never cleared, so
                        // addresses from earlier interfaces stay in it and are tested again.
                        tempList.addFirst(ifLast)
                    }
                    tempList.forEach {
                        var addr = it
                        if (!addr.isLoopbackAddress
                            && (addr.hostAddress?:"").indexOf(':')<0
                        ) {
                            return addr.hostAddress?:""
                        }
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }
        return "0.0.0.0"
    }
}
