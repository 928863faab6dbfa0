/*
 * Gates debug and info messages behind a static flag set by setDebug, then hands them to print
 * methods with empty bodies.
 */
package app.core;

/**
 * 日志输出类
 */
public abstract class AppLogger {
    /**
     * Starts false, so logDebug and logInfo do nothing until setDebug(true).
     */
    private static boolean isDebug = false;
    public static final String TAG = "---";

    public static void logDebug(String msg) {
        if (isDebug) printLog(TAG, msg);
    }

    public static void logInfo(String msg) {
        if (isDebug) printInfo(TAG, msg);
    }

    public static void setDebug(boolean debug) {
        AppLogger.isDebug = debug;
    }

    public static void printInfo(String tag, String msg) {
        // 不输出任何内容
    }

    public static void printLog(String tag, String msg) {
        // 不输出任何内容
    }
}
