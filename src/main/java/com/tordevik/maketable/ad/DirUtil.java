package com.tordevik.maketable.ad;

import java.io.File;

/**
 * Size and clearing of a cache folder, for CacheCleaner.
 */
public abstract class DirUtil {

    /**
     * Deletes everything inside dir; dir itself stays. A null or missing dir is left alone.
     */
    public static void clear(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                clear(child);
            }
            child.delete();
        }
    }

    /**
     * Bytes of all files under dir (or of dir itself when it is a file); 0 for null.
     */
    public static long getSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
