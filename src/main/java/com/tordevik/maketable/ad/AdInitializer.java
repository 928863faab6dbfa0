/*
 * The static flag is set before AdSdkInit.init runs, so later init calls return without calling it
 * again.
 */
package com.tordevik.maketable.ad;

import android.content.Context;

public abstract class AdInitializer {
  private static boolean init;
  public static final String CHANNEL_NAME = "tencent";

  public static void setPrivacyFlag(boolean flag) {
  }

  public static void init(Context context) {
    if (init) {
      return;
    }

    init = true;

    AdSdkInit.init(context);

  }
}
