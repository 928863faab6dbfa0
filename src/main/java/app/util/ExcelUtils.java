/*
 * Writes an Apache POI Workbook to a file, either at a given path or at a path built from folder,
 * name and suffix. Returns the File, or null when an IOException occurs.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Workbook;

public abstract class ExcelUtils {
    private static final String TAG = "---ExcelUtlis";


    /**
     * Concatenates without adding a separator, so folderPath must end with one: /x/out/, report
     * and .xlsx give /x/out/report.xlsx. Creates the folder if it is missing.
     */
    public static String buildFilePath(String folderPath,String fileName,String fileSuffix){

        File filePath = new File(folderPath);
        if(!filePath.exists()){
            filePath.mkdirs();
        }
        String exportFilePath = folderPath + fileName + fileSuffix;
        return exportFilePath;
    }

    public static File writeWorkbook(Workbook workbook,String filePath){
        try {
            File exportFile = new File(filePath);
            if(!exportFile.exists()){
                exportFile.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(exportFile);
            try {
                workbook.write(fileOutputStream);
            } finally {
                // Closed in finally so the stream is released even when write throws; that
                // exception then reaches the outer catch.
                fileOutputStream.close();
            }
            return exportFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Synchronised on the class, so concurrent calls through this method do not interleave;
     * writeWorkbook is not synchronised.
     */
    public synchronized static File writeWorkbookToDir(Workbook workbook, String folderPath, String fileName, String fileSuffix) {
        try {
            String exportPath = buildFilePath(folderPath, fileName, fileSuffix);
            File exportFile = new File(exportPath);

            if(!exportFile.exists()){
                exportFile.createNewFile();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(exportFile);
            try {
                workbook.write(fileOutputStream);
            } finally {
                fileOutputStream.close();
            }

            return exportFile;
        } catch (IOException e) {
            e.printStackTrace();

        }
        return  null;

    }


}
