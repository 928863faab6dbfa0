/*
 * Holds integer resource identifiers for image assets as constants; the private constructor
 * prevents instances.
 */
package com.tordevik.commonmodule;

public final class R$mipmap {
  public static final int ico_login_avatar = 2131558525;

  public static final int ico_login_back = 2131558526;

  public static final int ico_login_captcha = 2131558527;

  public static final int ico_login_username = 2131558528;

  public static final int ico_vip_flag = 2131558568;

  private R$mipmap() {}
}
