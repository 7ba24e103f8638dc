package com.example.util

/** Facts of the system that only its commands tell. */
object RootCmd {
    /** The SELinux mode as getenforce prints it ("Enforcing", "Permissive" or "Disabled"); throws if it can't run. */
    fun getSELinuxMode(): String {
        val process = Runtime.getRuntime().exec(arrayOf("getenforce"))
        val mode = process.inputStream.bufferedReader().use { it.readLine() ?: "" }
        process.waitFor()
        return mode.trim()
    }
}
