/*
 * Keeps a list of work-path and cg-path pairs in memory and mirrors it to recovery.json under the
 * app's files directory. The constructor loads the file once. addRecovery, updateWorkPath and
 * delete change the list and then call saveRecoveries, which rewrites the whole file. getInstance
 * hands out one shared instance, created with the first Context it is given.
 */
package com.tordevik.maketable.tool;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordevik.maketable.gson.RecoveryGson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RecoveryTool {
    private static RecoveryTool recoveryTool;
    private static final String TAG = "---RecoveryTool";
    private String dir;
    private List<RecoveryGson> recoveryGgonList = new ArrayList<>();


    public RecoveryTool(Context context) {

        // The folder is created up front so that the reads and writes below have a place to go.
        dir = context.getFilesDir().getPath() + File.separator + "cacheJson/";
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();  //如果不存在的话，就创建文件目录
        }
        String recoveryJson = readJsonFile();
        Type type = new TypeToken<List<RecoveryGson>>() {
        }.getType();
        // When the file is missing or empty, parsing yields null and an empty list is used
        // instead.
        recoveryGgonList = new Gson().fromJson(recoveryJson, type);

        if (recoveryGgonList == null) {
            recoveryGgonList = new ArrayList<>();
        }
    }

    public synchronized static RecoveryTool getInstance(Context context) {
        if (recoveryTool == null) {
            recoveryTool = new RecoveryTool(context);
        }

        return recoveryTool;
    }


    public void addRecovery(String workPath, String cgPath) {
        RecoveryGson recovery = new RecoveryGson();
        recovery.setCgPath(cgPath);
        recovery.setWorkPath(workPath);
        if (recoveryGgonList != null) {
            recoveryGgonList.add(recovery);
        } else {
            recoveryGgonList = new ArrayList<>();
            recoveryGgonList.add(recovery);
        }
        saveRecoveries(recoveryGgonList);
    }


    public void updateWorkPath(String oldWorkPath, String newWorkpath) {
        // Only the first entry whose work path matches is renamed, and the file is rewritten only
        // when such a match is found.
        for (int i = 0; i < recoveryGgonList.size(); i++) {
            if (recoveryGgonList.get(i).getWorkPath() != null && recoveryGgonList.get(i).getWorkPath().equals(oldWorkPath)) {

                recoveryGgonList.get(i).setWorkPath(newWorkpath);
                saveRecoveries(recoveryGgonList);
                break;
            }
        }
    }

    /**
     * 读取缓存目录中的recovery.json
     *
     * @return 文件内容，编码转换失败时为null
     */
    public final String readJsonFile() {
        String fileName = "recovery.json";
        StringBuilder builder = new StringBuilder();
        File dirF = new File(dir + fileName);
        // Each byte is appended as a char in the range 0 to 255. getBytes with ISO-8859-1 below
        // turns those chars back into the exact original bytes, which are then decoded as UTF-8.
        // For example, the two bytes of a UTF-8 "é" become two chars here and one char after
        // decoding.
        try (InputStream in = new FileInputStream(dirF)) {
            int ch = 0;
            while ((ch = in.read()) != -1) {
                builder.append((char) ch);
            }
        } catch (Exception e) {
            // On a missing or unreadable file the partial text is dropped, so the method returns
            // an empty string.
            builder.setLength(0);
            e.printStackTrace();
        }
        try {
            return new String(builder.toString().getBytes("iso8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void delete(String workPath) {
        // Removes only the first entry whose work path matches, then saves and stops.
        for (int i = 0; i < recoveryGgonList.size(); i++) {
            if (recoveryGgonList.get(i).getWorkPath().equals(workPath)) {
                recoveryGgonList.remove(i);
                saveRecoveries(recoveryGgonList);
                return;
            }
        }
    }

    public final void saveRecoveries(List<RecoveryGson> recoveryGsons) {

        // Walking backwards keeps the remaining indexes valid while removing. Entries with no work
        // path are dropped from the passed list itself before it is written.
        for (int i = recoveryGsons.size() - 1; i >= 0; i--) {
            if (recoveryGsons.get(i).getWorkPath() == null) {
                recoveryGsons.remove(i);
            }
        }
        String recoveryJson = new Gson().toJson(recoveryGsons);
        File dirF = new File(dir + "recovery.json");
        // FileOutputStream truncates the file, so after a successful write it holds exactly the
        // current list.
        try (OutputStream output = new FileOutputStream(dirF)) {
            output.write(recoveryJson.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
