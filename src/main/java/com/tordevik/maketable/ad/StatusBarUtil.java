/*
 * Lets activity content extend under a fully transparent status bar and requests dark status-bar
 * icons.
 */
package com.tordevik.maketable.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public abstract class StatusBarUtil {
  // 把状态栏设为透明（深色图标），内容显示到“边衣”去
  public static void setStatusBarTransparent(Activity activity) {
    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    // #00000000 is ARGB with zero alpha, which makes the bar fully transparent.
    activity.getWindow().setStatusBarColor(Color.parseColor("#00000000"));
  }
}
