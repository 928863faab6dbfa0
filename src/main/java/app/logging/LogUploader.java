/*
 * Prunes a log directory whose file names sort by date, reporting one file through an ILogUploader
 * before it is deleted. removeOldLogs sorts the names and sets aside a last-sorted file named
 * after today. It then reports the path of the newest remaining file as JSON, and deletes every
 * older file, plus the reported one when the report succeeds. startCleanupInBackground runs a
 * LogCleanupTask for this instance on a new thread each call, while the synchronized removeOldLogs
 * keeps overlapping runs on one instance in sequence.
 */
package app.logging;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import upload.ILogUploader;
import util.LogUtils;

public final class  LogUploader {

    public File logDir = null;
    /**
     * Must be non-null whenever removeOldLogs finds files, since its result decides what is kept.
     */
    public ILogUploader uploader = null;

    /**
     * Constructor.
     *
     * @param logDir   日志路径。
     * @param uploader 实现ILogUploader接口
     */
    public LogUploader(String logDir, ILogUploader uploader) {
        this.logDir = new File(logDir);
        this.uploader = uploader;
    }

    public static String buildErrorJson(String error){
        JSONObject errorJSON = new JSONObject();
        try {
            errorJSON.put("type","id");
            errorJSON.put("error", error);
        } catch (Exception e) {
            // An empty string is returned if building the JSON throws.
            return "";
        }
        return errorJSON.toString();
    }

    public static void cleanOldLogs(LogUploader logUploader) throws JSONException {
        logUploader.removeOldLogs();
    }

    public final void startCleanupInBackground() {
        new Thread(new LogCleanupTask(this)).start();
    }

    /**
     * 清除旧的日志文件，同时会处理历史异常文件数据
     * @throws JSONException
     */
    public final synchronized void removeOldLogs() throws JSONException {
        if (logDir == null){
            return;
        }

        if (logDir.exists() && logDir.isDirectory() && logDir.list().length != 0) {
            List<String> list = new ArrayList<String>();
            for (String s : logDir.list()) {
                list.add(s);
            }
            Collections.sort(list);

            // Despite the name, this is the last name in ascending order, which is the newest file
            // when names are dates.
            String earliestFile = list.get(list.size() - 1);
            // i counts how many of the sorted files, from the start, will be deleted; with no file
            // for today it covers all of them.
            int i = list.size();
            Date now = Calendar.getInstance().getTime();
            if (earliestFile.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log")){
                if (list.size() < 2) {
                    return;
                }
                //如果最新一个文件是今天的文件我们不处理，不删除
                earliestFile = list.get(list.size() - 2);
                i -= 1;
            }

            String logPath = LogUtils.getLogFile(logDir.getAbsolutePath(), earliestFile);
            String errorJSONString = buildErrorJson(logPath);
            // 上报失败时保留该文件
            if (!uploader.logCollect(errorJSONString))
                i -= 1;

            //delete files
            for (int j = 0; j < i; j++) {
                String logFile = list.get(j);
                File file = new File(logDir, logFile);
                file.delete();
            }

            return;
        }
    }
}
