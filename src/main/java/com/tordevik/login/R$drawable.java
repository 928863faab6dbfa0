/*
 * Holds the integer resource identifier of the login input background drawable.
 */
package com.tordevik.login;

public final class R$drawable {
  public static final int bg_login_input = 2131165316;

  private R$drawable() {}
}
