/*
 * Collects, as a list of File objects, the entries under a directory whose names fully match a
 * pattern, skipping any name ending in .xsdconfig. The search stream is closed whether mapping
 * succeeds or fails, and an IOException surfaces as UncheckedIOException.
 */
package org.apache.xmlbeans.impl.tool;

import com.my.androidexcelview.utils.PathUtils;


import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Collection;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;


final class FileUtil {
    private FileUtil() {
    }

    public static Collection<File> find(File baseDir, final Pattern p, boolean recurse) {
        try {
            // Depth 1 visits only the direct entries of baseDir, while Integer.MAX_VALUE walks the
            // whole tree.
            Stream find = Files.find(baseDir.toPath(), recurse ? Integer.MAX_VALUE : 1,
                    (BiPredicate<Path, BasicFileAttributes>) (path, attributes) -> {
                String fileName = path.getFileName().toString();
                // The predicate ignores the file attributes, so a directory whose name matches is
                // returned too.
                return (fileName.endsWith(".xsdconfig") || !p.matcher(fileName).matches()) ? false : true;
            }, new FileVisitOption[0]);
            try {
                Collection<File> arr = (Collection) find.map((Function<Path, File>) PathUtils::pathToFile).collect(Collectors.toList());
                find.close();
                return arr;
            } catch (Throwable th) {
                if (find != null) {
                    try {
                        find.close();
                    } catch (Throwable th2) {
                        // A failure while closing is attached to the original error instead of
                        // replacing it.
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
