// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * The SDK's entry: keeps what it was initialised with. Each init starts afresh (no parser, no observers, not logged
 * in) and, given login info, logs that account in.
 */
public class NIMClient {
  private static Context context;
  private static SDKOptions options;
  private static ImSession session;

  public static void init(Context context, LoginInfo info, SDKOptions options) {
    NIMClient.context = context.getApplicationContext();
    NIMClient.options = options;
    session = new ImSession();
    if (info != null) {
      session.login(info);
    }
  }

  /** The service of the given interface (AuthService, AuthServiceObserver, MsgService, MsgServiceObserve). */
  public static <T> T getService(Class<T> service) {
    return service.cast(session);
  }

  /**
   * Not an SDK member: plays the IM server sending a custom message (its attachment JSON) to an account. The SDK
   * receives it while that account is logged in, at once or at its next login.
   */
  public static void pushCustomMessage(String account, String attachment) {
    ImSession.send(account, attachment);
    if (session != null) {
      session.fetch();
    }
  }
}
