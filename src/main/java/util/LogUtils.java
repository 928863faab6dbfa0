package util;

import java.io.File;

public abstract class LogUtils {
    /** The path of log file name in dir. */
    public static String getLogFile(String dir, String name) {
        return new File(dir, name).getAbsolutePath();
    }
}
