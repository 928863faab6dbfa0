/*
 * Copies the content an Intent or Uri points to into cacheDir/ImportExcel, naming it with the
 * source's display name plus a millisecond timestamp, and lists the .xls and .xlsx files there.
 * importFromIntent derives the extension and passes through importFromIntentWithName to
 * copyUriToCache. copyUriToCache checks that the target stays inside the folder, then copies with
 * StoragePaths.copyStreamToFile. Each import method returns the new path, or null when there is no
 * Uri, the stream cannot be opened or the copy fails.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uri 到外部文件的导入
 *
 */
public abstract class UriFileImporter {
    /**
     * 从 意图导入文件
     *
     * @param context
     * @param intent
     * @return
     */
    public static String importFromIntent(Context context, Intent intent) {
        String resultFilePath = null;

        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                // The extension comes from the Uri path; a content Uri without a dot gives an
                // empty extension, so the file name ends in a dot and listImportedFiles will not
                // list it.
                resultFilePath = importFromIntentWithName(context, intent,getFileExtension(uri.getPath()));
            }
        }

        return resultFilePath;
    }

    /**
     * 从 意图导入文件
     *
     * @param context
     * @param intent
     * @param desFileName 导入文件的扩展名
     * @return
     */
    public static String importFromIntentWithName(Context context, Intent intent, String desFileName) {
        String resultFilePath = null;

        if (intent != null) {
            Uri uri = intent.getData();
            // A null Uri from getData makes copyUriToCache return null.
            resultFilePath = copyUriToCache(context, uri, desFileName);
        }

        return resultFilePath;
    }


    /**
     * 从 Uri 中 读取文件拷贝到 Cache 中
     *
     * @param context
     * @param uri
     * @param desFileName 导入文件的扩展名
     * @return
     */
    public static String copyUriToCache(Context context, Uri uri, String desFileName) {
        String resultFilePath = null;

        if (uri != null) {
            InputStream inputStream = null;
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    // When the display name is missing or has no dot this is null, and string
                    // concatenation turns it into the text null before the timestamp.
                    String fileName = getFileNameWithoutExtension(context, uri);

                    // The timestamp puts repeat imports of one file at different paths unless they
                    // fall in the same millisecond; getFilePathWithExtension also creates the
                    // folder.
                    String importFilePath = StoragePaths.getFilePathWithExtension(context.getCacheDir() + "/ImportExcel/",fileName +System.currentTimeMillis(),desFileName);
                    // The display name comes from the content provider and may contain path
                    // segments such as "..". The canonical check refuses any target outside
                    // ImportExcel, and only then is the stream copied.
                    if (isInsideFolder(new File(context.getCacheDir(), "ImportExcel"), importFilePath)
                            && StoragePaths.copyStreamToFile(inputStream, importFilePath)){
                        resultFilePath = importFilePath;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return resultFilePath;
    }

    private static boolean isInsideFolder(File folder, String path) {
        try {
            // The trailing separator makes a sibling folder such as ImportExcel2 fail the prefix
            // test; an IOException while resolving counts as outside.
            String base = folder.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 从路径中获取后缀名
     *
     * @param url
     * @return
     */
    public static String getFileExtension(String url) {
        String result = "";

        if (url != null && !url.isEmpty()) {
            // The search covers the whole string, so a dot in a folder name with none in the file
            // name gives the text after that dot; a trailing dot gives an empty result.
            int index = url.lastIndexOf('.');
            if (index != -1 && index != url.length() - 1) {
                result = url.substring(index + 1);
            }
        }

        return result;
    }

    /**
     * 获取 Uri 文件名
     *
     * @param context
     * @param uri
     * @return
     */
    public static String queryDisplayName(Context context, Uri uri) {


        String displayName = null;
        try {

            // Only the first row is read; any exception, including a failed query, leaves the
            // result null.
            try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index != -1) {
                        displayName = cursor.getString(index);
                    }
                }
            }
        } catch (Exception e) {
        }


        return displayName;
    }

    /**
     * 获取文件名，不包含扩展名
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFileNameWithoutExtension(Context context, Uri uri) {
        String fileName = queryDisplayName(context, uri);
        if (fileName != null) {
            int lastDotIndex = fileName.lastIndexOf(".");
            if (lastDotIndex != -1) {
                String nameWithoutExtension = fileName.substring(0, lastDotIndex);
                return nameWithoutExtension;
            }
        }
        return null;
    }

    /**
     * 获取当前 导入的Excel 文件列表
     *
     * @param context
     * @return
     */
    public static List<File> listImportedFiles(Context context) {
        // This is the same folder copyUriToCache writes to; a missing or empty folder gives an
        // empty list, never null.
        String folderPath = context.getCacheDir() + "/ImportExcel/";
        File directory = new File(folderPath);
        if (!directory.exists()) {
            return new ArrayList<>();
        }

        File[] files = directory.listFiles();
        if (files == null || files.length == 0) {
            return new ArrayList<>();
        }

        List<File> fileList = new ArrayList<>();
        for (File file : files) {
            String fileName = file.getName();
            // The suffix match is case sensitive, so a name ending in .XLSX is skipped.
            if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                fileList.add(file);
            }
        }
        int size = fileList.size();

        return fileList;
    }

}
