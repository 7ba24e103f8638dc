package cn.norrilix.tea_printer_plugin.tools

import java.io.File

object FileUtils {
    /**
     * Whether a file or folder exists at path.
     */
    fun fileIsExist(path: String): Boolean {
        return File(path).exists()
    }
}
