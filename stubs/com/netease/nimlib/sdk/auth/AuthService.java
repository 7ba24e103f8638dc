// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/** Logs the app's account in and out. */
public interface AuthService {
  AbortableFuture<LoginInfo> login(LoginInfo info);

  void logout();
}
