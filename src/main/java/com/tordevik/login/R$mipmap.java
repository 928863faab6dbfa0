/*
 * Holds integer resource identifiers for login icons; the values equal those in the common
 * module's mipmap class.
 */
package com.tordevik.login;

public final class R$mipmap {
  public static final int ico_login_avatar = 2131558525;

  public static final int ico_login_back = 2131558526;

  public static final int ico_login_captcha = 2131558527;

  public static final int ico_login_username = 2131558528;

  private R$mipmap() {}
}
