package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Looks through shared storage and the app's own external files for files whose names end with
 * one of the given suffixes (case ignored). The walk runs on a worker thread, and the callback is
 * called from that thread.
 */
public final class FileScanner {

    public interface ScanCallback {
        void onResult(List<String> paths);

        void error();
    }

    private FileScanner() {
    }

    public static void scanFiles(Context context, String[] suffixes, ScanCallback callback) {
        new Thread(() -> {
            try {
                Set<String> paths = new LinkedHashSet<>();
                scan(Environment.getExternalStorageDirectory(), suffixes, paths);
                File ownFiles = context.getExternalFilesDir(null);
                if (ownFiles != null) {
                    scan(ownFiles, suffixes, paths);
                }
                callback.onResult(new ArrayList<>(paths));
            } catch (Exception e) {
                e.printStackTrace();
                callback.error();
            }
        }).start();
    }

    private static void scan(File dir, String[] suffixes, Set<String> paths) {
        // listFiles gives null for a folder that can't be read; it is skipped.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, suffixes, paths);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String suffix : suffixes) {
                if (name.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                    paths.add(file.getAbsolutePath());
                    break;
                }
            }
        }
    }
}
