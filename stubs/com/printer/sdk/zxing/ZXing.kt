// Stand-in for the printer SDK's copy of ZXing (com.printer.sdk.zxing): its names, handed on to the served ZXing.
package com.printer.sdk.zxing

typealias BarcodeFormat = com.google.zxing.BarcodeFormat
typealias EncodeHintType = com.google.zxing.EncodeHintType
typealias MultiFormatWriter = com.google.zxing.MultiFormatWriter
typealias WriterException = com.google.zxing.WriterException
