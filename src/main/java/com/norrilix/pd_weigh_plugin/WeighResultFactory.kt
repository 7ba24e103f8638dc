/*
 * Parses one frame of ints into a WeighResult. It returns null when the header, the status letter
 * or the weight text is not recognised.
 */
package com.norrilix.pd_weigh_plugin

object WeighResultFactory {
    // Frame: 0x01 0x02, status ('S' stable / 'U' unstable), sign, then six ASCII weight characters
    fun create(frame: List<Int>): WeighResult? {
        // For example, 1, 2, 'S', '-', then "01.234" as ASCII, with the frame padded to 16
        // entries, gives status "stable" and weight -1.234.
        if (frame.size < 16) return null
        var cmdType: Int? = null
        var isMinus = false
        var status: String? = null
        if (frame[0] == 1 && frame[1] == 2) {
            cmdType = 0
            status =    if (frame[2] == 'S'.code) "stable"
                        else if (frame[2] == 'U'.code) "unStable"
                        else null
            isMinus = frame[3] == '-'.code
        }else return null
        var weight: Double? = null
        weight = when(cmdType) {
            0 -> {
                val weightByteArray = ByteArray(6)
                for (i in 4..9) {
                    weightByteArray[i-4] = frame[i].toByte()
                }
                try {
                    // Six characters that Double cannot read, such as all blanks, make the weight
                    // null and so the whole result null.
                    String(weightByteArray).toDouble()
                } catch (e: Exception) {
                    null
                }
            }
            else -> null
        }
        if (weight != null) {
            if (isMinus) weight *= -1
        }
        return if (weight == null || status == null) null
        else WeighResult(status = status, weight = weight)
    }
}
