package com.example.util

import com.example.mtreader.MT3NativeFunc
import java.util.regex.Pattern

abstract class CardReaderTools {
    companion object {
        private val vendorId1: Int = 4292 // Vendor ID 1
        private val productId1: Int = 33485 // Product ID 1
        private val vendorId2: Int = 9124 // Vendor ID 2
        private val productId2: Int = 536 // Product ID 2

        /**
         * 传递自定义设置，使用内部方法获取USBHOST 进行USB连接
         * Pass in custom settings and use internal methods to obtain USBHOST for USB connection
         */
        fun cardReaderConnectDevice(usbPermission: UsbDevPermission):Int {
            // mode true means the second vendor/product pair matched, and the non-urf native open
            // calls are used.
            var mode: Boolean = false //false=0 true=1
            var microreader: Int =
                usbPermission.getUsbFileDescriptor(vendorId1, productId1) // Attempt to obtain the USB file descriptor of the first reader model
            if (microreader < 0) {
                microreader = usbPermission.getUsbFileDescriptor(vendorId1, productId1)
            }
            if (microreader < 0) {
                microreader = usbPermission.getUsbFileDescriptor(vendorId2, productId2)
                mode = true
                if (microreader < 0) {
                    microreader = usbPermission.getUsbFileDescriptor(vendorId2, productId2)
                }
                if (microreader < 0) {
                    return -1
                }
            }
            // Check SELinux
            var statusSELinux: String
            // If the status can't be read, it is treated as Enforcing so the path-based open is
            // chosen.
            try {
                statusSELinux = RootCmd.getSELinuxMode()
            } catch (e: java.lang.Exception) {
                e.localizedMessage
                statusSELinux = "Enforcing"
            }
            // Obtain the system version's major number; a version that can't be parsed counts as 8
            val systemMajor = SystemUtil.getSystemVersion().trim().substringBefore('.').toIntOrNull() ?: 8
            //To connect to a comreader, call the native method of mtreader
            if (!mode) {
                if ("Enforcing" != statusSELinux.trim()) {
                    // The fd-only open needs a non-empty, non-Enforcing status and a major system
                    // version below 8.
                    if ("" != statusSELinux.trim() && systemMajor < 8) {
                        microreader = MT3NativeFunc.urfopendevicefd(microreader)
                    } else {
                        microreader =
                            MT3NativeFunc.urfopendevicefdpath(usbPermission.usbDevPath, microreader)
                    }
                } else {
                    microreader =
                        MT3NativeFunc.urfopendevicefdpath(usbPermission.usbDevPath, microreader)
                }
            } else {
                if ("Enforcing" != statusSELinux.trim()) {
                    if ("" != statusSELinux.trim() && systemMajor < 8) {
                        microreader = MT3NativeFunc.opendevicefd(microreader)
                    } else {
                        microreader =
                            MT3NativeFunc.opendevicefdpath(usbPermission.usbDevPath, microreader)
                    }

                } else {
                    microreader =
                        MT3NativeFunc.opendevicefdpath(usbPermission.usbDevPath, microreader)
                }
            }
            val tmp_buf = ByteArray(50);
            var ret: Int
            // A result of 0 counts as failure too and is returned unchanged. Of getsnr, only the
            // return code is kept; tmp_buf is discarded.
            if (microreader > 0) {
                ret = MT3NativeFunc.getsnr(20, tmp_buf)
            } else {
                ret = microreader
            }
            return ret
        }

        /**
         * Close card reader connection
         */
        fun cardReaderCloseDevice():Int{
            return MT3NativeFunc.closedevice()
        }

        /**
         * Beep the card reader to make the beeper sound
         */
        fun cardReaderDevbeep(mSec: Int = 1, mSecEnd: Int = 1, times: Int = 1):Int{
            return MT3NativeFunc.devbeep(mSec, mSecEnd, times)
        }

        /**
         *  Card reading method
         *  @return String? 读取卡片的UID
         */
        fun cardReaderReadCard():String?{
            val response_data = ByteArray(40) // 声明返回的数据数组,足够长度
            val snr = ByteArray(20) // UID

            // Read the card number here
            val ret_read: Int = MT3NativeFunc.rfcard(snr) // 获取消费UID
            if(ret_read == 0) {
                MT3NativeFunc.hex2asc(snr, response_data, 4) // Convert Uid to ASCII format, once unwrapped, it is the output result of card reading
                val str_read = String(response_data)
                // Keeps the text before the first NUL character. For example, 8 characters
                // followed by 32 zero bytes yield just those 8 characters.
                val p = Pattern.compile("([^\u0000]*)")
                val m = p.matcher(str_read)

                if (m.find(0)) {
                    val realNum: String = m.group(1)
                    return String(realNum.toByteArray())
                }
                return str_read
            }
            return null
        }
    }
}
