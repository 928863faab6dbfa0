/*
 * Reads ad state from the private ad preferences file through the application context: one boolean
 * flag and two per-day markers.
 */
package com.tordevik.maketable.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordevik.maketable.MyApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AdInfo {
  private static final String TAG = "---Adinfo";

  public static SharedPreferences getPrefs() {
    return MyApplication.getContext().getSharedPreferences("ad",Context.MODE_PRIVATE);
  }
  public static boolean isAdFlag() {
    return getPrefs().getBoolean("ad",false);
  }
  /**
   * True only when the stored todayAd1 string equals today's date in yyyyMMdd form; the default 0
   * never matches. isTodayAd2 applies the same rule to todayAd2.
   */
  public static boolean isTodayAd1() {
     DateFormat df = new SimpleDateFormat("yyyyMMdd");
     Date date=new Date(System.currentTimeMillis());
     String todayTime = df.format(date);
     String aaa = getPrefs().getString("todayAd1","0");
    return aaa.equals(df.format(date));
  }
  public static boolean isTodayAd2() {
    DateFormat df = new SimpleDateFormat("yyyyMMdd");
    Date date=new Date(System.currentTimeMillis());
    String todayTime = df.format(date);
    String aaa = getPrefs().getString("todayAd2","0");
    return aaa.equals(df.format(date));
  }

}
