package com.tordevik.maketable.ad;

import android.content.Context;
import android.os.Environment;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public abstract class CacheCleaner {
  //清理手机的缓存
  public static int clearAllCache(Context context) {
    clearExternalCache(context);
    clearInternalCache(context);
    // Always returns 1, whatever the clearing did.
    return 1;
  }

  //清除外部缓存
  public static void clearExternalCache(Context context) {
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      // /mnt/sdcard/android/data/com.xxx.xxx
      DirUtil.clear(context.getExternalCacheDir());
    }
  }

  //清除内部缓存
  public static void clearInternalCache(Context context) {
    DirUtil.clear(context.getCacheDir());
  }

  /**
   * Adds up the cache dir and, when external storage is mounted, the external cache. Returns ""
   * for 5000 bytes or less; otherwise returns megabytes with two decimals, e.g. 3,145,728 bytes
   * gives "3.00MB".
   */
  public static String getCacheSize(Context context) {
    String size = "";

    NumberFormat format = new DecimalFormat("0.00");
    long count = 0;

    // 缓存大小
    count += DirUtil.getSize(context.getCacheDir());

    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      count += DirUtil.getSize(context.getExternalCacheDir());
    }

    String sizeStr = "";
    if (count > 5000l) {
      double m = (double) count / (double) 1048576;
      sizeStr = format.format(m) + "MB";
      size = sizeStr;
    }

    return size;
  }

}
