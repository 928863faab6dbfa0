/*
 * Releases the native memory behind a direct ByteBuffer by calling, through reflection,
 * java.nio.DirectByteBuffer's cleaner() method and then clean() on the object it returns. The
 * static initializer runs unmapHackImpl once, inside a privileged action. A BufferCleaner result
 * is stored and turns UNMAP_SUPPORTED on. Any other result is a message, which is kept in
 * UNMAP_NOT_SUPPORTED_REASON. Callers should check UNMAP_SUPPORTED before they use getCleaner.
 */
package org.apache.poi.poifs.nio;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.AccessController;
import java.security.PrivilegedAction;

import org.apache.poi.util.SuppressForbidden;

@SuppressForbidden("uses java.security features deprecated in java 17 - no other option though")
public final class CleanerUtil4Android {
    public static boolean UNMAP_SUPPORTED;
    public static String UNMAP_NOT_SUPPORTED_REASON;
    private static BufferCleaner CLEANER;

    static {
        // unmapHackImpl returns either a BufferCleaner or a String message, so the runtime type of
        // the result picks the branch below.
        final Object hack = AccessController.doPrivileged((PrivilegedAction<Object>) CleanerUtil4Android::unmapHackImpl);
        if (hack instanceof BufferCleaner) {
            CLEANER = (BufferCleaner) hack;
            UNMAP_SUPPORTED = true;
            UNMAP_NOT_SUPPORTED_REASON = null;
        } else {
            CLEANER = null;
            UNMAP_SUPPORTED = false;
            UNMAP_NOT_SUPPORTED_REASON = hack.toString();
        }
    }

    private CleanerUtil4Android() {
    }

    /**
     * Returns null whenever UNMAP_SUPPORTED is false.
     */
    public static BufferCleaner getCleaner() {
        return CLEANER;
    }

    private static BufferCleaner newBufferCleaner(final Class<?> unmappableBufferClass, final Method method) {
        // Both type checks run before any reflection, so a heap buffer, or a direct buffer of
        // another class, fails with IllegalArgumentException instead of IOException.
        return (BufferCleaner) (buffer) -> {
            if (!buffer.isDirect()) {
                throw new IllegalArgumentException("unmapping only works with direct buffers");
            }

            if (!unmappableBufferClass.isInstance(buffer)) {
                throw new IllegalArgumentException("buffer is not an instance of " + unmappableBufferClass.getName());
            }

            final Throwable error;
            try {
                final Object cleaner = method.invoke(buffer);
                // A buffer without a cleaner is skipped and counts as freed.
                if (cleaner != null) {
                    cleaner.getClass().getMethod("clean").invoke(cleaner);
                }
                return;
            } catch (Exception e) {
                error = e;
            }

            throw new IOException("Unable to unmap the mapped buffer", error);
        };
    }

    @SuppressForbidden("Java 9 Jigsaw allows access to sun.misc.Cleaner, so setAccessible works")
    private static Object unmapHackImpl() {
        try {
            // A failure in the class lookup, the method lookup or setAccessible falls into the
            // catch and becomes the unsupported reason.
            final Class<?> directBufferClass = Class.forName("java.nio.DirectByteBuffer");
            final Method m = directBufferClass.getMethod("cleaner");
            m.setAccessible(true);
            return newBufferCleaner(directBufferClass, m);
        } catch (final Exception e) {
            return "Unmapping is not supported on this platform, because internal "
                    + "Java APIs are not compatible with this Android version: " + e;
        }
    }

    @FunctionalInterface
    public interface BufferCleaner {
        void freeBuffer(ByteBuffer b) throws IOException;
    }
}
