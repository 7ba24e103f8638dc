// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk;

/** The line status of the login session. The values are this stand-in's own numbering. */
public enum StatusCode {
  UNLOGIN(1, "not logged in", false),
  LOGINING(2, "logging in", false),
  LOGINED(3, "logged in", false),
  LOGOUT(4, "logged out", false),
  /** The account or token was refused: the SDK does not log in again by itself. */
  PWD_ERROR(5, "account or token refused", true);

  private final int value;
  private final String desc;
  private final boolean wontAutoLogin;

  StatusCode(int value, String desc, boolean wontAutoLogin) {
    this.value = value;
    this.desc = desc;
    this.wontAutoLogin = wontAutoLogin;
  }

  public int getValue() {
    return value;
  }

  public String getDesc() {
    return desc;
  }

  public boolean wontAutoLogin() {
    return wontAutoLogin;
  }
}
