/*
 * Holds integer view identifiers for the login screen's widgets as constants for view lookups; the
 * private constructor prevents instances.
 */
package com.tordevik.login;

public final class R$id {
  public static final int bt_login = 2131230870;

  public static final int cb_agreement = 2131230889;

  public static final int cv_login = 2131230966;

  public static final int et_captcha = 2131231030;

  public static final int et_username = 2131231040;

  public static final int ib_back = 2131231112;

  public static final int ll_captcha = 2131231245;

  public static final int tv_captcha = 2131231719;

  public static final int tv_change_login_type = 2131231720;

  public static final int tv_privacy = 2131231758;

  private R$id() {}
}
