/*
 * Holds the integer resource identifier of the login activity layout.
 */
package com.tordevik.login;

public final class R$layout {
  public static final int activity_login = 2131427370;

  private R$layout() {}
}
