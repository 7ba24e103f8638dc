package com.alipay.iot.sdk.core.bundleapi;

import dalvik.system.PathClassLoader;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A {@link PathClassLoader} that looks up classes and resources in the bootstrap classloader
 * first, then in its own path, and only then delegates to the parent classloader.
 */
public class SdkBundleDelegateLastClassLoader extends PathClassLoader {

    /** Whether a ClassLoader instance should attempt delegation on resource loading or not */
    private final boolean delegateResourceLoading;

    /**
     * Constructs a {@link SdkBundleDelegateLastClassLoader} instance.
     *
     * @param classPath the path containing the module's classpath
     * @param parent the parent class loader
     */
    public SdkBundleDelegateLastClassLoader(String classPath, ClassLoader parent) {
        // Resource delegation to the parent is on by default.
        this(classPath, null, parent, true);
    }

    public SdkBundleDelegateLastClassLoader(String dexPath, String librarySearchPath,
            ClassLoader parent) {
        this(dexPath, librarySearchPath, parent, true);
    }

    /**
     * Constructs a {@link SdkBundleDelegateLastClassLoader} instance.
     *
     * @param classPath the path containing the module's classpath
     * @param parent the parent class loader
     * @param delegateResourceLoading whether this classloader should attempt resource loading
     *     delegation
     */
    public SdkBundleDelegateLastClassLoader(String classPath, String librarySearchPath,
            ClassLoader parent, boolean delegateResourceLoading) {
        super(classPath, librarySearchPath, parent);
        this.delegateResourceLoading = delegateResourceLoading;
    }

    /**
     * Overridden to force delegation order differently than standard {@link ClassLoader}: this
     * classloader will first look up the bootstrap classloader, then try its own classloader, and
     * only then delegate to the parent classloader. If the parent fails too, the exception from
     * this classloader's own lookup is thrown.
     */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        final Class<?> clazz = findLoadedClass(name);

        if (clazz != null) {
            return clazz;
        }

        try {
            // Object's loader is the boot class loader, so platform classes always come from there
            // and the bundle cannot replace them.
            return Object.class.getClassLoader().loadClass(name);
        } catch (ClassNotFoundException cnfe) {
            // fall through
        }

        try {
            return findClass(name);
        } catch (ClassNotFoundException cnfe) {
            try {
                return getParent().loadClass(name);
            } catch (ClassNotFoundException parentCnfe) {
                // The exception from this loader's own lookup is rethrown, not the parent's.
                throw cnfe;
            }
        }
    }

    @Override
    public URL getResource(String resName) {
        // Same order as loadClass: boot loader, then this loader's own path, then the parent only
        // if delegation is on.
        URL resource = Object.class.getClassLoader().getResource(resName);
        if (resource != null) {
            return resource;
        }

        resource = findResource(resName);

        if (resource != null) {
            return resource;
        }

        if (delegateResourceLoading) {
            ClassLoader parent = getParent();
            return parent != null ? parent.getResource(resName) : null;
        } else {
            return null;
        }
    }

    @Override
    public Enumeration<URL> getResources(String resName) throws IOException {
        // Elements come from the boot loader, then this loader's own path, then the parent. The
        // parent slot is null when there is no parent or delegation is off, and
        // CompoundEnumeration skips null slots.
        @SuppressWarnings("unchecked")
        final Enumeration<URL>[] resources = new Enumeration[] {
                Object.class.getClassLoader().getResources(resName),
                findResources(resName),
                getParent() != null && delegateResourceLoading ? getParent().getResources(resName)
                        : null };

        return new CompoundEnumeration<>(resources);
    }

    private static final class CompoundEnumeration<E> implements Enumeration<E> {
        private final Enumeration<E>[] enums;
        private int index;

        public CompoundEnumeration(Enumeration<E>[] enums) {
            this.enums = enums;
        }

        /**
         * Moves index past null or exhausted enumerations and returns true while the current one
         * still has elements. It consumes nothing, so repeated calls are harmless.
         */
        private boolean next() {
            while (this.index < this.enums.length) {
                if (this.enums[this.index] != null && this.enums[this.index].hasMoreElements()) {
                    return true;
                }
                this.index++;
            }
            return false;
        }

        @Override
        public boolean hasMoreElements() {
            return next();
        }

        @Override
        public E nextElement() {
            if (!next()) {
                throw new NoSuchElementException();
            }
            return enums[index].nextElement();
        }
    }
}
