// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk;

import android.content.Context;
import com.netease.nimlib.sdk.auth.LoginInfo;

/** The SDK's entry: keeps what it was initialised with. */
public class NIMClient {
  private static Context context;
  private static SDKOptions options;

  public static void init(Context context, LoginInfo info, SDKOptions options) {
    NIMClient.context = context.getApplicationContext();
    NIMClient.options = options;
  }
}
