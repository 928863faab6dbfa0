/*
 * Stores and reads ad and app configuration in the private data and newAd preference files.
 * fetchAdConfig pulls the remote settings, clamps the ad rates and writes everything through the
 * save methods. The read methods then weigh the stored values against the installed version name
 * through compareVersion. Most writes to data use commit, which blocks until stored, while newAd
 * writes use apply.
 */
package com.tordevik.maketable.ad;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.util.CustomerServicePrefs;

import com.my.cloudbasefunction.bean.AdRespBean;
import com.my.cloudbasefunction.bean.RequestStatus;
import com.my.cloudbasefunction.repository.AdRepository;
import com.my.probabilitymodule.paycomment.PayCommentProb;

public abstract class AdSettings {
  public static final String NAME = "data";

  /**
   * Stores the remote show flag together with the config version that isShowAfterUpdate later
   * compares with the installed version.
   */
  public static void saveShowState(Context context, boolean state, String version) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean("isShow", state);
    editor.putString("version", version);
    editor.apply();
  }

  /**
   * Compares dot-separated numeric versions part by part. It returns 1 when the strings are
   * identical or version1 is larger, -1 when version1 is smaller, and 0 when they differ only by
   * trailing zero parts. For example, 1.2.3 against 1.2.10 stops at the third part with 3 - 10 =
   * -7 and returns -1. 1.1 against 1 matches on the shared part, then the extra 1 returns 1. A
   * non-numeric part throws NumberFormatException.
   */
  public static int compareVersion(String version1, String version2) {
    if (version1.equals(version2)) {
      return 1;
    }

    String[] version1Array = version1.split("\\.");
    String[] version2Array = version2.split("\\.");
    int index = 0;
    int minLen = Math.min(version1Array.length, version2Array.length);
    int diff = 0;

    String s = version1Array[0];
    while (index < minLen
            && (diff = Integer.parseInt(version1Array[index])
            - Integer.parseInt(version2Array[index])) == 0) {
      index++;
    }
    if (diff == 0) {
      for (int i = index; i < version1Array.length; i++) {
        // 多出的位中有非零值则更大，如 1.1 比 1 大
        if (Integer.parseInt(version1Array[i]) > 0) {
          return 1;
        }
      }
      // version1 had no non-zero extra part, so any non-zero extra part in version2 makes version2
      // larger; otherwise, as with 1.2.0 against 1.2, the result is 0.
      for (int i = index; i < version2Array.length; i++) {
        if (Integer.parseInt(version2Array[i]) > 0) {
          return -1;
        }
      }
      return 0;
    } else {
      return diff > 0 ? 1 : -1;
    }
  }

  /**
   * isAd is written true after the first successful fetch, and fetchAdConfig skips the request
   * while it stays true.
   */
  public static boolean isAdEnabled(Context context) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    return sp.getBoolean("isAd", false);
  }

  public static SharedPreferences getNewAdPrefs(Context context) {
    return context.getSharedPreferences("newAd", Context.MODE_PRIVATE);
  }

  /**
   * Returns the stored isShow flag only when the stored config version compares as 1 against the
   * installed one. Stored 2.1 against installed 2.0 gives 1 and returns the flag; stored 1.9
   * against 2.0 gives -1 and returns false. With no stored version, 1.0.0 is used. Any exception,
   * such as a missing package or a non-numeric part, also returns false.
   */
  public static boolean isShowAfterUpdate(Context context) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    String spVersion = sp.getString("version", "1.0.0");
    try {
      String versionName = getVersionName(context);
      int res = compareVersion(spVersion, versionName);

      if (res == 1) {
        return sp.getBoolean("isShow", false);
      } else {
        return false;
      }
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
    PackageManager packageManager = context.getPackageManager();
    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
    return packageInfo.versionName;
  }

  /**
   * Same rule as isShowAfterUpdate, applied to the showVideo flag.
   */
  public static boolean isVideoAdShown(Context context) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    String spVersion = sp.getString("version", "1.0.0");
    try {
      String versionName = getVersionName(context);
      int res = compareVersion(spVersion, versionName);

      if (res == 1) {
        return sp.getBoolean("showVideo", false);
      } else {
        return false;
      }
    } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
  }

  /**
   * Unlike the other boolean reads here, a key that was never written reads as true.
   */
  public static boolean getFlag(Context context, String flagKey) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);

    return sp.getBoolean(flagKey, true);
  }

  public static boolean isRuleAccepted(Context context) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    return sp.getBoolean("rule", false);
  }

  /**
   * Sends the request only while isAd is false. On success every setting is written and isAd is
   * set to true, so later calls skip the request. fail does nothing and leaves isAd false, so the
   * next call tries again.
   */
  public static void fetchAdConfig(Context context) {
    if (AdSettings.isAdEnabled(context)) {
      return;
    }

        AdRepository adRepository = new AdRepository();
        try {
            adRepository.selectAdByCallback(new RequestStatus.RequestStatusListenerDefault() {
                @Override
                public void success(RequestStatus.Success success) {
                    AdRespBean data = (AdRespBean) success.getData();
                    saveChuanAdRate(context, data.getChaunAd());
                    saveVideoAdRate(context, data.getChuanVideoAd());
                    saveShowState(context, data.isShowAd(), data.getVersion());
                    saveShowVideo(context,data.isShowVideoAd());
                    saveAdEnabled(context, true);
                  saveNativeEnabled(context, data.isShowNavite());
                  saveNativeAdRate(context, data.getChuanNativeAd());
                  saveBannerAd(context, data.isShowBannerAd());
                  // Express ads are always stored as off, whatever the response holds.
                  saveExpressAd(context,false);
                  saveFlag(context, "commit", data.isCommit());
                    AdTimeHelper.saveIntValue(context, "nativetime", data.getNativeTime());
                final Float mustPayProb = data.getMustPayProb();
                final Float commentTrialProb = data.getCommentTrialProb();
                // A missing must-pay probability defaults to 1, and a missing comment-trial
                // probability defaults to 0.
                PayCommentProb.configure(
                        context,
                        mustPayProb == null ? 1F : mustPayProb,
                        commentTrialProb == null ? 0F : commentTrialProb,
                        AdInitializer.CHANNEL_NAME
                );

                    final Integer customerServicePhoneType = data.getCustomerServicePhoneType();
                    // A missing phone type falls back to 2.
                    final int phoneType = customerServicePhoneType != null ?
                            customerServicePhoneType : 2;
                    CustomerServicePrefs.setPhoneType(phoneType);
                }

                @Override
                public void fail(RequestStatus.Fail fail) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


  public static void saveFlag(Context context, String key, boolean flag) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    sp.edit().putBoolean(key, flag).commit();
  }

  public static void saveFlagAlt(Context context, String key, boolean flag) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    sp.edit().putBoolean(key, flag).commit();//bool set
  }

  public static void acceptRule(Context context) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    sp.edit().putBoolean("rule", true).commit();
  }

  public static void saveShowVideo(Context context, boolean showVideo) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();
    editor.putBoolean("showVideo", showVideo);
    editor.commit();
  }

  public static void saveAdEnabled(Context context, boolean isAd) {
    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    sp.edit().putBoolean("isAd", isAd).commit();
  }

  public static void saveBannerAd(Context context, boolean isAd) {
    SharedPreferences sp = getNewAdPrefs(context);
    sp.edit().putBoolean("BannerAd", isAd).apply();
  }

  /**
   * Clamps the rate to 0..100 before storing, so 150 is stored as 100 and -5 as 0.
   * saveNativeAdRate and saveVideoAdRate clamp the same way.
   */
  public static void saveChuanAdRate(Context context, int chuanAd) {
    int ratio = chuanAd;
    if (ratio > 100) ratio = 100;
    if (ratio < 0) ratio = 0;

    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    sp.edit().putInt("ChuanAd", ratio).commit();
  }

  public static void saveNativeAdRate(Context context, int chuanAd) {
    int ratio = chuanAd;
    ratio = Math.min(ratio, 100);
    ratio = Math.max(ratio, 0);

    SharedPreferences sp = getNewAdPrefs(context);
    sp.edit().putInt("ChuanNaviteAd", ratio).apply();
  }

  public static void saveVideoAdRate(Context context, int chuanAd) {
    int ratio = chuanAd;
    if (ratio > 100) ratio = 100;
    if (ratio < 0) ratio = 0;

    SharedPreferences sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    sp.edit().putInt("ChuanVideoAD", ratio).commit();
  }

  public static void saveExpressAd(Context context, boolean isAd) {
    SharedPreferences sp = getNewAdPrefs(context);
    sp.edit().putBoolean("ExpressAd", isAd).apply();
  }

  public static void saveNativeEnabled(Context context, boolean navite) {
    SharedPreferences sp = getNewAdPrefs(context);
    sp.edit().putBoolean("Navite", navite).apply();
  }
}
