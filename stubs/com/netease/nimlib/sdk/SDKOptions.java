// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which no registry serves with the members used.
package com.netease.nimlib.sdk;

/** The options the SDK is initialised with. */
public class SDKOptions {
  public static final SDKOptions DEFAULT = new SDKOptions();

  public String appKey;
  /** Whether the SDK keeps from waking the device to stay online. */
  public boolean disableAwake;
}
