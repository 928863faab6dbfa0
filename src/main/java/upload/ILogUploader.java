package upload;

/**
 * Sends one error report (JSON) for LogUploader; true when it was delivered.
 */
public interface ILogUploader {
    boolean logCollect(String errorJson);
}
