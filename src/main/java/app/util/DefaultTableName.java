package app.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Default names for new tables: the group a restored document is filed under, and a time suffix
 * that keeps a default file name unique. isBusy guards an action against a repeated tap.
 */
public abstract class DefaultTableName {
    private static final String DEFAULT_TABLE = "我的表格";
    private static final long BUSY_MS = 1000;
    private static long lastAction = -BUSY_MS;

    public static String get() {
        return DEFAULT_TABLE;
    }

    public static String getSuffix() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
    }

    /** True when the previous call came less than a second ago (a repeated tap). */
    public static synchronized boolean isBusy() {
        long now = SystemClock.elapsedRealtime();
        boolean busy = now - lastAction < BUSY_MS;
        lastAction = now;
        return busy;
    }
}
