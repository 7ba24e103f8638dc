// Stand-in for the printer SDK's copy of ZXing (com.printer.sdk.zxing.common): handed on to the served ZXing.
package com.printer.sdk.zxing.common

typealias BitMatrix = com.google.zxing.common.BitMatrix
