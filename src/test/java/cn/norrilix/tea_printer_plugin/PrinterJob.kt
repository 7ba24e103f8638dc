package cn.norrilix.tea_printer_plugin

import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList

/** What a printer answers to each status query the printer stand-ins send, by its state (null: it stays silent). */
enum class PrinterState(private val answers: Map<String, Int>) {
    // TSPL's ESC ! ? and the TPM216's US p 1 5 give one status byte; DLE EOT 1, 2 and 4 the ESC/POS status bytes
    READY(mapOf("ESC ! ?" to 0, "US p 1 5" to 0, "DLE EOT 1" to 0x12, "DLE EOT 2" to 0x12, "DLE EOT 4" to 0x12)),
    NO_PAPER(mapOf("ESC ! ?" to 0x04, "US p 1 5" to 0x01, "DLE EOT 1" to 0x1A, "DLE EOT 2" to 0x32, "DLE EOT 4" to 0x72)),
    SILENT(mapOf());

    fun answer(query: String) = answers[query]
}

/**
 * What a printer received in one job (one connection), read as the printer stand-ins write it: text lines (TSPL, BPLZ)
 * and the binary commands of ESC/POS and its kin. Each command becomes one of [commands]; the status queries are
 * answered as the printer's state says (shown as `-> 12`); image data (a GS v 0 raster, a TSPL BITMAP, a BPLZ ^GFA
 * field) is shown as its size, and [printedDots] counts its printed dots.
 */
class PrinterJob(private val state: () -> PrinterState) {
    private class Binary(val name: String, val prefix: List<Int>, val parameters: Int = 0)

    val commands = CopyOnWriteArrayList<String>()
    /** How many dots of each image are printed. */
    val printedDots = CopyOnWriteArrayList<Int>()
    private val line = StringBuilder()
    private var binary = mutableListOf<Int>()
    private var image = ByteArrayOutputStream()
    private var imageLeft = 0
    private var imageDone: (ByteArray) -> Unit = {}

    /** Takes the next byte the printer receives; gives its answer when the byte ends a status query. */
    @Synchronized
    fun take(b: Int): ByteArray? {
        if (imageLeft > 0) {
            image.write(b)
            if (--imageLeft == 0) imageDone(image.toByteArray())
            return null
        }
        if (binary.isEmpty() && b in STARTS) endLine()
        if (binary.isNotEmpty() || b in STARTS) return takeBinary(b)
        when {
            b == '\n'.code -> endLine()
            b == ','.code -> line.append(',').also { imageHeader() }
            b != '\r'.code -> line.append(b.toChar())
        }
        return null
    }

    private fun takeBinary(b: Int): ByteArray? {
        binary.add(b)
        val candidates = BINARIES.filter { it.prefix.take(binary.size) == binary.take(it.prefix.size) }
        val command = candidates.find { binary.size == it.prefix.size + it.parameters }
        if (command == null) {
            // not a command the stand-ins send: kept as its bytes
            if (candidates.isEmpty()) commands.add(binary.joinToString(" ", "<", ">") { "%02X".format(it) }).also { binary.clear() }
            return null
        }
        val parameters = binary.drop(command.prefix.size)
        binary = mutableListOf()
        var shown = (listOf(command.name) + parameters).joinToString(" ")
        if (command.name == "GS v 0") {
            val rowBytes = parameters[1] + parameters[2] * 256
            val height = parameters[3] + parameters[4] * 256
            shown = "GS v 0 ${rowBytes * 8}x$height"
            expectImage(rowBytes * height) { printedDots.add(it.sumOf { dot -> Integer.bitCount(dot.toInt() and 0xFF) }) }
        }
        val answer = state().answer(shown)
        commands.add(if (answer == null) shown else "$shown -> %02X".format(answer))
        return answer?.let { byteArrayOf(it.toByte()) }
    }

    /** A TSPL BITMAP (a 0 bit is a printed dot) or a BPLZ ^GFA field (hex, a 1 bit is a printed dot) starts its data. */
    private fun imageHeader() {
        BITMAP.find(line)?.let { header ->
            val (rowBytes, height) = header.destructured.let { (w, h) -> w.toInt() to h.toInt() }
            line.append("<${rowBytes * height} bytes>")
            expectImage(rowBytes * height) { printedDots.add(it.sumOf { dot -> 8 - Integer.bitCount(dot.toInt() and 0xFF) }) }
        }
        GRAPHIC_FIELD.find(line)?.let { header ->
            val total = header.groupValues[1].toInt()
            line.append("<$total bytes>")
            expectImage(total * 2) { hex -> printedDots.add(String(hex, Charsets.ISO_8859_1).chunked(2).sumOf { Integer.bitCount(it.toInt(16)) }) }
        }
    }

    private fun expectImage(size: Int, done: (ByteArray) -> Unit) {
        image = ByteArrayOutputStream()
        imageLeft = size
        imageDone = done
    }

    private fun endLine() {
        if (line.isNotEmpty()) commands.add(line.toString())
        line.clear()
    }

    /** The commands received, one after the other, with the text not yet ended by a line break. */
    @Synchronized
    override fun toString() = (commands + listOf(line.toString()).filter { it.isNotEmpty() }).joinToString(" | ")

    companion object {
        private val BINARIES = listOf(
            Binary("DLE EOT", listOf(0x10, 0x04), 1), Binary("ESC ! ?", listOf(0x1B, 0x21, 0x3F)),
            Binary("ESC p", listOf(0x1B, 'p'.code), 3), Binary("ESC $", listOf(0x1B, '$'.code), 2),
            Binary("ESC K", listOf(0x1B, 'K'.code), 1), Binary("ESC J", listOf(0x1B, 'J'.code), 1),
            Binary("GS V", listOf(0x1D, 'V'.code), 2), Binary("GS FF", listOf(0x1D, 0x0C)),
            Binary("GS v 0", listOf(0x1D, 'v'.code, '0'.code), 5), Binary("US p 1 5", listOf(0x1F, 'p'.code, 1, 5)),
        )
        private val STARTS = BINARIES.map { it.prefix[0] }.toSet()
        private val BITMAP = Regex("BITMAP \\d+,\\d+,(\\d+),(\\d+),\\d+,$")
        private val GRAPHIC_FIELD = Regex("\\^GFA,(\\d+),\\d+,\\d+,$")
    }
}
