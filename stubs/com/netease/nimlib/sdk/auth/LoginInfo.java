// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.auth;

/** An account and its token. */
public class LoginInfo {
  private String account;
  private String token;
  private String appKey;

  public LoginInfo(String account, String token) {
    this.account = account;
    this.token = token;
  }

  public String getAccount() {
    return account;
  }

  public String getToken() {
    return token;
  }
}
