/*
 * Builds and creates app folders under a storage root chosen by getStorageRoot, joins folder and
 * file names into paths, and copies an input stream to a file. The folder getters create their
 * directories on demand and return absolute paths without a trailing separator.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StoragePaths {
    /**
     * 将流写到文件
     *
     * @param inputStream
     * @param filePath
     * @return
     */
    public static boolean copyStreamToFile(InputStream inputStream, String filePath) {
        boolean result = false;
        OutputStream output = null;
        try {
            output = new FileOutputStream(filePath);
            byte[] buffer = new byte[1024];
            int index = 0;
            while ((index = inputStream.read(buffer)) != -1) {
                output.write(buffer, 0, index);
            }
            inputStream.close();
            output.flush();
            output.close();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Ends with a separator so names can be appended directly; java.io.File drops the trailing
     * separator when building the paths below.
     */
    public static String APP_NAME = "MakeExcel" + File.separator;

    public static String getExportImgDir(Context context) {
        File file = new File(getStorageRoot(context), APP_NAME + "exportImg");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getExportPdfDir(Context context) {
        File file = new File(getStorageRoot(context), APP_NAME + "exportPdf");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getAppDir(Context context) {
        File file = new File(getStorageRoot(context), APP_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    /**
     * Resolves to the same folder as getAppDir.
     */
    public static String getAppDataDir(Context context) {
        File file = new File(getStorageRoot(context), APP_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getExternalAppDir(Context context) {
        // Uses the shared external storage root rather than the app-specific folder from
        // getStorageRoot.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), APP_NAME);
        if (!file.exists()){
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }


    /**
     * As with ExcelUtils.buildFilePath, folderPath must end with a separator: /c/ImportExcel/,
     * book1 and xlsx give /c/ImportExcel/book1.xlsx.
     */
    public static String getFilePathWithExtension(String folderPath, String fileName, String ext) {
        File filePath = new File(folderPath);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }

        String exportFilePath = folderPath + fileName + "." + ext;
        return exportFilePath;
    }


    public static String getStorageRoot(Context context) {
        File  rootFile = null;
        // 检查是否有SD卡
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {// 外存可用
            File [] files = context.getExternalFilesDirs("Documents");
            if(files != null && files.length > 0){
                rootFile = files[0];
            }
        } else {// 外存不可用
            String filePath  = context.getFilesDir().getPath();
            File file = new File(filePath,"Documents");
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        }
        // An empty string is returned when the external call gives no usable directory.
        if( rootFile == null){
            return "";
        }
        return rootFile.getAbsolutePath();
    }

}
