// Stand-in for the printer SDK's copy of ZXing (com.printer.sdk.zxing.qrcode): handed on to the served ZXing.
package com.printer.sdk.zxing.qrcode

typealias QRCodeWriter = com.google.zxing.qrcode.QRCodeWriter
