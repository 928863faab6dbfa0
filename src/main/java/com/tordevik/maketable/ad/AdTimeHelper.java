/*
 * Tracks the hours elapsed since a stored baseline time to set the hourNative flag. fetchNetTime
 * reads the current time from a server's Date header on a background thread and falls back to the
 * device clock. updateNativeFlag compares that time with the baseline saved on its first run,
 * against the nativetime hour limit. decrementLastVersion stores a version one step below the
 * installed one.
 */
package com.tordevik.maketable.ad;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AdTimeHelper {
  //存储网络时间
  public static void saveNetTime(Context context, String curTime) {
    SharedPreferences sp = context.getSharedPreferences(AdSettings.NAME, Context.MODE_PRIVATE);
    sp.edit().putString("nettime", curTime).commit();
  }

  /**
   * Walks the parts from last to first and lowers the first part that stays non-negative, then
   * stores the result as LastVersionName. For example, 2.3.0 becomes 2.2.0 and 1.0.5 becomes
   * 1.0.4, while an all-zero version is stored unchanged.
   */
  public static void decrementLastVersion(Context context) {
    String curVersion = PrivacyHelper.getVersionName(context);
    String[] arr = curVersion.split("\\.");
    int len = arr.length;

    for (int i = len - 1; i >= 0; i--) {
      int v = Integer.parseInt(arr[i]);
      int dec = v - 1;

      if (dec >= 0) {
        arr[i] = String.valueOf(dec);
        break;
      }
    }

    // join
    String result = "";
    for (int i = 0; i < arr.length; i++) {
      if (i == 0) {
        result = arr[i];
      } else {
        result = result + "." + arr[i];
      }
    }

    saveStringValue(context, "LastVersionName", result);
  }

  public static void fetchNetTime(final Context context) {
    new Thread(new Runnable() {
      @Override
      public void run() {

        try {
          // The address comes from the maketable.url.time system property when it is set; both
          // timeouts are 3 seconds.
          URL url = new URL(System.getProperty("maketable.url.time", "http://www.ntsc.ac.cn"));
          URLConnection uc = url.openConnection();
          uc.setConnectTimeout(3000);
          uc.setReadTimeout(3000);
          uc.connect();
          long ld = uc.getDate();
          Date date = new Date(ld);
          boolean blo = false;
          updateNativeFlag(date, context, blo);

        } catch (Exception e) {
          // Any failure, including a timeout, falls back to the device clock.
          updateNativeFlag(new Date(), context, true);
        }
      }
    }).start();
  }

  public static int getHourLimit(Context context, String key) {
    SharedPreferences sp = context.getSharedPreferences(AdSettings.NAME, Context.MODE_PRIVATE);
    // Falls back to 24 hours when no value has been stored under the key.
    int nativeHours = sp.getInt(key, 24);
    return nativeHours;
  }

  public static int hoursBetween(String time1, String time2) {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date1 = null, date2 = null;
    int hours = 0;
    try {
      date1 = df.parse(time1);
      date2 = df.parse(time2);
      // Counts whole hours from time1 to time2, truncated toward zero, so 90 minutes gives 1. If
      // either string fails to parse, the result stays 0.
      hours = (int) ((date2.getTime() - date1.getTime()) / (3600 * 1000));
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return hours;
  }

  public static String getNetTime(Context context) {
    SharedPreferences sp = context.getSharedPreferences(AdSettings.NAME, Context.MODE_PRIVATE);
    return sp.getString("nettime", "");
  }

  public static String getStringValue(Context context, String key) {
    SharedPreferences sp = context.getSharedPreferences(AdSettings.NAME, Context.MODE_PRIVATE);
    return sp.getString(key, "");
  }

  public static void updateNativeFlag(Date date, Context context, boolean blo) {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    String curTime = df.format(date);//时间转字符串

    String netTime = AdTimeHelper.getNetTime(context);
    // On the first run with no baseline, the current time is stored as the baseline, so hours
    // starts at 0.
    if (netTime.equals("")) {
      netTime = curTime;
      saveNetTime(context, curTime); //保存网络时间
    }
    int hours = hoursBetween(netTime, curTime);
    int hourLimit = AdTimeHelper.getHourLimit(context, "nativetime");

    String version = AdTimeHelper.getStringValue(context, "LastVersionName");
    int compareVersion = AdSettings.compareVersion(version, PrivacyHelper.getVersionName(context));

    // A LastVersionName lower than the installed version sets the flag whatever the hours.
    // Otherwise the flag turns true once hours reach the limit, so 23 hours against the default 24
    // stays false.
    if (compareVersion == -1) {
      AdSettings.saveFlag(context, "hourNative", true);
    } else {
      if (hours >= hourLimit) {
        AdSettings.saveFlag(context, "hourNative", true);
      } else {
        AdSettings.saveFlag(context, "hourNative", false);
      }
    }
  }

  public static void saveIntValue(Context context, String key, int value) {
    SharedPreferences sp = context.getSharedPreferences(AdSettings.NAME, Context.MODE_PRIVATE);
    sp.edit().putInt(key, value).commit();
  }

  public static void saveStringValue(Context context, String key, String value) {
    SharedPreferences sp = context.getSharedPreferences(AdSettings.NAME, Context.MODE_PRIVATE);
    sp.edit().putString(key, value).commit();
  }
}
