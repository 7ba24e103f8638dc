package cn.norrilix.pos

import dalvik.system.DelegateLastClassLoader
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.net.URLClassLoader

/**
 * Robolectric's stand-in for Android's DelegateLastClassLoader (set for all tests in robolectric.properties), which
 * would load a bundle's dex: here the bundle file is a jar of JVM classes, looked up as Android does, the platform's
 * classes first, then the bundle's, then the parent's.
 */
@Implements(DelegateLastClassLoader::class)
class DelegateLast {
    private lateinit var bundle: ClassLoader

    @Implementation
    protected fun __constructor__(dexPath: String, parent: ClassLoader?) {
        bundle = object : URLClassLoader(arrayOf(File(dexPath).toURI().toURL()), parent) {
            override fun loadClass(name: String, resolve: Boolean): Class<*> = synchronized(getClassLoadingLock(name)) {
                findLoadedClass(name)
                    ?: runCatching { getPlatformClassLoader().loadClass(name) }.getOrNull()
                    ?: runCatching { findClass(name) }.getOrNull()
                    ?: parent!!.loadClass(name)
            }
        }
    }

    @Implementation
    protected fun loadClass(name: String, resolve: Boolean): Class<*> = bundle.loadClass(name)
}
