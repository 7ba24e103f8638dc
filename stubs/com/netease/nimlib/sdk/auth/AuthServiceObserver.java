// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

/** Registers (or, with register false, removes) an observer of the line status. */
public interface AuthServiceObserver {
  void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
