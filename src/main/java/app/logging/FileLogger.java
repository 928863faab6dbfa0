/*
 * Appends tagged lines to one log file whose directory, file name and tag are static fields set by
 * configure. logMessage and logThrowable wrap their text in a one-element list for writeLog.
 * writeLog builds the line, creates the directory and file when absent, then appends, or
 * overwrites once the size limit would be passed. Every method is static synchronized, so all of
 * them lock the class and lines from different threads do not interleave. Nothing is written until
 * configure has set a non-empty file name and tag.
 */
package app.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.StringUtils;

public abstract class FileLogger {

    public static String logDir = "";
    public static String logFileName = "";
    public static String logTag = "";

    public static synchronized void configure(String directory, String fileNamePattern, String tag) {
        logDir = directory;
        logFileName = fileNamePattern;
        logTag = tag;
    }

    /**
     * 打印异常信息
     *
     * @param e 异常
     */
    public static synchronized void logThrowable(Throwable e) {
        List<String> messages = new ArrayList<String>();
        // A null throwable still logs a line, carrying an empty message.
        String msg = "";
        if (e != null) {
            Writer info = new StringWriter();
            PrintWriter printWriter = new PrintWriter(info);
            e.printStackTrace(printWriter);
            msg = info.toString();
        }
        messages.add(msg);
        writeLog(messages);
    }

    public static synchronized void logMessage(String message) {
        List<String> messages = new ArrayList<String>();
        messages.add(message);
        writeLog(messages);
    }

    public static synchronized void writeLog(List<String> messages) {
        if (StringUtils.isEmpty(logFileName) || StringUtils.isEmpty(logTag)) {
            return;
        }

        // The line reads as the tag, then ", " before each message, then a newline.
        StringBuffer sb = new StringBuffer();
        sb.append(logTag);
        Iterator<String> iter = messages.iterator();
        while (iter.hasNext()) {
            sb.append(", " + iter.next());
        }
        sb.append("\n");

        Writer fw = null;
        try {
            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File f = new File(logDir, logFileName);
            if (!f.exists()) {
                f.createNewFile();
            }

            // 超过 50KB 时覆盖重写，否则追加
            long sz = f.length();
            // The new line's character count stands in for its byte size. Example: a 51,000-byte
            // file and a 300-character line total 51,300, which is above 51,200, so the file is
            // truncated and then holds only the new line.
            if (sz + sb.length() <= 1024 * 50) {
                fw = new FileWriter(f, true);
            } else {
                fw = new FileWriter(f, false);
            }
            fw.write(sb.toString());
            fw.flush();
        } catch (Exception e) {
            // 记录失败，就不处理了。
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                    // 关闭失败，就不处理了。
                }
            }
        }
    }

}
