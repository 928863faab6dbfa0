/*
 * Static wrapper over Files.createTempDirectory; the directory is created in the default
 * temporary-file location, and failures surface as IOException.
 */
package com.my.androidexcelview.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class TempDirs {
    public static Path createTempDir(String prefix, FileAttribute<?>[] attrs) throws IOException {
        return Files.createTempDirectory(prefix, attrs);
    }
}
