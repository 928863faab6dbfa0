/*
 * Static helper that converts an NIO Path to a java.io.File.
 */
package com.my.androidexcelview.utils;

import java.io.File;
import java.nio.file.Path;

public abstract class PathUtils {
    public static File pathToFile(Path path) {
        return path.toFile();
    }
}
