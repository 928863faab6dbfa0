package app.logging;

import org.json.JSONException;

/**
 * Runs LogUploader's old-log cleanup on the thread it is started on.
 */
final class LogCleanupTask implements Runnable {
    private final LogUploader uploader;

    LogCleanupTask(LogUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void run() {
        try {
            LogUploader.cleanOldLogs(uploader);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
